/*
 * Configures a bar chart of online device counts per equipment category. Construction sets the
 * background and installs CustomXAxisRenderer, so names containing line breaks are drawn on
 * several lines. setData builds one data set from the list, labels the x axis with the item names,
 * sizes the left axis and attaches a marker built from the same list. The list index is the x
 * value for both the formatter and the entries, so a bar and its label always refer to the same
 * item.
 */
package com.android.talberel.maintenancecomponent.ui.device

import androidx.core.content.ContextCompat
import chartbase.BarChartBase
import com.android.talberel.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.talberel.maintenancecomponent.ui.widget.DeviceOnlineMarkerView
import com.velvara.dhchartsmodule.CustomBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class DeviceBarChartManager(chart: CustomBarChart) :
    BarChartBase(-0x1, chart) {

    init {
        chart.setBackgroundColor(ContextCompat.getColor(chart.context, R.color.C_B0))
        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                chart.viewPortHandler,
                chart.xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
    }

    /**
     * 图表set数据，全局基本设置
     */
    fun setData(dataList: List<EquipmentStatus>) {
        val xAxis = getChart().xAxis
        val localAxisLeft = getChart().axisLeft

        //X轴
        xAxis.setAxisMaximum((dataList.size - 1 + 0.5).toFloat())
        xAxis.setValueFormatter(object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Maps an x value to the item at that index; any value outside the list yields an
                // empty label.
                return try {
                    dataList[value.toInt()].name
                } catch (e: Exception) {
                    ""
                }
            }
        })
        xAxis.setLabelCount(dataList.size)
        xAxis.setLabelRotationAngle(-45f)

        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        var maxCount = Int.MIN_VALUE.toFloat()
        ArrayList<BarEntry>().apply {
            dataList.forEachIndexed { index, categoryData ->
                val item = BarEntry(index.toFloat(), categoryData.onlineCount.toFloat())
                this.add(item)
                maxCount = maxCount.coerceAtLeast(categoryData.onlineCount.toFloat())
            }

            val set = BarDataSet(this, "online")
            set.setColor(ContextCompat.getColor(getChart().context, R.color.C9))
            // A text size of 0 hides the value printed above each bar.
            set.setValueTextSize(0f)
            dataSets.add(set)
        }
        getChart().data = BarData(dataSets).apply {
            setBarWidth(0.22f)
        }

        // Raises the axis top by a tenth of the tallest bar, at least 1: a maximum of 5 becomes 6
        // and 40 becomes 44. With an empty list or all-zero counts, the left axis maximum is left
        // as it was.
        if (maxCount > 0) {
            maxCount += (maxCount / 10).let {
                if (it > 1) it else 1f
            }
            localAxisLeft.setAxisMaximum(maxCount)
        }

        getChart().setMarker(DeviceOnlineMarkerView(getChart().context, dataList).apply {
            setChartView(getChart())
        })

        getChart().post { getChart().invalidate() }
        getChart().animateX(1500)
    }
}
