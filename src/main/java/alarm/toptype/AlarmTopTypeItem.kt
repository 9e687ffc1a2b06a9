/*
 * Shows alarm counts per type as rows in an expandable layout, each with a name, a count and a
 * progress bar scaled against a shared maximum. Rows are bound with the bar hidden. Once the
 * parent has laid them out, every bar gets the same end margin, based on the first row's count
 * text, and is then shown with an animation.
 */
package alarm.toptype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import app.permission.util.DensityUtils
import com.android.business.entity.statistics.AlarmTypeStatistics
import com.talberel.alarm.R
import com.talberel.ui.widget.AnimatorCompatProgressBar
import com.talberel.ui.widget.ExpandLayout

class AlarmTopTypeItem : ExpandLayout.ExpandAdapter<AlarmTypeStatistics>() {

    /**
     * The bar maximum for every row. It stays at Int.MIN_VALUE until setMaxValue is called, so
     * setMaxValue has to run before rows are bound.
     */
    private var maxValue = Int.MIN_VALUE

    override fun createItemView(): View = LayoutInflater.from(context).inflate(R.layout.item_alarm_top_type, null, false)

    override fun onParentLaidOut(parent: ViewGroup) {
        super.onParentLaidOut(parent)
        // All bars take their end margin from the first row's count width plus 10dp, which lines
        // their ends up. For example, a 30px count gives 30px + dp2px(10).
        if (parent.childCount > 0) {
            val valueView = parent[0].findViewById<TextView>(R.id.tv_value)
            parent.children.forEach {
                val progressBar = it.findViewById<AnimatorCompatProgressBar>(R.id.progressbar)
                (progressBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = valueView.measuredWidth + DensityUtils.dp2px(context, 10)
                    progressBar.layoutParams = this
                }
                progressBar.visibility = View.VISIBLE
                progressBar.setAnimProgress(progressBar.progress)
            }
        }
    }

    /**
     * The count text is parsed as a float and truncated, so "12.7" gives progress 12. The bar
     * stays GONE until onParentLaidOut shows it.
     */
    override fun onBindItem(view: View, data: AlarmTypeStatistics, position: Int) {
        view.findViewById<TextView>(R.id.tv_name).text = data.alarmTypeName
        view.findViewById<TextView>(R.id.tv_value).text = data.alarmCount
        view.findViewById<AnimatorCompatProgressBar>(R.id.progressbar).also {
            it.max = maxValue
            it.progress = data.alarmCount.toFloat().toInt()
        }.visibility = View.GONE
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
    }
}
