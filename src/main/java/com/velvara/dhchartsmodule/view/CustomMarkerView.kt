/*
 * Chart marker popup that, when a point is highlighted, shows a category title and the male,
 * female, unknown and total counts for that category. dataType picks which ChartTitleData list
 * backs the title, and any unknown type falls back to the age titles. numbers holds three parallel
 * rows of numeric strings, in male, female and unknown order, indexed by category. The highlighted
 * entry's x value becomes the single index used for both the title and the three rows.
 */
package com.velvara.dhchartsmodule.view

import android.content.Context
import android.widget.TextView
import charts.ChartTitleData
import com.velvara.dhchartsmodule.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class CustomMarkerView(private val dataType: Int, private val chartInt: Int, context: Context, private val numbers: List<List<String>>) : MarkerView(context, R.layout.custom_marker_view) {

    private val tvMarkerViewTitle = findViewById<TextView>(R.id.tv_marker_view_title)

    /**
     * Types 0 to 4 each map to one title list; the position computed below must stay within the
     * chosen list.
     */
    private val titleDataPool: Array<String> = when (dataType) {
        0 -> ChartTitleData.ageTitles()
        1 -> ChartTitleData.peopleTitles(context)
        2 -> ChartTitleData.genderTitles()
        3 -> ChartTitleData.educationTitles(context)
        4 -> ChartTitleData.nationTitles(context)
        else -> ChartTitleData.ageTitles()
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)

        if (e == null) return

        // x值取整后作为标题和数据的下标
        val position = (e.x + (if (e is BarEntry) 0.5f else 0.0f)).toInt()

        // ux标题栏
        tvMarkerViewTitle.text = titleDataPool[position]

        // 显示富内容布局

        val valueFirst = findViewById<TextView>(R.id.tv_marker_view_value_first)

        // Each count string is parsed as a float and then truncated, so "12.0" shows as 12 and
        // "3.7" shows as 3; a string that is not numeric throws.
        valueFirst.text = context.getString(R.string.common_gender_number, context.getString(R.string.common_male), (numbers[0][position]).toFloat().toInt())

        val valueSecond = findViewById<TextView>(R.id.tv_marker_view_value_second)

        valueSecond.text = context.getString(R.string.common_gender_number, context.getString(R.string.common_female), numbers[1][position].toFloat().toInt())

        val valueThird = findViewById<TextView>(R.id.tv_marker_view_value_third)

        valueThird.text = context.getString(R.string.common_gender_number, context.getString(R.string.common_unknow), numbers[2][position].toFloat().toInt())

        val valueFourth = findViewById<TextView>(R.id.tv_marker_view_value_fourth)

        // The total adds the three already truncated counts, so "3.7", "2" and "1" give 3 + 2 + 1
        // = 6.
        valueFourth.text = context.getString(R.string.common_gender_number, context.getString(R.string.common_gender_all), numbers[0][position].toFloat().toInt() + numbers[1][position].toFloat().toInt()+numbers[2][position].toFloat().toInt())

    }

}
