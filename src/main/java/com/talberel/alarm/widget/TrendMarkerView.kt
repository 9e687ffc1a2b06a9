/*
 * Chart marker that, when an entry is highlighted, shows the high, medium and low alarm values for
 * that point and a total above them. The entry's x value picks the same index in the statistics'
 * high, medium and low sequences, so each must hold an element there. The rows show the raw
 * strings, while the total parses them and counts unparsable values as zero. Colored start icons
 * and the hidden fourth row are set once, when the view is built.
 */
package com.talberel.alarm.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.android.business.entity.statistics.AlarmTrendStatistics
import com.talberel.alarm.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.highlight.Highlight as ChartHighlight

/**
 * 显示告警趋势各级别数量的图表标记视图。
 * @see [MarkerView]
 */
@SuppressLint("ViewConstructor")
class TrendMarkerView(context: Context, private val statistics: AlarmTrendStatistics): MarkerView(context, R.layout.custom_marker_view) {

    private val titleView = findViewById<TextView>(R.id.tv_marker_view_title)
    private val firstView = findViewById<TextView>(R.id.tv_marker_view_value_first).apply { setStartDrawable(this, R.drawable.marker_value_red_shape) }
    private val secondView = findViewById<TextView>(R.id.tv_marker_view_value_second).apply { setStartDrawable(this, R.drawable.marker_value_orange_shape) }
    private val thirdView = findViewById<TextView>(R.id.tv_marker_view_value_third).apply { setStartDrawable(this, R.drawable.marker_value_yellow_shape) }
    private val fourthView = findViewById<TextView>(R.id.tv_marker_view_value_fourth).apply { visibility = View.GONE }

    // 非数字的值按 0 计算
    private fun parseCount(s: String): Int {
        // For example, "-3" gives -3, while "abc" or a value too large for Int throws and gives 0.
        return try {
            s.toInt()
        } catch (e: Exception) {
            0
        }
    }

    private fun setStartDrawable(view: TextView, @DrawableRes drawableRes: Int) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: ChartEntry, highlight: ChartHighlight) {
        super.refreshContent(e, highlight)
        // The x value is truncated toward zero, so 2.7 reads index 2; an index outside the
        // sequences throws.
        val index = e.x.toInt()
        val high = parseCount(statistics.high[index])
        val medium = parseCount(statistics.medium[index])
        val low = parseCount(statistics.low[index])
        // For example, "3", "abc" and "5" give a total of 8, while the rows still show "abc".
        val total = high + medium + low
        titleView.text = context.getString(R.string.alarm_total) + ": " + total
        firstView.text = context.getString(R.string.common_level_high) + ": ${statistics.high[index]}"
        secondView.text = context.getString(R.string.common_level_medium) + ": ${statistics.medium[index]}"
        thirdView.text = context.getString(R.string.common_level_low) + ": ${statistics.low[index]}"
    }
}
