/*
 * Shows heat maps in a ViewPager2, with a horizontal floor list above it. The two stay in step:
 * the floor chosen in the FloorAdapter is written into a HeatMapItem when the page changes or a
 * floor is tapped. Results from HeatMapLoader fill both adapters, and an error resets them to
 * placeholder items. Store and Analysis differ only in how load starts a refresh. Coroutines run
 * on a MainScope that is cancelled and replaced each time the view is destroyed.
 */
package com.talberel.dssretailcomponent.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.HeatMapBinding
import app.calendar.enterFullScreen
import app.calendar.landscape
import model.HeatMapItem
import app.heatmap.FloorAdapter
import app.heatmap.HeatMapAdapter
import app.store.GroupStoreCache
import com.android.business.entity.CustomDevice
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.analysis.heat.RetailAnalysisHeatDiagramLandscapeFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.retail.base.SelectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retail.flow.HeatMapLoader
import retail.flow.RetailStoreViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.CoroutineContext

sealed class RetailHeatMapFragment : BaseRetailUnitFragment<HeatMapBinding>(), CoroutineScope {

    /**
     * This is a var because onDestroyView cancels it and makes a new one; coroutineContext reads
     * it on every access, so launches after a view is recreated use the new scope.
     */
    private var scope: CoroutineScope = MainScope()
    protected val viewModel: HeatMapLoader by lazyFast { ViewModelProvider(this, DefaultViewModelFactory)[HeatMapLoader::class.java] }
    private val nameAdapter = FloorAdapter()
    private val pagerAdapter = HeatMapAdapter()

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The floor selected in the list is copied into the newly shown page, so each page
            // opens on the same floor as the list.
            if (pagerAdapter.dataList.isNotEmpty()) {
                // 页面切换，同步当前选中的楼层
                pagerAdapter.dataList.apply {
                    get(position).selectedIndex = nameAdapter.selectedIndex
                    // 注意：此处刷新整个列表
                    pagerAdapter.notifyDataSetChanged()
                }
            }
            // Checks parentFragment first, because requireParentFragment would throw when there is
            // no parent.
            if (parentFragment is SelectionListener) {
                (requireParentFragment() as SelectionListener).onSelectionChanged(position)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = HeatMapBinding.inflate(inflater, container, false)

    override fun initListener() {
        super.initListener()
        binding.fullScreenIcon.setOnClickListener { openLandscape(nameAdapter.selectedIndex) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is registered again in onViewCreated, so each view has exactly one
        // registration.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Cancels coroutines launched on MainScope, such as Store's refresh, once the view is
        // gone, then starts a fresh scope for the next view.
        cancel()
        scope = MainScope()
    }

    private fun openLandscape(position: Int) {
        landscape()
        // Builds one list of picture URLs per legend for the current page; the position argument
        // is the floor index, not the page index.
        val list = pagerAdapter.dataList[binding.viewPager.currentItem].let { list -> list.legends.map { elem -> elem.infos.map { it.picUrl } } }
        // The landscape fragment receives the URL lists, every floor name and the selected floor,
        // so it can open on that floor.
        enterFullScreen(RetailAnalysisHeatDiagramLandscapeFragment.newInstance(ArrayList<List<String>>().also { it.addAll(list) }, nameAdapter.floors.map { it.name }.toTypedArray(),position))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化为空数组
        nameAdapter.floors = listOf()
        // Placeholder items give the pager pages to show before any data arrives: seven in mode 2,
        // one otherwise.
        pagerAdapter.dataList = createDataList()
        // 楼层改变 同时刷新ViewPager
        nameAdapter.setOnItemChanged {
            val position = binding.viewPager.currentItem
            // Only the current page records the new floor index, and notifyItemChanged redraws
            // just that page, unlike the full refresh on page change.
            pagerAdapter.dataList[position].selectedIndex = it
            pagerAdapter.notifyItemChanged(position)
        }
        // ViewPager中点击 进入全屏
        pagerAdapter.itemClickListener = {
            openLandscape(nameAdapter.selectedIndex)
        }

        //配置
        binding.floorList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = nameAdapter
        }
        binding.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.indicator.also {
            it.setViewPager(binding.viewPager)
            // The indicator appears only in the seven-page mode 2.
            it.visibility = if (mode == 2) View.VISIBLE else View.GONE
        }
        // Every new result resets the floor selection to 0, and the floor names come from the
        // first item only.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            refreshCallback?.invoke()
            nameAdapter.selectedIndex = 0
            nameAdapter.floors = it.first().floors
            pagerAdapter.dataList = it
        })

        // On error, both adapters return to the same empty state that onViewCreated sets up.
        viewModel.errorData.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
            nameAdapter.floors = listOf()
            pagerAdapter.dataList = createDataList()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // 模式为2时每天一页，共7页
    private fun createDataList() = if(mode == 2) ArrayList<HeatMapItem>().also { (0 until 7).forEach { _ -> it.add(HeatMapItem.create()) } } else listOf(HeatMapItem.create())

    class Store : RetailHeatMapFragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.fullScreenIcon.visibility = View.GONE
        }
        override fun load(code: String, time: Long, callback: (() -> Unit)?) {
            this.code = (code)
            this.refreshCallback = (callback)
            launch {
                // The time argument is replaced by the server time, fetched on the IO dispatcher;
                // the refresh then runs on the main scope, using that fetched value.
                this@Store.time = withContext(Dispatchers.IO) { GroupStoreCache.getServerTimeMillis() }
                viewModel.refresh(mode, code, this@Store.time)
            }
        }
    }

    class Analysis : RetailHeatMapFragment() {

        /**
         * This is scoped to the activity, so it sees the device chosen by other fragments of that
         * activity.
         */
        private val deviceViewModel: RetailStoreViewModel by lazyFast { ViewModelProvider(requireActivity(), DefaultViewModelFactory)[RetailStoreViewModel::class.java] }
        private val dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())

        override fun load(code: String, time: Long, callback: (() -> Unit)?) {
            super.load(code, time, callback)
            if(mode == 2) {
                // In mode 2 the labels run oldest first. For example, if time falls on 03/10, i=0
                // gives 03/04 (six days earlier) and i=6 gives 03/10.
                binding.indicator.values = ArrayList<String>().also {
                    (0 until 7).forEach { i -> it.add(dateFormat.format(time - (6 - i) * 24 * 3600 * 1000)) }
                }
            }
            viewModel.refresh(mode, code, time)
        }

        override fun loadData() {
            // A device triggers a load only while code is still empty, so the device's snCode
            // becomes the code for that load.
            deviceViewModel.device.observe(viewLifecycleOwner) { device: CustomDevice ->
                if (code.isEmpty()) {
                    load(device.snCode, time, null)
                }
            }
        }
    }
}
