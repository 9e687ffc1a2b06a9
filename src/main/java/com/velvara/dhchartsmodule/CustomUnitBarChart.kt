/*
 * Wraps a bar chart in a FrameLayout that also holds a small unit label at the top-left and a
 * centered placeholder icon, and switches between a chart state and an empty state. The unit text
 * and the icon resource come from the layout's XML attributes, with a default icon when none is
 * set. The chart and label start GONE while the icon starts visible, so the empty state shows
 * until showChart is called. Callers fill the chart through getChartView and choose the state with
 * showChart or showEmptyState.
 */
package com.velvara.dhchartsmodule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

class CustomUnitBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val unitView: TextView
    private val chartView: CustomBarChart
    private val emptyIconView: ImageView

    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomUnitBarChart)
        // getString returns null when barUnit is not set in XML, and the label then shows no text.
        val unit = typedArray.getString(R.styleable.CustomUnitBarChart_barUnit)
        val iconEmptyResId = typedArray.getResourceId(R.styleable.CustomUnitBarChart_barIconEmpty, R.mipmap.chart_no_data)
        // Recycling comes after every read; the values already live in locals, so the TypedArray
        // is not touched again.
        typedArray.recycle()

        // 初始化 unitView
        unitView = TextView(context).apply {
            // 设置布局参数：宽高自适应，居左上角
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,  // 宽度自适应
                LayoutParams.WRAP_CONTENT   // 高度自适应
            ).apply {
                // 左边距
                marginStart = 4
            }
            text = unit
            setTextColor(ContextCompat.getColor(context, R.color.C1))
            // TextView.setTextSize(float) takes sp, so this is 10 sp.
            textSize = 10f
            // GONE takes the label out of layout entirely; it stays hidden until showChart.
            visibility = GONE
        }

        // 初始化 chartView
        chartView = CustomBarChart(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,  // 宽度填充
                LayoutParams.MATCH_PARENT   // 高度填充
            ).apply {
                // This pushes the chart 10 px down so it sits below the unit label; the label is
                // not shifted by it.
                topMargin = 10
            }
            visibility = GONE
        }

        // Full width and wrapped height, centered by FrameLayout gravity; its visibility is left
        // at the default, so it is visible from the start.
        emptyIconView = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            setImageResource(iconEmptyResId)
        }

        // 将 chartView, emptyIconView 和 unitView 添加到 CustomUnitBarChart 中
        addView(chartView)
        // Add order sets drawing order: later children draw on top, so the unit label is drawn
        // over the chart and the icon.
        addView(emptyIconView)
        addView(unitView)
    }

    /**
     * 显示柱状图（设置为可见）
     */
    fun showChart() {
        // The label is shown and hidden together with the chart; showEmptyState applies the exact
        // opposite settings.
        chartView.visibility = VISIBLE
        unitView.visibility = VISIBLE
        emptyIconView.visibility = GONE
    }

    /**
     * 显示空态图标（设置为可见）
     */
    fun showEmptyState() {
        chartView.visibility = GONE
        unitView.visibility = GONE
        emptyIconView.visibility = VISIBLE
    }

    // 提供公共方法获取柱状图实例
    fun getChartView(): CustomBarChart {
        // The same instance is returned on every call; data set on it stays hidden while the chart
        // is GONE.
        return chartView
    }

}
