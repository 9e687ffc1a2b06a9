/*
 * Lists the alarm hosts of one group and lets the user arm or disarm them, one at a time or as a
 * selection. The user picks a group from the dropdown popup or from the breadcrumb bar, and either
 * path updates currentGroupId, calls bindGroup and so viewModel.refreshHost. The observer set up
 * in initData then feeds the result into the adapter. The two group-picking paths share
 * currentGroupId, breadcrumbItems and groupInfo. setupBreadcrumbs runs in onViewCreated, so
 * groupInfo already holds the root group when the popup is first created.
 */
package com.talberel.alarmhostcomponent.ui.host

import android.text.TextUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.DataInfo
import com.android.business.entity.GroupInfo
import com.android.business.group.GroupModuleImpl
import com.android.business.group.GroupModuleProxy
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.alarmhostcomponent.ui.subsystem.SubSystemFragment
import com.talberel.base.business.BusinessException
import com.talberel.ui.breadcrumb.BreadcrumbsView
import app.miledor.SimpleStatusInfo
import app.selbelia.ControlType2
import app.selbelia.ViewModelFactory
import app.selbelia.ViewModelInitializer
import selbelia.MileDorAdapter
import selbelia.MileDorViewModel as AlarmHostViewModel
import app.breadcrumb.BreadcrumbItem
import app.breadcrumb.BreadcrumbList
import app.breadcrumb.BreadcrumbListener
import app.groupcheck.GroupCheckPopWindow as GroupBreadcrumbPopup
import resource.Resource
import kotlinx.android.synthetic.main.fragment_base_edit.*

