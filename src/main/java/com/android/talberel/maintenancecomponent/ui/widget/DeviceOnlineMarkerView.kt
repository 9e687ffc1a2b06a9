/*
 * Tooltip for a chart of equipment statuses that shows the highlighted item's name and its online
 * count on a single row with no leading drawable. The entry's x, truncated to Int, picks the item
 * from dataList, and only the title and the first value row stay visible.
 */
package com.android.talberel.maintenancecomponent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.talberel.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

@SuppressLint("ViewConstructor")
internal class DeviceOnlineMarkerView(
    context: Context,
    private val dataList: List<EquipmentStatus>,
) : MarkerView(context, R.layout.custom_marker_view) {
    private val tvTitle: TextView = findViewById(R.id.tv_marker_view_title)
    private val tvFirst: TextView = findViewById<TextView>(R.id.tv_marker_view_value_first).apply {
        // Clears any compound drawables that the layout gives this row.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    init {
        findViewById<TextView>(R.id.tv_marker_view_value_second).visibility = View.GONE
        findViewById<TextView>(R.id.tv_marker_view_value_third).visibility = View.GONE
        findViewById<TextView>(R.id.tv_marker_view_value_fourth).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val data = dataList[e.x.toInt()]

        tvTitle.text = data.name
        tvFirst.text = data.onlineCount.toString()

        // Runs last so the superclass measures the view with the new text.
        super.refreshContent(e, highlight)
    }
}
