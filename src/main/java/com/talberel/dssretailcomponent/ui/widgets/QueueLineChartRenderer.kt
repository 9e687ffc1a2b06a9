/*
 * Draws one filled, smoothed line per entry of data.yAxis against labels from data.xAxis. showData
 * sets axes and zoom, builds a LineDataSet per series with its palette colour and a
 * fade-to-transparent fill while tracking the largest value, sets y-axis headroom, attaches a
 * marker built from the same data, then redraws and animates. The mode argument only decides the
 * zoom.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import chartbase.LineChartBase
import com.android.business.entity.retail.RetailQueueByQueue
import com.velvara.dhchartsmodule.CustomUnitLineChart
import app.calendar.ChartColors

class QueueLineChartRenderer(private val chart:CustomUnitLineChart):
    LineChartBase(-1,chart.getChartView(),false) {

    fun showData(mode:Int,data:RetailQueueByQueue){
        chart.showChart()
        getChart().setScaleYEnabled(false)
        val xAxis = getChart().getXAxis()
        val axisLeft = getChart().getAxisLeft()
        // Half a unit past the last index keeps the final point off the edge: 10 labels give a
        // maximum of 9.5.
        xAxis.setAxisMaximum(data.xAxis.size-1+0.5f)
        xAxis.setValueFormatter(QueueAxisFormatter(data))
        xAxis.setLabelRotationAngle(-45f)
        xAxis.setLabelCount(data.xAxis.size)
        // Modes 1 and 3 reset and then zoom 3x horizontally; mode 2 zooms by 1 and so keeps the
        // current scale; any other mode leaves zoom alone.
        if (1 == mode || 3 == mode) {
            getChart().fitScreen()
            getChart().zoom(3f,1f,1f,1f)
        } else if (2 == mode) {
            getChart().zoom(1f,1f,1f,1f)
        }
        //图形数据集合
        val dataSets:ArrayList<ILineDataSet> = ArrayList()
        // Starting from the lowest int means any value raises it; with no data or nothing above 0,
        // the y maximum below is not set.
        var maxValue = Int.MIN_VALUE.toFloat()
        data.yAxis.forEachIndexed { i, bean ->
            val entries = ArrayList<Entry>()
            bean.data.forEachIndexed { j, value ->
                entries.add(Entry(j.toFloat(), value.toFloat()))
                maxValue = maxValue.coerceAtLeast(value.toFloat())
            }
            val dataSet = LineDataSet(entries,bean.name)
            dataSet.setColor(Color.parseColor(ChartColors.getColorHex(i)))
            dataSet.setDrawCircles(false)
            dataSet.setDrawFilled(true)
            //使用new int数组声明颜色，0索引位置代表渐变色的上方颜色；1索引位置代表渐变色的下方颜色
            val fadeColors = intArrayOf(
                ChartColors.getColorValue(i),Color.TRANSPARENT)
            //fillDrawable需要先转换成Drawable传递给LineDataSet
            val colors = GradientDrawable()
            colors.setColors(fadeColors)
            colors.gradientType = GradientDrawable.LINEAR_GRADIENT
            dataSet.setFillDrawable(colors)
            dataSet.setValueTextSize(0f)
            // Horizontal Bezier bends the line between points while keeping each point's y value.
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            dataSets.add(dataSet)
        }

        getChart().setData(LineData(dataSets))
        if (maxValue > 0) {
            val interval = maxValue/10
            // Headroom is a tenth of the peak but at least 1: peak 80 gives max 88, peak 3 gives
            // 4.
            val actualInterval = if (interval > 1) interval else 1f
            val maxLimit = maxValue + actualInterval
            axisLeft.setAxisMaximum(maxLimit)
        }

        val markerView = QueueLineMarkerView(
            getChart().getContext(),data
        )
        markerView.setChartView(getChart())
        getChart().setMarker(markerView)
        getChart().post {
            getChart().invalidate()
        }
        // The 1500 ms animation reveals the lines from left to right.
        getChart().animateX(1500)
    }

    private class QueueAxisFormatter(
        private val data: RetailQueueByQueue
    ): IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                // The float is truncated to an index; out-of-range values throw and give a blank
                // label.
                data.xAxis[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }
}
