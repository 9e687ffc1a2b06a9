/*
 * Turns a list of PriorityData into a grouped bar chart, with one group per item and three bars
 * for its high, medium and low values. setData builds one colored data set per level and gives
 * them to the chart. It then groups the bars and sizes the x axis so each group spans one unit. X
 * labels come from item names by index, y labels are rounded up to whole numbers, and a
 * PriorityMarkerView built from the same list becomes the chart's marker.
 */
package alarm.statistic

import androidx.core.content.ContextCompat
import com.velvara.dhchartsmodule.CustomBarChart
import com.talberel.alarm.R
import com.talberel.alarm.widget.PriorityMarkerView
import chartbase.BarChartBase
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class AlarmPriorityChartBinder (
    chart: CustomBarChart,
) : BarChartBase(-1, chart) {


    private class PriorityLabelFormatter(private val dataList: List<PriorityData>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                // The x value is truncated to an index, so a centered label at 2.5 shows item 2's
                // name; an index outside the list falls into the catch and gives an empty label.
                dataList[value.toInt()].name
            } catch (e: Exception) {
                ""
            }
        }
    }



    private object CeilingLabelFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // Rounds tick values up: 2.1 gives "3", while 4.0 stays "4".
            return Math.ceil(value.toDouble()).toInt().toString()
        }
    }

    fun setData(dataList: List<PriorityData>) {
        val xAxis = chart.xAxis
        val yAxis = chart.axisLeft
        
        xAxis.setAxisMinimum(0f)
        xAxis.setCenterAxisLabels(true)

        xAxis.setValueFormatter(PriorityLabelFormatter(dataList))

        xAxis.setLabelCount(dataList.size)
        
        val dataSets = ArrayList<IBarDataSet>()
        
        val entriesHigh = ArrayList<BarEntry>()
        val entriesMedium = ArrayList<BarEntry>()
        val entriesLow = ArrayList<BarEntry>()

        // Starts far below any bar so the first item sets it; with an empty list it stays negative
        // and the y maximum below is left unset.
        var maxValue = Int.MIN_VALUE.toFloat()
        
        dataList.forEachIndexed { index, item ->
            val x = index.toFloat()
            entriesHigh.add(BarEntry(x, item.high))
            entriesMedium.add(BarEntry(x, item.medium))
            entriesLow.add(BarEntry(x, item.low))


            maxValue = Math.max(maxValue, item.high)
            maxValue = Math.max(maxValue, item.medium)
            maxValue = Math.max(maxValue, item.low)
        }

        val highDataSet = BarDataSet(entriesHigh, "high")
        highDataSet.setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_high))
        highDataSet.setValueTextSize(0f)
        dataSets.add(highDataSet)

        val mediumDataSet = BarDataSet(entriesMedium, "medium")
        mediumDataSet.setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_medium))
        mediumDataSet.setValueTextSize(0f)
        dataSets.add(mediumDataSet)

        val lowDataSet = BarDataSet(entriesLow, "low")
        lowDataSet.setColor(ContextCompat.getColor(chart.context, R.color.color_alarm_low))
        lowDataSet.setValueTextSize(0f)
        dataSets.add(lowDataSet)

        val chartData = BarData(dataSets)
        chartData.setBarWidth(0.22f)
        
        chart.setData(chartData)
        
        // Leave headroom above the highest bar
        if (maxValue > 0) {
             // Headroom is a tenth of the peak but at least 1: a peak of 30 gives 33, and a peak
             // of 5 gives 6.
             val padding = maxValue / 10
             val finalMax = maxValue + if (padding > 1) padding else 1f
             yAxis.setAxisMaximum(finalMax)
        }
        
        // Format Y axis as integers (ceiling)
        yAxis.setValueFormatter(CeilingLabelFormatter)

        // Marker View
        val marker = PriorityMarkerView(chart.context, dataList)
        marker.setChartView(chart)
        chart.setMarker(marker)

        // Group the three bars of each entry and size the x axis to all groups
        chart.groupBars(0f, 0.34000003f, 0f)
        // Three items give an x maximum of about 3.0, with no empty space after the last group.
        xAxis.setAxisMaximum(chart.barData.getGroupWidth(0.34000003f, 0f) * dataList.size)
        // The invalidate is posted, so the redraw runs after pending work on the view's queue.
        chart.post { chart.invalidate() }
        chart.animateX(1500)
    }
}
