/*
 * Shows the alarm trend as a line chart for the current mode and key. onViewCreated builds the
 * chart renderer on the chart view and registers for toggle notifications. initListener asks the
 * view model for the trend and redraws the chart each time its data emits. A toggle re-fetches
 * only once the view model has started, and onDestroyView removes the registration.
 */
package com.talberel.alarm.statistic.trend

import android.os.Bundle
import android.view.View
import alarm.trend.AlarmTrendChartRenderer
import alarm.trend.AlarmTrendViewModel
import app.state.ToggleNotifier
import com.talberel.alarm.R
import com.talberel.alarm.statistic.base.BaseAlarmStatisticFragment
import com.talberel.base.common.lazyFast
import kotlinx.android.synthetic.main.fragment_alarm_trend.*

class AlarmTrendFragment : BaseAlarmStatisticFragment<AlarmTrendViewModel>(),
    ToggleNotifier.ToggleListener {
    // Assigned in onViewCreated; the data observer uses it, so it must be set before the first
    // emission or the lateinit access throws.
    private lateinit var trendChartManager: AlarmTrendChartRenderer
    // Built on first access of viewModel, using mode as it is at that moment.
    private val presenter = lazyFast { AlarmTrendViewModel.getOrCreate(mode) }

    override val layoutId: Int
        get() = R.layout.fragment_alarm_trend
    override val viewModel by presenter

    override fun initListener() {
        super.initListener()
        viewModel.updateTrend(mode, currentKey)
        viewModel.data.observe(this) { statistics ->
            refreshCallback?.invoke()
            // Data without an axis runs only the refresh callback and leaves the chart as it was.
            if (statistics.axis != null) {
                lineChart.showChart()
                trendChartManager.updateChart(mode, statistics)
            }
        }
    }

    override fun onDataError() {
        super.onDataError()
        lineChart.showEmptyState()
    }

    // The enabled flag is not read: any toggle re-fetches for the current mode and key, but only
    // once viewModel.isStarted is true.
    override fun onToggled(enabled: Boolean) {
        if (viewModel.isStarted) {
            viewModel.fetchData(mode, currentKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so the notifier stops calling this fragment
        // once its views are gone.
        ToggleNotifier.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trendChartManager = AlarmTrendChartRenderer(lineChart.getChartView())
        ToggleNotifier.addListener(this)
    }
}
