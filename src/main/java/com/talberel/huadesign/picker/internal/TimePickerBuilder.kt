/*
 * Configure with the chained setters, then call build. build reads the title, type and currentDate
 * to lay out and preset the wheels. The click handlers read the listeners, type and currentDate
 * only when tapped, so setters called after build still change what confirm reports. Confirm
 * starts again from currentDate and overwrites only the fields of the wheels the type shows.
 * Fields of a hidden wheel therefore keep their starting value.
 */
package com.talberel.huadesign.picker.internal

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import com.talberel.huadesign.R
import com.talberel.huadesign.picker.PickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds a picker view: a bar with cancel, title and confirm, then a date wheel (types 1 and 3)
 * and a time wheel (types 2 and 3), starting at the current date. Confirm reports the picked
 * moment as "yyyy-MM-dd HH:mm:ss" (seconds 0).
 */
class TimePickerBuilder(context: Context) : PickerBuilder(context) {
    /**
     * Any value other than 1 or 2 behaves as 3 and shows both wheels.
     */
    private var type = 3
    private var currentDate = System.currentTimeMillis()
    private var callback: TimeSelectCallback? = null

    fun setType(type: Int) = apply { this.type = type }

    fun setCurrentDate(millis: Long) = apply { currentDate = millis }

    fun setTimeSelectCallback(callback: TimeSelectCallback) = apply { this.callback = callback }

    override fun build(): View {
        val calendar = Calendar.getInstance().apply { timeInMillis = currentDate }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val cancel = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            id = R.id.btn_cancel
            setText(R.string.common_cancel)
        }
        val titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            text = title
        }
        val confirm = Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            id = R.id.btn_sure
            setText(R.string.common_sure)
        }
        bar.addView(cancel)
        bar.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(confirm)
        root.addView(bar)

        val datePicker = DatePicker(context).apply {
            calendarViewShown = false
            updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            visibility = if (type == 2) View.GONE else View.VISIBLE
        }
        val timePicker = TimePicker(context).apply {
            setIs24HourView(true)
            // The hour and minute properties of TimePicker need API 23. The 24-hour view matches
            // the HH in the reported pattern.
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            visibility = if (type == 1) View.GONE else View.VISIBLE
        }
        root.addView(datePicker)
        root.addView(timePicker)

        cancel.setOnClickListener { cancelListener?.onCancel() }
        confirm.setOnClickListener {
            val picked = Calendar.getInstance().apply {
                timeInMillis = currentDate
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged. With type 2, the day comes from currentDate and only the hour and
                // minute change.
                if (type != 2) set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                if (type != 1) {
                    set(Calendar.HOUR_OF_DAY, timePicker.hour)
                    set(Calendar.MINUTE, timePicker.minute)
                }
                set(Calendar.SECOND, 0)
            }
            // Locale.US keeps the digits ASCII whatever the device locale. Formatting uses the
            // default time zone, the same one Calendar.getInstance used.
            callback?.onTimeSelected(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(picked.time))
        }
        return root
    }
}
