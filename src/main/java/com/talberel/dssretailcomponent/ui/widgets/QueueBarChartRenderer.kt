package com.talberel.dssretailcomponent.ui.widgets

import android.graphics.Color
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
        // Every mode except 2 makes this call, unlike the line renderers, which list each mode.
        if (2 != mode) {
            getChart().S(3f,1f,1f,1f)
        }
        getChart().setScaleYEnabled(false)
        val yAxisBeans = data.yAxis
        val xAxis = getChart().getXAxis()
        val axisLeft = getChart().getAxisLeft()
        xAxis.P(-45f)
        // One full step past the last entry's x, the index size-1, not the half step the line
        // charts use.
        xAxis.C(data.xAxis.size.toFloat())
        xAxis.L(ThresholdAxisFormatter(data))
        xAxis.I(data.xAxis.size)
        val dataSets = ArrayList<nb.b_2>()
        var maxValue = Int.MIN_VALUE.toFloat()
        yAxisBeans.forEachIndexed { i, bean ->
            val entries = ArrayList<nb.c_2>()
            bean.data.forEachIndexed { j, value ->
                entries.add(nb.c_2(j.toFloat(), value.toFloat()))
                maxValue = maxValue.coerceAtLeast(value.toFloat())
            }
            val dataSet = nb.b_2(entries, bean.name)
            dataSet.Q0(Color.parseColor(ChartColors.getColorHex(i)))
            dataSet.R0(0f)
            dataSets.add(dataSet)
        }
        // This is true only when the bars are grouped further down.
        xAxis.E(dataSets.size > 1)
        getChart().setData(nb.a_2(dataSets))
        // Same headroom rule as the line charts. A peak of 30 gives 33.
        if (maxValue > 0) {
            val interval = maxValue/10
            val actualInterval = if (interval > 1) interval else 1f
            val maxLimit = maxValue + actualInterval
            axisLeft.C(maxLimit)
        }
        axisLeft.L(IntegerAxisFormatter)


        val markerView = QueueBarMarkerView(
            getChart().getContext(),data
        )
        markerView.setChartView(getChart())
        getChart().setMarker(markerView)
        // Grouping applies only to several series. A single series keeps the default layout.
        if (dataSets.size > 1) {
            val groupCount = yAxisBeans.size
            val groupSpace = 0.3f  // 组间间隙
            val barSpace = 0f     // 柱子间隙保持0

            // 动态计算柱子宽度（自动适应组数）
            val barWidth = (1f - groupSpace) / groupCount
            val barData = getChart().getBarData()
            barData.v(barWidth)
            // 设置分组参数
            getChart().T(0f, groupSpace, barSpace)
        }
        getChart().post {
            getChart().invalidate()
        }
        getChart().g(1500)
    }

    private class ThresholdAxisFormatter(
        private val data: RetailQueueByThreshold
    ): ob.d_2 {
        override fun getFormattedValue(value: Float, axis: mb.a_2?): String {
            return try {
                data.xAxis[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }

    private object IntegerAxisFormatter : ob.d_2 {
        override fun getFormattedValue(value: Float, axis: mb.a_2?): String {
            // Rounds up. 2.3 shows as 3 and -0.5 shows as 0.
            return ceil(value).toInt().toString()
        }
    }
}
