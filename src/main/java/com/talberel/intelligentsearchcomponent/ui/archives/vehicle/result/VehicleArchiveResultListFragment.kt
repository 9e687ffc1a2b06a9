/*
 * Shows a paged list of vehicle archive results with pull-to-refresh, load-more, an empty and
 * retry state, and a filter drawer on the end side. Refresh and load-more gestures call into an
 * activity-scoped VehicleArchiveViewModel, and its LiveData streams drive the list, the loading
 * indicators and the toasts. The filter is a child fragment inside the drawer. When the view model
 * emits true on drawerClose, the drawer closes and a refresh starts. Tapping an item opens the
 * detail fragment for it.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.result

import android.os.Bundle
import androidx.core.view.GravityCompat
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.vehicle.viewmodel.VehicleArchiveViewModel
import adapter.VehicleResultAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.detail.VehicleArchiveDetailFragment
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.filter.VehicleArchiveFilterFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.fragment_vehicle_archive_result_list.*

class VehicleArchiveResultListFragment : BaseValleNorFragment(),
    LoadRefreshLayout.RefreshListener,
    LoadingLayout.RetryListener {
    // Taken from the activity's ViewModelStore, so any fragment that requests
    // VehicleArchiveViewModel from the same activity gets this instance. It also outlives this
    // fragment, which is why onDestroy clears its data.
    private val viewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(VehicleArchiveViewModel::class.java)
    }
    // Assigned in onViewCreated, and the vehicles observer calls it, so it must be set before any
    // vehicles emission is delivered.
    private lateinit var vehicleAdapter: VehicleResultAdapter

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_archive_result_list

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        emptyLayout.setOnLoadRetryListener(this)
        title.setOnTitleClickListener(titleClickListener)

        viewModel.vehicles.observe(this, Observer { list ->
            val isRefresh = refreshLayout.isRefreshMode()
            // A refresh result goes through the empty check and resets load-more. Any other
            // emission is taken as a load-more result and is handed to the adapter as it is.
            if (isRefresh) {
                refreshLayout.finishRefresh()
                // An empty refresh hides the list and shows the empty view. Otherwise load-more is
                // enabled only for a full page: 20 items enables it, 7 disables it.
                if (list.isEmpty()) {
                    updateListVisibility(false)
                } else {
                    // a full page of 20 means more data may follow
                    refreshLayout.setLoadMoreEnable(list.size >= 20)
                    vehicleAdapter.setData(list)
                    updateListVisibility(true)
                }
            } else {
                vehicleAdapter.setData(list)
                refreshLayout.finishLoading()
            }
        })
        // Only the error flag is read. Loading stops on every emission, and the failure toast
        // appears only when the flag is true.
        viewModel.queryResult.observe(this, Observer { (_, showError) ->
            refreshLayout.finishLoading()

            if (showError) {
                baseUiProxy.toast(R.string.error_tip_query_failed)
            }
        })
        // Stops the loading indicator, tells the user, and turns load-more off until a later
        // refresh returns a full page and turns it back on.
        viewModel.noMoreEvent.observe(this, Observer {
            refreshLayout.finishLoading()
            baseUiProxy.toast(R.string.common_no_more)
            refreshLayout.setLoadMoreEnable(false)
        })
        // A false value is ignored. True closes the filter drawer and then starts a refresh.
        viewModel.drawerClose.observe(this, Observer { close ->
            if (close) {
                drawerLayout.closeDrawer(GravityCompat.END)
                refreshLayout.autoRefresh()
            }
        })
    }

    // Shows the list and content view again, since the empty state hid them, before refreshing.
    override fun onLoadRetry() {
        updateListVisibility(true)
        refreshLayout.autoRefresh()
    }

    // Returns true to consume the back press while the drawer is open, so the first back closes
    // the filter instead of leaving the screen.
    override fun onBackPressed(): Boolean {
        return if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
            true
        } else {
            return super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model lives as long as the activity, so its data is cleared here when this
        // screen goes away.
        viewModel.clearData()
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvData.setHasFixedSize(true)
        vehicleAdapter = VehicleResultAdapter(rvData.context!!, viewModel) {
            startFragment(VehicleArchiveDetailFragment.newInstance(it))
        }
        rvData.adapter = vehicleAdapter
        // Starts the layout in its refreshing state before the first result arrives.
        refreshLayout.setRefreshing(true)
        // The filter fragment goes into the drawer's layoutFilter container through the child
        // fragment manager, which ties it to this fragment's lifecycle.
        childFragmentManager.beginTransaction()
            .replace(R.id.layoutFilter, VehicleArchiveFilterFragment())
            .commit()
    }

    private fun updateListVisibility(visibility: Boolean) {
        // Hiding the list also clears the adapter, so no old rows are left behind the empty view.
        rvData.visibility = if (visibility) View.VISIBLE else View.GONE
        if (!visibility) {
            vehicleAdapter.clear()
            emptyLayout.showEmpty()
        } else {
            emptyLayout.showContent()
        }
    }
    private val titleClickListener by lazyFast {
        object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Title position 0 goes back and position 1 opens the filter drawer. Other
                // positions do nothing.
                when (position) {
                    0 -> requireActivity().onBackPressed()
                    1 -> drawerLayout.openDrawer(GravityCompat.END)
                }
            }
        }
    }
}
