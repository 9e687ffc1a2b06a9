package com.android.talberel.maintenancecomponent.ui.abnormal

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.widget.AbnormalMarkerView
import com.velvara.dhchartsmodule.CustomLineChart
import linechart.LineChartBase
import nb.o_2
import nb.p_2
import nb.q_2
import ob.d_2
import rb.f_2

class AbnormalLineChartManager(chart: CustomLineChart) : LineChartBase(-1, chart, false){

    fun setData(dataList: List<OmcFaultStatistics>) {
        val xAxis = chart.xAxis
        val leftAxis = chart.axisLeft
        // Entries sit at x = 0 through size - 1, so this adds half a slot past the last index.
        // With 7 entries it gives 6.5.
        xAxis.C(dataList.size - 1 + 0.5f)
        // Labels truncate x to an index. An out-of-range position, or any position when the list
        // is empty, gets an empty label instead of throwing.
        xAxis.L(d_2 { value, axis ->
            try {
                dataList[value.toInt()].date
            } catch (e: Exception) {
                ""
            }
        })
        xAxis.I(dataList.size)
        xAxis.P(-45f)
        chart.S(1f, 1f, 1f, 1f)

        //多条折线数据集合
        val lineDataSetList = java.util.ArrayList<f_2>()
        //折线1的点数据
        val lineEntryList1 = java.util.ArrayList<o_2>()
        //折线2的点数据
        val lineEntryList2 = java.util.ArrayList<o_2>()

        // Starts at Int.MIN_VALUE so that any real count replaces it. Empty data leaves it
        // negative, which skips the headroom step below.
        var maxValue = Int.MIN_VALUE.toFloat()
        // x is the list index, not the date, so points are evenly spaced even across date gaps.
        dataList.forEachIndexed { index, omcFaultStatistics ->
            lineEntryList1.add(
                o_2(
                    index.toFloat(),
                    omcFaultStatistics.faultCount.toFloat()
                )
            )
            lineEntryList2.add(
                o_2(
                    index.toFloat(),
                    omcFaultStatistics.abnormalDeviceCount.toFloat()
                )
            )
            // Takes the maximum over both series so both lines fit under one bound.
            maxValue = maxValue.coerceAtLeast(omcFaultStatistics.faultCount.toFloat())
            maxValue = maxValue.coerceAtLeast(omcFaultStatistics.abnormalDeviceCount.toFloat())
        }

        //折线第一个：异常次数
        val lineDataSet = q_2(lineEntryList1, "fault")
        lineDataSet.Q0(
            ContextCompat.getColor(
                chart.context,
                R.color.C10
            )
        ) //设置“折线”的颜色
        lineDataSet.c1(
            ContextCompat.getColor(
                chart.context,
                R.color.C10
            )
        ) //设置“圆点”的颜色
        lineDataSet.Z0(true) //设置是否使用渐变填充
        val gradientDrawable = GradientDrawable()
        // The second stop is 0, which as an Android color int is fully transparent.
        gradientDrawable.setColors(intArrayOf(-0x3c2c7, 0))
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        lineDataSet.a1(gradientDrawable)
        lineDataSet.R0(0f)
        lineDataSet.e1(q_2.a_2.HORIZONTAL_BEZIER)


        lineDataSetList.add(lineDataSet)

        //折线第二个：异常设备
        val lineDataSet2 = q_2(lineEntryList2, "device fault")
        lineDataSet2.Q0(
            ContextCompat.getColor(
                chart.context,
                R.color.C13
            )
        ) //设置“折线”的颜色
        lineDataSet2.c1(
            ContextCompat.getColor(
                chart.context,
                R.color.C13
            )
        ) //设置“圆点”的颜色
        lineDataSet2.Z0(true) //设置是否使用渐变填充
        val gradientDrawable2 = GradientDrawable()
        gradientDrawable2.setColors(intArrayOf(-0x7ab9, 0))
        gradientDrawable2.gradientType = GradientDrawable.LINEAR_GRADIENT
        lineDataSet2.a1(gradientDrawable2)
        lineDataSet2.R0(0f)
        lineDataSet2.e1(q_2.a_2.HORIZONTAL_BEZIER)


        lineDataSetList.add(lineDataSet2)


        //放入数据
        val lineChartData =p_2(lineDataSetList)
        chart.setData(lineChartData)

        //Y轴最大值
        if (maxValue > 0.0) {
            // Headroom is a tenth of the maximum but at least 1: a maximum of 30 gives 33, and 5
            // gives 6. All-zero or empty data never reaches here.
            val ySpace = maxValue / 10
            leftAxis.C(
                maxValue + if (ySpace > 1) ySpace else 1F
            )
        }
        // Entry count capped at 8: 12 days gives 8, and 5 days gives 5.
        leftAxis.I(
            if (dataList.size <= 8) dataList.size else 8
        )
        // Rounds up to whole counts, so 2.3 shows as "3".
        leftAxis.L(d_2 { value, _ ->
            Math.ceil(value.toDouble()).toInt().toString()
        })

        //设置标示
        val markerView = AbnormalMarkerView(chart.context, dataList)
        markerView.setChartView(chart) // For bounds control
        chart.setMarker(markerView) // Set the marker to the chart

        //刷新折线
        chart.post { chart.invalidate() }
        chart.g(
            1500
        )
    }
}
