/*
 * Draws x-axis labels that may span several lines. Each formatted label is split at newlines and
 * the widest line is measured with the axis label paint. Every line is then drawn through the base
 * renderer at one shared x, shifted left by an amount taken from that width and the rotation
 * angle, with each line placed lower than the one before.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.graphics.Canvas
import android.graphics.Rect
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.cos

/**
 * X轴自定义渲染器
 */
class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    /**
     * Reused for every measurement so drawing a label allocates no Rect per line.
     */
    private val textRectBuffer = Rect()

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float,
    ) {
        val labels = formattedLabel.split("\n")
        var maxWidth = Int.MIN_VALUE
        for (label in labels) {
            mAxisLabelPaint.getTextBounds(label, 0, label.length,textRectBuffer)
            if (textRectBuffer.width() > maxWidth) {
                maxWidth = textRectBuffer.width()
            }
        }
        // Shift left by a third of the widest line's width times the cosine of
        // angleDegrees. A widest line of 90 px at -45 degrees gives 90 × 0.707 / 3 ≈ 21 px.
        val newX = x - maxWidth * cos(Math.PI.toFloat() / 180f * angleDegrees) / 3
        for ((index, label) in labels.withIndex()) {
            // Lines step down a fixed 100 units apart whatever the text size, so the third line
            // (index 2) is drawn at y + 200.
            super.drawLabel(c, label, newX, y + index * 100, anchor, angleDegrees)
        }
    }
}
