/*
 * Tests the chart widgets under Robolectric by sizing the charts and driving highlights by hand.
 * The unit bar chart starts hidden and shows on demand. A tap on one of its sets spreads to the
 * same x in every set that has a point there, and setEmptyData with showEmptyState clears and
 * hides it. For the line chart, a helper installs a recording marker, taps x = 1 and draws once.
 * The entries the marker was refreshed with then show which points got a marker.
 */
package com.velvara.dhchartsmodule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import chartbase.BarChartBase
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChartWidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each y becomes a bar at x equal to its index. For example, bars(1f, 2f) gives entries (0, 1)
     * and (1, 2).
     */
    private fun bars(vararg ys: Float) = BarDataSet(ys.mapIndexed { i, y -> BarEntry(i.toFloat(), y) }, "s")

    /** Lays the chart out, taps the first line's point at x = 1 and gives the y of each marker drawn. */
    private fun markerValuesAfterTappingTheSecondPoint(chart: CustomLineChart): List<Float> {
        val drawn = mutableListOf<Entry>()
        // refreshContent receives each entry a marker is drawn for, so drawn collects them in
        // order. draw does nothing because only the entries are checked.
        chart.marker = object : IMarker {
            override fun refreshContent(e: Entry, highlight: Highlight) { drawn.add(e) }
            override fun draw(canvas: Canvas, posX: Float, posY: Float) = Unit
        }
        // A fixed 400 by 300 measure and layout give the chart a real size before it draws.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 400, 300)
        // The true flag asks the chart to notify its listener, as a user tap would.
        chart.highlightValue(Highlight(1f, 20f, 0), true)
        chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
        return drawn.map { it.y }
    }

    @Test
    fun unitBarChartShowsDataAndTapHighlightsTheSameXInEverySet() {
        val unit = CustomUnitBarChart(context)
        val chart = unit.getChartView()
        assertEquals(View.GONE, chart.visibility)
        unit.showChart()
        assertEquals(View.VISIBLE, chart.visibility)

        chart.data = BarData(listOf(bars(1f, 2f), bars(3f, 4f), bars(5f)))
        // a tap on set 0 at x 1 selects x 1 in every set that has it
        chart.highlightValue(Highlight(1f, 2f, 0), true)
        val highlighted = chart.highlighted
        // The third set only has x 0, so there are two highlights, for sets 0 and 1, both at x 1.
        assertEquals(2, highlighted.size)
        assertEquals(0, highlighted[0]!!.dataSetIndex)
        assertEquals(1, highlighted[1]!!.dataSetIndex)
        assertEquals(1f, highlighted[1]!!.x)

        // The bar chart is wrapped in a BarChartBase to run setEmptyData, which leaves the chart
        // with no data.
        BarChartBase(-1, chart).setEmptyData()
        assertNull(chart.data)
        unit.showEmptyState()
        assertEquals(View.GONE, chart.visibility)
    }

    @Test
    fun lineChartDrawsOneMarkerForTheTopmostSelectedPoint() {
        val chart = CustomLineChart(context)
        val low = LineDataSet(listOf(Entry(0f, 10f), Entry(1f, 20f)), "low")
        val high = LineDataSet(listOf(Entry(0f, 60f), Entry(1f, 90f)), "high")
        chart.data = LineData(listOf(low, high))
        // Both lines have a point at x 1, with y 20 and 90. Only one marker is drawn, and it is
        // for 90, the higher one.
        assertEquals(listOf(90f), markerValuesAfterTappingTheSecondPoint(chart))
    }

    @Test
    fun lineChartTapAtAnXAnotherLineLacksDrawsItsMarker() {
        val chart = CustomLineChart(context)
        val today = LineDataSet(listOf(Entry(0f, 10f), Entry(1f, 20f)), "today")
        val other = LineDataSet(listOf(Entry(0f, 60f)), "other")
        chart.data = LineData(listOf(today, other))
        // The other line ends at x 0, so the tapped line's own point, y 20, gets the only marker.
        assertEquals(listOf(20f), markerValuesAfterTappingTheSecondPoint(chart))
    }
}
