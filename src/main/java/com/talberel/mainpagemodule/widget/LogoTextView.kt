/*
 * Draws a logo drawable just past the right edge of the rendered text and widens the measured
 * width so the logo fits. onMeasure adds the logo's intrinsic width plus a gap to the width the
 * text view computed. onDraw first draws the text, then places the logo at the top of the view
 * using the text bounds.
 */
package com.talberel.mainpagemodule.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.permission.util.DensityUtils
import com.talberel.mainpagemodule.R

/**
 * Text view that draws a logo drawable right after the end of its text.
 */
class LogoTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val textBounds = Rect()
    var logoDrawable: Drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_home_8)!!
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Gap between text and logo, added both to the measured width and to the logo's left position.
     */
    private val logoPadding = DensityUtils.dp2px(context, 3)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.getTextBounds(text as String, 0, text.length, textBounds)
        logoDrawable.apply {
            val textRight = textBounds.right
            setBounds(
                textRight + logoPadding,
                0,
                textRight + intrinsicWidth + logoPadding,
                logoDrawable.intrinsicHeight
            )
        }.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(
            measuredWidth + logoDrawable.intrinsicWidth + logoPadding,
            measuredHeight
        )
    }
}
