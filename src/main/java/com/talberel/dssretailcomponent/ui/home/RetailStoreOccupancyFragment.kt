/*
 * Shows store occupancy levels as a pie chart with a matching colour legend. load looks up the
 * time window for the current mode on an IO thread, stores it in time and asks the
 * RetailPressurePieTask view model to refresh. The view model's data, observed from onViewCreated,
 * drives the chart, with one entry and one legend item per level, labelled by levelLabel. The
 * fragment is its own CoroutineScope for launch, backed by a MainScope whose children are
 * cancelled when the view is destroyed.
 */
package com.talberel.dssretailcomponent.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.RetailStoreOccupancyBinding
import app.calendar.toChartOption
import app.retail.ui.RetailPressurePieTask
import app.store.GroupStoreCache
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.widgets.NamedItem
import chart.ChartEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import com.talberel.dssretailcomponent.R

/**
 * 营业压力
 */
class RetailStoreOccupancyFragment : BaseRetailUnitFragment<RetailStoreOccupancyBinding>(), CoroutineScope {
    /**
     * 协程作用域
     */
    private val scope = MainScope()

    /**
     * 颜色值
     */
    private val chartColors by lazyFast {
        // The legend and the chart option get this same list, so their colours line up.
        listOf(
            "#f8679c",
            "#7d74ff",
            "#f6a88b"
        )
    }
    /**
     * The fragment, not its view, owns this view model, so it outlives view recreation.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(
            RetailPressurePieTask::class.java
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailStoreOccupancyBinding {
        return RetailStoreOccupancyBinding.inflate(inflater, container, false)
    }

    override fun load(code: String, channelId: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, channelId, refreshCallback)
        // This runs on MainScope's main dispatcher, and only the cache lookup moves to IO. So time
        // is written and refresh is called back on the main thread.
        launch {
            val newTime = withContext(Dispatchers.IO) {
                GroupStoreCache.getTimeForMode(mode)
            }
            time = newTime
            viewModel.refresh(mode, code, time)
        }
    }

    override fun loadData() {
        super.loadData()
        load(code, -1L, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the MainScope's running jobs so pending refreshes stop once the view is gone.
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.legendView.setColorList(chartColors.toTypedArray())

        viewModel.data.observe(viewLifecycleOwner, Observer { dataList ->
            refreshCallback?.invoke()
            if (dataList.isNotEmpty()) {
                val entries = dataList.map {
                    ChartEntry(levelLabel(it.level), it.count)
                }

                // A null option falls through to the let branch and gives the same empty state,
                // with the legend hidden, as an empty list.
                entries.toChartOption(
                    false,
                    colors = chartColors,
                    formatter = "{name|{b}}:{name|{c}}({name|{d}%})"
                )?.apply {
                    binding.legendView.visibility = View.VISIBLE
                    binding.legendView.setData(dataList.map {
                        NamedItem(levelLabel(it.level))
                    })
                    binding.chartOccupancy.refreshEChartsWithOption(this)
                } ?: let {
                    binding.legendView.visibility = View.GONE
                    binding.chartOccupancy.showEmpty()
                }
            } else {
                binding.legendView.visibility = View.GONE
                binding.chartOccupancy.showEmpty()
            }
        })
    }

    private fun levelLabel(level: String?): String {
        return when (level) {
            // Any level other than null, "low" or "high", for example "mid", is labelled medium. A
            // null level gives an empty label.
            null -> ""
            "low" -> getString(R.string.common_level_low)
            "high" -> getString(R.string.common_level_high)
            else -> getString(R.string.common_level_medium)
        }
    }

    /**
     * This is the context that launch in load uses, so jobs started there are children of scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
