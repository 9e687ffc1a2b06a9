package com.velvara.dhchartsmodule.view

import android.content.Context
import com.github.abel533.echarts.data.PieData
import com.github.abel533.echarts.json.GsonOption
import com.github.abel533.echarts.series.Pie

/**
 * ECharts options built from counts for EChartViewContainer.
 */
object EchartOptionUtil {
    /** A pie of the given values (numbers as text), each named by its label, in the given colours. */
    @JvmStatic
    fun getLineChartOptions(context: Context, values: Array<String>, labels: Array<String>, colors: Array<String>): GsonOption {
        val pie = Pie().radius("50%")
        values.forEachIndexed { i, value -> pie.data(PieData(labels[i], value.toFloat())) }
        val option = GsonOption()
        option.color(*colors)
        option.series(pie)
        return option
    }
}
