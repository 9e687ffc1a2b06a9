/*
 * Shows a legend list whose rows wrap through a FlexboxLayoutManager, with items and colours both
 * kept in one ColorLegendAdapter.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/** Coloured keys with names, wrapped over as many rows as they need. */
class LegendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val legendAdapter = ColorLegendAdapter()

    init {
        layoutManager = FlexboxLayoutManager(context)
        adapter = legendAdapter
    }

    fun setData(items: List<NamedItem>) = legendAdapter.setItems(items)

    /**
     * The adapter's colours are swapped in place, so the whole list is rebound to pick them up.
     */
    fun setColorList(colors: Array<String>) {
        legendAdapter.colors = colors
        legendAdapter.notifyDataSetChanged()
    }
}
