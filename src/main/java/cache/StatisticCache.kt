package cache

import util.WeekHelper
import java.util.Date

/*
 * What the alarm statistics pages keep while the app runs: the organisation picked for them, the
 * last picked day or month per mode (1 day, 3 month) with its text, and the last picked week with
 * its place in the week picker.
 */

/** The organisation group of the statistics, null for the root. */
var currentUrl: String? = null

/** Month and week positions of the last picked week; -1 before the first pick. */
var firstIndex: Int = -1
var lastIndex: Int = -1

var globalLastWeekInfo: WeekHelper.WeekInfo? = null

/** The time text shown per mode. */
val messages = HashMap<Int, String>()

/** The picked date per mode. */
val timestamps = HashMap<Int, Date>()
