package com.braranix.entity

/**
 * Icon of a menu entry: an icon URL or the normal and checked icon resources, or a Lottie asset
 * for an animated tab icon, and the tip (badge) image shown on the tab.
 */
data class MenuNavIconBean(
    var tabIconUrl: String? = null,
    var tabNormalIconId: Int = 0,
    var tabCheckIconId: Int = 0,
    var animAssets: String? = null,
    var tipImg: Int = 0
) {
    /** The icon resource a tab shows (a selector for the checked state). */
    val navRes: Int
        get() = tabNormalIconId
}
