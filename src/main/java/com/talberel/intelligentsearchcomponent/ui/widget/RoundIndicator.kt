/*
 * Draws a filled rounded shape in a color given as a string, with a thin white outline; nothing is
 * drawn until a parsable color is set. The radius is half the width, so a square view gives a
 * circle.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.permission.util.DensityUtils

class RoundIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeWidth = DensityUtils.dpToPx(context, 2)
    /**
     * Holds the last successfully parsed color; null or unparsable input keeps the old value,
     * although the getter returns the new string.
     */
    private var colorValue: Int? = null
    private var colorString: String? = null

    private val rect = RectF()
    var color: String?
        get() = colorString
        set(value) {
            colorString = value
            value?.let {
                // Color.parseColor throws IllegalArgumentException on unknown strings; runCatching
                // swallows it.
                runCatching {
                    colorValue = Color.parseColor(it)
                }
            }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        colorValue?.let {
            val r = width / 2f
            val sw = strokeWidth.toFloat()
            paint.color = it
            paint.style = Paint.Style.FILL
            // For example, with strokeWidth 6px and width 60, the fill covers 6..54.
            rect.set(sw, sw, width - sw, height - sw)
            canvas.drawRoundRect(rect, r, r, paint)
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            val sw2 = sw / 2f
            // The outline is 3px wide, centred on 3..57, so it spans 1.5..4.5 and leaves a 1.5px
            // gap before the fill.
            paint.strokeWidth = sw2
            rect.set(sw2, sw2, width - sw2, height - sw2)
            canvas.drawRoundRect(rect, r, r, paint)
        }
    }
}
