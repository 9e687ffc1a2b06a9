/*
 * anchorTo does all the work each time it is called. It builds a fresh RecyclerView over the items
 * and measures it against the requested width and height. PopupPosition turns that size into a
 * window size, and a side is chosen. The shared PopupWindow is then shown at a clamped screen
 * position. The dismiss listener and offset are read only inside anchorTo, so set them before
 * calling it.
 */
package com.talberel.huadesign.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.DensityUtils
import valrovex.PopupAdapter
import valrovex.PopupArrowDrawable
import valrovex.PopupController
import valrovex.PopupDividerDecoration
import valrovex.PopupFactory
import valrovex.PopupItem
import valrovex.PopupPosition

/**
 * A list in a popup with an arrow pointing at its anchor: below the anchor when there is room,
 * else above it. A tap on an item goes to the listener.
 */
class HDListPopup<T : PopupItem>(
    private val context: Context,
    private val dataList: List<T>,
    private val width: Int,
    private val height: Int,
    private val darkTheme: Boolean,
    private val listener: PopupFactory.OnItemClickListener<T>
) : PopupController {
    private val window = PopupWindow(context)
    private var onDismiss: PopupWindow.OnDismissListener? = null
    private var offset = 0

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?): HDListPopup<T> {
        onDismiss = listener
        return this
    }

    /** Moves the popup by this many pixels along the anchor's side (negative: up or left). */
    fun setOffset(offset: Int): HDListPopup<T> {
        this.offset = offset
        return this
    }

    override fun anchorTo(anchor: View): PopupController {
        // Icon space is decided once for the whole list. If any item has an icon, both the adapter
        // and the divider are told to show icons.
        val showIcons = dataList.any { it.icon != null }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PopupDividerDecoration(context, darkTheme, showIcons))
            adapter = PopupAdapter(dataList, showIcons, this@HDListPopup, darkTheme, listener)
        }
        val gap = DensityUtils.dpToPx(8)
        val position = PopupPosition(anchor, 0, 0, anchor.width, anchor.height, gap)
        // A positive width is exact and a positive height is a cap; zero or less lets the list
        // size itself. Example: height 300 with items needing 500 px measures 300.
        list.measure(
            if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST) else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        position.contentWidth = list.measuredWidth
        position.contentHeight = list.measuredHeight
        // Goes below when the space from the anchor's bottom to the frame's bottom fits the whole
        // popup. Otherwise it goes above, even if that side also lacks room.
        val below = position.windowFrame.bottom - position.anchorRect.bottom >= position.totalHeight
        position.direction = if (below) HDCommonPopup.Direction.DIRECTION_BOTTOM else HDCommonPopup.Direction.DIRECTION_TOP
        // The anchor-side margin becomes twice the 8 dp gap and is applied as list padding.
        if (below) position.marginTop = gap * 2 else position.marginBottom = gap * 2
        list.setPadding(position.marginLeft, position.marginTop, position.marginRight, position.marginBottom)
        val background = PopupArrowDrawable(
            anchor, gap * 2f, gap.toFloat(), if (darkTheme) Color.DKGRAY else Color.WHITE,
            gap.toFloat(), gap / 2f, Color.argb(60, 0, 0, 0), position
        )
        window.contentView = list
        window.width = position.totalWidth
        window.height = position.totalHeight
        window.setBackgroundDrawable(background)
        window.isOutsideTouchable = true
        window.isFocusable = true
        window.setOnDismissListener(onDismiss)
        // Centres the popup on the anchor, shifts it by offset, then keeps it inside the window
        // frame. maxOf stops coerceIn from throwing when the popup is wider than the frame, which
        // pins it to the left edge.
        val x = (position.anchorCenterX - position.totalWidth / 2 + offset)
            .coerceIn(position.windowFrame.left, maxOf(position.windowFrame.left, position.windowFrame.right - position.totalWidth))
        // Below, the popup's top edge sits on the anchor's bottom. Above, its bottom edge sits on
        // the anchor's top.
        val y = if (below) position.anchorRect.bottom else position.anchorRect.top - position.totalHeight
        // the arrow drawable reads the popup's place on the screen as anchorRight / anchorBottom
        position.anchorRight = x
        position.anchorBottom = y
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        return this
    }

    override fun dismiss() {
        window.dismiss()
    }

    init {
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
