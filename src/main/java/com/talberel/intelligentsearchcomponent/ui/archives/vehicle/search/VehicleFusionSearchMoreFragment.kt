/*
 * Runs a vehicle "search more" page: it reads the search key from its arguments, sets up the
 * shared search layout with a result adapter and a search-history key, and turns each search or
 * load-more request from the layout into a call on the view model. Results and failures come back
 * through the view model's LiveData, observed in initListener, which dismisses the progress dialog
 * and decides whether to show results, toast or hide the list. searchMoreLayout is lateinit and
 * only assigned in onViewCreated, so initData must run after the view exists.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import adapter.VehicleResultAdapter
import app.vehicle.viewmodel.VehicleArchiveViewModel

import com.android.business.common.CommonModuleProxy
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.detail.VehicleArchiveDetailFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.search.FusionSearchMoreLayout

class VehicleFusionSearchMoreFragment : BaseValleNorFragment() {

    companion object {
        /**
         * The key may be null here, but initData reads it with !!, so a null key makes initData
         * throw.
         */
        fun newInstance(searchKey: String?) = VehicleFusionSearchMoreFragment().apply {
            arguments = Bundle().apply {
                putString("key_search_key", searchKey)
            }
        }
    }

    /**
     * Created on first access and scoped to this fragment, so the search callback and the
     * observers share one view model.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(VehicleArchiveViewModel::class.java)
    }

    private lateinit var vehicleResultAdapter: VehicleResultAdapter
    private lateinit var searchMoreLayout: FusionSearchMoreLayout

    override fun getLayoutId(): Int = R.layout.fragment_person_fusion_search_more

    override fun initData() {
        super.initData()
        vehicleResultAdapter = VehicleResultAdapter(requireContext(), viewModel) {
            startFragment(VehicleArchiveDetailFragment.newInstance(it))
        }
        // Throws if the fragment was built without arguments or without this key.
        val searchKey = arguments!!.getString("key_search_key")!!
        // If the host or user lookup throws, the unprefixed key is kept, so that history is shared
        // across hosts and users.
        var historyKey = "key_vehicle_fusion_search"
        try {
            // Search history is kept per server host and user
            historyKey = CommonModuleProxy.getInstance().environmentInfo.host + ValleNorComponentAbilityIndex.getUserInfo().userId + historyKey
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The progress dialog opened here is only dismissed by the vehicles or errors observer
        // below.
        searchMoreLayout.setup(historyKey, searchKey, vehicleResultAdapter) { word, isLoadMore ->
            baseUiProxy.showProgressDialog()
            // Sets the adapter's key before the request goes out, so the results that come back
            // are shown with this word.
            vehicleResultAdapter.setSearchKey(word)
            if (isLoadMore) {
                viewModel.loadMore(key = word)
            } else {
                viewModel.search(key = word)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        viewModel.let { viewModel ->
            viewModel.vehicles.observe(this) {
                baseUiProxy.dismissProgressDialog()
                // Load-more stays on only for a list of at least 20 items; for example, 19 results
                // turn it off.
                searchMoreLayout.setLoadMoreEnable(it.size >= 20)
                val loadMore = viewModel.isLoadMore()
                // A non-empty list is shown. An empty list after load-more only toasts and keeps
                // the current rows. An empty list after a new search hides the result area.
                if (it.isNotEmpty()) {
                    searchMoreLayout.showResult()
                    vehicleResultAdapter.setData(it)
                } else if (loadMore) {
                    baseUiProxy.toast(R.string.common_no_more)
                } else {
                    searchMoreLayout.setResultVisible(false)
                }
            }
            viewModel.getErrors().observe(this) {
                baseUiProxy.dismissProgressDialog()
                // Earlier results stay visible on error; the result area is hidden only when
                // nothing has loaded.
                if (vehicleResultAdapter.isEmpty()) {
                    searchMoreLayout.setResultVisible(false)
                }
                // Only a BusinessException gets a toast; any other error just closes the dialog.
                val error = it.first
                if (error is BusinessException) {
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(error))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before initData uses searchMoreLayout.
        searchMoreLayout = view.findViewById(R.id.search_layout)
    }

}
