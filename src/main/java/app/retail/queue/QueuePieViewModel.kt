/*
 * Builds a pie chart option from queue data for a period, or returns null when the adapter gives
 * back no entries.
 */
package app.retail.queue

import app.retail.base.BaseRetailViewModel
import app.calendar.toChartOption
import chart.ChartEntry
import com.android.business.adapter.DataAdapterImpl
import com.github.abel533.echarts.json.GsonOption

class QueuePieViewModel : BaseRetailViewModel<GsonOption?>() {

    override fun fetchRefresh(type: Int, code: String, timeInMillis: Long): GsonOption? {
        // The argument order here is type, start time, code, which differs from the list request.
        val pieList = DataAdapterImpl.getInstance().retailSmrtApiQueueQueuePie(
            type,
            getStartTime(type, timeInMillis),
            code
        )
        return if (pieList.isEmpty()) null
        else {
            val queuePies = pieList.map { dataBean -> ChartEntry(dataBean.name, dataBean.value) }
            // ECharts label template with {b} for the name, {c} for the value and {d} for the
            // percentage, and with time and name as rich-text style keys.
            queuePies.toChartOption(false, formatter = "{time|{b}}{time|({c})}\\n{name|{d}%}")
        }
    }
}
