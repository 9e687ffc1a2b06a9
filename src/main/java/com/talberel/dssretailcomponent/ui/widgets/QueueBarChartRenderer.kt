/*
 * Draws a bar chart with one bar series per entry of data.yAxis, labelled along x by data.xAxis.
 * showData sets zoom and axes, builds a coloured BarDataSet per series while tracking the largest
 * value, sets y-axis headroom, attaches a marker, groups the bars side by side when there is more
 * than one series, then redraws and animates. Construction turns off double-tap zoom.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.graphics.Color
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import chartbase.BarChartBase
import com.android.business.entity.retail.RetailQueueByThreshold
import com.velvara.dhchartsmodule.CustomUnitBarChart
import app.calendar.ChartColors
import kotlin.math.ceil

class QueueBarChartRenderer(private val chart:CustomUnitBarChart):
    BarChartBase(-1,chart.getChartView()) {

    init {
        getChart().setDoubleTapToZoomEnabled(false)
    }

    fun showData(mode:Int,data:RetailQueueByThreshold){
        chart.showChart()
        // Any mode but 2 resets the view, then zooms 3x horizontally so about a third of the x
        // range shows at once.
        if (2 != mode) {
            getChart().fitScreen()
            getChart().zoom(3f,1f,1f,1f)
        }
        getChart().setScaleYEnabled(false)
        val yAxisBeans = data.yAxis
        val xAxis = getChart().getXAxis()
        val axisLeft = getChart().getAxisLeft()
        xAxis.setLabelRotationAngle(-45f)
        // The maximum is the label count, not count minus one, because each grouped slot spans one
        // full x unit: 5 labels give slots 0..5.
        xAxis.setAxisMaximum(data.xAxis.size.toFloat())
        xAxis.setValueFormatter(ThresholdAxisFormatter(data))
        xAxis.setLabelCount(data.xAxis.size)
        val dataSets = ArrayList<BarDataSet>()
        // Starting from the lowest int means any value raises it; if there is no data or nothing
        // above 0, the y maximum is left unset.
        var maxValue = Int.MIN_VALUE.toFloat()
        yAxisBeans.forEachIndexed { i, bean ->
            val entries = ArrayList<BarEntry>()
            bean.data.forEachIndexed { j, value ->
                entries.add(BarEntry(j.toFloat(), value.toFloat()))
                maxValue = maxValue.coerceAtLeast(value.toFloat())
            }
            val dataSet = BarDataSet(entries, bean.name)
            dataSet.setColor(Color.parseColor(ChartColors.getColorHex(i)))
            dataSet.setValueTextSize(0f)
            dataSets.add(dataSet)
        }
        // With several series, labels sit under the middle of each group instead of its left edge.
        xAxis.setCenterAxisLabels(dataSets.size > 1)
        getChart().setData(BarData(dataSets))
        if (maxValue > 0) {
            val interval = maxValue/10
            // Headroom is a tenth of the peak but at least 1: peak 50 gives max 55, peak 4 gives
            // 5.
            val actualInterval = if (interval > 1) interval else 1f
            val maxLimit = maxValue + actualInterval
            axisLeft.setAxisMaximum(maxLimit)
        }
        axisLeft.setValueFormatter(IntegerAxisFormatter)


        val markerView = QueueBarMarkerView(
            getChart().getContext(),data
        )
        markerView.setChartView(getChart())
        getChart().setMarker(markerView)
        if (dataSets.size > 1) {
            val groupCount = yAxisBeans.size
            val groupSpace = 0.3f  // 组间间隙
            val barSpace = 0f     // 柱子间隙保持0

            // 动态计算柱子宽度（自动适应组数）
            val barWidth = (1f - groupSpace) / groupCount
            val barData = getChart().getBarData()
            barData.setBarWidth(barWidth)
            // 设置分组参数
            getChart().groupBars(0f, groupSpace, barSpace)
        }
        // The invalidate is posted so the redraw runs after the work already queued on the view.
        getChart().post {
            getChart().invalidate()
        }
        getChart().animateX(1500)
    }

    private class ThresholdAxisFormatter(
        private val data: RetailQueueByThreshold
    ): IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                // The float is truncated to an index, so centred positions like 2.5 still map to
                // label 2; an index out of range throws and gives a blank label.
                data.xAxis[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }

    private object IntegerAxisFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Rounds up so fractional ticks show as whole counts: 2.3 becomes "3".
            return ceil(value).toInt().toString()
        }
    }
}
