package model

import java.util.Calendar

/**
 * A month query of record days: the channels, record type and source, year and month (1..12).
 * startTime and endTime are the month's bounds in seconds.
 */
class RecordQuery(val channelIds: List<String>, val recordType: Int, val recordSource: Int, val year: Int, val month: Int) {
    private val first = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
    val startTime: Long = first.timeInMillis / 1000
    val endTime: Long = (first.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.timeInMillis / 1000 - 1
}
