/*
 * Builds the arm-state and alarm-state filter groups for the subsystem filter drawer and hands the
 * user's choice to the parent SubSystemFragment. The arm-state options depend on the platform
 * flag: when it is set, only "-1", "1", "2" and "0" appear, and when it is not, "3" and "4" are
 * added before "0". Confirm passes the selection of group 0 and group 1 to filter. Reset only
 * clears the selections.
 */
package com.talberel.alarmhostcomponent.ui.subsystem

import com.android.business.adapter.DataAdapterImpl
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseFilterFragment
import com.talberel.huadesign.button.HDButton
import com.talberel.ui.widget.FilterLayout
import filter.FilterGroup
import filter.FilterItem

class SubsystemFilterFragment : BaseFilterFragment() {

    /**
     * Read once when the fragment is built; the same flag picks both the labels for "1" and "2"
     * and whether the extra entries appear.
     */
    private val overV82 = DataAdapterImpl.getInstance().platform.overV82Platform()

    override fun initData() {
        super.initData()
        // Only the "-1" entry of each group gets true as the third argument.
        val firstList = mutableListOf(
            FilterItem("-1", getString(R.string.common_all), true),
            FilterItem("1", getString(if (overV82) R.string.alarm_host_operation_outdoor_armed else R.string.alarm_host_operation_control)),
            FilterItem("2", getString(if (overV82) R.string.alarm_host_operation_stay_armed else R.string.alarm_host_operation_control_one))
        )
        // Added before "0" so that disarm stays last in either case.
        if (!overV82) {
            firstList.add(FilterItem("3", getString(R.string.alarm_host_operation_control_two)))
            firstList.add(FilterItem("4", getString(R.string.alarm_host_operation_control_one_and_two)))
        }
        firstList.add(FilterItem("0", getString(R.string.alarm_host_operation_control_dispel)))

        // Group ids 0 and 1 are the indexes that initListener passes to getSelectedText.
        val filterMap = mapOf(
            Pair(FilterGroup(0,getString(R.string.alarm_host_arming_status)), firstList),
            Pair(
                FilterGroup(1,getString(R.string.alarm_host_alarm_status)),
                listOf(
                    FilterItem("-1", getString(R.string.common_all), true),
                    FilterItem("1", getString(R.string.alarm_host_operation_alarm)),
                    FilterItem("0", getString(R.string.alarm_host_normal))
                )
            )
        )
        requireView().findViewById<FilterLayout>(R.id.filterLayout).setData(filterMap)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<HDButton>(R.id.tvSure).setOnClickListener {
            // Confirm does something only when this fragment is a child of SubSystemFragment;
            // under any other parent the click is ignored.
            val f = parentFragment
            if(f is SubSystemFragment) {
                val filterLayout = requireView().findViewById<FilterLayout>(R.id.filterLayout)
                f.filter(filterLayout.getSelectedText(0), filterLayout.getSelectedText(1))
            }
        }
        requireView().findViewById<HDButton>(R.id.tvReset).setOnClickListener {
            // Clears the choices on screen only; the list keeps its last filter until confirm is
            // pressed again.
            requireView().findViewById<FilterLayout>(R.id.filterLayout).clearSelections()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
