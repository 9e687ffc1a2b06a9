/*
 * Line chart that, on a tap, highlights the point at the same x in every line and then draws a
 * single marker at whichever of those points sits highest on screen. init installs the selection
 * listener and then calls configureChart, which gives it the same look as the bar chart: no
 * legend, right axis or description, a fixed 0 to 100 left axis with whole-number labels, and
 * horizontal-only zoom.
 */
package com.velvara.dhchartsmodule

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * 折线图
 *
 */
class CustomLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle) {

    /**
     * Called from init after super.init, once the legend, axes and description objects exist.
     */
    private fun configureChart() {
        setVisibleXRange(1f, 5f)
        isScaleXEnabled = true
        isScaleYEnabled = false
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_chart))
        setDrawGridBackground(false)
        setDrawBorders(false)
        setPinchZoom(true)

        // 获取此图表的图例对象
        val l = legend
        l.form = Legend.LegendForm.NONE
        legend.isEnabled = false

        val rightAxis = axisRight
        rightAxis.isEnabled = false
        val leftAxis = axisLeft
        leftAxis.granularity = 1f
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f

        leftAxis.valueFormatter = LineValueFormatter

        // 不显示图表描述
        val description = description
        description.isEnabled = false
    }

    /**
     * Collects the highlights that are in bounds and already animated, and keeps the one with the
     * smallest screen y, since y grows downward. Example: points at y 120 and 80 give a single
     * marker at 80; on a tie the earlier highlight stays.
     */
    override fun drawMarkers(canvas: Canvas?) {
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight()) return

        var w: Highlight? = null
        var yMaxPos = 0f
        var xMaxPos = 0f
        var maxEntry: Entry? = null

        for (i in mIndicesToHighlight.indices) {
            val highlight = mIndicesToHighlight[i]
            val set = (mData as LineData).getDataSetByIndex(highlight.dataSetIndex)
                    ?: continue
            val entry = mData.getEntryForHighlight(mIndicesToHighlight[i])
            val entryIndex = set.getEntryIndex(entry)
            // An entry is skipped when its index exceeds entryCount times the animator's X phase,
            // so index 7 of 10 is skipped at phaseX 0.5.
            if (entry == null || entryIndex.toFloat() > set.entryCount * mAnimator.phaseX) continue
            val pos = getMarkerPosition(highlight)
            if (viewPortHandler.isInBounds(pos[0], pos[1])) {
                // 只保留屏幕上位置最高的标记
                if (w == null) {
                    xMaxPos = pos[0]
                    yMaxPos = pos[1]
                    maxEntry = entry
                    w = highlight
                } else if (yMaxPos > pos[1]) {
                    xMaxPos = pos[0]
                    yMaxPos = pos[1]
                    maxEntry = entry
                    w = highlight
                }
            }
        }
        // Runs once after the loop, so at most one marker is drawn per frame, and none when every
        // highlight was skipped.
        if (w != null && maxEntry != null) {
            mMarker.refreshContent(maxEntry, w)
            mMarker.draw(canvas, xMaxPos, yMaxPos)
        }
    }

    override fun init() {
        super.init()
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Highlights the point at the same integer x in every line, so drawMarkers can choose
            // the topmost one. Sets without that x are left out.
            override fun onValueSelected(e: Entry, h: Highlight) {
                // 获取X轴索引，一样的索引则高亮显示
                with(data as LineData) {
                    val highlights = arrayOfNulls<Highlight>(dataSets.size)
                    for (dataSetPosition in dataSets.indices) {
                        val entry = dataSets[dataSetPosition] as LineDataSet
                        for (entryPosition in entry.values.indices) {
                            // Truncated comparison: entries at 2.3 and 2.9 both match a tap at
                            // 2.0.
                            if (entry.values[entryPosition].x.toInt() != e.x.toInt()) continue
                            highlights[dataSetPosition] = Highlight(e.x, e.y, dataSetPosition)
                        }
                    }
                    // Replaces the library's single-point highlight with one highlight per
                    // matching line.
                    highlightValues(highlights.filterNotNull().toTypedArray())
                }
            }

            override fun onNothingSelected() = Unit
        })
        configureChart()
    }
}
