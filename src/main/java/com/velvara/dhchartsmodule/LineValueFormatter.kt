/*
 * Line chart y-axis labels that truncate toward zero, so 99.7 is labeled 99.
 */
package com.velvara.dhchartsmodule

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

internal object LineValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val yValue: String = value.toInt().toString()
        return yValue.trim()
    }
}
