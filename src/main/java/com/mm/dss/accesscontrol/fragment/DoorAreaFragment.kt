/*
 * Shows the door channels of a selected access-control group and lets the user search them, page
 * through them and send area-wide door status commands. Most user actions go to DoorAreaViewModel,
 * and the fragment reacts through LiveData observers and listener lambdas set up in onViewCreated.
 * A new value in selectedGroupLive triggers autoRefresh, which calls onRefresh and loadChannels,
 * and the resulting list arrives in channelListLive. The breadcrumb bar and a lazily created
 * GroupSelectPopWindow both change the group through selectGroup. Broadcasts named in
 * createBroadCast reach onReceive, which refreshes rows, updates global status or reports a failed
 * global command.
 */
package com.mm.dss.accesscontrol.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.accesscontrol.DoorAreaAdapter
import app.accesscontrol.DoorAreaViewModel
import app.breadcrumb.BreadcrumbItem
import app.breadcrumb.BreadcrumbList
import app.breadcrumb.BreadcrumbListener
import app.permission.util.KeyboardUtils
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.ChannelInfo
import com.android.business.entity.CustomGroup
import com.android.business.entity.DeviceInfo
import com.android.business.entity.GroupInfo
import com.android.business.user.UserModuleImpl
import com.talberel.base.BaseFragment
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.breadcrumb.BreadcrumbsView
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.StatusSearchView
import com.mm.dss.accesscontrol.DoorAdapterChild
import com.mm.dss.accesscontrol.R
import com.mm.dss.accesscontrol.widgets.AlignmentLayout
import group.select.GroupSelectPopWindow
import search.SearchWatcher

