/*
 * Holds the ring progress bar, count text and name text for one device row, found once when the
 * holder is created. The !! makes creation fail at once if the row layout lacks any of these ids.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.view.View
import android.widget.TextView
import com.android.talberel.maintenancecomponent.R
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.ui.widget.RoundProgressBar

class DeviceViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
    val progressBar: RoundProgressBar = itemView.findViewById<RoundProgressBar>(R.id.progressBar)!!
    val tvCount: TextView = itemView.findViewById<TextView>(R.id.tvCount)!!
    val tvName: TextView = itemView.findViewById<TextView>(R.id.tvName)!!

}
