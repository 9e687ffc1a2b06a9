/*
 * Wraps a line chart in a FrameLayout together with a unit label at the top-left and a centered
 * placeholder icon, toggling between a chart state and an empty state. The lineUnit and
 * lineIconEmpty XML attributes supply the label text and the icon, and the icon falls back to a
 * default when none is given. The icon is the only child visible at first, so the empty state
 * shows until showChart. Data goes in through getChartView.
 */
package com.velvara.dhchartsmodule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

class CustomUnitLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val unitView: TextView
    private val chartView: CustomLineChart
    private val emptyIconView: ImageView

    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomUnitLineChart)
        // getString returns null if lineUnit is absent, which leaves the label empty.
        val unit = typedArray.getString(R.styleable.CustomUnitLineChart_lineUnit)
        val iconEmptyResId = typedArray.getResourceId(R.styleable.CustomUnitLineChart_lineIconEmpty, R.mipmap.chart_no_data)
        // All attribute reads happen before recycling; the TypedArray must not be used afterwards.
        typedArray.recycle()

        // 初始化 unitView
        unitView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // A 4 px start margin, in raw pixels rather than dp.
                marginStart = 4
            }
            setTextColor(ContextCompat.getColor(context, R.color.C1))
            text = unit
            textSize = 10f
            // Hidden until showChart; GONE means it takes no space in layout.
            visibility = GONE
        }

        // 初始化 chartView
        chartView = CustomLineChart(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // A 10 px top offset keeps the line chart below the unit label.
                topMargin = 10
            }
            visibility = GONE
        }

        // 初始化 emptyIconView
        emptyIconView = ImageView(context).apply {
            // Wrapped width with full height, centered, so the icon area spans the whole height;
            // it starts visible because no visibility is set.
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            setImageResource(iconEmptyResId)
        }

        // 将 chartView, unitView 和 emptyIconView 添加到 CustomUnitLineChart 中
        addView(chartView)
        // The label is added before the icon, so the icon is drawn above the label and both are
        // drawn above the chart.
        addView(unitView)
        addView(emptyIconView)
    }

    /**
     * 显示折线图
     */
    fun showChart() {
        // The chart and the label are shown together; showEmptyState reverses all three settings.
        unitView.visibility = VISIBLE
        chartView.visibility = VISIBLE
        emptyIconView.visibility = GONE
    }

    /**
     * 显示空态图标
     */
    fun showEmptyState() {
        unitView.visibility = GONE
        chartView.visibility = GONE
        emptyIconView.visibility = VISIBLE
    }

    // 提供公共方法获取折线图实例
    fun getChartView(): CustomLineChart {
        // The same CustomLineChart is returned on every call; the caller configures it and then
        // calls showChart.
        return chartView
    }
}
