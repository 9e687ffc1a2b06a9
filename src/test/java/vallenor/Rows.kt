package vallenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the screen out as a 1080x1920 phone shows it and gives the adapter positions of the list's
 * rows that lie wholly on the list (a row as tall as the list leaves room for no other).
 */
fun rowsOnScreen(screen: View, list: RecyclerView): List<Int> {
    screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    screen.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.top >= 0 && it.bottom <= list.height }.map { list.getChildAdapterPosition(it) }
}
