/*
 * Checks the date and chart rules of the retail screens. It covers the query start date for each
 * period mode, the week end offset, the last second of a day, the mode check in the server time
 * lookup, and the null and colour fallback cases of pie chart options. Probe subclasses the retail
 * view model only to reach getStartTime.
 */
package app.retail

import app.calendar.addTimeOffset
import app.calendar.toChartOption
import app.retail.base.BaseRetailViewModel
import app.store.GroupStoreCache
import app.util.DateUtils
import chart.ChartEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RetailRulesTest {
    /** Exposes the period rule every retail view model uses for its query date. */
    private class Probe : BaseRetailViewModel<String>() {
        /**
         * fetchRefresh returns the start date text, so the tests can compare it directly.
         */
        override fun fetchRefresh(mode: Int, code: String, timeInMillis: Long) = getStartTime(mode, timeInMillis)
        fun start(mode: Int, time: Long) = fetchRefresh(mode, "", time)
    }

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text)!!.time

    @Test
    fun periodModesGiveTheQueryStartDate() {
        val probe = Probe()
        // Modes 1, 2 and 4 keep the day itself and mode 3 moves back to the 1st. A time of -1
        // gives an empty string in mode 1.
        val t = millis("2024-05-15 13:30")
        assertEquals("2024-05-15", probe.start(1, t))
        assertEquals("", probe.start(1, -1L))
        assertEquals("2024-05-15", probe.start(2, t))
        assertEquals("2024-05-15", probe.start(4, t))
        // the month mode asks from the first day of the month
        assertEquals("2024-05-01", probe.start(3, t))
        // Mode 0 is not an accepted mode and must throw IllegalArgumentException.
        try {
            probe.start(0, t)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun weekEndsSixDaysAfterItsSundayAndDayModeEndsAtTheDaysLastSecond() {
        val sunday = millis("2024-05-12 00:00")
        // Sunday 12 May plus six days is Saturday 18 May at the same time of day.
        assertEquals(millis("2024-05-18 00:00"), sunday.addTimeOffset())
        // dayLastSecond keeps day 15 but moves to hour 23 and second 59.
        val end = Calendar.getInstance().apply { timeInMillis = DateUtils.dayLastSecond(millis("2024-05-15 08:00")) }
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY))
        assertEquals(59, end.get(Calendar.SECOND))
        assertEquals(15, end.get(Calendar.DAY_OF_MONTH))
        // without a reachable server the device clock stands in for the server date
        val before = System.currentTimeMillis()
        // With the device clock in use, the returned time cannot be earlier than the clock reading
        // taken just before the call.
        assertTrue(GroupStoreCache.getTimeForMode(1) >= before)
        // getTimeForMode rejects mode 3 with IllegalArgumentException, although getStartTime
        // accepts that mode.
        try {
            GroupStoreCache.getTimeForMode(3)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun pieOptionNeedsAPositiveTotalAndFallsBackToTheLastColour() {
        // Both values are 0, so the total is 0, no option is built and null comes back.
        assertNull(listOf(ChartEntry("low", 0), ChartEntry("high", 0)).toChartOption())
        val json = listOf(ChartEntry("a", 1), ChartEntry("b", 2), ChartEntry("c", 3))
            .toChartOption(colors = listOf("#111111", "#222222"))!!.toString()
        assertTrue(json.contains("#111111"))
        assertTrue(json.contains("#7d74ff"))
        assertTrue(json.contains("\"c\""))
    }
}
