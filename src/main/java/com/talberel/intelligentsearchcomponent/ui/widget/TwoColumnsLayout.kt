/*
 * Arranges text views as a two-column table of name and value rows. setData replaces all children
 * with one name view, marked with a shared tag, and one value view per item. onMeasure sorts the
 * children into two lists by that tag, sets the name column to the widest name, and measures the
 * values in the width that is left. onLayout then places the i-th name beside the i-th value.
 * onLayout reads the lists and column width that onMeasure fills, so a measure pass must come
 * first.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MarginLayoutParamsCompat
import app.permission.util.DensityUtils
import com.talberel.intelligentsearchcomponent.R

class TwoColumnsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Children are matched to this object by reference; any child whose tag is not this exact
     * object counts as a value view.
     */
    companion object {
        /**
         * 左边的view标记
         */
        private val nameTag = Any()
    }

    /**
     * 左侧列表的view
     */
    private val nameViews = mutableListOf<View>()

    /**
     * 右侧列表的view
     */
    private val valueViews = mutableListOf<View>()

    /**
     * 左右栏位之间的间隔
     */
    private val columnGap = DensityUtils.dp2px(context, 10)

    /**
     * 左侧栏位的宽度（会根据内容的长度重新计算）
     */
    private var leftColumnWidth = Int.MIN_VALUE

    /**
     * The style resource is applied as a theme overlay on the context. Styler runs first, so the
     * gravity and text set after it override whatever styler sets.
     */
    private fun createTextView(
        text: String,
        styleRes: Int,
        styler: TextView.() -> Unit
    ): TextView {
        val context = ContextThemeWrapper(context, styleRes)
        val tv = AppCompatTextView(context).apply(styler)

        tv.layoutParams = generateDefaultLayoutParams()
        tv.gravity = Gravity.START
        tv.text = text

        return tv
    }

    /**
     * Every child created here gets a 5dp top margin, which both onMeasure and onLayout add into
     * row spacing.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, DensityUtils.dp2px(context, 5), 0, 0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        // 第一列项的left值
        val leftLeft = paddingStart
        // 第二列项的left值
        val rightLeft = paddingStart + leftColumnWidth + columnGap

        for (i in nameViews.indices) {
            val nameView = nameViews[i]
            val valueView = valueViews[i]
            val left1 = leftLeft + ((nameView.layoutParams as? MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
            // The row's top offset comes from the value view's top margin. The name view's own top
            // margin is not read.
            top += (valueView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0

            nameView.layout(
                left1, top,
                left1 + nameView.measuredWidth,
                top + nameView.measuredHeight
            )

            val left2 = rightLeft + ((valueView.layoutParams as? MarginLayoutParams)
                ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
            valueView.layout(
                left2, top,
                left2 + valueView.measuredWidth,
                top + valueView.measuredHeight
            )

            // Only the value view's height and bottom margin move the cursor down, which matches
            // the height summed in onMeasure.
            top += valueView.measuredHeight +
                    ((valueView.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        nameViews.clear()
        valueViews.clear()
        // Reset on every pass. The first name view's width replaces this value through
        // coerceAtLeast.
        leftColumnWidth = Int.MIN_VALUE

        var height = 0
        // 遍历子项，计算出第一列中最大值
        for (i in 0 until childCount) {
            val view = getChildAt(i)

            if (view.tag != nameTag) continue

            nameViews.add(view)

            // Name views get the full parent spec; the 140dp maxWidth set in setData is what caps
            // them.
            measureChild(view, widthMeasureSpec, heightMeasureSpec)
            leftColumnWidth = view.measuredWidth.coerceAtLeast(leftColumnWidth)
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Space left for the value column: the width minus the name column, the column gap, margin end and padding end.
        // The parent's width mode is passed through unchanged.
        val right = widthSize - leftColumnWidth - columnGap
        // For example, widthSize 1080, leftColumnWidth 300, columnGap 30, margin end 0 and
        // paddingEnd 20 give the value column 730px.
        val rightSpec = MeasureSpec.makeMeasureSpec(
                right -
                    ((this.layoutParams as? MarginLayoutParams)
                        ?.let { MarginLayoutParamsCompat.getMarginEnd(it) }
                        ?: 0) - // 减去当前布局的margin end值
                    paddingEnd, // 减去当前布局的padding end值
                widthMode
            )

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == nameTag) continue

            valueViews.add(child)
            measureChild(child, rightSpec, heightMeasureSpec)

            // The total height counts only value views and their vertical margins, so each row
            // takes its height from its value.
            height += child.measuredHeight +
                    ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        }

        // Names and values are paired by index in onLayout, so unequal counts stop the measure
        // pass.
        if (nameViews.size != valueViews.size) {
            throw RuntimeException("left size[${nameViews.size}] not equals right size[${valueViews.size}]!")
        }

        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            height + paddingTop + paddingBottom
        )
    }

    /**
     * All existing children are removed first, and each item adds two views. A null name or value
     * is shown as empty text.
     */
    fun setData(data: List<FeatureItem>) {
        removeAllViews()

        data.forEach {
            val nameView = createTextView(
                text = it.name ?: "",
                styleRes = R.style.FaceFeatureNameTextStyle,
                styler = {
                    setLines(1)
                    ellipsize = TextUtils.TruncateAt.END
                    maxWidth = DensityUtils.dp2px(this@TwoColumnsLayout.context, 140)
                    tag = nameTag
                })

            val valueView = createTextView(
                text = it.value ?: "",
                styleRes = R.style.FaceFeatureValueTextStyle,
                styler = {
                    if (it.emphasized) {
                        // Here it is the FeatureItem from forEach, because styler's receiver is
                        // the TextView; only emphasized values are held to one ellipsized line.
                        setLines(1)
                        ellipsize = TextUtils.TruncateAt.END
                    }
                })

            // Child order does not decide the columns, because onMeasure splits children by tag.
            // The order of items in data still decides the row pairing.
            addView(nameView, nameView.layoutParams)
            addView(valueView, valueView.layoutParams)
        }
    }

    /**
     * @param name   名称，如：性别
     * @param value  值，如：男
     * @param emphasized 内容重点，若为true，则内容将以一行显示，并且长度超过时会省略
     */
    class FeatureItem(val name: String?, val value: String?, val emphasized: Boolean = false)
}
