/*
 * Abstract list screen for alarm host items that adds edit (multi-select) mode, search mode and a
 * filter drawer, and reacts to alarm host status pushes. Subclasses supply the adapter, view
 * model, operation view and, optionally, a filter fragment, then override the empty status and
 * refresh hooks. Setup runs in onViewCreated, where the adapter, layout manager, push watcher,
 * filter fragment and operation view are attached, and in initData, where view model results are
 * observed. Edit and search mode are tracked by two flags that decide how back presses, search
 * text and operation results are handled.
 */
package com.talberel.alarmhostcomponent.ui.base

import miledor.BaseSearchViewModel
import miledor.SelectableListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.PushMessageCode
import com.android.business.push.PushWatched
import com.talberel.alarmhostcomponent.R
import com.talberel.base.common.PushWatcher
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import app.selbelia.ControlType2
import app.selbelia.lazyNone
import kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host.*
import listener.Listener
import app.miledor.BaseStatusInfo
import alarm.operation.OperationCallback
import org.json.JSONObject
import resource.Resource
import search.SearchWatcher
import app.permission.util.KeyboardUtils

/**
 * T is the item type shown in the list and VM is the view model that runs searches and operations
 * on T items.
 */
abstract class BaseEditFragment<T : BaseStatusInfo, VM : BaseSearchViewModel<T>> :
    BaseHostFragment(),
    LoadRefreshLayout.RefreshListener, LoadingLayout.RetryListener, View.OnClickListener,
    Listener<T>, OperationCallback<T> {

    /**
     * Built on first access by calling createAdapter, so subclasses must be able to build it
     * before the view is used.
     */
    protected val adapter by lazyNone { createAdapter() }

    abstract fun createAdapter(): SelectableListAdapter<T>

    protected val viewModel by lazyNone { createViewModel() }

    abstract fun createViewModel(): VM

    /**
     * True between enterEditMode and exitEditMode; it makes back presses and successful operations
     * leave edit mode.
     */
    private var editMode = false
    /**
     * Gates searchWatcher so text changes only submit searches after enterSearchMode; it is also
     * saved across state restoration.
     */
    private var searchMode = false

    /**
     * Snapshot of the adapter's items taken when search starts; searches filter this list, and it
     * is put back into the adapter when search ends.
     */
    private val dataList by lazyNone { mutableListOf<T>() }

    /**
     * onClear switches the screen into search mode, and afterTextChanged sends the current text
     * with the snapshot to the view model.
     */
    private val searchWatcher = object : SearchWatcher {
        override fun onClear() {
            enterSearchMode()
        }

        override fun afterTextChanged(s: Editable) {
            if (searchMode) {
                viewModel.submitSearch(s.toString(), dataList)
            }
        }
    }

    /**
     * Splits alarm host push messages by code into the status hooks; a payload holding an array
     * produces one hook call per element.
     */
    private val pushWatcher = object : PushWatcher() {
        override fun notify(
            context: Context?,
            intent: Intent?,
            code: Int,
            key: String?,
            json: String?
        ) {
            // Null or empty payloads are dropped, and text that is not valid JSON is ignored by
            // returning from the catch.
            if (TextUtils.isEmpty(json)) return
            val jsonObject = try {
                JSONObject(json ?: "")
            } catch (e: Exception) {
                return
            }
            if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_STATUS.value) {
                val deviceCode = jsonObject.optString("deviceCode")
                val status = jsonObject.optString("status")
                onDeviceStatusChanged(deviceCode, status)
            } else if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS.value) {
                // A missing "areas" array is skipped; org.json optString returns an empty string
                // for absent keys, so each hook argument is non-null.
                val jsonArray = jsonObject.optJSONArray("areas")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val areaModel = jsonArray.getJSONObject(i)
                        val deviceCode = areaModel.optString("deviceCode")
                        val areaId = areaModel.optString("areaId")
                        val armStatus = areaModel.optString("armStatus")
                        val alarmStatus = areaModel.optString("alarmStatus")
                        onSubSystemStatusChanged(deviceCode, areaId, armStatus, alarmStatus)
                    }
                }
            } else if (code == PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS.value) {
                val jsonArray = jsonObject.optJSONArray("zones")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val zoneModel = jsonArray.getJSONObject(i)
                        val deviceCode = zoneModel.optString("deviceCode")
                        val zoneId = zoneModel.optString("zoneId")
                        val byPassStatus = zoneModel.optString("byPassStatus")
                        val realTimeStatus = zoneModel.optString("realTimeStatus")
                        val faultStatus = zoneModel.optString("faultStatus")
                        onZoneStatusChanged(
                            deviceCode, zoneId, byPassStatus, realTimeStatus, faultStatus
                        )
                    }
                }
            } else if (code == PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.value) {
                // optInt yields 0 for a missing key, so only a status of exactly 1 counts as
                // online; 0, 2 or absent all give false.
                val online = jsonObject.optInt("status")
                val deviceId = jsonObject.optString("deviceId")
                onDeviceOnlineChanged(deviceId, online == 1)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.alarm_host_fragment_alarm_host
    }

    override fun initData() {
        super.initData()
        // Operation results follow Loading, then Success or Error, showing the progress dialog
        // first and dismissing it on either outcome.
        viewModel.pageRangeState.observe(this) {
            when (it) {
                is Resource.ResourceLoading -> showProgressDialog()
                is Resource.ResourceSuccess -> {
                    dismissProgressDialog()
                    onOperationResult(it.data)
                }
                is Resource.ResourceError -> {
                    showErrorToast()
                    dismissProgressDialog()
                }
            }
        }
        // Any emission redraws the whole list; the signal's value is not used.
        viewModel.refreshSignal.observe(this) {
            adapter.notifyDataSetChanged()
        }

        viewModel.searchResultsLiveData.observe(this) {
            when (it) {
                is Resource.ResourceLoading -> showProgressDialog()
                is Resource.ResourceSuccess -> {
                    // A null or empty result shows the empty search view and leaves the adapter
                    // untouched; otherwise the results replace the adapter data.
                    if (it.data.isNullOrEmpty()) {
                        showEmptyContent()
                    } else {
                        adapter.setData(it.data)
                        showListContent()
                    }
                    // Loading, Success and Error are handled.
                    dismissProgressDialog()
                }
                is Resource.ResourceError -> dismissProgressDialog()
                else -> {}
            }
        }
    }

    /**
     * The pair's first value is the result code: Pair(0, 3) toasts success and leaves edit mode if
     * it is active, while Pair(1, 0) toasts failure and keeps edit mode.
     */
    open fun onOperationResult(data: Pair<Int, Int>) {
        if (data.first != 0) {
            baseUiProxy.toast(R.string.common_operation_failed)
        } else {
            if (editMode) {
                exitEditMode()
            }
            baseUiProxy.toast(R.string.common_operation_succeeded)
        }
    }

    open fun showErrorToast() {
        baseUiProxy.toast(getString(R.string.common_operation_failed))
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        loadingLayout.setOnLoadRetryListener(this)
        ivBack.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        ivFilter.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvSelectAll.setOnClickListener(this)
        tvCancelSearch.setOnClickListener(this)
    }


    override fun onBackPressed(): Boolean {
        // Back is handled in this order: search mode first, then edit mode. Closing the drawer
        // consumes the press.
        if (etSearch.onSearch) {
            exitSearchMode()
            return true
        }
        if (editMode) {
            exitEditMode()
            return true
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            closeFilterDrawer()
            return true
        }
        // Subclasses get the press only after search, edit and drawer handling decline it.
        if (interceptBackPressed()) {
            return true
        }
        return super.onBackPressed()
    }

    open fun interceptBackPressed(): Boolean {
        return false
    }

    override fun onRetry() {
        onRefresh()
    }

    /**
     * Views are matched by identity against the synthetic view references, so the back icon goes
     * through the same path as a hardware back press.
     */
    override fun onClick(v: View) {
        when (v) {
            ivBack -> {
                onBackPressed()
            }
            ivEdit -> {
                enterEditMode()
            }
            ivFilter -> {
                drawerLayout.openDrawer(Gravity.END)
            }
            tvCancel -> {
                exitEditMode()
            }
            tvSelectAll -> {
                // Toggles the select-all button: unselected becomes selected and every item is
                // selected; pressing again clears them.
                val selected = !tvSelectAll.isSelected
                tvSelectAll.isSelected = selected
                setAllSelected(selected)
            }
            tvCancelSearch -> {
                exitSearchMode()
            }
        }
    }

    override fun onAdded(data: T) {

    }

    override fun onRemoved(data: T) {

    }

    override fun onOperation(operation: ControlType2, data: T) {

    }

    /**
     * Pull-to-refresh and the search field are disabled while editing, and the search watcher is
     * detached so typed text cannot start a search.
     */
    protected open fun enterEditMode() {
        editMode = true
        updateEditLayout(true)
        refreshLayout.setRefreshEnable(false)
        adapter.selectAll()
        etSearch.isFocusable = false
        etSearch.isEnabled = false
        etSearch.searchWatcher = null
    }

    /**
     * Undoes enterEditMode step by step and also resets the select-all button, reattaching
     * searchWatcher so search works again.
     */
    protected open fun exitEditMode() {
        editMode = false
        updateEditLayout(false)
        tvSelectAll.isSelected = false
        refreshLayout.setRefreshEnable(true)
        adapter.deselectAll()
        // Focusable alone does not restore touch focus, so focusable-in-touch-mode is set again as
        // well.
        etSearch.isFocusable = true
        etSearch.isFocusableInTouchMode = true
        etSearch.isEnabled = true
        etSearch.searchWatcher = searchWatcher
    }

    /**
     * Edit mode swaps the back icon and edit entry for the cancel, select-all and operation
     * controls; each pair is set from the same flag.
     */
    private fun updateEditLayout(editing: Boolean) {
        layoutEdit.visibility = if (!editing) View.VISIBLE else View.GONE
        ivBack.visibility = if (!editing) View.VISIBLE else View.GONE
        tvCancel.visibility = if (editing) View.VISIBLE else View.GONE
        tvSelectAll.visibility = if (editing) View.VISIBLE else View.GONE
        container_operation.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /**
     * Refresh is disabled during search so a reload does not interfere with the filtered results.
     */
    private fun updateSearchLayout(searching: Boolean) {
        tvCancelSearch.visibility = if (searching) View.VISIBLE else View.GONE
        commonTitle.visibility = if (searching) View.GONE else View.VISIBLE
        refreshLayout.setRefreshEnable(!searching)
    }

    /**
     * Called from searchWatcher.onClear; the keyboard opens and the title hides before the
     * snapshot of current items is taken.
     */
    private fun enterSearchMode() {
        KeyboardUtils.showKeyboard(etSearch)
        etSearch.onSearch = true
        searchMode = true
        updateSearchLayout(true)
        // Keep original datalist while searching
        dataList.clear()
        dataList.addAll(adapter.data)
    }

    /**
     * Clears the query, hides the empty view and restores the snapshot taken in enterSearchMode as
     * the adapter data.
     */
    private fun exitSearchMode() {
        KeyboardUtils.hideKeyboard(etSearch)
        etSearch.onSearch = false
        searchMode = false
        etSearch.text?.clear()
        etSearch.setDrawableVisible(false)
        tvSearchEmpty.visibility = View.GONE
        updateSearchLayout(false)
        showListContent()
        adapter.setData(dataList)
    }

    protected fun closeFilterDrawer() {
        drawerLayout.closeDrawer(Gravity.END)
    }

    open fun setAllSelected(allSelected: Boolean) {
        adapter.applySelection(allSelected)
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(context, 2)
    }

    abstract fun createOperationView(): View

    open fun onDeviceOnlineChanged(deviceId: String, online: Boolean) {

    }

    open fun onDeviceStatusChanged(deviceCode: String, status: String) {

    }

    open fun onSubSystemStatusChanged(
        deviceCode: String, subSystemId: String, status: String, alarmStatus: String
    ) {

    }

    open fun onZoneStatusChanged(
        deviceCode: String, zoneId: String, byPassStatus: String, realTimeStatus: String,
        faultStatus: String
    ) {

    }

    /**
     * Used by subclasses after a successful load to hide the loading layout and enable the edit
     * entry.
     */
    protected fun showDataContent() {
        // Also undoes showEmptyContent, so a list shown after an empty result is seen again.
        showListContent()
        loadingLayout.visibility = View.GONE
        rvData.visibility = View.VISIBLE
        layoutEdit.isEnabled = true
    }

    /**
     * Hides the list and disables the edit entry so editing cannot start before data arrives.
     */
    protected fun showLoadingState() {
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showLoading()
        layoutEdit.isEnabled = false
        rvData.visibility = View.GONE
    }

    protected fun dismissProgressDialog() {
        baseUiProxy.dismissProgressDialog()
    }

    /**
     * Unlike showLoadingState, the edit entry's enabled state is left unchanged.
     */
    protected fun showLoadError() {
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.showError()
        rvData.visibility = View.GONE
    }

    private fun showListContent() {
        refreshLayout.visibility = View.VISIBLE
        tvSearchEmpty.visibility = View.GONE
    }

    /**
     * Hides the whole refresh layout, not only the list, in favour of the empty search message.
     */
    protected fun showEmptyContent() {
        refreshLayout.visibility = View.GONE
        tvSearchEmpty.visibility = View.VISIBLE
    }

    protected open fun createFilterFragment(): Fragment? {
        return null
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {

    }

    /**
     * The select-all button's selected state is set directly from the visibility flag.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        tvSelectAll.isSelected = visible
    }

    /**
     * Pairs with addWatcher in onViewCreated so pushes are not delivered to a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PushWatched.getInstance().removeWatcher(pushWatcher)
    }

    /**
     * Only search mode is saved; edit mode and the search text are not.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state_on_search", searchMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.mipmap.icon_search, 0, 0, 0
        )
        // Search mode is reached through this watcher, so it must be set before the user can clear
        // the field.
        etSearch.searchWatcher = searchWatcher
        rvData.adapter = adapter
        rvData.layoutManager = createLayoutManager()
        // Registered per view creation and removed in onDestroyView.
        PushWatched.getInstance().addWatcher(pushWatcher)
        // add filter fragment
        createFilterFragment()?.let { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.filterMenu, fragment)
                .commitAllowingStateLoss()
        }

        // add operation button
        container_operation.addView(createOperationView())
    }

    /**
     * A restored search state is not resumed: exitSearchMode clears the query and puts back the
     * data held in the snapshot.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            searchMode = it.getBoolean("state_on_search")
            if (searchMode) {
                etSearch.setDrawableVisible(false)
                exitSearchMode()
            }
        }
    }

    protected fun showProgressDialog() {
        baseUiProxy.showProgressDialog()
    }
}
