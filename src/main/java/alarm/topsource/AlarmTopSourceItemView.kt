/*
 * Inflates and binds one row of an expandable top-alarm-source list: the source name, its alarm
 * count and an animated progress bar. Rows share one maximum, so setMaxValue must run before rows
 * bind; the bar's max is read at bind time and starts at Int.MIN_VALUE.
 */
package alarm.topsource

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.business.entity.statistics.AlarmSourceStatistics
import com.talberel.alarm.R
import com.talberel.ui.widget.AnimatorCompatProgressBar
import com.talberel.ui.widget.ExpandLayout

class AlarmTopSourceItemView : ExpandLayout.ExpandAdapter<AlarmSourceStatistics>() {

    private var maxValue = Int.MIN_VALUE

    override fun createItemView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_alarm_top_source, null, false)
    }

    override fun onBindItem(view: View, data: AlarmSourceStatistics, position: Int) {
        view.findViewById<TextView>(R.id.tv_name).text = data.resourceName
        view.findViewById<TextView>(R.id.tv_value).text = data.alarmCount
        (view.findViewById(R.id.progressbar) as AnimatorCompatProgressBar).run {
            max = maxValue
            // alarmCount is text that is parsed as a Float and then truncated, so "12.7" gives 12,
            // and non-numeric text throws NumberFormatException.
            setAnimProgress(data.alarmCount.toFloat().toInt())
        }
    }

    fun setMaxValue(max: Int) {
        this.maxValue = max
    }

}
