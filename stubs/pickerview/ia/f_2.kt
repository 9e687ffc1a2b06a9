// Stand-in for the time picker library's "time selected" listener.
package ia

import java.util.Date

fun interface f_2 {
    fun onTimeSelect(date: Date)
}
