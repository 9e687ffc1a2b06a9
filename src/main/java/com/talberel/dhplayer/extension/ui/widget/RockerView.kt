/*
 * Draws a translucent ring with a knob that follows the finger. onTouchEvent moves the knob and
 * calls invalidate so that onDraw repaints it, and it turns the touch angle, through directionOf,
 * into one of eight directions, or the centre near the middle. The last direction is kept, so the
 * listener hears only changes. Letting go recentres the knob and ends with onFinish.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The PTZ joystick: a knob dragged inside a ring. The listener hears when a drag starts, each
 * change of the eight directions the knob points to, and when it is let go.
 */
class RockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class CallBackMode { CALL_BACK_MODE_STATE_CHANGE }

    enum class DirectionMode { DIRECTION_8 }

    enum class Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    interface RockerListener {
        fun onStart()
        fun onDirectionChanged(direction: Direction)
        fun onFinish()
    }

    var callBackMode = CallBackMode.CALL_BACK_MODE_STATE_CHANGE
    private var listener: RockerListener? = null
    private var direction = Direction.DIRECTION_CENTER
    private var knobX = 0f
    private var knobY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRockerListener(mode: DirectionMode, listener: RockerListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        paint.color = 0x33000000
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = 0xFF1565C0.toInt()
        canvas.drawCircle(cx + knobX, cy + knobY, radius / 3, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        when (event.actionMasked) {
            // ACTION_DOWN calls onStart and then falls through to the move code below, so the
            // first touch already places the knob.
            MotionEvent.ACTION_DOWN -> listener?.onStart()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                knobX = 0f
                knobY = 0f
                // The direction returns to CENTER without an onDirectionChanged call; onFinish
                // alone marks the release.
                direction = Direction.DIRECTION_CENTER
                invalidate()
                listener?.onFinish()
                return true
            }
        }
        val dx = event.x - cx
        val dy = event.y - cy
        val distance = hypot(dx, dy)
        // The knob stays within two thirds of the radius: with radius 90, a touch 120 px out gives
        // scale 60 / 120 = 0.5. At distance 0 the test fails and scale is 1, so nothing divides by
        // zero.
        val scale = if (distance > radius * 2 / 3) radius * 2 / 3 / distance else 1f
        knobX = dx * scale
        knobY = dy * scale
        invalidate()
        // Within a quarter of the radius the result is CENTER. dy is negated because screen y
        // grows downward, so dragging up gives a positive angle.
        val now = if (distance < radius / 4) Direction.DIRECTION_CENTER else directionOf(Math.toDegrees(atan2(-dy, dx).toDouble()))
        if (now != direction) {
            direction = now
            listener?.onDirectionChanged(now)
        }
        return true
    }

    /** Eight 45-degree sectors, 0 degrees pointing right, counter-clockwise. */
    private fun directionOf(degrees: Double): Direction {
        // Adding 360 lifts negative atan2 angles, and the 22.5 centres each sector on its
        // direction. For example, 30 degrees gives 412.5 % 360 = 52.5, which is sector 1,
        // UP_RIGHT; -100 degrees gives 282.5, which is sector 6, DOWN.
        val sector = (((degrees + 360 + 22.5) % 360) / 45).toInt()
        return arrayOf(
            Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP, Direction.DIRECTION_UP_LEFT,
            Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT
        )[sector]
    }
}
