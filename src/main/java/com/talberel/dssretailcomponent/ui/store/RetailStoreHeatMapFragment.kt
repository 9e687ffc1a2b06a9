/*
 * Shows a store's heat map as a horizontal row of floors above a swipeable photo pager with a page
 * indicator. load reads the server time on the IO dispatcher, then asks the HeatMapLoader view
 * model to refresh for the current mode and code. The data observer fills the floor list and
 * builds one URL list per legend. The error observer clears the floors. Either outcome runs the
 * refresh callback stored by load. Choosing a floor, or receiving a new result, calls showPage,
 * which puts a per-index cached PhotoAdapter on the pager.
 */
package com.talberel.dssretailcomponent.ui.store

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RetailStoreHeatMapBinding
import app.calendar.exitFullScreen
import app.calendar.portrait
import app.heatmap.FloorAdapter
import app.heatmap.PhotoAdapter
import app.store.GroupStoreCache
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retail.flow.HeatMapLoader

class RetailStoreHeatMapFragment : BaseRetailUnitFragment<RetailStoreHeatMapBinding>(), CoroutineScope by MainScope() {

    private val viewModel: HeatMapLoader by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[HeatMapLoader::class.java]
    }
    private val heatMapAdapter: FloorAdapter = FloorAdapter()
    /**
     * One URL list per legend of the latest result, in legend order; showPage reads it by index,
     * and it is cleared on each new result.
     */
    private val imageUrlLists: MutableList<List<String>> = ArrayList()
    /**
     * PhotoAdapter per page index, created the first time showPage needs it and reused afterwards,
     * with its URLs replaced on every call.
     */
    private val pagerAdapters: MutableMap<Int, PhotoAdapter> = mutableMapOf()
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailStoreHeatMapBinding = RetailStoreHeatMapBinding.inflate(inflater, container, false)

    override fun load(code: String, useEndTime: Long, refreshCallback: (() -> Unit)?) {
        this.code = code
        this.refreshCallback = refreshCallback

        // Runs on the main dispatcher from MainScope; only the server-time read moves to IO, so
        // refresh is called back on the main thread with that time.
        launch {
            time = withContext(Dispatchers.IO) { GroupStoreCache.getServerTimeMillis() }
            viewModel.refresh(mode, code, time)
        }
    }


    // In landscape, the back key returns to portrait instead of leaving the page
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed(): Boolean {
        if (requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            this@RetailStoreHeatMapFragment.portrait()
            this@RetailStoreHeatMapFragment.exitFullScreen()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope so a pending load coroutine does not go on to call refresh after
        // the fragment is destroyed.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        heatMapAdapter.setData(emptyList())
        // Gives the pager an empty adapter before the first result arrives.
        binding.heatMapPager.adapter = PhotoAdapter()
        viewModel.data.observe(viewLifecycleOwner) { list ->

            val bean = list.first()

            imageUrlLists.clear()
            refreshCallback?.invoke()

            heatMapAdapter.setSelectedPosition(0)
            heatMapAdapter.setData(bean.floors)
            if (bean.legends.isNotEmpty()) {
                bean.legends.forEach {
                    val imageUrls = mutableListOf<String>()
                    if (it.infos.isNotEmpty()) {
                        // A blank picUrl still adds an empty string, so each URL keeps the
                        // position of its info entry.
                        it.infos.forEach { info -> if (!TextUtils.isEmpty(info.picUrl)) imageUrls.add(info.picUrl) else imageUrls.add("") }
                    }
                    imageUrlLists.add(imageUrls)
                }
            }

            // Each new result starts on the first page, matching the selected position 0 set
            // above.
            showPage(0)
        }
        viewModel.errorData.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
            heatMapAdapter.setData(emptyList())
        }

        binding.rvFloor.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = heatMapAdapter
        }

        heatMapAdapter.setOnItemSelectedListener {
            showPage(it)
        }

        binding.indicator.setViewPager(binding.heatMapPager)
    }

    private fun showPage(index: Int) {
        // Example: index 2 when only two lists exist gives emptyList, which becomes listOf(""), so
        // one blank page is shown and the indicator is hidden.
        var imageUrls = imageUrlLists.getOrElse(index) { emptyList() }

        if (imageUrls.isEmpty()) {
            imageUrls = listOf("")
        }

        if (imageUrls.size == 1) {
            binding.indicator.visibility = View.INVISIBLE
        } else {
            binding.indicator.visibility = View.VISIBLE
            binding.indicator.setCount(imageUrls.size)
        }

        var photoPagerAdapter = pagerAdapters[index]

        if (photoPagerAdapter == null) {
            photoPagerAdapter = PhotoAdapter()
            pagerAdapters[index] = photoPagerAdapter
        }

        // The URLs are set on every call, so a cached adapter always shows the current result's
        // list for that index.
        photoPagerAdapter.imageUrls = imageUrls
        binding.heatMapPager.adapter = photoPagerAdapter
    }

}
