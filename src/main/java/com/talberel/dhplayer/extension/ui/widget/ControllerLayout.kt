/*
 * Places its children in one left-to-right row. Each child is measured at exactly 1/count of the
 * width, and the row takes the height of the tallest child. ControllerExpandLayout sets count for
 * each row before adding children.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ControllerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // 每行控制项个数
    var count = 5

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取当前宽度 size
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // 计算每个 child view 的最大可用宽度
        val childWidth = widthSize / count

        // 遍历所有 child view
        var childHeight = Int.MIN_VALUE
        // Example: a width of 1000 px with count 5 gives each child 200 px, and fewer children
        // leave the rest of the row empty. count must be non-zero.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 测量 child view
            measureChild(
                child, MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightMeasureSpec
            )
            // 更新最大高度
            if (child.measuredHeight > childHeight) {
                childHeight = child.measuredHeight
            }
        }

        // 清楚默认测量，设置新的测量尺寸
        setMeasuredDimension(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Children sit side by side from x = 0 at the top padding, each at its measured width; left
     * padding is not applied.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 计算每个 child view 的宽度和高度
        var left = 0
        val top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 计算 child view 的宽度和高度
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // 计算 child view 的布局位置
            val childTop = top
            val childRight = left + childWidth
            val childBottom = childTop + childHeight
            // 布局 child view
            child.layout(left, childTop, childRight, childBottom)
            // 累积每个 child view 的宽度
            left += childWidth

        }
    }
}
