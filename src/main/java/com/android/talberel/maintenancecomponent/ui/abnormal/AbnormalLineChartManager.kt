/*
 * Turns a list of fault statistics into a two-line chart. Each item's list index becomes its x
 * value, faultCount feeds the first line and abnormalDeviceCount the second, and x-axis labels map
 * back to the item's date through that same index. A running maximum over both series sizes the
 * left axis. The same list is handed to an AbnormalMarkerView set on the chart. setData rebuilds
 * all data and styling on each call, so it can be called again when fresh statistics arrive.
 */
package com.android.talberel.maintenancecomponent.ui.abnormal

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.widget.AbnormalMarkerView
import com.velvara.dhchartsmodule.CustomLineChart
import chartbase.LineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * The chart passed in is read back as the chart property that setData uses throughout.
 */
class AbnormalLineChartManager(chart: CustomLineChart) : LineChartBase(-1, chart, false){

    fun setData(dataList: List<OmcFaultStatistics>) {
        val xAxis = chart.xAxis
        val leftAxis = chart.axisLeft
        // Points sit at x = 0..size-1, and the extra 0.5 leaves a margin after the last point. For
        // example, 7 items give an axis maximum of 6.5, and an empty list gives -0.5.
        xAxis.setAxisMaximum(dataList.size - 1 + 0.5f)
        xAxis.setValueFormatter(IAxisValueFormatter { value, axis ->
            try {
                dataList[value.toInt()].date
            } catch (e: Exception) {
                ""
            }
        })
        // Asks for one label per item so each date can appear, tilted by the rotation below.
        xAxis.setLabelCount(dataList.size)
        xAxis.setLabelRotationAngle(-45f)
        chart.zoom(1f, 1f, 1f, 1f)

        //多条折线数据集合
        val lineDataSetList = java.util.ArrayList<ILineDataSet>()
        //折线1的点数据
        val lineEntryList1 = java.util.ArrayList<Entry>()
        //折线2的点数据
        val lineEntryList2 = java.util.ArrayList<Entry>()

        // Starts at the smallest Int so the first value from either series replaces it. With an
        // empty list it stays negative, and the y-axis maximum below is left untouched.
        var maxValue = Int.MIN_VALUE.toFloat()
        dataList.forEachIndexed { index, omcFaultStatistics ->
            lineEntryList1.add(
                Entry(
                    index.toFloat(),
                    omcFaultStatistics.faultCount.toFloat()
                )
            )
            lineEntryList2.add(
                Entry(
                    index.toFloat(),
                    omcFaultStatistics.abnormalDeviceCount.toFloat()
                )
            )
            // Both lines share the left axis, so the maximum is taken over both counts.
            maxValue = maxValue.coerceAtLeast(omcFaultStatistics.faultCount.toFloat())
            maxValue = maxValue.coerceAtLeast(omcFaultStatistics.abnormalDeviceCount.toFloat())
        }

        //折线第一个：异常次数
        val lineDataSet = LineDataSet(lineEntryList1, "fault")
        lineDataSet.setColor(
            ContextCompat.getColor(
                chart.context,
                R.color.C10
            )
        ) //设置“折线”的颜色
        lineDataSet.setCircleColor(
            ContextCompat.getColor(
                chart.context,
                R.color.C10
            )
        ) //设置“圆点”的颜色
        lineDataSet.setDrawFilled(true) //设置是否使用渐变填充
        val gradientDrawable = GradientDrawable()
        // The fill fades from the first color to 0 across the filled area under the fault line.
        gradientDrawable.setColors(intArrayOf(-0x3c2c7, 0))
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        lineDataSet.setFillDrawable(gradientDrawable)
        lineDataSet.setValueTextSize(0f)
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)


        lineDataSetList.add(lineDataSet)

        //折线第二个：异常设备
        val lineDataSet2 = LineDataSet(lineEntryList2, "device fault")
        lineDataSet2.setColor(
            ContextCompat.getColor(
                chart.context,
                R.color.C13
            )
        ) //设置“折线”的颜色
        lineDataSet2.setCircleColor(
            ContextCompat.getColor(
                chart.context,
                R.color.C13
            )
        ) //设置“圆点”的颜色
        lineDataSet2.setDrawFilled(true) //设置是否使用渐变填充
        val gradientDrawable2 = GradientDrawable()
        // Same fill pattern as the first line, with its own starting color.
        gradientDrawable2.setColors(intArrayOf(-0x7ab9, 0))
        gradientDrawable2.gradientType = GradientDrawable.LINEAR_GRADIENT
        lineDataSet2.setFillDrawable(gradientDrawable2)
        lineDataSet2.setValueTextSize(0f)
        lineDataSet2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)


        lineDataSetList.add(lineDataSet2)


        //放入数据
        val lineChartData =LineData(lineDataSetList)
        chart.setData(lineChartData)

        //Y轴最大值
        if (maxValue > 0.0) {
            // Headroom is 10% of the maximum but never less than 1. For example, a max of 25 gives
            // 2.5 and an axis top of 27.5, while a max of 5 gives 0.5, so 1 is used and the axis
            // top is 6.
            val ySpace = maxValue / 10
            leftAxis.setAxisMaximum(
                maxValue + if (ySpace > 1) ySpace else 1F
            )
        }
        // One y label per item, capped at 8. For example, 3 items give 3 labels and 12 items give
        // 8.
        leftAxis.setLabelCount(
            if (dataList.size <= 8) dataList.size else 8
        )
        // Counts are whole numbers, so tick values are rounded up. For example, 2.5 shows as 3.
        leftAxis.setValueFormatter(IAxisValueFormatter { value, _ ->
            Math.ceil(value.toDouble()).toInt().toString()
        })

        //设置标示
        val markerView = AbnormalMarkerView(chart.context, dataList)
        markerView.setChartView(chart) // For bounds control
        chart.setMarker(markerView) // Set the marker to the chart

        //刷新折线
        chart.post { chart.invalidate() }
        // The x animation replays over 1500 ms on every setData call.
        chart.animateX(
            1500
        )
    }
}
