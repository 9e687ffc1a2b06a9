/*
 * Shows the alarm status split for one mode as a percentage chart and a per-priority bar chart.
 * The view model comes from getOrCreate(mode). onViewCreated builds the AlarmPriorityChartBinder
 * that the data observer later feeds. Each update first runs refreshCallback, then draws the
 * percentage chart or its empty state, fills the priority totals and passes three PriorityData
 * rows to the binder. On error, both charts switch to their empty state, and the base observer
 * then runs refreshCallback.
 */
package com.talberel.alarm.statistic.summary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.business.entity.statistics.AlarmSummaryStatistics
import com.velvara.dhchartsmodule.CustomUnitBarChart
import com.velvara.dhchartsmodule.view.EChartViewContainer
import com.velvara.dhchartsmodule.view.EchartOptionUtil
import com.talberel.alarm.R
import com.talberel.alarm.statistic.base.BaseAlarmStatisticFragment
import com.talberel.base.common.lazyFast
import alarm.statistic.AlarmPriorityChartBinder
import alarm.statistic.AlarmSummaryPriorityViewModel
import alarm.statistic.PriorityData

class AlarmSummaryPriorityFragment :
    BaseAlarmStatisticFragment<AlarmSummaryPriorityViewModel>(){

    override val viewModel: AlarmSummaryPriorityViewModel by lazyFast { AlarmSummaryPriorityViewModel.getOrCreate(mode) }
    /**
     * Slice colours, in the same order as the processed, handling and not-dealt values.
     */
    private val colors by lazyFast { arrayOf("#62a0f8","#79df7d","#aaaaaa") }
    private lateinit var barChartManager: AlarmPriorityChartBinder

    override fun onDataError() {
        // The base implementation is empty; the base observer invokes refreshCallback after this
        // returns.
        super.onDataError()
        requireView().findViewById<EChartViewContainer>(R.id.chartViewContainer).showEmpty()
        requireView().findViewById<CustomUnitBarChart>(R.id.barChart).showEmptyState()

    }

    override fun initListener() {
        super.initListener()
        viewModel.data.observe(this, Observer<AlarmSummaryStatistics> { data ->
            refreshCallback?.invoke()
            // A total that cannot be parsed counts as 0, which leads to the empty chart.
            var total = try{
                data.total.toFloat()
            }catch (e:Exception){
                0f
            }
            // Each percentage is the count times 100 divided by the total; for example, a total of
            // 200 with 50 processed, 30 pending and 120 untreated gives 25, 15 and 60, labelled
            // "(25.00%)" and so on.
            if(total > 0){
                val action =  data.processed.toFloat()*100/ total
                val abs =  data.pending.toFloat() *100/ total
                val not =  data.untreated.toFloat() *100/ total
                // The chart receives the raw float strings as values, while the labels carry the
                // two-decimal form.
                val  value = arrayOf(action.toString(), abs.toString(), not.toString())
                val label = arrayOf(getString(R.string.alarm_status_processed) + "(" + String.format("%.2f", action) + "%)", getString(R.string.alarm_status_handling) + "(" + String.format("%.2f", abs) + "%)", getString(R.string.alarm_status_not_deal) + "(" + String.format("%.2f", not) + "%)")
                requireView().findViewById<EChartViewContainer>(R.id.chartViewContainer).refreshEChartsWithOption(EchartOptionUtil.getLineChartOptions(requireContext(),value, label,colors))
            }else{
                requireView().findViewById<EChartViewContainer>(R.id.chartViewContainer).showEmpty()
            }


            // The priority totals are displayed as given, without parsing.
            requireView().findViewById<TextView>(R.id.tvHighValue).text =  data.totalHigh
            requireView().findViewById<TextView>(R.id.tvMediumValue).text =  data.totalMedium
            requireView().findViewById<TextView>(R.id.tvLowValue).text =  data.totalLow
            //已处理
            var dataList = listOf(PriorityData(0,getString(R.string.alarm_status_processed),
                data.processedHigh.toFloat(),
                data.processedMedium.toFloat(),data.processedLow.toFloat())
                //待处理
                ,PriorityData(1,getString(R.string.alarm_status_handling),
                    data.pendingHigh.toFloat(), data.pendingMedium.toFloat(), data.pendingLow.toFloat()),
                //不处理
                PriorityData(2,getString(R.string.alarm_status_not_deal),  data.untreatedHigh.toFloat(),
                    data.untreatedMedium.toFloat(), data.untreatedLow.toFloat()))
            //设置数据
            requireView().findViewById<CustomUnitBarChart>(R.id.barChart).showChart()
            // Each row holds the high, medium and low counts for one status, with ids 0 to 2 in
            // the same order as the percentage chart; showChart just above takes the bar chart out
            // of its empty state.
            barChartManager.setData(dataList)
        })
    }

    override val layoutId: Int  get() = R.layout.fragment_alarm_summary_priority


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binder wraps the inner chart view of barChart, and the data observer uses it, so it
        // must be set before the first update arrives.
        barChartManager = AlarmPriorityChartBinder(requireView().findViewById<CustomUnitBarChart>(R.id.barChart).getChartView())
    }

}
