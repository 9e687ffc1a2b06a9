/*
 * Hosts the customer flow statistics screen: a date view and a pull-to-refresh layout above a
 * column of child unit fragments. The children are added before data loads, and a pull refresh
 * reloads them all for the current code and time, then ends the refresh animation.
 */
package com.talberel.dssretailcomponent.ui.analysis.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RenbeLioDetailBinding
import app.calendar.createContainer
import app.permission.util.DensityUtils
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerTimeFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.share.RetailCustomerFlowStatisticFragment
import com.talberel.ui.loading.LoadRefreshLayout

/**
 * 客流统计
 */
class RetailAnalysisFlowDetailFragment : BaseRetailContainerTimeFragment<RenbeLioDetailBinding>(

), LoadRefreshLayout.RefreshListener {

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RenbeLioDetailBinding {
        return RenbeLioDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Children are stacked in the order they are added; the platform check picks either the mode
     * and area statistics or the single older statistic, and the demographics fragment is always
     * added last.
     */
    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        val containerView = binding.container
        if (checkOverV130Platform()) {
            addFragmentView(
                containerView,
                createContainer(DensityUtils.dp(10)),
                BaseRetailUnitFragment.newInstance(
                    mode,
                    RetailCustomerFlowStatisticFragment.AnalysisMode()
                )
            )
            addFragmentView(
                containerView, createContainer(DensityUtils.dp(10)),
                BaseRetailUnitFragment.newInstance(
                    mode, RetailCustomerFlowStatisticFragment.AnalysisArea()
                )
            )
        } else {
            addFragmentView(
                containerView, createContainer(DensityUtils.dp(10)),
                BaseRetailUnitFragment.newInstance(
                    mode, RetailCustomerFlowStatisticFragment.AnalysisBefore830()
                )
            )
        }
        // Uses the default container, unlike the 10 dp containers above.
        addFragmentView(
            containerView, createContainer(), BaseRetailUnitFragment.newInstance(
                mode, RetailAnalysisFlowDemographicsFragment()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDateView(binding.tvTime)
        binding.refreshLayout.setLoadMoreEnable(false)
        binding.refreshLayout.setRefreshLayoutListener(this)
    }

    override fun onRefresh() {
        // The callback finishes the refresh only while the layout is still refreshing.
        refreshAll(code, time) {
            val refreshLayout = binding.refreshLayout
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Left empty because load-more is disabled in onViewCreated.
     */
    override fun onLoadMore() {}
}
