package com.braranix.entity.common

import androidx.fragment.app.Fragment

/**
 * The filter page a message source offers for its messages.
 */
abstract class BaseMsgFilterFragment : Fragment()
