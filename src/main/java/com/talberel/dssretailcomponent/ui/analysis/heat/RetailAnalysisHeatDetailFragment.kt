/*
 * Shows one time-range page of the heat analysis. It inflates a layout with a date label, a
 * refresh layout and a container. Before data loads, it stacks two unit fragments into the
 * container, both built with this page's mode: a heat map first, then a heat table. Pulling to
 * refresh calls refreshAll with the current code and time and stops the spinner in the completion
 * callback. Load-more is switched off. Selection changes are passed on to every child fragment
 * that implements PageSelectListener.
 */
package com.talberel.dssretailcomponent.ui.analysis.heat

import app.permission.util.DensityUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RenbeLioDetailBinding
import app.calendar.createContainer
import app.retail.base.PageSelectListener
import app.retail.base.SelectionListener
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerTimeFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.share.RetailHeatMapFragment
import com.talberel.ui.loading.LoadRefreshLayout

/**
 * 热力分析
 */
class RetailAnalysisHeatDetailFragment :
    BaseRetailContainerTimeFragment<RenbeLioDetailBinding>(), LoadRefreshLayout.RefreshListener,
    SelectionListener {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RenbeLioDetailBinding = RenbeLioDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDateView(binding.tvTime)
        binding.refreshLayout.run {
            // Load-more is off, so onLoadMore below is left empty.
            setLoadMoreEnable(false)
            setRefreshLayoutListener(this@RetailAnalysisHeatDetailFragment)
        }
    }

    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        binding.container.run {
            // The map goes in first, so it sits above the table. Its container gets
            // createContainer with 10 dp converted to pixels, while the table's container uses the
            // default.
            addFragmentView(
                this,
                this@RetailAnalysisHeatDetailFragment.createContainer(DensityUtils.dp(10)),
                BaseRetailUnitFragment.newInstance(mode, RetailHeatMapFragment.Analysis())
            )
            addFragmentView(
                this,
                this@RetailAnalysisHeatDetailFragment.createContainer(),
                BaseRetailUnitFragment.newInstance(mode, RetailAnalysisHeatTableFragment())
            )
        }
    }

    override fun onRefresh() {
        // The completion callback finishes the refresh only while the layout is still refreshing,
        // so it does nothing when no pull is in progress.
        refreshAll(code, time) { binding.refreshLayout.run { if (isRefreshing()) finishRefresh() } }
    }

    override fun onLoadMore() {}

    override fun onSelectionChanged(position: Int) {
        // childFragmentManager.fragments holds the children added above. Children that do not
        // implement PageSelectListener are skipped.
        childFragmentManager.fragments.forEach {
            if(it is PageSelectListener){
                it.onPageSelected(position)
            }
        }
    }
}
