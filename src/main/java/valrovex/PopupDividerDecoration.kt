/*
 * Draws a divider above every row except the first: getItemOffsets reserves dividerHeight at the
 * top of each such row, and onDraw fills exactly that strip. Height and color come from theme
 * attributes. With icons the divider starts 20dp in and runs to the end; without icons it is inset
 * 6dp on both sides.
 */
package valrovex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.DensityUtils
import app.theme.ThemeAttributes
import com.talberel.huadesign.R

class PopupDividerDecoration internal constructor(
    context: Context,
    darkTheme: Boolean,
    showIcons: Boolean
) : RecyclerView.ItemDecoration() {
    private val dividerHeight: Int =
        ThemeAttributes.resolveThemeDimensionPixelSize(context, R.attr.hd_popup_divider_height)
    private val dividerColor: Int =
        ThemeAttributes.resolveThemeAttribute(context, if (darkTheme) R.attr.hd_popup_divider_color_dark else R.attr.hd_popup_divider_color_light)
    private var startInset: Int = if (showIcons) DensityUtils.dpToPx(20) else DensityUtils.dpToPx(6)
    private var endInset: Int = if (showIcons) 0 else DensityUtils.dpToPx(6)
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position reports NO_POSITION (-1), which is not 0, so it still
        // gets the offset.
        val position: Int = parent.getChildAdapterPosition(view)
        if (position != 0) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(child)
            if (position != 0) {
                // The horizontal edges come from the child's own padding and width, so they match
                // parent coordinates only when the child starts at the parent's left edge. For
                // example, a 300px child with no padding and 6dp insets at 2x density spans 12 to
                // 288.
                val left: Float = child.paddingStart + startInset.toFloat()
                val top: Float = child.top.toFloat() - dividerHeight
                val right: Float = (child.width - child.paddingEnd - endInset).toFloat()
                val bottom: Float = child.top.toFloat()
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
