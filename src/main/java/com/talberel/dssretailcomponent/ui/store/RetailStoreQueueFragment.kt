/*
 * Shows queue analysis as a bar chart fed by RetailQueueChartViewModel. load refreshes the view
 * model for the current mode, code and time. The data observer then passes a complete result to
 * QueueBarChartPresenter or puts the chart into its empty state. When checkOverV130Platform
 * passes, a two-tab layout switches between live and total modes, reloading only when the selected
 * tab differs from the current type code.
 */
package com.talberel.dssretailcomponent.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.binding.RetailStoreQueueBinding
import app.retail.queue2.QueueBarChartPresenter
import app.retail.queue2.RetailQueueChartViewModel

class RetailStoreQueueFragment : BaseRetailUnitFragment<RetailStoreQueueBinding>() {

    private val viewModelLazy = lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[RetailQueueChartViewModel::class.java]
    }
    private val viewModel get() = viewModelLazy.value

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailStoreQueueBinding = RetailStoreQueueBinding.inflate(inflater, container, false)

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, time, refreshCallback)

        viewModel.refresh(mode, code, time)
    }

    override fun initListener() {
        super.initListener()

        viewModel.data.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
            // A result counts as drawable only if both axes are non-empty and the first y series
            // has data; later series are not checked.
            if (!it.xAxis.isNullOrEmpty()
                && !it.yAxis.isNullOrEmpty()
                && !it.yAxis[0].data.isNullOrEmpty()
            ) {
                barChartManager.showQueue(it)
                binding.barChart.showChart()
            } else {
                barChartManager.setEmptyData()
                binding.barChart.showEmptyState()
            }
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
        }
    }

    /**
     * Assigned in onViewCreated. LiveData delivers to viewLifecycleOwner observers only once that
     * owner is started, which happens after onViewCreated returns.
     */
    private lateinit var barChartManager: QueueBarChartPresenter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化队列分析-柱形图
        val wrap = binding.barChart
        barChartManager = QueueBarChartPresenter(wrap)

        if (checkOverV130Platform()) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabLayout.setTitles(listOf(getString(R.string.retail_live), getString(R.string.retail_total)))
            // The type code doubles as the tab index, so index 0 selects live and index 1 selects
            // total.
            binding.tabLayout.onPageSelected(viewModel.getTypeCode())
            binding.tabLayout.setOnSlidingTabSelectCallback {
                // Reselecting the current mode does nothing. A change reloads with the stored code
                // and time and passes no refresh callback.
                if (it != viewModel.getTypeCode()) {
                    viewModel.setMode(it)
                    load(code, time, null)
                }
            }
        }
    }
}
