/*
 * Paints a still picture: the background, a back wave at 55% of the height, a front wave at 65%,
 * then a 4-pixel border on top. setColors swaps all four colours from strings.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The store header's water: a background, a border and two waves, in the four colours that the
 * store's pressure level gives.
 */
class WaveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var colors = intArrayOf(Color.WHITE, Color.rgb(43, 191, 106), Color.rgb(140, 220, 170), Color.rgb(200, 240, 215))

    fun setColors(background: String, border: String, frontWave: String, backWave: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, leaving
        // the previous colours.
        colors = intArrayOf(Color.parseColor(background), Color.parseColor(border), Color.parseColor(frontWave), Color.parseColor(backWave))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = colors[0]
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        drawWave(canvas, colors[3], height * 0.55f, 0.5f)
        drawWave(canvas, colors[2], height * 0.65f, 0f)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = colors[1]
        // The 2-pixel inset is half the stroke width, so the border sits fully inside the view.
        canvas.drawRect(2f, 2f, width - 2f, height - 2f, paint)
    }

    private fun drawWave(canvas: Canvas, color: Int, level: Float, phase: Float) {
        val amplitude = height / 20f
        path.reset()
        path.moveTo(0f, height.toFloat())
        var x = 0
        while (x <= width) {
            // The amplitude is a twentieth of the height and one sine period spans the width;
            // phase 0.5 shifts the back wave by half a period, so at x = width / 4 the front wave
            // sits one amplitude below its level while the back wave sits one amplitude above its
            // own.
            val y = level + amplitude * Math.sin((x.toDouble() / width + phase) * 2 * Math.PI).toFloat()
            path.lineTo(x.toFloat(), y)
            x += 8
        }
        // Closing along the bottom edge fills everything below the curve.
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawPath(path, paint)
    }
}
