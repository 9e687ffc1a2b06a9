package com.android.talberel.maintenancecomponent.ui.device

import androidx.core.content.ContextCompat
import charts.BarChartBase
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.data.EquipmentStatus
import com.android.talberel.maintenancecomponent.ui.widget.DeviceOnlineMarkerView
import com.velvara.dhchartsmodule.CustomBarChart
import mb.a_2
import mb.i_2
import nb.b_2
import nb.c_2
import nb.f_2
import ob.d_2

class DeviceBarChartManager(chart: CustomBarChart) :
    BarChartBase<CustomBarChart>(-0x1, chart) {

    init {
        chart.setBackgroundColor(ContextCompat.getColor(chart.context, R.color.C_B0))
        chart.setXAxisRenderer(
            CustomXAxisRenderer(
                chart.viewPortHandler,
                chart.xAxis,
                chart.a(i_2.a_2.LEFT)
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
        xAxis.C((dataList.size - 1 + 0.5).toFloat())
        xAxis.L(object : d_2 {
            override fun getFormattedValue(value: Float, axis: a_2?): String {
                return try {
                    // An index outside the list gets an empty label instead of throwing.
                    dataList[value.toInt()].name
                } catch (e: Exception) {
                    ""
                }
            }
        })
        xAxis.I(dataList.size)
        xAxis.P(-45f)

        val dataSets: ArrayList<f_2<*>> = ArrayList()
        // This starts below any count, so an empty list leaves it negative and the check below is
        // skipped.
        var maxCount = Int.MIN_VALUE.toFloat()
        ArrayList<c_2>().apply {
            dataList.forEachIndexed { index, categoryData ->
                val item = c_2(index.toFloat(), categoryData.onlineCount.toFloat())
                this.add(item)
                maxCount = maxCount.coerceAtLeast(categoryData.onlineCount.toFloat())
            }

            val set = b_2(this, "online")
            set.Q0(ContextCompat.getColor(getChart().context, R.color.C9))
            set.R0(0f)
            dataSets.add(set)
        }
        getChart().data = nb.a_2(dataSets).apply {
            v(0.22f)
        }

        if (maxCount > 0) {
            // Adds 10% headroom, at least 1. A max of 25 gives 27.5, and a max of 5 gives 6.
            maxCount += (maxCount / 10).let {
                if (it > 1) it else 1f
            }
            localAxisLeft.C(maxCount)
        }

        // The marker gets the same list, so entry indices match its items.
        getChart().setMarker(DeviceOnlineMarkerView(getChart().context, dataList).apply {
            setChartView(getChart())
        })

        getChart().post { getChart().invalidate() }
        getChart().g(1500)
    }
}
