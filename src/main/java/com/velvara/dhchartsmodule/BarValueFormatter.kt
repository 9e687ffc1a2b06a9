/*
 * Bar chart y-axis labels that drop the fraction, so 12.9 shows as 12 and -0.5 as 0.
 */
package com.velvara.dhchartsmodule

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

internal object BarValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val yValue: String = value.toInt().toString()
        return yValue.trim()
    }
}
