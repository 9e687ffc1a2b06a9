package vallenor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Lays a filter drawer out (its groups fold after the first layout) and taps the chip with the label. */
fun tapChip(drawer: View, label: String) {
    repeat(2) {
        drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        drawer.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }
    fun find(view: View): View? = when {
        view is TextView && view.parent is RecyclerView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    find(drawer)!!.performClick()
}
