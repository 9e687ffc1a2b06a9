/*
 * Shows the abnormal trend chart. onViewCreated wraps the layout's chart view in an
 * AbnormalLineChartManager, and initData asks the view model for statistics. Each list posted to
 * abnormalList is then observed: the chart widget is shown, the manager redraws it, and any
 * pending refresh callback is invoked. A maintenance refresh only re-fetches, and its result comes
 * back through the same observer. Errors switch the widget to its empty state.
 */
package com.android.talberel.maintenancecomponent.ui.abnormal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.velvara.dhchartsmodule.CustomUnitLineChart
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast

class AbnormalTrendChartFragment :
    MaintenanceRefreshFragment<AbnormalViewModel>() {
    override val viewModel: AbnormalViewModel by lazyFast {
        ViewModelProvider(
            this,
            DefaultViewModelFactory
        )[AbnormalViewModel::class.java]
    }
    /**
     * Assigned in onViewCreated. The observer touches it, so a list delivered before the view
     * exists would fail the lateinit check.
     */
    private lateinit var charManager: AbnormalLineChartManager


    override fun getLayoutId(): Int {
        return R.layout.fragment_abnormal_trend_chart
    }

    override fun initData() {
        super.initData()
        viewModel.fetchAbnormalStatistics()
    }

    override fun initListener() {
        super.initListener()
        // The observer is tied to the fragment itself. It calls refreshCallback after setData so a
        // pull-to-refresh ends only once new data is drawn.
        viewModel.abnormalList.observe(this, Observer<List<OmcFaultStatistics>> {
            view!!.findViewById<CustomUnitLineChart>(R.id.lineChart).showChart()
            charManager.setData(it)
            refreshCallback?.invoke()
        })
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // Only the widget state changes here. The chart data from the last successful load is not
        // cleared by this method.
        view!!.findViewById<CustomUnitLineChart>(R.id.lineChart).showEmptyState()
    }

    override fun onMaintenanceRefresh(callback: () -> Unit) {
        super.onMaintenanceRefresh(callback)
        viewModel.fetchAbnormalStatistics()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The manager wraps the inner chart returned by getChartView, not the CustomUnitLineChart
        // itself, and is rebuilt each time the view is created.
        charManager = AbnormalLineChartManager(this.view!!.findViewById<CustomUnitLineChart>(R.id.lineChart).getChartView())
    }
}
