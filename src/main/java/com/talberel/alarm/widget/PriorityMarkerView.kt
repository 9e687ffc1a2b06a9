/*
 * A chart marker that, when an entry is highlighted, shows the name and the high, medium and low
 * counts of the PriorityData at that entry's x position. The three value rows get fixed red,
 * orange and yellow start icons once at construction, and the fourth row is hidden. refreshContent
 * then only rewrites the texts. The entries' x values must be indices into dataList.
 */
package com.talberel.alarm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import alarm.statistic.PriorityData
import com.talberel.alarm.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * 自定义Marker展示类,点击显示详情
 */
@SuppressLint("ViewConstructor")
class PriorityMarkerView(
    context: Context,
    private val dataList: List<PriorityData>,
) : MarkerView(context, R.layout.custom_marker_view) {

    private val tvTitle: TextView
    private val tvFirst: TextView
    private val tvSecond: TextView
    private val tvThird: TextView


    init {
        tvTitle = findViewById(R.id.tv_marker_view_title)
        tvFirst = findViewById<TextView>(R.id.tv_marker_view_value_first).apply {
            this.setStartDrawable(R.drawable.marker_value_red_shape)
        }
        tvSecond = findViewById<TextView>(R.id.tv_marker_view_value_second).apply {
            this.setStartDrawable(R.drawable.marker_value_orange_shape)
        }
        tvThird = findViewById<TextView>(R.id.tv_marker_view_value_third).apply {
            this.setStartDrawable(R.drawable.marker_value_yellow_shape)
        }
        findViewById<TextView>(R.id.tv_marker_view_value_fourth).visibility = View.GONE
    }

    /**
     * Relative start puts the icon on the leading side, mirrored in right-to-left layouts; 0 for
     * the other sides means no drawable there.
     */
    private fun TextView.setStartDrawable(@DrawableRes icon: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
        // x is truncated to an index, so x = 2.0 shows dataList[2]; an x outside the list's range
        // throws IndexOutOfBoundsException.
        val stat = dataList[e.x.toInt()]
        tvTitle.text = stat.name
        // Counts are truncated by toInt, so 3.9 shows as 3; each label comes from a string
        // resource followed by ": ".
        tvFirst.text = "${context.getString(R.string.common_level_high)}: ${stat.high.toInt()}"
        tvSecond.text = "${context.getString(R.string.common_level_medium)}: ${stat.medium.toInt()}"
        tvThird.text = "${context.getString(R.string.common_level_low)}: ${stat.low.toInt()}"
    }
}
