/*
 * FrameLayout that switches between an empty-state image and an EchartView it creates on demand.
 * The empty icon comes from the echartIconEmpty attribute, falls back to chart_no_data, and is
 * visible from construction. refreshEChartsWithOption builds the chart view on its first call,
 * hides the image and passes the option on. showEmpty hides the chart, if one exists, and shows
 * the image again.
 */
package com.velvara.dhchartsmodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.velvara.dhchartsmodule.R
import com.github.abel533.echarts.json.GsonOption

class EChartViewContainer @JvmOverloads constructor(
    context: Context, private var attrs: AttributeSet? = null, private var def: Int = 0
) : FrameLayout(context, attrs, def) {

    private var eChartView: EchartView? = null
    private val ivEmpty: ImageView

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.EChartViewContainer)
        val emptyIcon = typeArray.getResourceId(R.styleable.EChartViewContainer_echartIconEmpty, R.mipmap.chart_no_data)
        // The TypedArray is recycled only after the icon id has been read from it.
        typeArray.recycle()

        ivEmpty = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            setImageResource(emptyIcon)
        }

        addView(ivEmpty)
    }

    fun refreshEChartsWithOption(option: GsonOption) {
        // The chart view is created only once and reused; later calls just switch visibility and
        // pass a new option.
        if (eChartView == null) {
            eChartView = EchartView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
            }
            addView(eChartView)
        }
        ivEmpty.visibility = GONE
        eChartView?.visibility = VISIBLE
        eChartView?.refreshEchartsWithOption(option)
    }

    fun showEmpty() {
        eChartView?.isVisible = false
        ivEmpty.visibility = VISIBLE
    }

}
