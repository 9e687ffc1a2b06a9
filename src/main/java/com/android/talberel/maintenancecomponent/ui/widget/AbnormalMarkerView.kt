/*
 * Tooltip for a chart highlight that shows one fault-statistics record: the date as title, then
 * the fault count and the abnormal device count, each after a colored start drawable. The chart
 * passes the highlighted entry to refreshContent, whose x, truncated to Int, picks the record from
 * dataList, so an x of 2.0 shows dataList[2]. Only two of the layout's four value rows are used,
 * and the other two are hidden once at construction.
 */
package com.android.talberel.maintenancecomponent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.talberel.maintenancecomponent.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

@SuppressLint("ViewConstructor")
internal class AbnormalMarkerView(
    context: Context,
    private val dataList: List<OmcFaultStatistics>,
) : MarkerView(context, R.layout.custom_marker_view) {
    /**
     * The superclass constructor inflates custom_marker_view before these initializers run, so the
     * lookups find their views.
     */
    private val tvTitle: TextView = findViewById(R.id.tv_marker_view_title)
    private val tvFirst: TextView = findViewById<TextView>(R.id.tv_marker_view_value_first).apply {
        setStartDrawable(R.drawable.marker_value_red_shape)
    }
    private val tvSecond: TextView = findViewById<TextView>(R.id.tv_marker_view_value_second).apply {
        setStartDrawable(R.drawable.marker_value_orange_shape)
    }

    init {
        findViewById<TextView>(R.id.tv_marker_view_value_third).visibility = View.GONE
        findViewById<TextView>(R.id.tv_marker_view_value_fourth).visibility = View.GONE
    }

    private fun TextView.setStartDrawable(@DrawableRes resource: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resource, 0, 0, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val data = dataList[e.x.toInt()]

        tvTitle.text = data.date
        tvFirst.text = context.getString(R.string.maintenance_fault_count) + ": " + data.faultCount
        tvSecond.text = context.getString(R.string.maintenance_fault_device_count) + ": " + data.abnormalDeviceCount

        // Comes after the text is set because MarkerView's refreshContent measures and lays out
        // the view, so the tooltip sizes to the new text.
        super.refreshContent(e, highlight)
    }
}
