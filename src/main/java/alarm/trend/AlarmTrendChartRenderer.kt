/*
 * Draws one alarm trend statistics object as three bezier lines for the high, medium and low
 * lists. updateChart first sets the x-axis range and labels from the axis list. It then turns each
 * string value into an entry at its list index and tracks the largest value to set the y-axis top.
 * Last, it attaches a marker and redraws with an animation. The only state kept between calls is
 * the initialized flag, which makes the horizontal zoom happen once.
 */
package alarm.trend

import androidx.core.content.ContextCompat
import chartbase.LineChartBase
import com.android.business.entity.statistics.AlarmTrendStatistics
import com.velvara.dhchartsmodule.CustomLineChart
import com.talberel.alarm.R
import com.talberel.alarm.widget.TrendMarkerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * 告警趋势折线图渲染器。
 */
class AlarmTrendChartRenderer(chart: CustomLineChart) : LineChartBase(
    -1,
    chart,
    false,
) {

    /**
     * Becomes true after the first zoom, so later calls don't zoom again. It stays false while
     * every call passes type 2.
     */
    private var initialized = false

    fun updateChart(type: Int, highData: AlarmTrendStatistics) {
        val xAxis = chart.xAxis
        val leftAxis = chart.axisLeft
        val highDataList = highData.axis
        val lastAxisY = highDataList.size - 1
        // Leaves half a slot past the last point. For example, 7 labels give indices 0..6 and an
        // axis maximum of 6.5.
        xAxis.setAxisMaximum(lastAxisY + 0.5f)
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axisBase: AxisBase?): String? {
                var str: String? = ""
                try {
                    // value.toInt() truncates toward zero. An index outside the label list throws,
                    // the exception is swallowed, and the label is empty.
                    str = highData.axis[value.toInt()]
                } catch (e: Exception) {
                }
                return str
            }
        })
        xAxis.setLabelCount(highDataList.size) // 设置最大显示数量
        // Doubles the horizontal scale and keeps the vertical scale. This never happens for type
        // 2.
        if (!initialized && type != 2) {
            chart.zoom(2F, 1F, 1F, 1F)
            initialized = true
        }
        /* 折线图数据 */
        val dataSets = ArrayList<ILineDataSet>()
        val valuesHigh = ArrayList<Entry>()
        val valuesMedium = ArrayList<Entry>()
        val valuesLow = ArrayList<Entry>()
        // Starts at the lowest int so the first parsed value replaces it. If all three lists are
        // empty it stays negative, and the y-axis maximum is left as before.
        var yDataMax = Int.MIN_VALUE.toFloat()
        // The x position is the list index, which matches the axis label index. A null element
        // fails at value!!, and a non-numeric string fails in toFloat.
        for ((xIndex, value: String?) in highData.high.withIndex()) {
            val highValue = value!!.toFloat()
            val entry = Entry(xIndex.toFloat(), highValue)
            valuesHigh.add(entry)
            yDataMax = yDataMax.coerceAtLeast(value.toFloat())
        }
        for ((xIndex, value: String?) in highData.medium.withIndex()) {
            val mediumValue = value!!.toFloat()
            val entry = Entry(xIndex.toFloat(), mediumValue)
            valuesMedium.add(entry)
            yDataMax = yDataMax.coerceAtLeast(value.toFloat())
        }
        for ((xIndex, value: String?) in highData.low.withIndex()) {
            val mediumValue = value!!.toFloat()
            val entry = Entry(xIndex.toFloat(), mediumValue)
            valuesLow.add(entry)
            yDataMax = yDataMax.coerceAtLeast(value.toFloat())
        }
        val lineDataSetHigh = LineDataSet(valuesHigh, "high").apply {
            // 设置曲线颜色(第一条折线)
            setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_high))
            setCircleColor(ContextCompat.getColor(chart.context, R.color.color_alarm_high))
            setValueTextSize(0f)
            // 折线图 数值曲线模式
            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        }
        dataSets += lineDataSetHigh
        val lineDataSetMedium = LineDataSet(valuesMedium, "medium").apply {
            // 设置曲线颜色（第二条折线）
            setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_medium))
            setCircleColor(ContextCompat.getColor(chart.context, R.color.color_alarm_medium))
            setValueTextSize(0f)
            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        }
        dataSets += lineDataSetMedium
        val lineDataSetLow = LineDataSet(valuesLow, "low").apply {
            // 设置曲线颜色（第三条折线）
            setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_low))
            setCircleColor(ContextCompat.getColor(chart.context, R.color.color_alarm_low))
            setValueTextSize(0f)
            setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        }
        dataSets += lineDataSetLow

        chart.data = LineData(dataSets)
        // Adds a tenth of the maximum, or 1 when that tenth is not above 1. For example, 50 gives
        // 55, and 8 gives 9 because 0.8 is replaced by 1.
        if (yDataMax > 0) {
            // Y轴最大值在数据最大值之上留出余量（至少为1）
            val value = yDataMax + ((yDataMax / 10).takeIf { it > 1 } ?: 1f)
            leftAxis.setAxisMaximum(value)
        }
        // Caps the y-axis label count at 6, counting from the high list, not the axis list.
        leftAxis.setLabelCount(
            if (highData.high.size > 6) {
                6
            } else {
                highData.high.size
            }
        )
        // A new marker is built on every call and bound to this call's statistics.
        chart.marker = TrendMarkerView(chart.context, highData).apply {
            chartView = chart
        }
        // Redraws on a later pass of the view's message queue. animateX below replays the lines
        // over 1500 ms.
        chart.post(object : Runnable {
            override fun run() {
                chart.invalidate()
            }
        })
        chart.animateX(1500)
    }
}
