/*
 * Shows a paged, selectable list of vehicles and adds the chosen ones to the group whose id comes
 * from the fragment arguments. Pull-to-refresh and load-more callbacks ask AddVehicleViewModel for
 * data, and observers of its LiveData decide whether the list, the empty layout or the error
 * layout is shown. Touching the search view enters a search mode, and each query change stores the
 * keyword and reloads with it. The confirm button is enabled only while the adapter reports at
 * least one selected item. A successful add refreshes the activity-scoped CarDictionaryViewModel
 * and goes back.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.CommonSearchView

import app.dictionary.CarDictionaryViewModel
import app.dictionary.VehicleSearchAdapter
import app.permission.util.KeyboardUtils
import app.vehicle.AddVehicleViewModel

class AddVehicleFragment : BaseValleNorFragment(), LoadRefreshLayout.RefreshListener,
    LoadingLayout.RetryListener {
    /**
     * Scoped to this fragment, so it does not outlive the screen.
     */
    private val vehicleViewModel: AddVehicleViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(AddVehicleViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than the fragment, so other fragments of the same activity
     * share it. It is refreshed after a successful add.
     */
    private val sharedViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[CarDictionaryViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated. Any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicleAdapter: VehicleSearchAdapter
    /**
     * Read once in onCreate from the arguments written by newInstance.
     */
    private lateinit var groupId: String

    /**
     * Decides whether back leaves search first and whether a touch on the search view enters
     * search.
     */
    private var searchMode = false
    /**
     * Last query text. onRefresh passes it to loadVehiclesByGroup, so every later refresh keeps
     * this filter.
     */
    private var searchKeyword: String? = null

    /**
     * Undoes enterSearchMode: it shows the title again, clears and unfocuses the field, drops the
     * adapter's keyword and asks the view model to restore the vehicle list.
     */
    private fun exitSearchMode() {
        searchMode = false
        requireView().findViewById<CommonTitle>(R.id.title).visibility = View.VISIBLE

        requireView().findViewById<CommonSearchView>(R.id.searchView).innerEditText.apply {
            clearFocus()
            setText("")
        }
        requireView().findViewById<CommonSearchView>(R.id.searchView).reset()
        requireView().findViewById<TextView>(R.id.tvCancel).visibility = View.GONE

        vehicleAdapter.setKeyword("")
        // Puts the layout into its refreshing state before restoreVehicles, because the vehicles
        // observer branches on isRefreshState.
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setRefreshing(true)

        vehicleViewModel.restoreVehicles()
    }

    /**
     * Hiding also empties the adapter, so vehicleAdapter.isEmpty() then holds, which the loadError
     * observer relies on.
     */
    private fun setListVisible(isVisible: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.rvData).visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (!isVisible) {
            vehicleAdapter.setData(emptyList())
            requireView().findViewById<LoadingLayout>(R.id.emptyLayout).showEmpty()
        } else {
            requireView().findViewById<LoadingLayout>(R.id.emptyLayout).showContent()
        }
    }

    private fun enterSearchMode() {
        searchMode = true
        requireView().findViewById<CommonTitle>(R.id.title).visibility = View.GONE

        view?.apply {
            // Deferred with post, so focusing the field and showing the keyboard run after the
            // touch event that triggered search mode has been dispatched.
            post {
                requireView().findViewById<CommonSearchView>(R.id.searchView).innerEditText.apply {
                    isFocusable = true
                    requestFocus()

                    KeyboardUtils.showSoftInput(this)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE

        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setRefreshing(true)

        vehicleViewModel.hideVehicles()
    }

    /**
     * Returns true after leaving search mode, so the first back press only exits the search.
     * Otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (searchMode) {
            exitSearchMode()
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both non-null assertions throw if the fragment was built without newInstance or without
        // the group id.
        groupId = arguments!!.getString(GROUP_ID)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rvData).apply {
            setHasFixedSize(true)
            itemAnimator = null
            // The click callback does nothing, so selecting items is left entirely to the
            // adapter's selection mode.
            vehicleAdapter = VehicleSearchAdapter(
                requireContext(),
                selectionMode = true,
                displayMode = 1,
                onItemClickListener = { }
            )
            // The count is the number of selected items. For example, 0 disables confirm and 3
            // enables it.
            vehicleAdapter.setOnSelectionChangedListener { count, _ ->
                requireView().findViewById<HDButton>(R.id.btConfirm).isEnabled = count > 0
            }
            adapter = vehicleAdapter
        }
        // Starts disabled until the selection listener reports a count above zero.
        requireView().findViewById<HDButton>(R.id.btConfirm).isEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_vehicle
    }

    override fun initData() {
        super.initData()

        // Starts the first load on the layout whose refresh listener is set to this fragment in
        // initListener.
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setRefreshLayoutListener(this)
        requireView().findViewById<LoadingLayout>(R.id.emptyLayout).setOnLoadRetryListener(this)

        requireView().findViewById<CommonTitle>(R.id.title).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Only position 0 is handled, and it is treated as the back action.
                if (position == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener { exitSearchMode() }
        requireView().findViewById<CommonSearchView>(R.id.searchView).setDispatchTouchEventListener(object : CommonSearchView.OnDispatchTouchEventListener {
            override fun onTouchEvent(ev: MotionEvent): Boolean {
                // Only an ACTION_DOWN outside search mode is consumed. Once in search mode it
                // returns false, so the field receives touches normally.
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    if (!searchMode) {
                        enterSearchMode()
                        return true
                    }
                }
                return false
            }
        })
        requireView().findViewById<CommonSearchView>(R.id.searchView).setSearchListener(object : CommonSearchView.OnSearchListener {
            override fun onQueryChanged(query: String) {
                searchKeyword = query
                vehicleAdapter.setKeyword(searchKeyword ?: "")
                // Reuses the retry path: it makes the list visible and refreshes, which calls
                // loadVehiclesByGroup with the new keyword.
                onLoadRetry()
            }

            override fun onClear() {
            }
        })
        requireView().findViewById<HDButton>(R.id.btConfirm).setOnClickListener {
            // Ignores taps when the selection is null or empty. The progress dialog opened here is
            // dismissed by the loading observer.
            if (!vehicleAdapter.getSelectedItems().isNullOrEmpty()) {
                baseUiProxy.showProgressDialog()
                vehicleViewModel.addVehicle(groupId, vehicleAdapter.getSelectedItems()!!.toList())
            }
        }
        // Both branches call setData with the emitted list, so each emission replaces the whole
        // adapter contents. Only refresh emissions can switch to the empty layout.
        vehicleViewModel.vehicles.observe(this, Observer { vehicleInfoList ->
            if (requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).isRefreshState()) {
                requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishRefresh()
                if (vehicleInfoList.isEmpty()) {
                    setListVisible(false)
                } else {
                    // A full page of 20 means more may follow
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(vehicleInfoList.size >= 20)
                    vehicleAdapter.setData(vehicleInfoList)
                    setListVisible(true)
                }
            } else {
                vehicleAdapter.setData(vehicleInfoList)
                requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        })
        // The Boolean marks whether the add succeeded. In both cases the progress dialog is
        // dismissed first.
        vehicleViewModel.loading.observe(this, Observer {
            baseUiProxy.dismissProgressDialog()

            if (it) {
                // Refreshing the shared model before going back lets the previous screen see the
                // newly added vehicles.
                sharedViewModel.refresh()
                requireActivity().onBackPressed()
            } else {
                baseUiProxy.toast(R.string.intelligent_vehicle_add_failed)
            }
        })
        vehicleViewModel.loadError.observe(this, Observer {
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            // The second value of the pair decides whether a toast is shown; the error layout
            // appears only when no rows exist, so loaded rows stay visible after a failed page.
            // It follows setListVisible, whose hidden list shows the empty layout.
            if (it.second) {
                baseUiProxy.toast(R.string.error_tip_query_failed)
            }

            setListVisible(!vehicleAdapter.isEmpty())

            if (vehicleAdapter.isEmpty()) {
                // Replaces the empty layout that setListVisible(false) just showed, so a failure
                // with no rows reads as an error, not as an empty result.
                requireView().findViewById<LoadingLayout>(R.id.emptyLayout).showError()
            }
        })
        // Ends the current load-more and turns load more off until a later refresh enables it
        // again.
        vehicleViewModel.noMoreData.observe(this, Observer {
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            baseUiProxy.toast(R.string.common_no_more)
            requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(false)
        })
    }

    override fun onRefresh() {
        vehicleViewModel.loadVehiclesByGroup(groupId, searchKeyword)
    }

    override fun onLoadMore() {
        // Passes no group or keyword. The view model call takes no arguments.
        vehicleViewModel.loadOtherVehicles()
    }

    override fun onLoadRetry() {
        // Switches from the empty or error layout back to the content before the reload starts.
        setListVisible(true)
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    companion object {
        private const val GROUP_ID = "group_id"

        /**
         * Stores the id under GROUP_ID, the key onCreate reads back with non-null assertions.
         */
        fun newInstance(groupId: String): AddVehicleFragment {
            val fragment = AddVehicleFragment()
            val args = Bundle()
            args.putString(GROUP_ID, groupId)
            fragment.arguments = args
            return fragment
        }
    }
}
