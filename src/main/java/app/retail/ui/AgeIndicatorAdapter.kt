/*
 * Supplies legend rows to an ExpandLayout. Each row is inflated without a parent, then bound by
 * painting its rectangle with the Graph's integer colour and setting its label to the Graph's
 * name.
 */
package app.retail.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.widgets.Graph
import com.talberel.ui.widget.ExpandLayout
import com.talberel.ui.widget.RectangleView

/**
 * Fix indicator layout per item only needs to provide the color and name of item.
 */
class AgeIndicatorAdapter : ExpandLayout.ExpandAdapter<Graph>() {

    override fun createItemView(): View {
        // Inflating with a null root means the root's layout attributes are not turned into layout
        // params here.
        return LayoutInflater.from(context).inflate(R.layout.layout_home_age_indicator, null, false)
    }

    override fun onBindItem(view: View, data: Graph, position: Int) {
        val graph = items[position]
        view.findViewById<RectangleView>(R.id.rect).setIntColor(graph.color)
        view.findViewById<TextView>(R.id.tv_age).text = graph.name
    }
}
