/*
 * Draws a bar chart of queue statistics, with one data set per series in yAxis and one bar per x
 * label. showQueue sets up the axes, builds entries, sets the data, groups bars when there are
 * several series, and animates. The left axis maximum comes from the largest bar value.
 */
package app.retail.queue2

import android.graphics.Color
import app.calendar.ChartColors
import chartbase.BarChartBase
import com.android.business.entity.retail.RetailQueueByQueue
import com.velvara.dhchartsmodule.CustomUnitBarChart
import com.talberel.dssretailcomponent.ui.widgets.RetailQueueMarkerView
import kotlin.math.ceil
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class QueueBarChartPresenter(
    private val customChart: CustomUnitBarChart
)  : BarChartBase(-1, customChart.getChartView()) {
    /**
     * Rounds axis values up to whole numbers, e.g. 2.3 shows as 3.
     */
    object CeilValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, yAxis: AxisBase?): String = ceil(value).toInt().toString()
    }

    init {
        chart.setDoubleTapToZoomEnabled(false)
    }

    fun showQueue(queue: RetailQueueByQueue) {
        customChart.showChart()
        val qList = queue.yAxis
        chart.setScaleYEnabled(false)
        val xAxis = chart.xAxis
        val leftAxis = chart.axisLeft
        xAxis.setAxisMaximum(queue.xAxis.size.toFloat())
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            // Any failed lookup, such as an index past the label list, yields an empty label.
            override fun getFormattedValue(value: Float, xAxis: AxisBase?): String = try {
                val label = queue.xAxis[value.toInt()]
                truncateLabel(label)
            } catch (e: Exception) {
                ""
            }
        })
        xAxis.setLabelCount(queue.xAxis.size)
        val dataSets = mutableListOf<IBarDataSet>()
        // Starts below any real value so the first entry sets max. If all values are zero or
        // negative, the left axis keeps its default maximum.
        var max = Int.MIN_VALUE.toFloat()
        qList.forEachIndexed { index, queueAnalysisData ->
            val entries = mutableListOf<BarEntry>()
            queueAnalysisData.data.forEachIndexed { i, t ->
                val value = t.toFloat()
                entries.add(BarEntry(i.toFloat(), value))
                max = max.coerceAtLeast(value)
            }
            val name = queueAnalysisData.name
            val dataSet = BarDataSet(entries, name).apply {
                setColor(Color.parseColor(ChartColors.getColorHex(index)))
                setValueTextSize(0f)
            }
            dataSets.add(dataSet)
        }
        // Labels are centred only when groupBars runs below.
        xAxis.setCenterAxisLabels(dataSets.size > 1)
        chart.setData(BarData(dataSets))
        if (max > 0) {
            // Headroom is a tenth of max but at least 1, e.g. max 25 gives 27.5 and max 4 gives 5.
            val offSet = (max / 10f).let { if(it > 1) it else 1f }
            leftAxis.setAxisMaximum(max + offSet)
        }

        leftAxis.setValueFormatter(CeilValueFormatter)
        val marker = RetailQueueMarkerView(chart.context, queue)
        marker.setChartView(chart)
        chart.marker = marker
        if (dataSets.size > 1) {
            // Bars take 0.7 of each x unit with group space 0.3 and no bar space, so each group
            // spans 1. With 2 series, each bar is 0.35 wide.
            val weightPerGroup = .7f
            val weightPerBar = weightPerGroup / qList.size
            chart.getBarData().setBarWidth(weightPerBar)
            chart.groupBars(0F, 0.3F, 0F)
        }
        chart.post { chart.invalidate() }
        chart.animateX(1500)
    }

    /**
     * Labels longer than 6 characters keep their first 5 plus "...", e.g. "Checkout7" becomes
     * "Check...".
     */
    private fun truncateLabel(label: String): String {
        return if (label.length > 6) {
            "${label.substring(0,5)}..."
        } else label
    }
}
