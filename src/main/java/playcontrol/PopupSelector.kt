/*
 * Builds a popup with one tappable text row per label, in a translucent black vertical list. It
 * reports which row was tapped, or that the popup closed without a pick. setWindowIndex colours
 * the row in use.
 */
package playcontrol

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small list of choices shown beside the landscape controls (the playback speeds): the chosen
 * entry is marked; a tap picks one, leaving it cancels.
 */
class PopupSelector private constructor(context: Context, private val labels: List<String>, private val listener: OnSelectListener) :
    PopupWindow(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(0xCC000000.toInt()) },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    interface OnSelectListener {
        fun onSelected(index: Int)
        fun onCancel()
    }

    private val items = ArrayList<TextView>()
    // This is set before dismiss so the dismiss listener can tell a pick from a cancel. It is
    // never cleared, so once a row is picked, later dismissals of this popup report nothing.
    private var picked = false

    init {
        val list = contentView as LinearLayout
        labels.forEachIndexed { index, label ->
            val item = TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                // The padding is in pixels, not dp.
                setPadding(32, 16, 32, 16)
                setOnClickListener {
                    picked = true
                    dismiss()
                    listener.onSelected(index)
                }
            }
            items.add(item)
            list.addView(item)
        }
        // Measuring up front gives the list a size before it is shown, so its measured width and
        // height are ready for placing the popup.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        setOnDismissListener { if (!picked) listener.onCancel() }
    }

    /** Marks the entry in use. */
    fun setWindowIndex(index: Int) {
        // An index outside the rows leaves all of them white.
        items.forEachIndexed { i, item -> item.setTextColor(if (i == index) 0xFF4FC3F7.toInt() else Color.WHITE) }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, labels: List<String>, listener: OnSelectListener) = PopupSelector(context, labels, listener)
    }
}
