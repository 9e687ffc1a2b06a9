/*
 * A ViewPager whose swipe paging can be switched off. While scrollable is false, which is the
 * default, it neither intercepts nor consumes touch events.
 */
package com.talberel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollable) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!scrollable) false else super.onTouchEvent(ev)
    }

    /**
     * Renamed on the JVM so the generated setter does not clash with the explicit setScrollable
     * below.
     */
    @set:JvmName("updateScrollable")
    var scrollable = false

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }
}
