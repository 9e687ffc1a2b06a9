/*
 * Builds a two-group filter, brand and color, from the lists held by the activity-scoped
 * VehicleArchiveViewModel, and preselects the entries at the model's current brand and color
 * indices. Confirm reads the chosen positions back from the layout, writes them into the view
 * model, and calls applyFilter. Reset clears only the selections on screen. The view model changes
 * only on confirm, and because it belongs to the activity, other fragments of that activity see
 * the same indices.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.filter

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.vehicle.viewmodel.VehicleArchiveViewModel
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.widget.FilterLayout
import filter.FilterGroup
import filter.FilterItem

class VehicleArchiveFilterFragment : BaseValleNorFragment() {

    private val viewModel: VehicleArchiveViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[VehicleArchiveViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_filter
    }

    override fun initData() {
        super.initData()
        val filterList: MutableList<FilterItem> = mutableListOf()
        // brandList must already be set when initData runs, or the !! throws. Each pair's first
        // becomes the item value and its second the label, and the item whose position equals
        // brandIndex is preselected, so brandIndex 2 marks the third brand.
        for ((index, pair) in viewModel.brandList!!.withIndex()) {
            val it = FilterItem(label = pair.second, value = pair.first).apply {
                if (viewModel.brandIndex.value == index) {
                    isSelected = true
                }
            }
            filterList.add(it)
        }
        val filterColorList: MutableList<FilterItem> = mutableListOf()
        // The same is done for colors, using colorIndex for the preselection.
        for ((index, pair) in viewModel.colorList!!.withIndex()) {
            val it = FilterItem(label = pair.second, value = pair.first).apply {
                if (viewModel.colorIndex.value == index) {
                    isSelected = true
                }
            }
            filterColorList.add(it)
        }
        // Group ids 0 and 1 are the keys that getSelectionType(0) and getSelectionType(1) read
        // back in the confirm handler.
        val dataMap = mapOf(
            Pair(
                FilterGroup(
                    id = 0,
                    title = getString(R.string.intelligent_vehicle_brand)
                ), filterList
            ),
            Pair(
                FilterGroup(
                    id = 1,
                    title = getString(R.string.intelligent_detail_car_color)
                ), filterColorList
            )
        )
        requireView().findViewById<FilterLayout>(R.id.filterLayout).setData(dataMap)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<HDButton>(R.id.tvSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val brandPosition = requireView().findViewById<FilterLayout>(R.id.filterLayout)
                    .getSelectionType(0)
                val colorPosition = requireView().findViewById<FilterLayout>(R.id.filterLayout)
                    .getSelectionType(1)
                // Both indices are set before applyFilter, so the filter runs with the new brand
                // and color together.
                viewModel.setBrandIndex(brandPosition)
                viewModel.setColorIndex(colorPosition)
                viewModel.applyFilter()
            }
        })
        requireView().findViewById<HDButton>(R.id.tvReset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only the layout is cleared; the view model keeps its old indices until confirm
                // is pressed.
                requireView().findViewById<FilterLayout>(R.id.filterLayout).clearSelections()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
