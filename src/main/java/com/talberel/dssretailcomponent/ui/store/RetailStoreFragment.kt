/*
 * Store dashboard screen that shows one retail store's name, address, live visitor count, queue
 * total and pressure level, with four statistic unit fragments stacked below. The activity-scoped
 * store view model supplies the current device: its first emission binds the store and starts a
 * periodic task. Later picks from the store tree arrive as a broadcast and rebind directly. Each
 * tick of the periodic task reloads the flow and queue data. Visibility pauses or resumes the
 * task, and destroying the view stops it and clears the store so a recreated view binds again.
 */
package com.talberel.dssretailcomponent.ui.store

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.RetailStoreBinding
import app.calendar.PeriodicTask
import app.calendar.createContainer
import app.permission.util.StatusBarUtil
import app.retail.queue2.RetailQueueChartViewModel
import app.permission.util.DensityUtils
import com.android.business.entity.CustomDevice
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.findContainer
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.share.RetailCustomerFlowStatisticFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.tree.nav.TreeNav
import com.google.android.material.appbar.AppBarLayout
import retail.flow.RenbeLioViewModel
import retail.flow.RetailStoreViewModel

/**
 * 店铺管理
 */
class RetailStoreFragment : BaseRetailContainerFragment<RetailStoreBinding>(),
        LoadRefreshLayout.RefreshListener {

    /**
     * 全局信息
     */
    private val storeViewModel by lazyFast {
        // Scoped to the activity so the selected store is shared beyond this fragment, while the
        // flow and queue models below are scoped to this fragment only.
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(RetailStoreViewModel::class.java)
    }

    /**
     * 实时人流量
     */
    private val flowViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RenbeLioViewModel::class.java)
    }

    /**
     * 实时排队
     */
    private val queueViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RetailQueueChartViewModel::class.java)
    }

    /**
     * 店铺信息
     */
    private var store: CustomDevice? = null

    /**
     * 定时
     */
    private var periodicTask: PeriodicTask? = null

    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()

        // Only pull-to-refresh is used; onLoadMore is left empty.
        binding.refreshLayout.setLoadMoreEnable(false)

        val container = binding.container

        // The order of these calls sets the order of the units in the container; only the first
        // gets a container built with a 70dp argument.
        addFragmentView(container, createContainer(DensityUtils.dp(70)), BaseRetailUnitFragment.newInstance(4, RetailCustomerFlowStatisticFragment.Store()))
        addFragmentView(container, createContainer(), BaseRetailUnitFragment.newInstance(0, RetailStoreQueueFragment()))
        addFragmentView(container, createContainer(), BaseRetailUnitFragment.newInstance(0, RetailStoreQueueDwellTimeFragment()))
        addFragmentView(container, createContainer(), BaseRetailUnitFragment.newInstance(0, RetailStoreHeatMapFragment()))
    }

    override fun createViewBinding(inflater: LayoutInflater,
                                   container: ViewGroup?): RetailStoreBinding {
        return RetailStoreBinding.inflate(inflater, container, false)
    }

    override fun isUseBrocast(): Boolean = true

    override fun initListener() {
        super.initListener()

        binding.refreshLayout.setRefreshLayoutListener(this)

        // Does nothing until a store has been bound.
        binding.ivPeople.setOnClickListener {
            store?.let {
                BaseFragment.startFragment(findContainer(), RetailStorePersonnelFragment().apply {
                    arguments = Bundle().apply {
                        putString("shop_code", it.snCode)
                        putString("shop_name", it.name)
                    }
                })
            }
        }

        binding.tvStoreName.setOnClickListener {
            // The single chosen store comes back as a broadcast under the same key, handled in
            // onMessageCallback, which is why isUseBrocast returns true.
            TreeNav.obtain(findContainer(), "key_tree_retail").setSingleChoice(true).navigate()
        }

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val size = binding.toolbarLayout.measuredHeight.toFloat()
            // With a toolbar 200 high, offset 0 gives alpha 1 and scale 1.0, offset -100 gives 0.5
            // and 0.95, and offset -200 gives 0 and 0.9; the clamp holds scale at 0.9 if the
            // offset passes the toolbar height.
            val alpha = (verticalOffset + size) / size
            binding.layoutPlace.alpha = alpha
            var scale = 0.9 + alpha * 0.1
            if (scale < 0.9) scale = 0.9
            (scale.toFloat()).also { binding.layoutPlace.scaleX = it }.also { binding.layoutPlace.scaleY = it }
        })
    }

    /**
     * Any value other than "high" or "normal" shows the low label.
     */
    private fun levelText(level: String) = when (level) {
        "high" -> getString(R.string.common_level_high)
        "normal" -> getString(R.string.common_level_medium)
        else -> getString(R.string.common_level_low)
    }

    /**
     * 压力等级对应的颜色
     */
    private fun colorsFor(level: String): Array<String> = when (level) {
        "high" -> arrayOf("#FFF6C9C8", "#FFFD7D7D", "#FFFFF3F5", "#FFFD7D7D")
        else -> arrayOf("#FFCAE2D4", "#FF48D783", "#FFEEFFF9", "#FF48D783")
    }

    override fun loadData() {
        super.loadData()

        storeViewModel.device.observe(viewLifecycleOwner, Observer {
            // Only the first emission binds, so later changes to the device do not bind twice;
            // tree picks call bindStore themselves.
            if (store == null) {
                bindStore(it)
                periodicTask?.start()
            }
        })

        flowViewModel.data.observe(viewLifecycleOwner, Observer {
            binding.tvPersonCount.text = it.currentTotal.toString()
        })

        queueViewModel.data.observe(viewLifecycleOwner, Observer {
            if (it.xAxis.isNullOrEmpty() || it.yAxis.isNullOrEmpty()) {
                setQueueCount(0)
            } else {
                // Adds the first series' value at each x index; three x entries with data 2, 0, 5
                // give 7.
                setQueueCount(it.xAxis.withIndex().sumBy { (i, _) ->
                    it.yAxis[0].data[i].toInt()
                })
            }
        })

        storeViewModel.pressure.observe(viewLifecycleOwner, Observer {
            // A null level keeps the previous colours and label.
            if (it != null) {
                val colors = colorsFor(it)
                binding.waveLoading.setColors(colors[0], colors[1], colors[2], colors[3])
                binding.tvPersonCount.setTextColor(Color.parseColor(colors[1]))
                binding.tvQueueCount.setTextColor(Color.parseColor(colors[1]))
                binding.tvPressure.text = levelText(it)
            }
        })

        // Each tick reloads with code and -1L, and the queue only once a store is bound.
        periodicTask = PeriodicTask {
            refreshAll(code, -1L)

            store?.let {
                queueViewModel.refresh(mode, it.snCode, time)
            }
        }.apply {
            // Marked running before the first start; setUserVisibleHint toggles this flag
            // afterwards.
            isRunning = true
            start()
        }
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {
        periodicTask?.start()
        // The callback closes the refresh spinner only if it is still showing.
        refreshAll(code, -1L) {
            binding.refreshLayout.run {
                if (isRefreshing()) {
                    finishRefresh()
                }
            }
        }
        store?.let {
            queueViewModel.refresh(mode, it.snCode, time)
        }
    }

    private fun bindStore(device: CustomDevice) {
        store = device

        binding.tvStoreName.text = device.name
        // The address attribute is cast straight to String.
        binding.tvStoreOrg.text = device.getExtandAttributeValue("key_store_address") as String

        // The first load uses the store's snCode and time, whereas ticks and pull-to-refresh use
        // code and -1L.
        refreshAll(device.snCode, time)
        queueViewModel.refresh(mode, device.snCode, time)

        // The result reaches the screen through the pressure observer.
        storeViewModel.loadShopPressure(device.snCode)
    }

    private fun setQueueCount(sum: Int) {
        binding.tvQueueCount.text = sum.toString()
    }

    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        if (messageEvent.containsKey("key_tree_retail")) {
            val list = messageEvent.getObjectValue("key_tree_retail") as List<*>
            // An empty selection is ignored, and only the first device is used because the tree is
            // single-choice.
            if (list.isNotEmpty()) {
                val device = list.first() as CustomDevice
                // Updating the shared model also emits on device, but the null check in that
                // observer stops a second bind.
                storeViewModel.setSelectedDevice(device)

                bindStore(device)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the placeholder to the system status bar height, run in a posted message rather
        // than immediately.
        view.post {
            binding.statusBar.run {
                val params = layoutParams
                params.height = StatusBarUtil.getStatusBarHeight(requireContext())
                layoutParams = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing store lets the next device emission bind the new view after recreation.
        periodicTask?.stop()
        store = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Hiding pauses ticks through the flag without stopping the task.
        periodicTask?.isRunning = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }
}
