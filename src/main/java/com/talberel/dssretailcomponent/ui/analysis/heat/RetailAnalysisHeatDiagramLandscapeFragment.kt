/*
 * Shows heat map images floor by floor in a full-screen landscape view. newInstance packs three
 * arguments: one image URL list per floor, the floor names, and the selected floor index. initData
 * reads them back, builds the floor list with the selected floor checked, and shows that floor.
 * Picking a floor in the vertical list calls showFloor. showFloor puts that floor's images into
 * the pager through a per-floor PhotoAdapter and sets the page indicator. While the activity is in
 * landscape, back returns to portrait and leaves full screen instead of closing.
 */
package com.talberel.dssretailcomponent.ui.analysis.heat

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RetailHeatDiagramLandscapeBinding
import app.calendar.exitFullScreen
import app.calendar.portrait
import app.heatmap.Floor
import app.heatmap.FloorAdapter
import app.heatmap.PhotoAdapter
import com.talberel.dssretailcomponent.ui.base.BaseRetailFragment

/**
 * 统计分析 - 热力图
 */
class RetailAnalysisHeatDiagramLandscapeFragment :
    BaseRetailFragment<RetailHeatDiagramLandscapeBinding>() {

    companion object {
        private const val KEY_HEAT_URL = "key_heat_url"
        private const val KEY_FLOORS = "key_floors"
        private const val KEY_CURRENT_FLOOR = "key_current_floor"

        /**
         * urls[i] holds the images for floors[i], and floor indexes both. It must be a valid index
         * into urls, or showFloor fails with an out-of-bounds error.
         */
        fun newInstance(
            urls: ArrayList<List<String>>,
            floors: Array<String>,
            floor: Int
        ) = RetailAnalysisHeatDiagramLandscapeFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_HEAT_URL, urls)
                putStringArray(KEY_FLOORS, floors)
                putInt(KEY_CURRENT_FLOOR, floor)
            }
        }
    }

    private val floorAdapter = FloorAdapter()
    /**
     * This is filled from the arguments in initData and read by position in showFloor.
     */
    private val heatUrls = arrayListOf<List<String>>()
    /**
     * Caches one PhotoAdapter per floor index. Each adapter is created the first time its floor is
     * shown and reused after that.
     */
    private val heatAdapters = mutableMapOf<Int, PhotoAdapter>()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailHeatDiagramLandscapeBinding =
        RetailHeatDiagramLandscapeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFloor.run {
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = floorAdapter
            floorAdapter.setOnItemSelectedListener { showFloor(it) }
        }
        // The indicator is linked before any adapter is set. showFloor sets its count and
        // visibility for each floor.
        binding.indicator.setViewPager(binding.vpHeatMap)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed(): Boolean {
        // Back is consumed only while the activity asks for landscape. Any other orientation falls
        // through to the base handling.
        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            portrait()
            exitFullScreen()
            return true
        }
        return super.onBackPressed()
    }

    override fun initListener() {
        super.initListener()
        // The back arrow goes through the activity's back handling instead of closing this
        // fragment directly.
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun initData() {
        super.initData()
        val args = requireArguments()
        val current = args.getInt(KEY_CURRENT_FLOOR)
        // Clearing first keeps a repeated initData from appending the floors a second time.
        heatUrls.clear()
        heatUrls.addAll(args.getSerializable(KEY_HEAT_URL) as ArrayList<List<String>>)
        val floors = arrayListOf<Floor>()
        // The floor names array must be present. Each name is used for both Floor fields, and only
        // the entry at the current index is checked.
        args.getStringArray(KEY_FLOORS)!!.forEachIndexed { index, s ->
            val floor = Floor(s, s)
            if (index == current) {
                floor.checked = true
            }
            floors.add(floor)
        }
        floorAdapter.setData(floors)
        // This must come after heatUrls is filled, because showFloor reads heatUrls[current].
        showFloor(current)
    }

    private fun showFloor(current: Int) {
        heatUrls[current].run {
            // An empty list becomes one blank entry so the pager still shows a page. For example,
            // [] becomes [""], size 1, and the indicator is hidden. Three URLs make the indicator
            // visible with a count of 3.
            val items = ifEmpty { listOf("") }
            if (items.size == 1) {
                binding.indicator.visibility = View.INVISIBLE
            } else {
                binding.indicator.visibility = View.VISIBLE
                binding.indicator.setCount(items.size)
            }
            var adapter = heatAdapters[current]
            if (adapter == null) {
                adapter = PhotoAdapter()
                heatAdapters[current] = adapter
            }
            // The URLs are assigned on every call, so a cached adapter always shows this floor's
            // current list.
            adapter.imageUrls = items
            // Assigning the adapter switches the pager's content to the chosen floor.
            binding.vpHeatMap.adapter = adapter
        }
    }
}
