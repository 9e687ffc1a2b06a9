/*
 * Builds the vehicle-capture filter panel from the VehicleSearchInfo in its arguments. The brand
 * and colour dictionaries from DictionaryCache become two FilterItem groups, preselected wherever
 * searchInfo lists their value. isV8Platform decides whether the groups allow several choices. On
 * tvSure, the same flag decides whether each group is read as one selected text or as a list of
 * values before VehicleActivity.applyFilter receives them.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment

import android.os.Bundle
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.vdoanalyse.VehicleSearchInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VehicleActivity
import filter.FilterGroup
import filter.FilterItem
import kotlinx.android.synthetic.main.fragment_vehicle_filter.*
import search.DictionaryCache

class VehicleCaptureFilterFragment : BaseValleNorFragment() {

    private lateinit var searchInfo: VehicleSearchInfo
    /**
     * Read once when the fragment instance is constructed, so initData and the tvSure handler
     * always see the same platform mode.
     */
    private val isV8Platform: Boolean = DataAdapterImpl.getInstance().isV8Platform

    companion object {
        @JvmStatic
        fun newInstance(info: VehicleSearchInfo): VehicleCaptureFilterFragment {
            val fragment = VehicleCaptureFilterFragment()
            val args = Bundle()
            args.putSerializable("key_search_info", info)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and the cast throw if the fragment was created without newInstance.
        searchInfo = arguments!!.getSerializable("key_search_info") as VehicleSearchInfo
    }

    override fun initData() {
        super.initData()

        val videoAnalyse = DictionaryCache.getInstance()

        // ---------- 车辆品牌 ----------
        val brandItems = videoAnalyse.carBrandCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).apply {
                // Any match marks the item, so a brand listed twice in searchInfo.carBrand still
                // yields one selected item.
                if (searchInfo.carBrand.any { it == entry.value }) isSelected = true
            }
        }

        // ---------- 车辆颜色 ----------
        val carColorCodes = videoAnalyse.carColorCodes
        // Compares counts only. With 8 dictionary colours and 8 entries in searchInfo.carColor it
        // is true, and the first colour item is then selected as well.
        val allSelected =
            carColorCodes.size == searchInfo.carColor.size
        val colorItems = carColorCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).apply {
                if (searchInfo.carColor.any { it == entry.value }) isSelected = true
            }
        }
        // 全部颜色都已选中时勾选第一项
        if (allSelected) {
            colorItems.firstOrNull()?.isSelected = true
        }

        // ---------- 组装 filterMap ----------
        val filterMap = mapOf(

            FilterGroup(
                id = 0,
                title = getString(R.string.intelligent_vehicle_brand),
                multi = !isV8Platform
            ) to brandItems,

            FilterGroup(
                id = 1,
                title = getString(R.string.intelligent_detail_car_color),
                multi = !isV8Platform,
            ) to colorItems,

        )

        // ---------- 设置给 FilterLayout ----------
        filterLayout.setData(filterMap)
    }

    override fun initListener() {
        super.initListener()

        tvSure.setOnClickListener {

            // On V8 the group is single-choice, so the one selected text is wrapped in a
            // one-element list. That way both branches hand applyFilter a list.
            val brands = if (isV8Platform) {
                val brand = filterLayout.getSelectedText(0)

                listOf(brand)
            } else {
                filterLayout.getSelectedValues(0)
            }

            val colors = if (isV8Platform){
                val colorName = filterLayout.getSelectedText(1)

                listOf(colorName)
            } else {
                filterLayout.getSelectedValues(1)
            }
            // The cast throws if another activity hosts this fragment.
            val activity = requireActivity() as VehicleActivity
            activity.applyFilter(brands, colors)
        }

        // Only the widget is cleared. Nothing reaches the activity until tvSure is tapped.
        tvReset.setOnClickListener {
            filterLayout.clearSelections()
        }
    }

}
