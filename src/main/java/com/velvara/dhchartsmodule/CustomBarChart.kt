/*
 * Bar chart with grouped data sets. A tap on one bar highlights the bars that share its x across
 * every set, but a marker is drawn only for the first set's highlight. init installs the selection
 * listener and sets the chart's look: no legend, right axis or description, a left axis from 0 to
 * 100 labeled in whole numbers, and horizontal-only zoom. drawMarkers then walks the highlights
 * that the listener produced.
 */
package com.velvara.dhchartsmodule

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class CustomBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle) {

    override fun drawMarkers(canvas: Canvas?) {
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight()) return

        for (i in mIndicesToHighlight.indices) {
            val highlight = mIndicesToHighlight[i]
            // 只为第一个数据集绘制标记
            if (highlight.dataSetIndex != 0) continue

            val set = mData.getDataSetByIndex(highlight.dataSetIndex)
                ?: continue
            val entry = mData.getEntryForHighlight(mIndicesToHighlight[i])
            val entryIndex = set.getEntryIndex(entry as BarEntry?)
            // Skips entries past the animated share: with phaseY 0.5 and 10 entries, any index
            // above 5 gets no marker.
            if (entry == null || entryIndex > mAnimator.phaseY * set.entryCount) continue
            val pos = getMarkerPosition(highlight)

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue

            // callbacks to update the content
            mMarker.refreshContent(entry, highlight)

            // draw the marker
            mMarker.draw(canvas, pos[0], pos[1])
        }
    }

    override fun init() {
        super.init()
        // A tap on one bar highlights the bar at the same integer x in every data set. Sets with
        // no such x are left out, and every highlight carries the tapped entry's y.
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                with(data as BarData) {
                    // 获取X轴索引，一样的索引则高亮显示
                    val highlights = arrayOfNulls<Highlight>(dataSets.size)
                    for (dataSetPosition in dataSets.indices) {
                        val entry = dataSets[dataSetPosition] as BarDataSet
                        for (entryPosition in entry.values.indices) {
                            // x values are compared after truncation, so entries at 2.3 and 2.9
                            // both match a tap at 2.0.
                            if (entry.values[entryPosition].x.toInt() != e.x.toInt()) continue
                            // Example: tapping x 3, y 40 in set 1 yields Highlight(3, 40, 0), (3,
                            // 40, 1) and (3, 40, 2) when all three sets hold an x of 3;
                            // drawMarkers then draws only the one for set 0.
                            highlights[dataSetPosition] = Highlight(e.x, e.y, dataSetPosition)
                        }
                    }
                    // Replaces the library's single highlight for the tapped bar with one
                    // highlight per matching set.
                    highlightValues(highlights.filterNotNull().toTypedArray())
                }
            }

            override fun onNothingSelected() = Unit
        })

        setVisibleXRange(1f, 5f)
        isScaleXEnabled = true
        // Only horizontal zoom is allowed, so the fixed 0 to 100 y range set below stays as it is.
        isScaleYEnabled = false
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_chart))
        setDrawGridBackground(false) // background
        // 是否设置柱状图显示阴影，即一个暗的背景
        setDrawBarShadow(false)
        // 是否将其高亮显示。如果设置为“true”，则突出显示整个bar而不是一侧(stacked 意义)
        setHighlightFullBarEnabled(false)
        setDrawBorders(false)
        setPinchZoom(true)

        // 获取此图表的图例对象
        val l = legend
        l.form = Legend.LegendForm.NONE
        legend.isEnabled = false

        val rightAxis = axisRight
        rightAxis.isEnabled = false
        val leftAxis = axisLeft
        // A granularity of 1 keeps labels at whole steps, which matches BarValueFormatter dropping
        // fractions.
        leftAxis.granularity = 1F //设置间隔数
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
        leftAxis.valueFormatter = BarValueFormatter

        // 不显示图表描述
        val description = description
        description.isEnabled = false
    }
}
