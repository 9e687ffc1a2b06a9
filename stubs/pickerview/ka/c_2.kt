// Stand-in for the time picker library's view: a date and a time wheel (Android's own pickers)
// for the options' time; each change updates the options' time and tells its listener.
package ka

import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import ha.a_2
import java.util.Calendar

class c_2(private val options: a_2) {
    private val root: LinearLayout = LinearLayout(options.context).apply { orientation = LinearLayout.VERTICAL }

    init {
        val time: Calendar = options.t
        val date = DatePicker(options.context)
        date.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
            time.set(y, m, d)
            options.c?.onTimeSelect(time.time)
        }
        val clock = TimePicker(options.context)
        clock.setIs24HourView(true)
        clock.hour = time.get(Calendar.HOUR_OF_DAY)
        clock.minute = time.get(Calendar.MINUTE)
        clock.setOnTimeChangedListener { _, h, min ->
            time.set(Calendar.HOUR_OF_DAY, h)
            time.set(Calendar.MINUTE, min)
            options.c?.onTimeSelect(time.time)
        }
        root.addView(date)
        root.addView(clock)
    }

    /** The picker's view, to be placed in a page or dialog. */
    fun j(): View = root
}
