// Stand-in for the options of the time picker library the range time dialog was built with (the
// library itself is not on Maven Central): the picked time, whether it shows as a dialog, and the
// listener told of each picked time.
package ha

import android.content.Context
import ia.f_2
import java.util.Calendar

class a_2(context: Context?, val type: Int) {
    val context: Context = context!!

    /** Shown as its own dialog (true) or inside a page (false). */
    @JvmField var T: Boolean = true
    /** Told of every picked time. */
    @JvmField var c: f_2? = null
    /** The time shown, and the time picked. */
    @JvmField var t: Calendar = Calendar.getInstance()
}
