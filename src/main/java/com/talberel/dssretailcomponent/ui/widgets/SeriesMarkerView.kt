/*
 * Fills a chart marker on each highlight: refreshContent maps the entry's x to an index, asks the
 * subclass for the x label and the series list, and writes one line per series into a single text
 * view. The four concrete markers differ only in where their labels and series come from.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.talberel.dssretailcomponent.R

/**
 * Marker of the retail charts: the x label of the selected value as title, then one row
 * "series: value" per series at that x.
 */
abstract class SeriesMarkerView(context: Context) : MarkerView(context, R.layout.custom_marker_view) {
    private val title: TextView = findViewById(R.id.tv_marker_view_title)
    private val rows: TextView = findViewById(R.id.tv_marker_view_value_first)

    init {
        // Only the first value row is used; it holds every series line joined by newlines.
        findViewById<View>(R.id.tv_marker_view_value_second).visibility = View.GONE
        findViewById<View>(R.id.tv_marker_view_value_third).visibility = View.GONE
        findViewById<View>(R.id.tv_marker_view_value_fourth).visibility = View.GONE
    }

    protected abstract fun label(index: Int): String?

    /** Each series as (name, values). */
    protected abstract fun series(): List<Pair<String?, List<Any?>>>

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Grouped bars sit off their index, so the x is rounded to the nearest index first.
        val index = Math.round(e.x - 0.49f).coerceAtLeast(0)
        // The index is Math.round(x - 0.49): x 2.6 gives round(2.11) = 2, x 2.0 gives round(1.51)
        // = 2, and negatives become 0. A missing label leaves the title empty.
        title.text = label(index) ?: ""
        // A null series name prints as empty, and an index past a series's values prints as -.
        rows.text = series().joinToString("\n") { (name, values) -> "${name ?: ""}: ${values.getOrNull(index) ?: "-"}" }
        // The base class is called after the text is set, so it measures the marker with the new
        // content.
        super.refreshContent(e, highlight)
    }
}

class FlowLineMarkerView(
    context: Context,
    private val beans: List<com.android.business.entity.retail.RetailPeopleFlowByShop.YAxisBean>,
    private val dates: List<String>
) : SeriesMarkerView(context) {
    override fun label(index: Int) = dates.getOrNull(index)
    override fun series() = beans.map { it.name to (it.data ?: emptyList()) }
}

class QueueLineMarkerView(context: Context, private val data: com.android.business.entity.retail.RetailQueueByQueue) :
    SeriesMarkerView(context) {
    override fun label(index: Int) = data.xAxis?.getOrNull(index)
    override fun series() = (data.yAxis ?: emptyList()).map { it.name to (it.data ?: emptyList()) }
}

class RetailQueueMarkerView(context: Context, private val data: com.android.business.entity.retail.RetailQueueByQueue) :
    SeriesMarkerView(context) {
    override fun label(index: Int) = data.xAxis?.getOrNull(index)
    override fun series() = (data.yAxis ?: emptyList()).map { it.name to (it.data ?: emptyList()) }
}

class QueueBarMarkerView(context: Context, private val data: com.android.business.entity.retail.RetailQueueByThreshold) :
    SeriesMarkerView(context) {
    override fun label(index: Int) = data.xAxis?.getOrNull(index)
    override fun series() = (data.yAxis ?: emptyList()).map { it.name to (it.data ?: emptyList()) }
}
