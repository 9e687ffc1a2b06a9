/*
 * Shows queue statistics for a store as a chart and opens a table page for the details. load asks
 * the fragment-scoped pie view model to refresh, and the observers set up in initListener draw the
 * result or show the empty state. In either case they call refreshCallback. The device selected in
 * the activity-shared store view model updates code.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talberel.base.BaseFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.findContainer
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.binding.RetailQueueOverviewBinding
import app.retail.queue.QueuePieViewModel
import retail.flow.RetailStoreViewModel

/**
 * 排队统计概览：图表展示统计数据，点击更多进入表格页面
 */
class RetailAnalysisQueueOverviewFragment  : BaseRetailUnitFragment<RetailQueueOverviewBinding>() {
    /**
     * Scoped to this fragment, so each fragment instance keeps its own chart data.
     */
    private val queueViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(QueuePieViewModel::class.java)
    }

    // 设备数据由宿主 Activity 共享
    private val deviceViewModel by lazyFast {
        // Scoped to the activity, so this fragment gets the same instance as the activity's other
        // fragments.
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(RetailStoreViewModel::class.java)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailQueueOverviewBinding =
        RetailQueueOverviewBinding.inflate(inflater, container, false)

    override fun load(code: String, time: Long, callback: (() -> Unit)?) {
        super.load(code, time, callback)
        queueViewModel.refresh(mode, code, time)
    }

    override fun initListener() {
        super.initListener()
        // The mode, code and time are read when the click happens, so the table page uses the
        // latest device code.
        binding.ivMore.setOnClickListener {
            BaseFragment.startFragment(
                findContainer(),
                RetailAnalysisQueueTableFragment.newInstance(mode, code, time)
            )
        }
        deviceViewModel.device.observe(viewLifecycleOwner) {
            // Only stores the serial code and does not start a reload by itself.
            this.code = (it.snCode)
        }
        queueViewModel.data.observe(viewLifecycleOwner) {
            // Runs before drawing so the caller's refresh finishes whether data arrived or came
            // back null.
            refreshCallback?.invoke()
            if (it != null) {
                binding.chartOverview.refreshEChartsWithOption(it)
            } else {
                binding.chartOverview.showEmpty()
            }
        }
        queueViewModel.errorData.observe(viewLifecycleOwner) {
            // A failed refresh also ends the refresh and clears the chart rather than keeping
            // stale data.
            refreshCallback?.invoke()
            binding.chartOverview.showEmpty()
        }
    }
}
