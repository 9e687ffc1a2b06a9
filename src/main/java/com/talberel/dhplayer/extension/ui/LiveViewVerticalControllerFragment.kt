/*
 * Once the base layout is ready, adds each fragment from playController.getFragments as a child; a
 * null list adds nothing.
 */
package com.talberel.dhplayer.extension.ui

import com.talberel.dhplayer.extension.ui.base.VerticalControllerFragment

class LiveViewVerticalControllerFragment : VerticalControllerFragment() {

    override fun onLayoutInitialized() {
        super.onLayoutInitialized()
        val fragments = playController.getFragments(requireContext())
        fragments?.forEach { fragment ->
            addChildFragment(fragment)
        }
    }
}
