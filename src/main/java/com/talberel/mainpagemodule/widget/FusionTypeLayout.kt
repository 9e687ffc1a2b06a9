/*
 * Arranges one clickable label per search element in rows of three, each row centered within the
 * padded width. addElements builds a themed label for each element and appends it, and a click on
 * a label hands its element to onTypeClick. onMeasure sums child widths per row into rowWidths and
 * stacks rows using the height of each row's first child. onLayout then reads rowWidths to center
 * each row, so it needs a measure pass to have run with the same children.
 */
package com.talberel.mainpagemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.search.SearchElement
import com.talberel.mainpagemodule.R
import com.talberel.ui.widget.AlphaTextView

/**
 * Lays out search type labels in rows of [COLUMN_COUNT], each row centered horizontally.
 */
class FusionTypeLayout : ViewGroup {
    companion object {
        /** Number of type labels per row. */
        const val COLUMN_COUNT = 3
    }

    /**
     * Summed child widths of each row, indexed by row number and rebuilt on every measure pass.
     */
    private val rowWidths = ArrayList<Int>()

    var onTypeClick: ((SearchElement) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun createTypeView(element: SearchElement): TextView {
        return AlphaTextView(
            ContextThemeWrapper(
                context,
                R.style.SearchTypeTextStyle
            )
        ).apply {
            text = resources.getString(element.name)
            textSize = 14f
            // onTypeClick is read when the click happens, so it can be assigned after the labels
            // are added.
            setOnClickListener {
                onTypeClick?.invoke(element)
            }
        }
    }

    // Left edge of the row containing the child, so that the row is centered.
    private fun computeRowStart(index: Int): Int {
        // Example: a measured width of 300, padding of 10 on each side and a row width of 200 give
        // 10 + (300 - 200 - 20) / 2 = 50.
        return paddingLeft + (measuredWidth -
                rowWidths[index / COLUMN_COUNT] -
                paddingRight -
                paddingLeft) / 2
    }

    private fun isRowStart(index: Int): Boolean {
        return index % COLUMN_COUNT == 0
    }

    private fun isRowEnd(index: Int): Boolean {
        // A row ends after every third child or at the last child, so with five children the rows
        // are 0-2 and 3-4.
        return index == childCount - 1 || index % COLUMN_COUNT == COLUMN_COUNT - 1
    }

    fun addElements(elements: List<SearchElement>) {
        for (element in elements) {
            val typeView = createTypeView(element)
            addView(typeView, childCount, typeView.layoutParams ?: generateDefaultLayoutParams())
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        var x = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)

            if (isRowStart(index)) {
                x = computeRowStart(index)
            }

            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)

            if (isRowEnd(index)) {
                // Each row moves y down by the height of its last child; x is not reset here but
                // at the next row start.
                y += child.measuredHeight
            } else {
                x += child.measuredWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = 0
        var h = 0
        var rowW = 0
        rowWidths.clear()

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            rowW += child.measuredWidth

            if (isRowStart(index)) {
                h += child.measuredHeight
            }

            if (isRowEnd(index)) {
                if (rowW > w) w = rowW
                rowWidths.add(rowW)
                rowW = 0
            }
        }

        setMeasuredDimension(w + paddingLeft + paddingRight, h + paddingTop + paddingBottom)
    }
}
