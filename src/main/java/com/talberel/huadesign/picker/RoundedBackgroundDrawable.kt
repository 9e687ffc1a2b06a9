package com.talberel.huadesign.picker

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

/**
 * A rectangle with rounded corners, filled with a colour that may follow the view's state.
 */
class RoundedBackgroundDrawable(color: ColorStateList?, radius: Float) : GradientDrawable() {
    init {
        setColor(color)
        cornerRadius = radius
    }
}
