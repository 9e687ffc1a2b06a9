/*
 * Edits the vehicle list filter held by the parent fragment's VehicleListViewModel. onViewCreated
 * copies the current status, plate, owner, company and group into the form. The status wheel, the
 * two date range dialogs and the group tree each update the local fields and the matching row's
 * right text. Reset clears only this local state and the shown text. Nothing reaches the view
 * model until the confirm button calls setFilter, which reads the plate, owner and company back
 * from the rows' displayed text.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.talberel.base.brocast.MessageEvent
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.widget.RangeTimePickDialog
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav

import app.face.FacePersonManagerImpl
import app.vehicle.VehicleListViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FilterGroupVehicleFragment : BaseValleNorFragment(), View.OnClickListener {

    /**
     * Formats each picked millisecond bound as a day-only string; the range rows show "start -
     * end" built from two such strings.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // The filter state is shared with the parent fragment's view model
    private val viewModel by lazyFast {
        // parentFragment!! throws if this fragment is not hosted inside another fragment; the lazy
        // lookup delays that check until first use, after attach.
        ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(VehicleListViewModel::class.java)
    }
    private var groupName = ""
    private var groupId = ""
    /**
     * -1L means the bound is not set. The dialogs skip presetting a calendar for -1, Reset puts
     * every bound back to -1, and setFilter receives -1 unchanged. onViewCreated does not load
     * these from the view model, so each new instance starts with all four at -1.
     */
    private var validStartTime = -1L
    private var validEndTime = -1L
    private var invalidStartTime = -1L
    private var invalidEndTime = -1L
    /**
     * Indexes into statusOptions. It must stay in range, because showStatusText indexes the list
     * directly and throws otherwise.
     */
    private var statusIndex = 0

    /**
     * Each option is a pair; only its second element, the label, is shown in the wheel and on the
     * status row.
     */
    private fun getStatusItems() = viewModel.statusOptions

    override fun getLayoutId(): Int = R.layout.fragment_filter_group_vehicle

    /**
     * Turns on broadcast delivery so the group tree's result can reach onMessageCallback.
     */
    override fun isUseBrocast() = true

    override fun initListener() {
        super.initListener()
        requireView().findViewById<CommonTitle>(R.id.title).setOnTitleClickListener {
            // Only title click index 0 goes back; other indices are ignored.
            if (it == 0) {
                requireActivity().onBackPressed()
            }
        }
        requireView().findViewById<MultiItemView>(R.id.itemPersonGroup).setOnClickListener(this)
        requireView().findViewById<MultiItemView>(R.id.itemStatus).setOnClickListener(this)
        requireView().findViewById<MultiItemView>(R.id.itemValidTime).setOnClickListener(this)
        requireView().findViewById<MultiItemView>(R.id.itemInvalidTime).setOnClickListener(this)
        requireView().findViewById<HDButton>(R.id.btReset).setOnClickListener(this)
        requireView().findViewById<HDButton>(R.id.btSure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch looks its view up again by id, and the clicked view is compared against that
        // lookup to pick the branch.
        when (v) {
            requireView().findViewById<MultiItemView>(R.id.itemStatus) -> {
                BottomWheelDialog.newInstance(
                    getString(R.string.intelligent_vehicle_status),
                    getStatusItems().map { it.second }
                ).apply {
                    // The labeled this reads the fragment's statusIndex, not a member found on the
                    // dialog receiver, so the wheel opens on the current choice.
                    setSelectedIndex(this@FilterGroupVehicleFragment.statusIndex)
                    setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                        override fun onWheelSelected(index: Int) {
                            // The choice is stored only on final selection; scrolling the wheel
                            // changes nothing.
                            statusIndex = index
                            showStatusText(index)
                        }

                        override fun onWheelScrolled(index: Int) {}
                    })
                }.show(childFragmentManager, null)
            }
            requireView().findViewById<MultiItemView>(R.id.itemPersonGroup) -> {
                // The tree returns its result as a broadcast under this same key, which
                // onMessageCallback checks, so the two strings must match.
                TreeNav.obtain(TreeNav.getRootFragment(this), "KEY_Intelligent_Search_Tree").navigate()
            }
            requireView().findViewById<MultiItemView>(R.id.itemValidTime) -> {
                RangeTimePickDialog().apply {
                    // Each valid-time bound is preset on its own if it is set.
                    if (validStartTime != -1L) {
                        startCalendar = Calendar.getInstance().apply {
                            timeInMillis = validStartTime
                        }
                    }
                    if (validEndTime != -1L) {
                        endCalendar = Calendar.getInstance().apply {
                            timeInMillis = validEndTime
                        }
                    }
                    pickCallback = { start: Long, end: Long ->
                        validStartTime = start
                        validEndTime = end
                        (v as MultiItemView).showRightText(
                            dateFormat.format(start) + " - " + dateFormat.format(end)
                        )
                    }
                }.show(childFragmentManager, null)
            }
            requireView().findViewById<MultiItemView>(R.id.itemInvalidTime) -> {
                RangeTimePickDialog().apply {
                    // Unlike the valid-time range, the invalid-time range is preset only when both
                    // bounds are set.
                    if (invalidStartTime != -1L && invalidEndTime != -1L) {
                        startCalendar = Calendar.getInstance().apply {
                            timeInMillis = invalidStartTime
                        }
                        endCalendar = Calendar.getInstance().apply {
                            timeInMillis = invalidEndTime
                        }
                    }
                    pickCallback = { start: Long, end: Long ->
                        invalidStartTime = start
                        invalidEndTime = end
                        (v as MultiItemView).showRightText(
                            dateFormat.format(start) + " - " + dateFormat.format(end)
                        )
                    }
                }.show(childFragmentManager, null)
            }
            // Reset changes only local fields and displayed text. A filter already applied in the
            // view model stays until confirm is pressed again.
            requireView().findViewById<HDButton>(R.id.btReset) -> {
                validStartTime = -1L
                validEndTime = -1L
                invalidStartTime = -1L
                invalidEndTime = -1L
                requireView().findViewById<MultiItemView>(R.id.itemPlateNo).showRightText("")
                requireView().findViewById<MultiItemView>(R.id.itemOwnerName).showRightText("")
                requireView().findViewById<MultiItemView>(R.id.itemCompanyName).showRightText("")
                groupName = ""
                // groupName was just cleared, so both the name and the id become empty.
                groupId = groupName
                refreshGroupView()

                // Index 0, the first status option, is the reset default.
                statusIndex = 0
                showStatusText(statusIndex)
                requireView().findViewById<MultiItemView>(R.id.itemValidTime).showRightText("")
                requireView().findViewById<MultiItemView>(R.id.itemInvalidTime).showRightText("")
            }
            requireView().findViewById<HDButton>(R.id.btSure) -> {
                // The plate, owner and company come from the rows' right text, so values cleared
                // by Reset are sent as empty strings.
                viewModel.setFilter(
                    requireView().findViewById<MultiItemView>(R.id.itemPlateNo).rightText,
                    requireView().findViewById<MultiItemView>(R.id.itemOwnerName).rightText,
                    requireView().findViewById<MultiItemView>(R.id.itemCompanyName).rightText,
                    groupName,
                    groupId,
                    statusIndex,
                    validStartTime,
                    validEndTime,
                    invalidStartTime,
                    invalidEndTime
                )
            }
        }
    }

    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        // The value is expected to be a non-empty List whose first element is a group id string;
        // it is cast and indexed without further checks.
        if (null != messageEvent.getObjectValue("KEY_Intelligent_Search_Tree")) {
            val objectValue = messageEvent.getObjectValue("KEY_Intelligent_Search_Tree") as List<*>
            val groupInfo = FacePersonManagerImpl.getInstance().getPersonOrg(objectValue[0] as String)
            // An id with no matching org leaves the current group as it was.
            if (null != groupInfo) {
                groupName = groupInfo.groupName
                groupId = groupInfo.groupId
                refreshGroupView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status is taken from the view model before showStatusText runs, so the row reflects
        // the last applied filter.
        statusIndex = viewModel.statusIndex
        requireView().findViewById<MultiItemView>(R.id.itemPlateNo).showRightText(viewModel.plateNo)
        requireView().findViewById<MultiItemView>(R.id.itemOwnerName).showRightText(viewModel.ownerName)
        requireView().findViewById<MultiItemView>(R.id.itemCompanyName).showRightText(viewModel.companyName)
        groupName = viewModel.orgName
        groupId = viewModel.orgCode
        refreshGroupView()
        showStatusText(statusIndex)
    }

    /**
     * Shows groupName only; groupId is kept in the field for setFilter and is never displayed.
     */
    private fun refreshGroupView() {
        requireView().findViewById<MultiItemView>(R.id.itemPersonGroup).showRightText(groupName)
    }

    private fun showStatusText(index: Int) {
        // Looks the label up from the live option list each time, so the text follows the view
        // model's current statusOptions.
        requireView().findViewById<MultiItemView>(R.id.itemStatus).showRightText(getStatusItems()[index].second)
    }
}
