/*
 * Draws a filled rounded rectangle over the whole view, ignoring padding. The radius and fill
 * color come from XML attributes and can be changed from code. Color can be set as a string or as
 * an Int, and both write the same Paint, so whichever setter last succeeds decides what is drawn.
 */
package com.talberel.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talberel.corelib.R
import app.permission.util.DensityUtils

class RectangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    //矩形的圆角半径
    var cornerRadius: Float = 0f

    private var intColor: Int? = null

    private var color: String = "#000000"

    private val rect = RectF()

    /**
     * Returns the string last passed in, even if it failed to parse or a later setIntColor changed
     * the paint.
     */
    fun getColor(): String {
        return color
    }

    fun setColor(color: String) {
        this.color = color
        // parseColor throws on a malformed string. The failure is swallowed here, so the paint
        // keeps its previous color.
        runCatching {
            paint.color = Color.parseColor(color)
            invalidate()
        }
    }

    fun getIntColor(): Int? {
        return intColor
    }

    fun setIntColor(rgbInt: Int?) {
        intColor = rgbInt
        // A null value is stored but leaves the paint color unchanged.
        if (rgbInt != null) {
            paint.color = rgbInt
            invalidate()
        }
    }

    init {
        // Inside run the receiver is the TypedArray, so getColor there is the TypedArray's
        // two-argument method, not this view's.
        context.obtainStyledAttributes(attrs, R.styleable.RectangleView).run {
            cornerRadius = getDimension(R.styleable.RectangleView_cornerRadius, DensityUtils.dpToPx(context, 2).toFloat())
            paint.color = getColor(R.styleable.RectangleView_color, ContextCompat.getColor(context, R.color.C0))
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
