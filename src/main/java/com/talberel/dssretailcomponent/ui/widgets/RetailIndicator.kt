/*
 * Follows a ViewPager2 through a page-change callback and redraws on each change; onDraw shows
 * values[current] when that label exists, otherwise count dots centred in a row.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Shows which page of a pager is current: the page's label when values are given, else one dot
 * per page with the current one filled.
 */
class RetailIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 28f; textAlign = Paint.Align.CENTER }
    private var count = 0
    private var current = 0
    var values: List<String> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager2) {
        // Unregistering first keeps a second call with the same pager from adding the callback
        // twice.
        pager.unregisterOnPageChangeCallback(pageCallback)
        pager.registerOnPageChangeCallback(pageCallback)
        current = pager.currentItem
        invalidate()
    }

    fun setCount(count: Int) {
        this.count = count
        // A current page past the new count is reset to the first page, so shrinking the count
        // keeps the filled dot in range.
        if (current >= count) current = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A values list shorter than current yields null here, falling back to dots.
        val label = values.getOrNull(current)
        if (label != null) {
            paint.color = Color.DKGRAY
            canvas.drawText(label, width / 2f, height / 2f + paint.textSize / 3f, paint)
            return
        }
        val radius = 6f
        val gap = 24f
        // Centres the row: 3 dots in a width of 200 start at 100 - 24 = 76, giving dots at 76, 100
        // and 124.
        var x = width / 2f - (count - 1) * gap / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += gap
        }
    }
}