class DoorAreaFragment : BaseFragment(), LoadRefreshLayout.RefreshListener, View.OnClickListener {
    /**
     * The ViewModel is requested with this fragment as owner, so it lives as long as the fragment
     * and not only as long as its view.
     */
    private val viewModelLazy = lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(DoorAreaViewModel::class.java)
    }

    private val viewModel: DoorAreaViewModel
        get() = viewModelLazy.value

    private val adapter = DoorAreaAdapter()
    /**
     * Cleared in onViewCreated for level "3" users, so updateSearchLayout never shows the operator
     * bar again for them.
     */
    private var operatorEnabled = true
    /**
     * Null until the arrow is first clicked, so breadcrumb clicks are ignored until then.
     */
    private var groupPopup: GroupSelectPopWindow? = null
    /**
     * True only while the last value seen from pageNoLive was 1.
     */
    private var globalEnabled = true

    override fun initView(inflater: LayoutInflater, viewContainer: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_door_area, viewContainer, false)
    }

    private val searchWatcher = object : SearchWatcher {
        // Clearing the search text sets isLoadingLive to true, which puts the screen into search
        // mode through setSearchMode.
        override fun onClear() {
            viewModel.setLoading(true)
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If reading the user info throws, it is treated as missing, and the operator bar stays
        // enabled.
        val userInfo = try {
            UserModuleImpl.getInstance().userInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // users of level "3" get no global door controls
        if (userInfo != null && "3" == userInfo.userLevel) {
            operatorEnabled = false
        }
        view.findViewById<AlignmentLayout>(R.id.layoutOperator).visibility =
            if (operatorEnabled) VISIBLE else GONE
        adapter.setListener(object : DoorAreaAdapter.OnChannelClickListener {
            override fun onChannelClick(item: ChannelInfo) {
                // Offline channels only produce a toast; the door dialog opens only when
                // DoorAdapterChild finds a device for the channel.
                if (item.state == ChannelInfo.ChannelState.Offline) {
                    baseUiProxy?.toast(R.string.common_channel_offline)
                    return
                }
                val info: DeviceInfo? = DoorAdapterChild.getDeviceByChannel(item)
                if (info != null) {
                    DoorAdapterChild.showDoorDialog(requireContext(), item, info)
                }
            }
        })
        view.findViewById<BreadcrumbsView>(R.id.breadCrumbs).apply {
            reset()
            setCallback(object : BreadcrumbListener {
                override fun onBreadcrumbClick(view: BreadcrumbsView, position: Int) {
                    // The crumb's first item title is used as the group id and looked up in the
                    // root group tree from rootGroupLive.
                    val popup = groupPopup ?: return
                    val items = popup.crumbItems
                    if (items.size <= position) return
                    val clickGroupId = items[position].items[0].title
                    val group =
                        GroupSelectPopWindow.findGroupById(clickGroupId, viewModel.rootGroupLive.value)
                    if (group != null) {
                        // The crumbs are trimmed before the group is selected, and the popup tree
                        // is then synced to the same group and crumb list.
                        updateBreadcrumbs(group, items)
                        selectGroup(group)
                        groupPopup!!.updateGroupTree(group, items)

                    }
                }
            })
        }
        view.findViewById<RecyclerView>(R.id.rvData).run {
            setHasFixedSize(true)
            adapter = this@DoorAreaFragment.adapter
        }
        view.findViewById<CommonTitle>(R.id.title).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(view: Int) {
                // Only title click id 0 is handled, and it goes back through the activity.
                if (view == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })

        // Each new root group replaces the whole breadcrumb bar with one crumb showing that
        // group's name.
        viewModel.rootGroupLive.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val crumbItem = BreadcrumbItem().apply {
                    subtitle = it.groupName
                }
                requireView().findViewById<BreadcrumbsView>(R.id.breadCrumbs)
                    .setItems(listOf(BreadcrumbList(listOf(crumbItem))))
            }
        })

        viewModel.selectedGroupLive.observe(viewLifecycleOwner, Observer {
            // Any change of the selected group starts a refresh, which reloads the channels
            // through onRefresh.
            view.findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
        })

        viewModel.channelListLive.observe(viewLifecycleOwner, Observer {
            with(view.findViewById<LoadRefreshLayout>(R.id.refreshLayout)) {
                finishRefresh()
                finishLoadMore()
                // Load-more stays on only when at least 100 channels were returned, so a list of
                // 99 disables it and a list of 100 keeps it.
                setLoadMoreEnable(it.size >= 100)
            }
            // An empty list switches to the empty view without clearing the adapter, so the old
            // rows stay there but are hidden.
            if (it.isEmpty()) {
                setLoadingState(false)
            } else {
                setLoadingState(true)
                adapter.setChannels(it)
            }
        })
        val tvList = arrayOf<TextView>(
            view.findViewById(R.id.tvReset),
            view.findViewById(R.id.tvAlwaysOpen),
            view.findViewById(R.id.tvAlwaysClose)
        )
        // Every button is deselected first, so at most one stays highlighted. Status 2 selects
        // tvList[1] (always open), and values above 3 select nothing.
        viewModel.pageNoLive.observe(viewLifecycleOwner, Observer {
            tvList.forEach {
                it.isSelected = false
            }
            // status 1 selects no button; 2 and 3 mark always-open and always-close
            if (it == 1) {
                globalEnabled = true
            } else {
                if (it <= tvList.size) {
                    tvList[it - 1].isSelected = true
                }
                globalEnabled = false
            }
        })

        // isLoadingLive drives the search mode: true shows the search layout and the keyboard, and
        // false restores the normal layout.
        viewModel.isLoadingLive.observe(viewLifecycleOwner, Observer {
            setSearchMode(it)
        })

        // The result code 1000 counts as success; any other code shows the failure toast.
        viewModel.pageListener = {
            if (it != 1000) {
                baseUiProxy.toast(R.string.common_operation_failed)
            } else {
                baseUiProxy.toast(R.string.common_operation_succeeded)
            }
        }

        viewModel.errorListener = { throwable, isRefresh ->
            if (!isRefresh) {
                view.findViewById<LoadRefreshLayout>(R.id.refreshLayout).setLoadMoreEnable(false)
                setLoadingState(false)
            }
            with(view.findViewById<LoadRefreshLayout>(R.id.refreshLayout)) {
                finishRefresh()
                finishLoadMore()
            }
            if (throwable is BusinessException) {
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(throwable.errorCode))
            }
        }
        // Ends paging: load-more is turned off and the user is told there is no more data.
        viewModel.retryListener = {
            with(view.findViewById<LoadRefreshLayout>(R.id.refreshLayout)) {
                setLoadMoreEnable(false)
                finishLoadMore()
            }
            baseUiProxy.toast(getString(R.string.common_no_more))
        }

        with(view.findViewById<StatusSearchView>(R.id.etSearch)) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_search, 0, 0, 0)
            this.searchWatcher = this@DoorAreaFragment.searchWatcher
            // Submitting a search sends the typed text to viewModel.search.
            searchClickListener = { viewModel.search(it) }
        }
        view.findViewById<TextView>(R.id.tvCancelSearch).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.ivArrow).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvAlwaysOpen).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvAlwaysClose).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tvReset).setOnClickListener(this)
        view.findViewById<LoadRefreshLayout>(R.id.refreshLayout).setRefreshLayoutListener(this)
        // The loading view stays up until the first channel list or error arrives and
        // setLoadingState replaces it.
        view.findViewById<LoadingLayout>(R.id.loadingLayout).showLoading()
    }

    /**
     * Leaving search mode also hides the keyboard, clears the typed text and hides the field's
     * drawable, so the next search starts empty.
     */
    private fun setSearchMode(searchMode: Boolean) {
        with(requireView().findViewById<StatusSearchView>(R.id.etSearch)) {
            onSearch = searchMode
        }
        updateSearchLayout(
            searchMode
        )
        if (searchMode) {
            KeyboardUtils.showSoftInput(
                requireView().findViewById<StatusSearchView>(R.id.etSearch)
            )
        } else {
            KeyboardUtils.hideSoftInput(
                requireView().findViewById<StatusSearchView>(R.id.etSearch)
            )
            with(requireView().findViewById<StatusSearchView>(R.id.etSearch)) {
                text?.clear()
                setDrawableVisible(false)
            }
        }
    }

    private fun updateSearchLayout(searchMode: Boolean) {
        requireView().findViewById<TextView>(R.id.tvCancelSearch)
            .visibility = if (searchMode) VISIBLE else GONE
        requireView().findViewById<CommonTitle>(R.id.title)
            .visibility = if (!searchMode) VISIBLE else GONE
        requireView().findViewById<LinearLayout>(R.id.layoutGroup)
            .visibility = if (!searchMode) VISIBLE else GONE
        // Skipped for level "3" users, so their operator bar stays hidden after a search ends.
        if (operatorEnabled) {
            requireView().findViewById<AlignmentLayout>(R.id.layoutOperator)
                .visibility = if (!searchMode) VISIBLE else GONE
        }
        requireView().findViewById<View>(R.id.divider)
            .visibility = if (searchMode) GONE else VISIBLE
        // Pull-to-refresh is turned off during search so a refresh cannot replace the search
        // results.
        requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout)
            .setRefreshEnable(!searchMode)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        viewModel.loadChannels()
    }

    override fun onLoadMore() {
        // Passes true for the load-more case, while onRefresh calls loadChannels with no argument.
        viewModel.loadChannels(true)
    }

    override fun onBackPressed(): Boolean {
        // While in search mode, back only leaves search and consumes the event; otherwise the base
        // class decides.
        if (true == viewModel.isLoadingLive.value) {
            viewModel.setLoading(false)
            return true
        } else {
            return super.onBackPressed()
        }
    }

    private fun selectGroup(item: GroupInfo) {
        viewModel.selectGroup(item)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancelSearch -> {
                viewModel.setLoading(false)
            }

            // Always open, always close and reset send the area status codes "2", "3" and "1" as
            // strings, the same values pageNoLive reports back.
            R.id.tvAlwaysOpen -> {
                viewModel.controlAreaStatus(
                    2
                        .toString()
                )
            }

            R.id.tvAlwaysClose -> {
                viewModel.controlAreaStatus(
                    3
                        .toString()
                )
            }

            R.id.tvReset -> {
                viewModel.controlAreaStatus(
                    1
                        .toString()
                )
            }

            R.id.ivArrow -> {
                // The popup is built only once. It gets the root group and the current selection
                // (null unless that is a CustomGroup) at that moment, and later clicks reuse it.
                var popup = groupPopup
                if (popup == null) {
                    popup = GroupSelectPopWindow(requireContext(), object :
                        GroupSelectPopWindow.OnGroupSelectListener {
                        override fun onGroupSelected(
                            group: GroupInfo?,
                            crumbItems: ArrayList<BreadcrumbList?>?
                        ) {
                            // Picking nothing, or the group that is already selected, changes
                            // nothing and does not reload.
                            if (group == null || group == viewModel.selectedGroupLive.value) return
                            selectGroup(group)
                            requireView().findViewById<BreadcrumbsView>(R.id.breadCrumbs).apply {
                                setItems(crumbItems)
                            }
                        }

                        override fun onDismiss() {
                        }

                    })
                    popup.setRootGroup(viewModel.rootGroupLive.value)
                    popup.setInitialGroup((viewModel.selectedGroupLive.value as? CustomGroup))
                    groupPopup = popup
                }
                groupPopup?.showAsDropDown(requireView().findViewById(R.id.anchor))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceive(context: Context?, intent: Intent) {
        // Door operation pushes only redraw the rows, while area status pushes pass their extras
        // to the ViewModel, which reports back through pageNoLive.
        when (intent.action) {
            "CHANNEL_ACTION_PUSH_OPRATE_DOOR" -> adapter.notifyDataSetChanged()
            "CHANNEL_ACTION_PUSH_AREA_GLOBAL_STATUS" -> viewModel.updateGlobalStatus(
                intent.extras
            )

            "ACTION_DPSDK_CMD_GLOBAL_CONTROL_FAIL" -> baseUiProxy.toast(
                resources.getString(R.string.access_global_fail)
            )
        }
    }

    /**
     * Lists the same three actions that onReceive handles.
     */
    override fun createBroadCast(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR")
        filter.addAction("CHANNEL_ACTION_PUSH_AREA_GLOBAL_STATUS")
        filter.addAction("ACTION_DPSDK_CMD_GLOBAL_CONTROL_FAIL")
        return filter
    }

    /**
     * Finds the first crumb whose first item title equals the group id and keeps it and all crumbs
     * before it: a match at index 2 calls trimTo(3). With no match the bar is left as it is.
     */
    private fun updateBreadcrumbs(
        group: GroupInfo,
        items: List<BreadcrumbList>
    ) {
        var index = -1
        for (i in 0 until items.size) {
            val list = items[i]
            val breadcrumbItem = list.items[0]
            val groupId = breadcrumbItem.title
            if (TextUtils.equals(groupId, group.groupId)) {
                index = i
                break
            }
        }
        if (index != -1) {
            requireView().findViewById<BreadcrumbsView>(R.id.breadCrumbs).trimTo(index + 1)
        }
    }

    /**
     * true shows the channel list and hides the loading view; false hides the list and shows the
     * loading view's empty state.
     */
    private fun setLoadingState(show: Boolean) {
        if (show) {
            this.requireView().findViewById<LoadingLayout>(R.id.loadingLayout).visibility = GONE
            this.requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout)
                .setVisibility(VISIBLE)
        } else {
            this.requireView().findViewById<LoadingLayout>(R.id.loadingLayout).visibility = VISIBLE
            this.requireView().findViewById<LoadingLayout>(R.id.loadingLayout).showEmpty()
            this.requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).setVisibility(GONE)
        }
    }
}
