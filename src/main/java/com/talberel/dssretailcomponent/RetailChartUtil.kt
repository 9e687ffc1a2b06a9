/*
 * Builds a pie-chart option for the echarts Java wrapper from three parallel arrays of slice
 * values, labels and colours, and returns null when their lengths differ. Each slice becomes a
 * Paras item carrying its own colour style. The chart-wide label and emphasis settings travel in
 * the ExpandPie and MyLabel subclasses, whose extra fields end up in the option that Gson
 * serializes.
 */
package com.talberel.dssretailcomponent

import androidx.annotation.Keep
import com.github.abel533.echarts.Label
import com.github.abel533.echarts.Legend
import com.github.abel533.echarts.code.Orient
import com.github.abel533.echarts.json.GsonOption
import com.github.abel533.echarts.series.Pie
import com.github.abel533.echarts.style.TextStyle
import com.github.abel533.echarts.style.itemstyle.Normal

object RetailChartUtil {
    fun createPieOption(
        counts: Array<Int>, names: Array<String>, colors: Array<String>,
        isShowLegend: Boolean, formatter: String?
    ): GsonOption? {
        // All three arrays must match in length; for example, 3 counts with 2 names gives null
        // rather than an option.
        if (counts.size != names.size || counts.size != colors.size) return null
        val option = GsonOption()
        if (isShowLegend) {
            val legend = Legend()
            legend.orient = Orient.horizontal
            legend.left = "right"
            option.legend = legend
        }
        val pie: ExpandPie = ExpandPie(
            ExpandPie.Emphasis(
                ExpandPie.ItemStyle(
                    10,
                    0,
                    "rgba(0, 0, 0, 0.5)"
                )
            ), 0
        )
        // One slot per slice, so entry i pairs counts[i], names[i] and colors[i].
        val itemArray = arrayOfNulls<Any>(counts.size)
        for (i in itemArray.indices) {
            val style = com.github.abel533.echarts.style.ItemStyle()
            val item = Normal()
            item.color = colors[i]
            style.normal = item;
            itemArray[i] = Paras(counts[i].toFloat(), names[i], style)
        }
            // The spread operator passes every Paras as a separate data argument.
            pie.data(*itemArray)
        pie.radius("50%")
        val itemStyle = com.github.abel533.echarts.style.ItemStyle()
        val item = Normal()
        val myLabel: MyLabel = MyLabel(MyLabel.Rich(MyLabel.Time(10, "#999")), 15)
        // A caller's formatter replaces the built-in one entirely, and the default applies only
        // when formatter is null.
        if (formatter != null) {
            myLabel.formatter = formatter
        } else {
            myLabel.formatter = "{time|{b}}\\n{name|{d}%}"
        }
        val style = TextStyle()

        myLabel.textStyle(style)
        item.label(myLabel)

        itemStyle.normal = item
        pie.setItemStyle(itemStyle)
        option.series(pie)
        return option
    }

    /**
     * Adds an emphasis style and a percentPrecision value to the standard Pie; createPieOption
     * sets precision to 0 and a shadow with blur 10 and X offset 0.
     */
    @Keep
    class ExpandPie(
        val emphasis: Emphasis,
        val percentPrecision: Int
    ) :
        Pie() {
        @Keep
        class Emphasis(val itemStyle: ItemStyle) {
        }

        @Keep
        class ItemStyle(
            val shadowBlur: Int,
            val shadowOffsetX: Int,
            val shadowColor: String
        ) {
        }
    }

    @Keep
    class MyLabel(
        val rich: Rich,
        private val lineHeight: Int
    ) : Label() {
        @Keep
        class Rich(private val time: Time) {
        }

        @Keep
        class Time(
            private val fontSize: Int,
            private val color: String
        ) {
        }
    }

    @Keep
    class Paras(
        var value: Float, var name: String?,
        var itemStyle: com.github.abel533.echarts.style.ItemStyle
    )
}
