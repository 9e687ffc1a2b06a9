package app.util

import java.util.Calendar

object DateUtils {
    /** The last second (23:59:59) of the local day that holds the given time, in milliseconds. */
    @JvmStatic
    fun dayLastSecond(timeInMillis: Long): Long = Calendar.getInstance().run {
        this.timeInMillis = timeInMillis
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
        this.timeInMillis
    }
}
