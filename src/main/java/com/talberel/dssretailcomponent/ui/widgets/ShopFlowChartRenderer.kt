/*
 * Draws one filled, smoothed line per series in yAxisBeans against the labels in dateList.
 * showData sets axes and zoom, builds a coloured LineDataSet with a fade-to-transparent fill for
 * each series, sets y-axis headroom, limits the y label count from the longest series, attaches a
 * marker built from both lists, then redraws and animates. setEmptyData also switches the wrapping
 * chart to its empty state.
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
import com.android.business.entity.retail.RetailPeopleFlowByShop
import com.velvara.dhchartsmodule.CustomUnitLineChart
import app.calendar.ChartColors

class ShopFlowChartRenderer(private val chart:CustomUnitLineChart):
    LineChartBase(-1,chart.getChartView(),false) {

    fun showData(mode:Int,yAxisBeans:List<RetailPeopleFlowByShop.YAxisBean>,dateList:List<String>){
        chart.showChart()
        getChart().setScaleYEnabled(false)
        val xAxis = getChart().getXAxis()
        val axisLeft = getChart().getAxisLeft()
        // Half a unit past the last date index keeps the final point off the edge: 7 dates give
        // 6.5.
        xAxis.setAxisMaximum(dateList.size-1+0.5f)
        xAxis.setValueFormatter(DateAxisFormatter(dateList))
        // Seven x labels are requested whatever the number of dates.
        xAxis.setLabelCount(7)
        // Modes 1 and 3 both reset and zoom 3x horizontally; mode 2 zooms by 1 and keeps the
        // current scale.
        if (1 == mode) {
            getChart().fitScreen()
            getChart().zoom(3f,1f,1f,1f)
        } else if (3 == mode) {
            getChart().fitScreen()
            getChart().zoom(3f,1f,1f,1f)
        } else if (2 == mode) {
            getChart().zoom(1f,1f,1f,1f)
        }

        val dataSets:ArrayList<ILineDataSet> = ArrayList()
        var maxValue = Int.MIN_VALUE.toFloat()
        yAxisBeans.forEachIndexed { i, bean ->
            val entries = ArrayList<Entry>()
            bean.data.forEachIndexed { j, v ->
                entries.add(Entry(j.toFloat(), v.toFloat()))
                // Starts from the lowest int, so with no values or nothing above 0 the headroom
                // step below is skipped.
                maxValue = maxValue.coerceAtLeast(v.toFloat())
            }
            val dataSet = LineDataSet(entries, bean.name)
            dataSet.setColor(Color.parseColor(ChartColors.getColorHex(i)))
            dataSet.setDrawCircles(false)
            dataSet.setDrawFilled(true)
            //使用new int数组声明颜色，0索引位置代表渐变色的上方颜色；1索引位置代表渐变色的下方颜色
            val fadeColors = intArrayOf(ChartColors.getColorValue(i),Color.TRANSPARENT)
            //fillDrawable需要先转换成Drawable传递给LineDataSet
            val colors = GradientDrawable()
            colors.setColors(fadeColors)
            colors.setSize(50,50)
            colors.shape = GradientDrawable.RECTANGLE
            colors.gradientType = GradientDrawable.LINEAR_GRADIENT
            dataSet.setFillDrawable(colors)
            dataSet.setValueTextSize(0f)
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            dataSets.add(dataSet)
        }
        getChart().setData(LineData(dataSets))
        if (maxValue > 0) {
            val interval = maxValue/10
            // Headroom is a tenth of the peak but at least 1: peak 120 gives 132, peak 5 gives 6.
            val actualInterval = if (interval > 1) interval else 1f
            val maxLimit = maxValue + actualInterval
            axisLeft.setAxisMaximum(maxLimit)
        }
        //Y轴标签数取最长数据序列的长度，最多6个
        var ct = Int.MIN_VALUE
        yAxisBeans.forEach { bean ->
            if(bean.data != null && bean.data.isNotEmpty()){
                if(bean.data.size>ct){
                    ct=bean.data.size
                }
            }
        }
        // Lengths 3 and 9 give 9, capped to 6; a single series of length 4 gives 4.
        val axisCount = if(ct>6){
            6
        }else{
            if(ct==Int.MIN_VALUE){
                0
            }else{
                ct
            }
        }
        axisLeft.setLabelCount(axisCount)
        // 设置标记点视图
        val markerView = FlowLineMarkerView(
            getChart().getContext(),
            yAxisBeans,
            dateList
        )
        markerView.setChartView(getChart())
        getChart().setMarker(markerView)
        getChart().post {
            getChart().invalidate()
        }
        getChart().animateX(1500)
    }

    private class DateAxisFormatter(
        private val dates: List<String>
    ): IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return try {
                // The float is truncated to an index; out-of-range values throw and give a blank
                // label.
                dates[value.toInt()]
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun setEmptyData() {
        super.setEmptyData()
        // The base class clears the chart first; then the wrapping chart shows its empty-state
        // view.
        chart.showEmptyState()
    }

}
