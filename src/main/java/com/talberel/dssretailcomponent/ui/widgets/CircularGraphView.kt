/*
 * Draws a grey full-circle track, then one coloured arc per graph clockwise from the top, each
 * sweeping 360 times its level over the total set by setData.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring split into arcs, one per graph, each as long as its share of the total. */
class CircularGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var graphs: List<Graph> = emptyList()
    private var total = 0

    fun setData(graphs: List<Graph>, total: Int) {
        this.graphs = graphs
        this.total = total
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is an eighth of the shorter side, with the bounds inset by it: 400 by 400
        // gives stroke 50 and arcs on 50..350.
        val stroke = minOf(width, height) / 8f
        paint.strokeWidth = stroke
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = Color.LTGRAY
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        // A zero or negative total leaves only the grey track and avoids dividing by zero.
        if (total <= 0) return
        var start = -90f
        for (graph in graphs) {
            val sweep = 360f * graph.level / total
            paint.color = graph.color
            canvas.drawArc(bounds, start, sweep, false, paint)
            start += sweep
        }
    }
}
