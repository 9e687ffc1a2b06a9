/*
 * Draws a drawable inside text so that its vertical centre lines up with the centre of the
 * surrounding font box. getSize reports the width and, when asked for metrics, rewrites them
 * around the icon; draw then shifts the canvas to the matching offset before drawing.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) :
    ImageSpan(drawable, ALIGN_BOTTOM) {

    private val leftPadding = 0
    private val rightPadding = 0

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float, top: Int,
        y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Baseline plus descent is the font box bottom, minus half the font height is its centre,
        // minus half the icon height is the icon top: ascent -20, descent 6, icon 16 high, y 100
        // gives 100+6-13-8 = 85.
        val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (d.bounds.bottom - d.bounds.top) / 2
        canvas.translate(x + leftPadding, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            // 使图标相对文字垂直居中
            val ofm = paint.fontMetricsInt
            val drawableHeight = rect.bottom - rect.top
            val centerY = ofm.ascent + (ofm.descent - ofm.ascent) / 2
            val halfHeight = drawableHeight / 2
            // The line's metrics become the icon's height centred on the font centre: ascent -20,
            // descent 6, icon 30 gives centre -7, ascent -22, descent 8.
            fm.ascent = centerY - halfHeight
            fm.top = fm.ascent
            fm.descent = centerY + halfHeight
            fm.bottom = fm.descent
        }
        return leftPadding + rect.right + rightPadding
    }
}
