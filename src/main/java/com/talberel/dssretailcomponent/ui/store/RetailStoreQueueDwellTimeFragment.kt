/*
 * Shows queue dwell-time buckets from RetailShopQueueDwellTimeViewModel as a chart and lets the
 * user edit the dwell threshold. load asks the view model to refresh for the current mode, code
 * and time. The observers set up in initListener turn each emitted list into chart entries, or
 * show the empty state. The settings icon asks for the threshold, and when thresholdInfo arrives a
 * RetailInputDialog opens prefilled with it; the entered number goes back through editThreshold.
 * Both data and error emissions run refreshCallback.
 */
package com.talberel.dssretailcomponent.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import callback.InputCallback
import chart.ChartEntry
import app.calendar.toChartOption
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.dialogs.RetailInputDialog
import app.binding.StoreQueueDwellTimeBinding
import app.retail.queue2.RetailShopQueueDwellTimeViewModel

class RetailStoreQueueDwellTimeFragment : BaseRetailUnitFragment<StoreQueueDwellTimeBinding>() {

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider, so the same view
     * model instance outlives configuration changes.
     */
    private val viewModelLazy = lazyFast {
        ViewModelProvider(
            this,
            DefaultViewModelFactory
        )[RetailShopQueueDwellTimeViewModel::class.java]
    }
    private val viewModel get() = viewModelLazy.value

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StoreQueueDwellTimeBinding = StoreQueueDwellTimeBinding.inflate(inflater, container, false)

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, time, refreshCallback)
        viewModel.refresh(mode, code, time)
    }

    override fun initListener() {
        super.initListener()

        viewModel.data.observe(viewLifecycleOwner) { list ->
            refreshCallback?.invoke()
            if (list.isNotEmpty()) {
                val xAxis = list.map {
                    var name = it.name
                    // Bucket names are rewritten for display by dropping their first two
                    // characters: "ge30" becomes ">30s" and "lt10" becomes "0-10s". The ge check
                    // runs first, and any other name is kept unchanged.
                    if (it.name.contains("ge")) {
                        name = ">" + it.name.substring(2) + "s"
                    } else if (it.name.contains("lt")) {
                        name = "0-" + it.name.substring(2) + "s"
                    } else {
                        name = it.name
                    }
                    ChartEntry(name, it.value)
                }
                // In ECharts label templates {b}, {c} and {d} are the item name, value and
                // percentage. A null option from toChartOption falls back to the empty state.
                xAxis.toChartOption(formatter ="{time|{b}}{time|({c})}\\n{name|{d}%}" )?.let {
                    binding.chartOccupancy.refreshEChartsWithOption(it)
                } ?: binding.chartOccupancy.showEmpty()

            } else {
                binding.chartOccupancy.showEmpty()
            }
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A true loading flag reloads at the current clock time rather than the time last
            // passed to load.
            if (it == true) {
                viewModel.refresh(mode, code, System.currentTimeMillis())
            }
        }

        viewModel.thresholdInfo.observe(viewLifecycleOwner) {
            // 弹窗
            val dialog = RetailInputDialog(object : InputCallback {
                override fun onInput(data: String) {
                    // The typed text is parsed as an Int before it is saved for this code,
                    // together with the fixed argument "1".
                    viewModel.editThreshold(code, "1", data.toInt())
                }
            })
            dialog.arguments = Bundle().apply {
                putInt("defaultThreshold", it.dwellThreshold)
            }
            dialog.show(childFragmentManager, "RetailInputDialog")
        }

        // This only fetches the threshold; the dialog opens from the thresholdInfo observer once
        // the view model emits it.
        binding.storeSettingIcon.setOnClickListener {
            viewModel.getThreshold(code)
        }
    }
}
