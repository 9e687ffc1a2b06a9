package com.mm.dss.accesscontrol.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class AlignmentLayout : LinearLayout {
    private val misaligned = mutableListOf<View>()

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Children listed in misaligned are re-measured EXACTLY at their current width and at the
     * tallest height found; e.g. heights 40, 60, 80 re-measure all three to 80.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must run first so each child has a measuredHeight to compare.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        misaligned.clear()
        var maxHeight = Int.MIN_VALUE

        var i = 0
        while (i < childCount) {
            val view = getChildAt(i)
            val viewHeight = view.measuredHeight

            // Every child is re-measured to the tallest height, the tallest so far too, since a
            // later child may be taller
            misaligned.add(view)
            if (viewHeight > maxHeight) {
                maxHeight = viewHeight
            }

            i++
        }

        if (misaligned.isNotEmpty()) {
            for (v in misaligned) {
                v.measure(
                    MeasureSpec.makeMeasureSpec(v.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }
}
