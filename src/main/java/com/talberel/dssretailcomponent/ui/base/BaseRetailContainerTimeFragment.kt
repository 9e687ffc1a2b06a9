/*
 * Adds a date selector to a container. Mode comes from the key_mode argument: 1 picks a day, 2 a
 * week, other nonzero values a month, and 0 disables the selector. initData resolves a starting
 * date, stores it as time and pushes it to the children; after that, a click on the bound date
 * view opens the picker. A pick saves the date or week, updates the label through formatDisplay
 * and loads every child with the new time and its resolved code. lastDate, lastWeekInfo and the
 * two week indices survive picker rebuilds, so reopening the picker shows the previous choice.
 */
package com.talberel.dssretailcomponent.ui.base

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import builder.OptionsPickerBuilder
import builder.TimePickerBuilder
import app.calendar.WeekCalendar
import app.calendar.addTimeOffset
import com.talberel.dssretailcomponent.R
import picker.OptionsPickerView
import picker.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseRetailContainerTimeFragment<T : ViewBinding> : BaseRetailContainerFragment<T>() {

    private var dateView: TextView? = null
    private var lastDate: Date? = null
    private var lastWeekInfo: WeekCalendar.WeekInfo? = null
    private var firstIndex = -1
    private var secondIndex = -1

    private fun buildTimePicker(): TimePickerView {
        val builder = TimePickerBuilder(requireContext()) { date, _ ->
            lastDate = date
            notifyTimeChanged(date.time)
        }
        // Mode 1 shows year, month and day columns; every other mode shows only year and month.
        val typeFlags = if (mode != 1) {
            booleanArrayOf(true, true, false, false, false, false) //精确到月
        } else {
            booleanArrayOf(true, true, true, false, false, false) //精确到日
        }
        // The range starts at the current day and month of 1970.
        val startDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1970)
        }
        // Both adds are zero, so the range ends at the current instant.
        val endDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, 0)
            add(Calendar.DAY_OF_MONTH, 0)
        }
        val selectedDate = Calendar.getInstance()
        // Clamps a previous pick to the range end; a lastDate later than now opens the picker at
        // now.
        if (lastDate != null) {
            selectedDate.timeInMillis =
                if (lastDate!!.time > endDate.timeInMillis) endDate.timeInMillis
                else lastDate!!.time
        }
        builder.setTitleBgColor(Color.WHITE)
        builder.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_retail_primary))
        builder.setDate(selectedDate)
        builder.setType(typeFlags)
        builder.setRangDate(startDate, endDate)
        return builder.build()
    }

    private fun buildWeekPicker(): OptionsPickerView<String> {
        val weekCalendar = WeekCalendar()
        // The two indices are stored so the next build reopens on this week, and the week's
        // timestamp goes through addTimeOffset before it becomes the new time.
        val picker = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            firstIndex = options1
            secondIndex = options2
            lastWeekInfo = weekCalendar.getWeeksByYear()[options1][options2]
            val tmp = lastWeekInfo!!.timestamp.addTimeOffset()
            notifyTimeChanged(tmp)
        }.build<String>()
        val years = weekCalendar.getYears()
        val weekLabels = weekCalendar.getWeeksByYear().map { weekInfos ->
            weekInfos.map { it.getRangeLabel() }
        }
        picker.setPicker(years, weekLabels)
        // On the first build, the current week is selected, with weeks starting on Sunday and a
        // first week of one day.
        if (firstIndex == -1) {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.minimalDaysInFirstWeek = 1
            firstIndex = weekCalendar.getYearIndex(calendar)
            secondIndex = weekCalendar.getWeekIndex(calendar)
        }
        picker.setSelectOptions(firstIndex, secondIndex)
        return picker
    }

    private fun resolveDate(): Date {
        return if (mode == 2) {
            // Falls back to the current week and caches it, so formatDisplay can read lastWeekInfo
            // afterwards.
            val ts = lastWeekInfo?.timestamp ?: WeekCalendar().getCurrentWeek().also { lastWeekInfo = it }.timestamp
            Date(ts.addTimeOffset())
        } else {
            // Builds a picker only to read its selected date; the result is cached as lastDate.
            val tmp = lastDate ?: buildTimePicker().getSelectedDate().also { lastDate = it }
            Date(tmp.time)
        }
    }

    private fun showPickerDialog() {
        when (mode) {
            // Mode 0 has no picker, so asking for one throws.
            0 -> throw IllegalArgumentException("showPickerDialog not support mode NONE!")
            2 -> buildWeekPicker().show()
            else -> buildTimePicker().show()
        }
    }

    // Mode 1 shows a day, 2 a week, 3 a month
    protected fun formatDisplay(): String {
        // Needs lastDate for modes 1 and 3 or lastWeekInfo for mode 2, set by resolveDate or by a
        // pick, or the !! throws; mode 1 formats as year-month-day and mode 3 as year-month.
        return when (mode) {
            1 -> {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                sdf.format(lastDate!!)
            }

            3 -> {
                val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                sdf.format(lastDate!!)
            }

            2 -> lastWeekInfo!!.getRangeKey()
            else -> throw IllegalArgumentException("$mode not supported!")
        }
    }

    protected fun getDateView(): TextView? = dateView

    protected open fun notifyTimeChanged(time: Long) {
        val displayDate = formatDisplay()
        dateView?.text = displayDate
        this.time = time
        if (fragments.isEmpty()) return
        for (f in fragments) {
            // Calls load directly, so unlike refreshAll no child is deferred, and the passed time
            // replaces every child's own time.
            f.load(resolveCode(f, this.code), time, null)
        }
    }

    protected fun bindDateView(tvDate: TextView?) {
        dateView = tvDate
        // tvDate must not be null; every click builds a new picker.
        tvDate!!.setOnClickListener {
            showPickerDialog()
        }
    }

    @CallSuper
    override fun initData() {
        super.initData()
        // Children only receive the time here; no child load is started.
        if (mode != 0) {
            time = resolveDate().time
            propagateTime(time)
            dateView?.text = formatDisplay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt("key_mode")
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Overrides the base handling, so a page change only refreshes the label from a time-container
     * page and does not set that page's visibility hint.
     */
    override fun onPageSelected(position: Int) {
        val fragment = fragments[position]
        if (fragment is BaseRetailContainerTimeFragment<*>) {
            dateView?.text = fragment.formatDisplay()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
