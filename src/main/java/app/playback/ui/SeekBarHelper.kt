/*
 * Keeps timeline state for each window (start day, progress, scale, recording rectangles) and
 * pushes the selected window's state to a multi-window DateSeekBar and its time label. As the
 * bar's change listener, it records progress and scale per window and forwards touch, fling, scale
 * and range events to an optional Listener. Callers feed recordings through updateDst, playback
 * position through updateProgress, and selection through setCurrentWindow. Only the current window
 * is redrawn by updateProgress.
 */
package app.playback.ui

import android.graphics.Color
import app.permission.util.TimeFormatter
import com.talberel.base.common.lazyFast
import com.talberel.ui.seekbar.ClipRect
import com.talberel.ui.seekbar.DateSeekBar
import model.DstRecord
import model.RecordEntry
import java.util.Calendar

internal class SeekBarHelper(
     seekViewHolder: SeekViewHolder,
     isLive:Boolean
) : DateSeekBar.OnSeekBarChangeListener {
    /**
     * Keyed by window index. getOrCreateData adds missing entries with a start date of today's
     * local midnight.
     */
    private val windows: MutableMap<Int, WindowData> = mutableMapOf()

    private var listener: Listener? = null

    private val seekBar = seekViewHolder.seekBar
    private val timeText = seekViewHolder.tvControlTime


    /**
     * Window whose data the bar shows. updateProgress stores data for other windows but only draws
     * this one.
     */
    private var currentWindow = 0

    /**
     * Evaluated once on first access and then reused, so every later fallback shows that same
     * first time.
     */
    private val lazyCurrentTime = lazyFast {
        TimeFormatter.toMillis(Calendar.getInstance())
    }

    /**
     * Set at the start of a touch and cleared when it stops. A scale change also clears it.
     */
    var isDragging = false
        private set

    /**
     * Both modes start on window 0 and register this helper as the listener. Live mode disables
     * seeking and uses a transparent margin, while playback enables seeking with a translucent
     * black shader margin.
     */
    init {
        if (isLive){
            seekBar.setWinIndex(0)
            seekBar.setSeekEnabled(false)
            seekBar.setOnSeekBarChangeListener(this)
            seekBar.setFillGroundMarginColor(Color.TRANSPARENT)
        }else{
            seekBar.setWinIndex(0)
            seekBar.setSeekEnabled(true)
            seekBar.setOnSeekBarChangeListener(this)
            seekBar.getSeekTime()
            seekBar.setShaderFillGroundMarginColor(0x66000000)
        }
    }

    override fun onFlingTouch(
        dateSeekBar: DateSeekBar?,
        x: Float,
        y: Float,
        windowIndex: Int,
        isUp: Boolean
    ): Boolean {
        // Returns false when no listener is set.
        return listener?.onFling(x, y, windowIndex, isUp) ?: false
    }


    override fun onSeekTimeChanged(seekBarsGroup: DateSeekBar?, changeTime: String?, progress: Float, index: Int) {
        listener?.onTimeTextChanged(index, changeTime)
        timeText?.text = changeTime

        // Progress is stored for whichever window reported it, even if it is not the current one.
        val data = getOrCreateData(index)
        data.progress = progress
    }

    override fun onStartTrackingTouch(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int) {
        isDragging = true
        listener?.onStartTouch(index)
    }

    override fun onStopTrackingTouch(
        seekBarsGroup: DateSeekBar?,
        dragTime: Long,
        dragWinIndex: Int,
        isDragMove: Boolean
    ) {
        isDragging = false
        listener?.onStopTouch(dragWinIndex, dragTime, isDragMove)
    }

    override fun onScaleValueChanged(group: DateSeekBar?, scaleVal: Float, index: Int) {
        isDragging = false
        val data = getOrCreateData(index)
        data.scale = scaleVal

        listener?.onScaleChanged(index, scaleVal)
    }


    override fun onTimeRangeChanged(seekBar: DateSeekBar?, startTime: Long, endTime: Long, winIndex: Int) {
        listener?.onWindowRangeChanged(winIndex, startTime, endTime)
    }

    /**
     * Drops the stored rectangles for that window, if it has an entry, and sends an empty list to
     * the bar along with whether this window is current.
     */
    fun refreshWindow(index: Int) {
        windows[index]?.let {
            it.clipRects = emptyList()
        }
        seekBar.updateClipRects(emptyList(), currentWindow == index)
    }

    override fun onTouchMoved(seekBarsGroup: DateSeekBar?, winPos: Float, Pos: Float, index: Int) {

    }

    override fun onDragMoved(seekBarsGroup: DateSeekBar?, dragWinPos: Float, Pos: Float, winIndex: Int) {

    }


    /**
     * Does nothing when the source has no windows. putAll copies references, so both helpers then
     * share and mutate the same WindowData objects. The source's current window is then pushed to
     * this helper's bar.
     */
    fun copyFrom(seekBarHelper: SeekBarHelper) {
        if (seekBarHelper.windows.isNotEmpty()) {
            windows.putAll(seekBarHelper.windows)
            isDragging = seekBarHelper.isDragging
            currentWindow = seekBarHelper.currentWindow
            seekBarHelper.windows[currentWindow]?.let { applyData(currentWindow, it.startDate) }
        }
    }

    /**
     * Resets progress to 1 before pushing, whereas updateWindow keeps the stored progress.
     */
    fun setStartDate(winIndex: Int, calendar: Calendar) {
        val data = getOrCreateData(winIndex)
        data.startDate = calendar
        data.progress = 1f
        windows[winIndex] = data
        timeText?.text = TimeFormatter.format(TimeFormatter.toMillis(data.startDate))
        applyData(winIndex, calendar)
    }

    fun updateWindow(winIndex: Int, calendar: Calendar) {
        val data = getOrCreateData(winIndex)
        data.startDate = calendar

        timeText?.text = TimeFormatter.format(TimeFormatter.toMillis(data.startDate))

        applyData(winIndex, calendar)
    }

    /**
     * currentTime is in seconds and is scaled to milliseconds for formatting. With no stored data
     * the bar gets empty rectangles and the label shows the cached first-use time. currentWindow
     * changes either way, but setWinIndex is called only when data exists.
     */
    fun setCurrentWindow(winIndex: Int, currentTime: Long) {
        val data = windows[winIndex]
        if (data != null) {
            seekBar.setWinIndex(winIndex)
            timeText?.text = TimeFormatter.format(currentTime * 1000)
            applyData(winIndex, data.startDate)
        } else {
            seekBar.updateClipRects(emptyList(), true)
            timeText?.text = TimeFormatter.format(getCurrentTime())
        }
        currentWindow = winIndex
    }

    fun updateDst(
        winIndex: Int,
        windowCalendar: Calendar,
        dstRecord: DstRecord,
        doWithCurrentIfIn: Boolean,
        transformColor: (RecordEntry) -> Int
    ) {
        // Null or empty records leave the window's state untouched.
        val records = dstRecord.records
        val pairStartOffset = dstRecord.pair
        if (records.isNullOrEmpty()) {
            return
        }
        val data = getOrCreateData(winIndex)
        data.startDate = getUTCStartTime(records[0].startTime)
        // Hands the record's pair of offsets to the bar as an android.util.Pair.
        seekBar.setDstTimeChange(android.util.Pair(pairStartOffset.first, pairStartOffset.second))
        // This assignment decides the final start date: midnight of windowCalendar. The rectangles
        // below are measured from it.
        data.startDate =getUTCStartTime(TimeFormatter.toMillis(windowCalendar))
        data.clipRects = buildSeekBarWindows(data.startDate, records,transformColor)
        windows[winIndex] = data


        // When false, the rectangles are only stored and are drawn later by applyData or
        // updateProgress.
        if (doWithCurrentIfIn) {
            seekBar.setClipRects(data.clipRects)
        }
    }

    /**
     * Record times are epoch seconds and are made relative to startTime. For example, a base of
     * 86,400 s and a record from 90,000 to 93,600 give a rectangle from 3,600 to 7,200 carrying
     * base 86,400. Colors come from the callback for each record.
     */
    private fun buildSeekBarWindows(
        startTime: Calendar,
        records: List<RecordEntry>,
        archivesColorTransformDecorator: (RecordEntry) -> Int
    ): ArrayList<ClipRect> {
        val havePlayRect = ArrayList<ClipRect>()
        val startTimeInSecond: Long = startTime.timeInMillis / 1000
        for (archivesBaseRecord in records) {
            val startTimeBySubtract = archivesBaseRecord.startTime - startTimeInSecond
            val endTimeBySubtract = archivesBaseRecord.endTime - startTimeInSecond
            val seekRectInfo =
                ClipRect(
                    startTimeBySubtract,
                    endTimeBySubtract,
                    startTimeInSecond
                )

            seekRectInfo.setColor(
                archivesColorTransformDecorator.invoke(archivesBaseRecord)
            )
            havePlayRect.add(seekRectInfo)
        }
        return havePlayRect

    }

    fun updateProgress(winIndex: Int, calendar: Calendar, currentTime: Long) {
        // Division binds before subtraction, so the calendar is first converted to seconds. For
        // example, a calendar at 1,000,000 ms and currentTime 4,600 give a progress of 3,600.
        val progress = (currentTime - TimeFormatter.toMillis(calendar) / 1000).toFloat()
        timeText?.text = TimeFormatter.format(currentTime * 1000)

        val data = getOrCreateData(winIndex)
        data.startDate = calendar
        data.progress = progress
        if (currentWindow != winIndex) {
            return
        }

        val clipRects = data.clipRects
        // The lists are compared with equals, so the rectangles are re-sent only when their
        // contents differ.
        if (seekBar.getClipRects() != clipRects) {
            seekBar.setClipRects(clipRects)
        }

        seekBar.setProgress(data.progress)
    }

    private fun getOrCreateData(winIndex: Int): WindowData {
        var data = windows[winIndex]
        if (data == null) {
            data = WindowData(startDate = getUTCStartTime(System.currentTimeMillis()))
            windows[winIndex] = data
        }
        return data
    }

    /**
     * Truncates to midnight in the default time zone that Calendar.getInstance() uses.
     */
    private fun getUTCStartTime(time: Long):Calendar{
        return Calendar.getInstance().apply {
            this.timeInMillis =time
            set(Calendar.HOUR_OF_DAY, 0).also { set(Calendar.MINUTE, 0) }.also { set(Calendar.SECOND, 0) }
                .also { set(Calendar.MILLISECOND, 0) }
        }
    }

    /**
     * Replaces the window's start date, then pushes the start date, rectangles, scale and progress
     * to the bar in that order.
     */
    private fun applyData(winIndex: Int, previousStartDate: Calendar): WindowData {
        val data = getOrCreateData(winIndex)
        data.startDate = previousStartDate
        seekBar.setStartDate(data.startDate)
        seekBar.setClipRects(data.clipRects)
        seekBar.setScale(data.scale)
        seekBar.setProgress(data.progress)
        return data
    }

    private fun getCurrentTime(): Long {
        return lazyCurrentTime.value
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * All callbacks have no-op defaults, so a subclass overrides only what it needs. onFling
     * reports false unless overridden.
     */
    abstract class Listener {
        open fun onWindowRangeChanged(winIndex: Int, startTime: Long, endTime: Long) {}

        open fun onStartTouch(window: Int) {}

        open fun onStopTouch(window: Int, dragTime: Long, isMove: Boolean) {}

        open fun onTimeTextChanged(window: Int, time: String?) {}

        open fun onScaleChanged(window: Int, scaleVal: Float) {}

        open fun onFling(
            x: Float,
            y: Float,
            windowIndex: Int,
            isUp: Boolean
        ): Boolean = false
    }

    /**
     * Only startDate is a constructor property, so equals, hashCode and toString ignore progress,
     * scale and clipRects.
     */
    data class WindowData(
        var startDate: Calendar
    ) {
        var progress = 0f
        var scale = 1f
        /**
         * Stays null until updateDst builds rectangles. refreshWindow sets it to an empty list.
         */
        var clipRects: List<ClipRect>? = null

        override fun toString(): String = "SeekBarDateInner(startDate=$startDate)"
    }
}
