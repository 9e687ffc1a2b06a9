package com.braranix.entity

import com.android.business.entity.MenuItem

/**
 * One menu right the platform grants the user.
 */
data class HocMenuItem(val menuItem: MenuItem)
