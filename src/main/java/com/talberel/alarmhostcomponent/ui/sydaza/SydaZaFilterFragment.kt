/*
 * Builds the three zone status filter groups (bypass, realtime and fault) into the shared
 * FilterLayout. On confirm it hands the chosen texts to the parent SydaZaFragment. Group ids 0, 1
 * and 2 are the same indices read back by getSelectedText, so changing a group id changes which
 * selection is read.
 */
package com.talberel.alarmhostcomponent.ui.sydaza

import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseFilterFragment
import com.talberel.huadesign.button.HDButton
import com.talberel.ui.widget.FilterLayout

import filter.FilterGroup
import filter.FilterItem

/**
 * 防区筛选 Fragment
 *
 * 使用 FilterLayout 统一管理所有筛选项
 */
class SydaZaFilterFragment : BaseFilterFragment() {

    /**
     * Each list starts with an "all" item whose id is -1, and it is the only item passed true. The
     * other ids are status codes that are not in display order; for example, the fault "shorted"
     * item is 2 and "tampered" is 1.
     */
    override fun initData() {
        super.initData()

        // 初始化筛选项数据
        val bypassList = listOf(
            FilterItem("-1", getString(R.string.common_all), true),
            FilterItem("1", getString(R.string.alarm_host_operation_bypass)),
            FilterItem("2", getString(R.string.alarm_host_operation_isolate)),
            FilterItem("0", getString(R.string.alarm_host_normal))
        )
        val realtimeList = listOf(
            FilterItem("-1", getString(R.string.common_all), true),
            FilterItem("0", getString(R.string.common_close)),
            FilterItem("1", getString(R.string.common_open))
        )
        val faultList = listOf(
            FilterItem("-1", getString(R.string.common_all), true),
            FilterItem("2", getString(R.string.alarm_host_short_circuited)),
            FilterItem("1", getString(R.string.alarm_host_tampered)),
            FilterItem("3", getString(R.string.alarm_host_covered)),
            FilterItem("4", getString(R.string.alarm_host_main_power_failure)),
            FilterItem("5", getString(R.string.alarm_host_storage_battery_missing)),
            FilterItem("6", getString(R.string.alarm_host_low_battery)),
            FilterItem("7", getString(R.string.alarm_host_offline)),
            FilterItem("0", getString(R.string.alarm_host_normal))
        )

        // mapOf keeps insertion order, so iterating the map yields bypass, realtime, then fault.
        val data = mapOf(
            FilterGroup(0, getString(R.string.alarm_host_bypass_status)) to bypassList,
            FilterGroup(1, getString(R.string.alarm_host_realtime_status)) to realtimeList,
            FilterGroup(2, getString(R.string.alarm_host_fault_status)) to faultList,
        )

        // Needs the view to exist already, since requireView throws before onCreateView returns or
        // after the view is destroyed.
        requireView().findViewById<FilterLayout>(R.id.filterLayout).setData(data)
    }

    override fun initListener() {
        super.initListener()

        // 确定筛选
        requireView().findViewById<HDButton>(R.id.tvSure).setOnClickListener {
            (parentFragment as? SydaZaFragment)?.let { fragment ->
                val filterLayout = requireView().findViewById<FilterLayout>(R.id.filterLayout)
                // Passes the selected display text, not item ids. Nothing happens when the parent
                // is not a SydaZaFragment.
                fragment.applyStatusFilter(
                    filterLayout.getSelectedText(0),
                    filterLayout.getSelectedText(1),
                    filterLayout.getSelectedText(2)
                )
            }
        }

        // 重置
        requireView().findViewById<HDButton>(R.id.tvReset).setOnClickListener {
            // Only the FilterLayout state changes here; the parent is not told until confirm is
            // pressed again.
            requireView().findViewById<FilterLayout>(R.id.filterLayout).clearSelections()
        }
    }
}
