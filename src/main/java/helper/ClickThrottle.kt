package helper

import android.view.View
import java.util.WeakHashMap

/** When each view was last clicked (epoch ms), to let quick repeats pass unanswered. */
object ClickThrottle {
    private val lastClicks = WeakHashMap<View, Long>()

    fun getLastClickTime(view: View): Long = lastClicks[view] ?: 0L

    fun setLastClickTime(view: View, time: Long) {
        lastClicks[view] = time
    }
}
