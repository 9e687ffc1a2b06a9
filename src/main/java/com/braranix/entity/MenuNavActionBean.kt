package com.braranix.entity

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * What a menu entry opens: an activity (intent) or, for a tab, a fragment made on demand.
 */
data class MenuNavActionBean(var intent: Intent?, var iInitFragment: IInitFragment? = null) {

    interface IInitFragment {
        fun initFragment(): Fragment
    }
}