class MileDorFragment :
    BaseEditFragment<SimpleStatusInfo, AlarmHostViewModel>() {

    // Group id reloaded by pull-to-refresh and load retry; it is replaced by the id of each group
    // chosen through the popup or the breadcrumbs.
    private var currentGroupId = "001"
    // Last group returned by the popup, compared by reference so that picking the same object
    // again does nothing.
    private var dataInfo: DataInfo? = null
    // Starts as the root group from setupBreadcrumbs, then bindGroup overwrites it with each
    // chosen group.
    private var groupInfo: GroupInfo? = null
    private var groupBreadcrumbPopup: GroupBreadcrumbPopup? = null
    // Path trail handed over by the popup; breadcrumb clicks read the first item of each entry,
    // with title as the group id and subtitle as the name.
    private var breadcrumbItems: ArrayList<BreadcrumbList> = ArrayList()
    private var selectedGroup: GroupInfo? = null

    // The popup is built only on the first call, so its root binding reflects groupInfo at that
    // moment; every call shows it below view_anchor.
    fun showGroupPopup() {
        if (groupBreadcrumbPopup == null) {
            groupBreadcrumbPopup = GroupBreadcrumbPopup(activity, "ALARM_HOST", "",
                object : GroupBreadcrumbPopup.GroupCheckListener {
                    override fun onGroupSelected(
                        dataInfo: GroupInfo?,
                        items: ArrayList<BreadcrumbList>
                    ) {
                        // Reference equality, not id equality: a different object for the same
                        // group still triggers a reload.
                        if (dataInfo === this@MileDorFragment.dataInfo) {
                            return
                        }
                        this@MileDorFragment.dataInfo = dataInfo
                        breadcrumbItems = items
                        // Updates the id used by refresh, reloads the host list, then replaces the
                        // whole breadcrumb bar with the popup's path.
                        currentGroupId = dataInfo!!.getGroupId()
                        bindGroup(dataInfo)
                        group_bread_crumbs.setItems(breadcrumbItems)
                    }

                    override fun onDismiss() {
                    }

                })
            groupBreadcrumbPopup!!.bindRootGroup(groupInfo)
        }
        groupBreadcrumbPopup!!.showAsDropDown(view_anchor)
    }

    // Loads the root group for "ALARM_HOST" and seeds the bar with a single "Current Site" entry
    // until the popup supplies a real path.
    private fun setupBreadcrumbs() {
        groupInfo = GroupModuleProxy.getInstance().getRootGroupInfo("ALARM_HOST")
        group_bread_crumbs.clearItems()
        val items = ArrayList<BreadcrumbItem>()
        val breadcrumbItem = BreadcrumbItem().apply {
            subtitle = "Current Site"
        }
        items.add(breadcrumbItem)
        val list = BreadcrumbList(items)
        group_bread_crumbs.addItem(list)

        group_bread_crumbs.setCallback(object: BreadcrumbListener {
            override fun onBreadcrumbClick(breadcrumbsView: BreadcrumbsView, position: Int) {
                // Clicks at or past the stored trail's length are ignored, for example any click
                // while breadcrumbItems is still empty.
                if (breadcrumbItems.size <= position) {
                    return
                }
                // This temporary GroupInfo only carries the id into the lookup below.
                val group = GroupInfo()
                group.setGroupName(breadcrumbItems[position].items[0].subtitle)
                group.setGroupId(breadcrumbItems[position].items[0].title)
                try {
                    // If the lookup throws, the error is printed and selectedGroup keeps its
                    // earlier value, so the block below can act on a previously selected group.
                    selectedGroup = GroupModuleImpl.getInstance().getGroupInfo(group.groupId)

                } catch (e: BusinessException) {
                    e.printStackTrace()
                }

                if (selectedGroup!= null) {
                    // Brings the bar position, the host list and the popup's own state in line
                    // with the clicked group.
                    currentGroupId = selectedGroup!!.getGroupId()
                    selectBreadcrumb(selectedGroup!!)
                    bindGroup(selectedGroup!!)
                    groupBreadcrumbPopup!!.restore(selectedGroup, breadcrumbItems)
                }
            }
        })
    }

    // Finds the breadcrumb of the given group and moves the view to the entry after it
    private fun  selectBreadcrumb(group: GroupInfo) {
        // Linear search that stops at the first entry whose title equals the group id; if nothing
        // matches, the bar is left unchanged.
        var index = -1
        for (i in 0 until breadcrumbItems.size) {
            if (TextUtils.equals(breadcrumbItems[i].items[0].title, group.groupId)) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // A match at index 2 navigates the bar to position 3.
        val position = index + 1
        group_bread_crumbs.navigateTo(position)
    }

    override fun createAdapter(): MileDorAdapter{
        return MileDorAdapter(requireContext(), this)
    }

    // The provider is scoped to this fragment, so the view model lives as long as the fragment
    // does.
    override fun createViewModel() : AlarmHostViewModel{
        return ViewModelProvider(this, ViewModelFactory(ViewModelInitializer(null, AlarmHostViewModel::class.java))).get(
            AlarmHostViewModel::class.java)
    }

    // Back closes the whole activity rather than popping fragments; returning true marks the press
    // as handled.
    override fun interceptBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivFilter.visibility = View.GONE
        tvTitle.text = getString(R.string.alarm_host)
        layout_group.visibility = View.VISIBLE  // 展示地址栏

        setupBreadcrumbs()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Reloads hosts for the group's uuid, then keeps the group as groupInfo; the cast requires a
    // GroupInfo instance.
    private fun bindGroup(group: DataInfo) {
        val groupId = group.getUuid()
        viewModel.refreshHost(groupId)
        this.groupInfo = group as GroupInfo
    }

    override fun initData() {
        super.initData()
        // Success stops the refresh spinner and fills the list, or shows the loading state when
        // the list is empty. Loading only shows the progress dialog, which both success and error
        // dismiss.
        viewModel.resultsLiveData.observe(this) {
            when (it) {
                is Resource.ResourceSuccess -> {
                    refreshLayout.finishRefresh()
                    if (it.data.isNotEmpty()) {
                        showDataContent()
                        adapter.setData(it.data)
                    } else {
                        showLoadingState()
                    }
                    dismissProgressDialog()
                }

                is Resource.ResourceLoading -> {
                    showProgressDialog()
                }

                is Resource.ResourceError -> {
                    refreshLayout.finishRefresh()
                    showLoadError()
                    dismissProgressDialog()
                    // The cast requires the error to be a BusinessException, and the user sees
                    // only its numeric code.
                    baseUiProxy.toast((it.error as BusinessException).errorCode.toString())
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        // Retry and pull-to-refresh both reload whatever group currentGroupId names at that
        // moment.
        loadingLayout.setOnLoadRetryListener {
            viewModel.refreshHost(currentGroupId)
        }

        group_bread_arrow.setOnClickListener {
            showGroupPopup()
        }
    }

    override fun onRefresh() {
        viewModel.refreshHost(currentGroupId)
    }

    fun operate(
        operation: ControlType2,
        selectData: List<SimpleStatusInfo>
    ) {
        // An empty selection returns without calling the view model, and operation types other
        // than the two handled here do nothing.
        if (selectData.isEmpty()) {
            return
        }
        when (operation) {
            ControlType2.CONTROL -> viewModel.arm(selectData)
            ControlType2.CONTROL_DISPEL -> viewModel.disarm(selectData)
            else -> {}
        }
    }

    override fun createOperationView(): View {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.include_host_operation_layout, null, false)

        // Both buttons read the adapter's selection when clicked, not when this view is inflated.
        view.findViewById<TextView>(R.id.tvControl).setOnClickListener { operate(ControlType2.CONTROL, adapter.getSelected()) }
        view.findViewById<TextView>(R.id.tvControlDispel).setOnClickListener { operate(ControlType2.CONTROL_DISPEL, adapter.getSelected()) }
        return view
    }

    // No paging: each refresh loads the whole list.
    override fun onLoadMore() {
    }

    override fun onAdded(data: SimpleStatusInfo) {
        // A host without a description opens its subsystems with an empty title.
        openFragment(SubSystemFragment.newInstance(data.id, data.description ?: "", ))
    }

    override fun onOperation(operate: ControlType2, data: SimpleStatusInfo) {
        // Each single-item action shows the progress dialog before calling the view model; any
        // other operation type does nothing and shows no dialog.
        if (operate == ControlType2.CONTROL) {
            baseUiProxy.showProgressDialog()
            viewModel.arm(listOf(data))
        } else if (operate == ControlType2.CONTROL_DISPEL) {
            baseUiProxy.showProgressDialog()
            viewModel.disarm(listOf(data))
        }  else  if (operate == ControlType2.REFRESH_DEVICE) {
            baseUiProxy.showProgressDialog()
            viewModel.refreshDevice(data.id)
        }
    }

    override fun onRemoved(data: SimpleStatusInfo) {
        // Opens the operation dialog for this host, using this fragment as the dialog's target.
        OperationDialog(this).showMileDor(requireFragmentManager(), data)
    }

    override fun onDeviceStatusChanged(deviceCode: String, status: String) {
    }

    override fun onDeviceOnlineChanged(deviceId: String, isOnline: Boolean) {
        // Every entry with a matching id gets isLocked set to the online flag, but only when the
        // value changes. The redraw is posted to the view, so no redraw happens once the view is
        // gone.
        for (datum in adapter.data) {
            if (datum.id == deviceId) {
                if (datum.isLocked != isOnline) {
                    datum.isLocked = isOnline
                    view?.post { adapter.notifyDataSetChanged() }
                }
            }
        }
    }

    override fun showErrorToast() {
        baseUiProxy.toast(R.string.common_operation_failed)
    }

    override fun enterEditMode() {
        super.enterEditMode()
        // Edit mode hides the group bar with a slide-down animation, and exitEditMode brings it
        // back with a slide-up animation.
        layout_group.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_down_translate))
        layout_group.visibility = View.GONE
    }

    override fun exitEditMode() {
        super.exitEditMode()
        layout_group.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up_translate))
        layout_group.visibility = View.VISIBLE
    }

}
