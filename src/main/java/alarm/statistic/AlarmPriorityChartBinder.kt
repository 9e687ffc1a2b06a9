package alarm.statistic

import androidx.core.content.ContextCompat
import com.velvara.dhchartsmodule.CustomBarChart
import com.talberel.alarm.R
import com.talberel.alarm.widget.PriorityMarkerView
import i2.BarChartBase

class AlarmPriorityChartBinder (
    chart: CustomBarChart,
) : BarChartBase(-1, chart) {


    private class PriorityLabelFormatter(private val dataList: List<PriorityData>) : ob.d_2 {
        override fun getFormattedValue(f: Float, axis: mb.a_2?): String {
            return try {
                // x values are group indices. An index outside dataList yields an empty label.
                dataList[f.toInt()].name
            } catch (e: Exception) {
                ""
            }
        }
    }



    private object CeilingLabelFormatter : ob.d_2 {
        override fun getFormattedValue(f: Float, axis: mb.a_2?): String {
            // Rounds up, so 2.1 shows as 3.
            return Math.ceil(f.toDouble()).toInt().toString()
        }
    }

    fun setData(dataList: List<PriorityData>) {
        val xAxis = chart.xAxis
        val yAxis = chart.axisLeft
        
        xAxis.D(0f)
        xAxis.E(true)

        xAxis.L(PriorityLabelFormatter(dataList))

        // One label per priority group.
        xAxis.I(dataList.size)
        
        val dataSets = ArrayList<nb.f_2<nb.c_2>>()
        
        val entriesHigh = ArrayList<nb.c_2>()
        val entriesMedium = ArrayList<nb.c_2>()
        val entriesLow = ArrayList<nb.c_2>()

        // Starts at Int.MIN_VALUE. If it never exceeds 0, for example with an empty list or all
        // zeros, the axis maximum is left unset.
        var maxValue = Int.MIN_VALUE.toFloat()
        
        // Each index gets three entries at the same x, one per priority.
        dataList.forEachIndexed { index, item ->
            val x = index.toFloat()
            entriesHigh.add(nb.c_2(x, item.high))
            entriesMedium.add(nb.c_2(x, item.medium))
            entriesLow.add(nb.c_2(x, item.low))


            maxValue = oe.g_2.b(maxValue, item.high)
            maxValue = oe.g_2.b(maxValue, item.medium)
            maxValue = oe.g_2.b(maxValue, item.low)
        }

        val highDataSet = nb.b_2(entriesHigh, "high")
        highDataSet.Q0(ContextCompat.getColor(chart.context, R.color.color_alarm_high))
        highDataSet.R0(0f)
        dataSets.add(highDataSet)

        val mediumDataSet = nb.b_2(entriesMedium, "medium")
        mediumDataSet.Q0(ContextCompat.getColor(chart.context, R.color.color_alarm_medium))
        mediumDataSet.R0(0f)
        dataSets.add(mediumDataSet)

        val lowDataSet = nb.b_2(entriesLow, "low")
        lowDataSet.Q0(ContextCompat.getColor(chart.context, R.color.color_alarm_low))
        lowDataSet.R0(0f)
        dataSets.add(lowDataSet)

        val chartData = nb.a_2(dataSets)
        chartData.v(0.22f)
        
        chart.setData(chartData)
        
        // Leave headroom above the highest bar
        if (maxValue > 0) {
             // Headroom is a tenth of the max, but at least 1. A max of 50 gives 55, and a max of
             // 5 gives 6.
             val padding = maxValue / 10
             val finalMax = maxValue + if (padding > 1) padding else 1f
             yAxis.C(finalMax)
        }
        
        // Format Y axis as integers (ceiling)
        yAxis.L(CeilingLabelFormatter)

        // Marker View
        val marker = PriorityMarkerView(chart.context, dataList)
        marker.setChartView(chart)
        chart.setMarker(marker)

        // Group the three bars of each entry and size the x axis to all groups
        chart.T(0f, 0.34000003f, 0f)
        // Axis width scales with the group count, so an empty list gives a width of 0.
        xAxis.C(chart.barData.t(0.34000003f, 0f) * dataList.size)
        // The redraw is queued on the view's thread to run after its current work.
        chart.post { chart.invalidate() }
        chart.g(1500)
    }
}
