/*
 * Shows one mode's queue analysis: a date view, pull-to-refresh and three stacked child units
 * (overview, people trend, time trend), plus a QueueListViewModel built for that mode. load and
 * notifyTimeChanged push code or time to every child, but only the overview child is reloaded
 * directly; the queue view model is refreshed on every call. The code comes from the activity's
 * device when none is set, and pull-to-refresh hands the current code and time to refreshAll.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.calendar.createContainer
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerTimeFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.ui.loading.LoadRefreshLayout
import app.binding.RenbeLioDetailBinding
import retail.flow.RetailStoreViewModel
import app.retail.queue.QueueListViewModel
import app.permission.util.DensityUtils

class RetailAnalysisQueueDetailFragment : BaseRetailContainerTimeFragment<RenbeLioDetailBinding>(),
    LoadRefreshLayout.OnRefreshListener {


    private val deviceViewModel: RetailStoreViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[RetailStoreViewModel::class.java]
    }
    /**
     * The factory reads mode, so mode must already be set when this is first accessed.
     */
    private val queueViewModel: QueueListViewModel by lazyFast {
        QueueListViewModel.Factory.create(mode, this)
    }

    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        val containerLayout = binding.container
        // Only the first container is created with a 10 dp value; the other two use the default.
        addFragmentView(
            containerLayout, createContainer(DensityUtils.dpToPx(10)),
            BaseRetailUnitFragment.newInstance(
                mode,
                RetailAnalysisQueueOverviewFragment()
            )
        )
        addFragmentView(
            containerLayout, createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailAnalysisQueuePeopleTrendFragment.Portrait())
        )
        addFragmentView(
            containerLayout, createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailAnalysisQueueTimeTrendFragment.Portrait())
        )
    }

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        if (fragments.isNotEmpty()) {
            fragments.forEach {
                // Each child gets its own resolved code, which is stored on the child before any
                // load.
                val resolvedCode = resolveCode(it, code)
                it.code = resolvedCode
                if (it is RetailAnalysisQueueOverviewFragment) {
                    // Reloads the overview with this.time rather than the time argument, so a -1
                    // passed in never reaches it.
                    it.load(resolvedCode, this.time, null)
                }
            }
        }
        // -1 means keep the stored time: load(code, -1L, null) queries with this.time.
        val queryTime = if (time == -1L) this.time else time
        // An empty code keeps the previously stored code instead of clearing it.
        this.code = if (code.isEmpty()) this.code else code
        queueViewModel.refresh(mode, this.code, queryTime)
    }

    override fun notifyTimeChanged(newTime: Long) {
        val formatDisplay = formatDisplay()
        getDateView()?.text = formatDisplay

        // Stored before the children are updated, so later load calls with -1 use the new time.
        this.time = newTime
        if (fragments.isNotEmpty()) {
            fragments.forEach {
                it.time = newTime
                if (it is RetailAnalysisQueueOverviewFragment) {
                    it.load(resolveCode(it, code), newTime, null)
                }
            }
        }
        // Uses the stored code, so a time change alone never changes which store is queried.
        queueViewModel.refresh(mode, code, newTime)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RenbeLioDetailBinding {
        return RenbeLioDetailBinding.inflate(inflater, container, false)
    }

    override fun loadData() {
        super.loadData()
        deviceViewModel.device.observe(viewLifecycleOwner) { device ->
            if (code.isEmpty()) {
                load(device.snCode, time, null)
            }
        }
    }

    override fun onRefresh() {
        // The callback ends the refresh animation only if the layout is still refreshing.
        refreshAll(code, time) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDateView(binding.tvTime)
        // Load-more is switched off, so only the refresh gesture reaches this listener.
        binding.refreshLayout.setLoadMoreEnable(false)
        binding.refreshLayout.setRefreshLayoutListener(this)
    }

    override fun onLoadMore() {

    }
}
