/*
 * Builds its view from arguments stored by newInstance: a title, and a year range that bounds a
 * DatePicker. Confirming formats the picker's date, passes it to the listener and then dismisses.
 * Only the confirm view is wired, so other ways out close the dialog without a callback.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talberel.intelligentsearchcomponent.R
import java.util.Calendar
import java.util.Locale

/**
 * Picks a birthday between the first day of minYear and the last day of maxYear; the listener gets
 * it as yyyy-MM-dd.
 */
class BirthdaySelectDialog : DialogFragment() {
    interface OnBirthdaySelectListener {
        fun onBirthdaySelected(string: String?)
    }

    private var listener: OnBirthdaySelectListener? = null

    fun setOnBirthdaySelectListener(listener: OnBirthdaySelectListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws IllegalStateException when the dialog was built without arguments, as happens if
        // newInstance is bypassed.
        val args = requireArguments()
        val view = inflater.inflate(R.layout.dialog_birthday_select, container, false)
        view.findViewById<TextView>(R.id.tv_birthday_title).text = args.getString(KEY_TITLE)
        val picker = view.findViewById<DatePicker>(R.id.birthday_picker)
        // Only the date fields are set, so each bound keeps the current time of day.
        val min = Calendar.getInstance().apply { set(args.getInt(KEY_MIN_YEAR), Calendar.JANUARY, 1) }
        val max = Calendar.getInstance().apply { set(args.getInt(KEY_MAX_YEAR), Calendar.DECEMBER, 31) }
        picker.minDate = min.timeInMillis
        picker.maxDate = max.timeInMillis
        view.findViewById<View>(R.id.tv_birthday_sure).setOnClickListener {
            // The month is zero-based, hence the +1: year 1990, month 0, day 5 gives 1990-01-05.
            // Locale.US keeps the digits ASCII whatever the device locale.
            listener?.onBirthdaySelected(
                String.format(Locale.US, "%04d-%02d-%02d", picker.year, picker.month + 1, picker.dayOfMonth)
            )
            dismiss()
        }
        return view
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MIN_YEAR = "min_year"
        private const val KEY_MAX_YEAR = "max_year"

        @JvmStatic
        fun newInstance(title: String, minYear: Int, maxYear: Int): BirthdaySelectDialog {
            return BirthdaySelectDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putInt(KEY_MIN_YEAR, minYear)
                    putInt(KEY_MAX_YEAR, maxYear)
                }
            }
        }
    }
}
