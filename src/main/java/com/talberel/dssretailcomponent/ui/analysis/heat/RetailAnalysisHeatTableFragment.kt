/*
 * Shows one page of heat-table analysis rows, where each page position picks one sub-list from the
 * loader's data. The fragment-scoped loader is refreshed by load, and its data is read in two
 * places: by the data observer, using the stored pageIndex, and by onPageSelected, using the new
 * position. When the chosen sub-list is empty or absent, or the loader reports an error, the
 * adapter gets the single placeholder row and the empty icon is shown. When no code is set yet,
 * the activity-scoped device model supplies one.
 */
package com.talberel.dssretailcomponent.ui.analysis.heat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.retail.base.PageSelectListener
import app.calendar.getDorreVio
import com.android.business.entity.retail.RetailAreaDorreVio
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.binding.HeatTableBinding
import retail.flow.RetailStoreViewModel
import app.heatmap.HeatTableAdapter
import renbelio.RetailDorreVioLoader

class RetailAnalysisHeatTableFragment : BaseRetailUnitFragment<HeatTableBinding>(), PageSelectListener {

    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * obtain.
     */
    private val deviceViewModel: RetailStoreViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[RetailStoreViewModel::class.java]
    }
    /**
     * Scoped to this fragment, so each page instance has its own loader and data.
     */
    private val analysisViewModel: RetailDorreVioLoader by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[RetailDorreVioLoader::class.java]
    }
    private val adapter = HeatTableAdapter()

    /**
     * Last position passed to onPageSelected, starting at 0; the data observer uses it to pick
     * which sub-list to show.
     */
    private var pageIndex = 0

    // Placeholder rows shown while there is no data for the selected page
    private val emptyFlows: List<RetailAreaDorreVio> by lazyFast { mutableListOf(getDorreVio()) }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HeatTableBinding {
        return HeatTableBinding.inflate(inflater, container, false)
    }

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, time, refreshCallback)
        // Runs after the base stores code and time; the loader is queried with this unit's mode.
        analysisViewModel.refresh(mode, code, time)
    }

    override fun loadData() {
        super.loadData()
        // Loads only while no code is set, using the device's snCode with the current time and no
        // callback, so later device emissions do not reload once a code exists.
        deviceViewModel.device.observe(viewLifecycleOwner) { device ->
            if (code.isEmpty()) {
                load(device.snCode, time, null)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        pageIndex = position
        val list = analysisViewModel.data.value
        // Bounds check: with 2 sub-lists and position 3 nothing changes, so the adapter keeps its
        // current rows.
        if (list != null && list.size > position) {
            val flowList = list[position]
            setEmptyViewVisible(flowList.isEmpty())
            if (flowList.isNotEmpty()) {
                adapter.setItems(flowList)
            } else {
                adapter.setItems(emptyFlows)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.expandLayout.setAdapter(adapter)
        adapter.setItems(emptyFlows)
        binding.expandLayout.setExpandCount(Int.MAX_VALUE)
        // The callback runs on every emission, whether or not the data holds the current page.
        analysisViewModel.data.observe(viewLifecycleOwner) { list ->
            refreshCallback?.invoke()
            if (list != null && list.size > pageIndex) {
                val currentFlows = list[pageIndex]
                val isEmptyView = currentFlows.isEmpty()
                setEmptyViewVisible(isEmptyView)
                // The adapter update is posted to the view's queue, while the empty icon is
                // toggled at once.
                view.post {
                    if (isEmptyView) {
                        adapter.setItems(emptyFlows)
                    } else {
                        adapter.setItems(currentFlows)
                    }
                }
            } else {
                view.post {
                    adapter.setItems(emptyFlows)
                }
                setEmptyViewVisible(true)
            }
        }
        // An error is shown the same way as a missing page: placeholder rows plus the empty icon.
        analysisViewModel.errorData.observe(viewLifecycleOwner) { error ->
            refreshCallback?.invoke()
            view.post {
                adapter.setItems(emptyFlows)
            }
            setEmptyViewVisible(true)
        }
    }


    private fun setEmptyViewVisible(visible: Boolean) {
        binding.emptyIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
