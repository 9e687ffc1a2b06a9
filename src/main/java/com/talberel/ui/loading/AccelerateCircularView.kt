/*
 * Animates a three-quarter arc. A ValueAnimator sweeps the start angle from 0 to 360 degrees every
 * 1200 ms; each update stores the angle and invalidates, and onDraw draws the arc from that angle.
 * start and stop drive the animator, and detaching from the window stops it so no more redraws are
 * requested.
 */
package com.talberel.ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * A waiting sign: an arc that turns round, faster in the middle of each turn, between start and stop.
 */
class AccelerateCircularView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = 0xFF1565C0.toInt()
    }
    private val bounds = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun start() {
        // The isStarted check keeps a second start call from restarting the turn from 0.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The arc is inset by the full stroke width because the stroke is centred on the bounds'
        // edge and would otherwise be clipped at the view's edge.
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 270f, false, paint)
    }
}
