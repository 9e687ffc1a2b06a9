/*
 * Turns the view model's case-type and case-status pair lists into two filter groups and passes
 * them to the FilterLayout. Each item is marked selected only when its position equals the index
 * currently stored in the view model. On confirm, the selection of group 0 and group 1 is read
 * back from the layout, stored as the new indexes, and a search is started. Reset only clears the
 * layout, so the view model keeps its old indexes until confirm is pressed.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.velvovel.filter

import androidx.lifecycle.ViewModelProvider
import filter.FilterGroup
import filter.FilterItem
import velvovel.VelvoVelViewModel
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.widget.FilterLayout

/**
 * Shows the case-type and case-status choices and writes the confirmed picks back to the
 * activity-scoped VelvoVelViewModel.
 */
class VelvoVelFilterFragment : BaseValleNorFragment() {

    /**
     * The view model is resolved lazily from the activity, so requireActivity() is only called
     * after attach, and the home fragment shares the same instance and indexes.
     */
    private val viewModelLazy = lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(
            VelvoVelViewModel::class.java
        )
    }

    private val viewModel: VelvoVelViewModel
            by viewModelLazy

    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_filter
    }

    override fun initData() {
        super.initData()

        val typeList = arrayListOf<FilterItem>()
        // The !! throws if the type list has not been loaded before initData runs.
        viewModel.caseTypeList!!.forEachIndexed { index, pair ->
            val t = FilterItem(pair.first, pair.second)
            // A null index selects nothing. With an index of 2, only the third pair is built as
            // selected.
            viewModel.caseTypeIndex.value?.takeIf {
                index == it
            }?.let {
                t.isSelected = true
            }
            typeList.add(t)
        }

        val stateList = arrayListOf<FilterItem>()
        viewModel.caseStateList!!.forEachIndexed { index, pair ->
            val t = FilterItem(pair.first, pair.second)
            viewModel.caseStateIndex.value?.takeIf {
                index == it
            }?.let {
                t.isSelected = true
            }
            stateList.add(t)
        }

        // The group ids 0 and 1 are the keys that getSelectionType reads in initListener.
        val filterBrandGroup =
            FilterGroup(0, getString(R.string.intelligent_case_lib_type))
        val filterASideGroup =
            FilterGroup(1, getString(R.string.intelligent_case_status))

        // mapOf keeps insertion order, so types come before statuses.
        val filterGroupList =
            mapOf(
                filterBrandGroup to typeList,
                filterASideGroup to stateList
            )

        requireView().findViewById<FilterLayout>(R.id.filterLayout).setData(filterGroupList)
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<HDButton>(R.id.tvSure).setOnClickListener {
            val caseTypeId = requireView().findViewById<FilterLayout>(R.id.filterLayout).getSelectionType(0)
            val stateId = requireView().findViewById<FilterLayout>(R.id.filterLayout).getSelectionType(1)
            // Both indexes are written before searchCaseLibs is called, so the search runs after
            // the view model holds the new picks.
            viewModel.setCaseTypeIndex(caseTypeId)
            viewModel.setCaseStateIndex(stateId)
            viewModel.searchCaseLibs()
        }

        requireView().findViewById<HDButton>(R.id.tvReset).setOnClickListener {
            requireView().findViewById<FilterLayout>(R.id.filterLayout).clearSelections()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
