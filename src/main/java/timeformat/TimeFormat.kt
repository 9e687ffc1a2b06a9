package timeformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in milliseconds as date and time of day (yyyy-MM-dd HH:mm:ss). */
fun Long.toTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))
