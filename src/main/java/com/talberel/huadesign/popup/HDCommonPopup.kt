package com.talberel.huadesign.popup

/**
 * Where a popup with an arrow opens relative to its anchor.
 */
object HDCommonPopup {
    enum class Direction {
        DIRECTION_TOP, DIRECTION_BOTTOM
    }
}
