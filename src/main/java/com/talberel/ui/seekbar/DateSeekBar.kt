package com.talberel.ui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The playback time line of one day: the day's record spans ([ClipRect]) under a fixed centre
 * cursor. Dragging moves the day under the cursor; on release the time at the cursor is handed to
 * the listener, unless the listener's fling callback takes the release (the drag ended on a cancel
 * view): then the cursor goes back. [setScale] zooms (1 shows the whole day), [setProgress] places the
 * cursor (seconds from the day's start).
 */
open class DateSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSeekBarChangeListener {
        fun onFlingTouch(dateSeekBar: DateSeekBar?, x: Float, y: Float, windowIndex: Int, isUp: Boolean): Boolean
        fun onSeekTimeChanged(seekBarsGroup: DateSeekBar?, changeTime: String?, progress: Float, index: Int)
        fun onStartTrackingTouch(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int)
        fun onStopTrackingTouch(seekBarsGroup: DateSeekBar?, dragTime: Long, dragWinIndex: Int, isDragMove: Boolean)
        fun onScaleValueChanged(group: DateSeekBar?, scaleVal: Float, index: Int)
        fun onTimeRangeChanged(seekBar: DateSeekBar?, startTime: Long, endTime: Long, winIndex: Int)
        fun onTouchMoved(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int)
        fun onDragMoved(seekBarsGroup: DateSeekBar?, dragWinPos: Float, Pos: Float, winIndex: Int)
    }

    /** Empty answers to every change; a cut-mode bar also reports its selected range. */
    open class SimpleSeekBarChangeListener : OnSeekBarChangeListener {
        override fun onFlingTouch(dateSeekBar: DateSeekBar?, x: Float, y: Float, windowIndex: Int, isUp: Boolean) = false
        override fun onSeekTimeChanged(seekBarsGroup: DateSeekBar?, changeTime: String?, progress: Float, index: Int) {}
        override fun onStartTrackingTouch(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int) {}
        override fun onStopTrackingTouch(seekBarsGroup: DateSeekBar?, dragTime: Long, dragWinIndex: Int, isDragMove: Boolean) {}
        override fun onScaleValueChanged(group: DateSeekBar?, scaleVal: Float, index: Int) {}
        override fun onTimeRangeChanged(seekBar: DateSeekBar?, startTime: Long, endTime: Long, winIndex: Int) {}
        override fun onTouchMoved(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int) {}
        override fun onDragMoved(seekBarsGroup: DateSeekBar?, dragWinPos: Float, Pos: Float, winIndex: Int) {}

        /** The range chosen in cut mode, seconds since the epoch. */
        open fun onSelectTimeChanged(dateSeekBar: DateSeekBar, downTime: Long, endTimeMills: Long, progress: Int) {}
    }

    private val day = 24 * 3600L
    private val density = resources.displayMetrics.density

    /** Height below the bar for the date text, px. */
    val dateMarginSize: Float = 20 * density

    /** Width of the shaded edge of a cut-mode bar, px. */
    val shaderWidth: Float = 4 * density
    private var cutMode = false
    private var cutStart = -1f
    private var cutEnd = -1f
    private var backgroundColor = Color.TRANSPARENT
    private var fillColor = 0xFF1565C0.toInt()
    private var fillBgColor = Color.TRANSPARENT
    private var dateTextColor = Color.WHITE
    private var scaleTextColor = Color.WHITE
    private var thumbColor = Color.RED
    private var shaderEnabled = false
    private var listener: OnSeekBarChangeListener? = null
    private var winIndex = 0
    private var seekEnabled = true
    private var clipRects: List<ClipRect>? = null
    private var startDate: Calendar = Calendar.getInstance()
    private var scale = 1f
    private var progress = 0f
    private var dstChange: Pair<Int, Int> = Pair(0, 0)
    private var downX = 0f
    private var downProgress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var marginColor = Color.TRANSPARENT
    private var shaderMarginColor = 0x66000000
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    fun setWinIndex(index: Int) {
        winIndex = index
    }

    fun setSeekEnabled(enabled: Boolean) {
        seekEnabled = enabled
    }

    fun setFillGroundMarginColor(color: Int) {
        marginColor = color
        invalidate()
    }

    fun setShaderFillGroundMarginColor(color: Int) {
        shaderMarginColor = color
        invalidate()
    }

    /** In cut mode a drag selects a range instead of moving the day. */
    fun setCutMode(cut: Boolean) {
        cutMode = cut
    }

    fun setBackGroundColor(color: Int) {
        backgroundColor = color
    }

    fun setBackGroundMarginColor(color: Int) {
        marginColor = color
    }

    fun setDateTextColor(color: Int) {
        dateTextColor = color
    }

    fun setFillBgColor(color: Int) {
        fillBgColor = color
    }

    /** Colour of the selected range in cut mode. */
    fun setFillColor(color: Int) {
        fillColor = color
    }

    fun setScaleTextColrt(color: Int) {
        scaleTextColor = color
    }

    fun setThumbColor(color: Int) {
        thumbColor = color
    }

    fun setSendShaderEnable(enable: Boolean) {
        shaderEnabled = enable
    }

    /** Shows the same day, zoom, position and spans as another bar. */
    fun syncWith(other: DateSeekBar) {
        startDate = other.startDate
        scale = other.scale
        progress = other.progress
        clipRects = other.clipRects
        invalidate()
    }

    /** Seconds since the epoch at the cursor. */
    fun getSeekTime(): Long = startDate.timeInMillis / 1000 + progress.toLong()

    fun getClipRects(): List<ClipRect>? = clipRects

    fun setClipRects(rects: List<ClipRect>?) {
        clipRects = rects
        invalidate()
    }

    /** New spans; only the current window's bar shows them at once. */
    fun updateClipRects(rects: List<ClipRect>, current: Boolean) {
        clipRects = rects
        if (current) invalidate()
    }

    fun setStartDate(date: Calendar) {
        startDate = date
        invalidate()
    }

    fun setScale(scale: Float) {
        this.scale = scale.coerceIn(1f, 48f)
        listener?.onScaleValueChanged(this, this.scale, winIndex)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, day.toFloat())
        listener?.onSeekTimeChanged(this, timeText(), this.progress, winIndex)
        invalidate()
    }

    /** The day's daylight-saving shift: (1 begin / -1 end / 0 none, the change hour). */
    fun setDstTimeChange(change: Pair<Int, Int>) {
        dstChange = change
        invalidate()
    }

    private fun timeText(): String = timeFormat.format(getSeekTime() * 1000)

    /** x of a moment (seconds from the day start) with the cursor in the middle. */
    private fun xOf(second: Float): Float = width / 2f + (second - progress) / day * width * scale

    override fun onDraw(canvas: Canvas) {
        paint.color = backgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = marginColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = fillBgColor
        canvas.drawRect(0f, height * 0.25f, width.toFloat(), height * 0.75f, paint)
        paint.color = shaderMarginColor
        canvas.drawRect(xOf(0f).coerceAtLeast(0f), 0f, xOf(day.toFloat()).coerceAtMost(width.toFloat()), height.toFloat(), paint)
        clipRects?.forEach {
            paint.color = it.color
            canvas.drawRect(xOf(it.start.toFloat()), height * 0.25f, xOf(it.end.toFloat()), height * 0.75f, paint)
        }
        if (cutMode && cutStart >= 0) {
            paint.color = fillColor
            canvas.drawRect(minOf(cutStart, cutEnd), 0f, maxOf(cutStart, cutEnd), height.toFloat(), paint)
        }
        paint.color = scaleTextColor
        paint.textSize = height * 0.25f
        for (hour in 0..24) {
            val x = xOf(hour * 3600f)
            if (x < 0 || x > width) continue
            canvas.drawLine(x, 0f, x, height * 0.2f, paint)
            if (scale >= 2 || hour % 4 == 0) canvas.drawText(String.format(Locale.US, "%02d:00", hour), x + 2, height * 0.95f, paint)
        }
        paint.color = thumbColor
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        if (cutMode) return onCutTouch(event)
        if (!seekEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downProgress = progress
                listener?.onStartTrackingTouch(this, event.x, progress, winIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                progress = (downProgress - (event.x - downX) / (width * scale) * day).coerceIn(0f, day.toFloat())
                listener?.onFlingTouch(this, event.rawX, event.y, winIndex, false)
                listener?.onTouchMoved(this, event.x, progress, winIndex)
                listener?.onSeekTimeChanged(this, timeText(), progress, winIndex)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // x on the screen, y from the bar's top (negative above it)
                val cancelled = listener?.onFlingTouch(this, event.rawX, event.y, winIndex, true) == true
                if (cancelled) setProgress(downProgress)
                listener?.onStopTrackingTouch(this, getSeekTime(), winIndex, cancelled)
            }
        }
        return true
    }

    /** Seconds since the epoch at an x of the bar. */
    private fun timeAt(x: Float): Long =
        startDate.timeInMillis / 1000 + (progress + (x - width / 2f) / (width * scale) * day).toLong().coerceIn(0, day)

    private fun onCutTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cutStart = event.x
                cutEnd = event.x
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                cutEnd = event.x
                val from = timeAt(minOf(cutStart, cutEnd))
                val to = timeAt(maxOf(cutStart, cutEnd))
                (listener as? SimpleSeekBarChangeListener)?.onSelectTimeChanged(this, from, to, (progress * 100).toInt())
            }
        }
        invalidate()
        return true
    }
}
