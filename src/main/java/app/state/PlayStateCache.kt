/*
 * Keeps playback state process-wide in mutable static fields and SparseArrays keyed by int index.
 * Both indices start at -1, and nothing is synchronized.
 */
package app.state

import android.util.SparseArray
import app.permission.util.PlayerHandle
import java.util.Date

object PlayStateCache {
    @JvmStatic
    var player: PlayerHandle? = null
    @JvmStatic
    var firstIndex: Int = -1
    @JvmStatic
    var lastIndex: Int = -1
    @JvmStatic
    val timestamps = SparseArray<Date>()
    @JvmStatic
    val messages = SparseArray<String>()
    @JvmStatic
    var currentUrl: String? = null
}
