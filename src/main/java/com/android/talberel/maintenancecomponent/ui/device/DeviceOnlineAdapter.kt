/*
 * Shows each equipment category as a cell with a progress bar of online over total devices, a
 * count text and the name. setData replaces the whole list and triggers a full rebind, while
 * getItemCount and onBindGeneralHolder read that same list by position.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.talberel.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.dahuatech.maintenancecomponent.initColor
import com.talberel.base.BaseRecyclerAdapter
import app.permission.util.ViewUtils

class DeviceOnlineAdapter(private val context: Context) :
    BaseRecyclerAdapter(context) {
    val dataList: MutableList<EquipmentStatus> = mutableListOf()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindGeneralHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateGeneralHolder only creates DeviceViewHolder.
        with(baseViewHolder as DeviceViewHolder) {
            val item = dataList[position]
            progressBar.initColor(item.onlineCount, item.totalCount)
            // Set before the progress is updated so the online count is measured against this
            // item's total.
            progressBar.max = item.totalCount
            progressBar.updateProgress(item.onlineCount, true)
            ViewUtils.setCountText(
                tvCount,
                item.onlineCount,
                item.totalCount,
                R.color.C_T1,
                R.color.C_T2
            )
            tvName.text = item.name
        }
    }

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_device_online, parent, false)
        return DeviceViewHolder(itemView)
    }

    fun setData(data: List<EquipmentStatus>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun needItemScrollAnim(): Boolean {
        return false
    }
}
