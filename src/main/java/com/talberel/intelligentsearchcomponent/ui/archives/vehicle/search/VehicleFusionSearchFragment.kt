/*
 * Provides the vehicle part of a fusion search. searchContent stores the caller's listener, sets
 * the adapter keyword and asks a fragment-scoped VehicleArchiveViewModel to refresh with that
 * text. Each vehicles emission either fills the preview with limited items and calls the
 * listener's onFragmentHidden, or hides the preview and calls onFragmentShown. Any queryResult
 * emission takes the empty path. The more link and addSearchElement both open
 * VehicleFusionSearchMoreFragment with a keyword, and detail taps open
 * VehicleArchiveDetailFragment, both started through the parent fragment.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.search.FusionSearch
import app.search.SearchElement
import adapter.VehicleResultAdapter
import com.android.business.entity.archives.ArchivesVehicle
import com.talberel.base.BaseFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.detail.VehicleArchiveDetailFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.fragment_vehicle_fusion_search.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.vehicle.viewmodel.VehicleArchiveViewModel

class VehicleFusionSearchFragment : BaseValleNorFragment(), FusionSearch, CoroutineScope {
    /**
     * MainScope backs the CoroutineScope implementation and is cancelled in onDestroy, which ends
     * any coroutines launched in it.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val viewModel by lazyFast {
        // Scoped to this fragment rather than the activity, so its results stay apart from those
        // of other fragments in the same activity.
        ViewModelProvider(this, DefaultViewModelFactory).get(VehicleArchiveViewModel::class.java)
    }
    /**
     * Set on each searchContent call and null until then, so notifications before the first search
     * are skipped.
     */
    private var searchListener: FusionSearch.SearchStateListener? = null
    private lateinit var vehicleResultAdapter: VehicleResultAdapter
    override fun getLayoutId(): Int = R.layout.fragment_vehicle_fusion_search

    override fun initListener() {
        super.initListener()
        viewModel.vehicles.observe(this, Observer { records ->
            val isEmpty = records.isEmpty()
            if (!isEmpty) {
                // The cast needs the view model to supply an ArrayList, and the list passes
                // through limitItems before it reaches the adapter.
                vehicleResultAdapter.setData(fusionLayout.limitItems(records as ArrayList<ArchivesVehicle>))
                fusionLayout.visibility = View.VISIBLE
                notifyResultsFound()
            } else {
                fusionLayout.visibility = View.GONE
                notifyResultsEmpty()
            }
        })
        // Whatever the payload, a queryResult emission hides the preview and reports no results.
        viewModel.queryResult.observe(this, Observer {
            fusionLayout.visibility = View.GONE
            notifyResultsEmpty()
        })

    }

    /**
     * The searchElement argument is not used, and only the key is forwarded.
     */
    override fun addSearchElement(searchKey: String, searchElement: SearchElement) {
        openMoreResults(searchKey)
    }

    /**
     * onViewCreated must have run first, because the lateinit adapter is used here.
     */
    override fun searchContent(content: String, onSearchListener: FusionSearch.SearchStateListener) {
        searchListener = onSearchListener
        vehicleResultAdapter.keyword = content
        viewModel.refresh(searchKey = content)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vehicleResultAdapter = VehicleResultAdapter(requireContext(), viewModel) {
            BaseFragment.startFragment(parentFragment, VehicleArchiveDetailFragment.newInstance(it))
        }
        fusionLayout.setAdapter(vehicleResultAdapter)
        fusionLayout.onMoreClick = {
            openMoreResults(vehicleResultAdapter.keyword)
        }
    }

    private fun openMoreResults(keyword: String?) {
        BaseFragment.startFragment(parentFragment, VehicleFusionSearchMoreFragment.newInstance(keyword))
    }

    private fun notifyResultsFound() {
        searchListener?.onFragmentHidden(this)
    }

    private fun notifyResultsEmpty() {
        searchListener?.onFragmentShown(this)
    }
}
