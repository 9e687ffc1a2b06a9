/*
 * Tests the home page's alarm centre card and the statistics pages it opens, against a
 * PlatformServer built from the seed JSON file. logIn adds a menu right and the trend, top list
 * and organisation summary responses to that seed, starts the server, runs start-up and logs in
 * through ScreenDriver. Each test hosts the card in an activity it builds itself and records every
 * ActivityController in opened. stop() tears those activities down in reverse, resets the
 * process-wide statistics state and stops the server. waitUntil polls the main looper while the
 * platform calls complete.
 */
package com.talberel.alarm.statistic

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.state.PlayIndexHolder
import app.viewmodel.SharedValueStore
import com.android.business.PlatformTestSupport
import com.google.gson.JsonParser
import com.talberel.alarm.R
import com.talberel.alarm.statistic.summary.AlarmCenterFragment
import com.talberel.alarm.statistic.summary.AlarmSummaryPriorityFragment
import com.talberel.alarm.statistic.topsource.AlarmTopSourceFragment
import com.talberel.alarm.statistic.toptype.AlarmTopTypeFragment
import com.talberel.alarm.statistic.trend.AlarmTrendFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.ExpandLayout
import com.velvara.dhchartsmodule.CustomUnitBarChart
import com.velvara.dhchartsmodule.CustomUnitLineChart
import component.MainPageComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import platform.PlatformServer
import util.WeekHelper
import java.util.Calendar
import java.nio.file.Files
import java.nio.file.Paths

/** The alarm centre card on the home page and the statistics it opens. */
@RunWith(RobolectricTestRunner::class)
class AlarmStatisticsTest {
    /**
     * Assigned in logIn before any test runs. stop() relies on it being set.
     */
    private lateinit var server: PlatformServer
    /**
     * Controllers in the order they were built. stop() destroys them in reverse, so the statistics
     * activity goes before the home activity that started it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        // the user holds the alarm centre right (MessageCenter, 004002003) besides those of the seed
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        val data = seed.getAsJsonObject("data")
        // Appends the right's id to the menu-right list the server returns at login. Without it
        // the card lookup in alarmCentreCard finds no widget.
        data.getAsJsonArray("/brms/api/v1.1/user/menu-right/list").add("004002003")
        // the trend and the top lists of the period (the summary is the seed's)
        fun put(path: String, json: String) = data.add(path, JsonParser.parseString(json))
        // Six time buckets with total, high, medium and low series. The daily page's trend chart
        // is expected to draw three data sets from this.
        put("/brms/api/v1.1/alarm/overview/trend", """{"axis": ["00:00", "04:00", "08:00", "12:00", "16:00", "20:00"],
            "total": ["3", "1", "2", "4", "1", "1"], "high": ["1", "0", "1", "2", "0", "0"],
            "medium": ["1", "1", "1", "1", "1", "0"], "low": ["1", "0", "0", "1", "0", "1"]}""")
        // Three sources give the three top-source rows. Gate has only per-level counts, 3 + 2 + 1
        // = 6, which is the value its row must show. The other two carry alarmCount directly.
        put("/brms/api/v1.1/alarm/overview/top/alarm-source/list", """{"results": [
            {"resourceId": "1000001${'$'}1${'$'}0${'$'}0", "resourceName": "Gate", "highAlarmCount": "3", "mediumAlarmCount": "2", "lowAlarmCount": "1"},
            {"resourceId": "1000001${'$'}1${'$'}0${'$'}1", "resourceName": "Yard", "alarmCount": "4"},
            {"resourceId": "1000001", "resourceName": "Gate NVR", "alarmCount": "2"}]}""")
        // Two types give the two top-type rows, ordered as listed, with Motion detection first.
        put("/brms/api/v1.1/alarm/overview/top/alarm-type/list", """{"results": [
            {"alarmTypeId": "1", "alarmTypeName": "Motion detection", "alarmCount": "7"},
            {"alarmTypeId": "5", "alarmTypeName": "Video loss", "alarmCount": "5"}]}""")
        // the summary of the Gate house organisation (group 001001)
        put("/brms/api/v1.1/alarm/overview/summary?orgCode=001001", """{"total": "2", "pending": "0", "processed": "1", "untreated": "1",
            "level": {"total": {"high": "1", "medium": "1", "low": "0"}, "pending": {"high": "0", "medium": "0", "low": "0"},
            "processed": {"high": "1", "medium": "0", "low": "0"}, "untreated": {"high": "0", "medium": "1", "low": "0"}}}""")
        // The server is built from the edited seed. Its actual port is read back from server.port
        // at login.
        server = PlatformServer(0, seed.toString()).start()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        // Login must end on MainActivity. The !! calls fail the test if login returns no intent or
        // no component.
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
    }

    @After
    fun stop() {
        // Each controller is paused, stopped and destroyed in turn, newest first.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // the statistics keep the picked period, organisation and tab for the process
        cache.timestamps.clear()
        cache.messages.clear()
        cache.globalLastWeekInfo = null
        cache.currentUrl = null
        SharedValueStore.currentValue = null
        cache.firstIndex = -1
        cache.lastIndex = -1
        PlayIndexHolder.selectedIndex = 0
        // The server stops last, after every activity that could still call it is destroyed.
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls the main looper every 20 ms for up to 10 s, so callbacks posted by finished requests
     * run. On timeout it fails with "timed out" instead of returning.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Text of the descendant TextView with this id. It throws if no such view exists.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The card the home page shows for the alarm centre right. */
    private fun alarmCentreCard(): Pair<FragmentActivity, AlarmCenterFragment> {
        // The card comes from the component manager's "alarm" widgets, matched by moduleKey.
        // first() throws if the logged-in user's rights produced no such widget.
        val card = MainPageComponentManager.getInstance().getWidgets("alarm", RuntimeEnvironment.getApplication())
            .first { it.moduleKey == "com.talberel.alarm.ability.AlarmComponentAbility\$MessageCenter" }.fragment as AlarmCenterFragment
        // A bare FragmentActivity hosts the card in place of the home page. It is recorded in
        // opened so stop() destroys it.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).also { opened += it }.setup().get()
        // commitNow attaches the card synchronously, so requireView() works as soon as this
        // returns.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        return home to card
    }

    // The home page's alarm centre card shows the platform's counts and opens the statistics.
    @Test
    fun alarmCentreCardShowsTheCountsAndOpensTheStatistics() {
        val (home, card) = alarmCentreCard()
        val root = card.requireView()
        // The seed's summary gives a total of 12, split 6 processed, 3 untreated and 3 pending: 6
        // + 3 + 3 = 12.
        waitUntil { root.text(R.id.tvAlarmTotal) == "12" }
        assertEquals(listOf("6", "3", "3"), listOf(R.id.tvProcessedValue, R.id.tvNotDealValue, R.id.tvPendingValue).map { root.text(it) })

        root.findViewById<View>(R.id.layoutContainer).performClick()
        // Robolectric records the started intent instead of launching it. nextStartedActivity
        // takes that intent off the queue.
        assertEquals(AlarmStatisticHomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /**
     * Builds the statistics activity from the exact intent the card's click produced, so it
     * receives the extras the card put in.
     */
    private fun openStatistics(): AlarmStatisticHomeActivity {
        val (home, card) = alarmCentreCard()
        card.requireView().findViewById<View>(R.id.layoutContainer).performClick()
        return Robolectric.buildActivity(AlarmStatisticHomeActivity::class.java, shadowOf(home).nextStartedActivity)
            .also { opened += it }.setup().get()
    }

    /**
     * The fragment followed by all its nested child fragments, depth first, with each parent
     * before its children.
     */
    private fun fragments(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    // The weekly page picks one week of the last three months (month, then its weeks);
    // the pick shows that week's range and asks the platform again.
    @Test
    fun weeklyPageAsksForThePickedWeek() {
        val statistics = openStatistics()
        // Page index 1 of the three-page pager is the weekly page.
        statistics.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // The single visible top-level fragment hosts the page fragments. Exactly one weekly
        // fragment must be among them.
        val weekly = statistics.supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager.fragments
            .filterIsInstance<AlarmStatisticDetailFragment.Week>().single()
        // Waits for the weekly view and its priority panel. High shows 4, the seed summary's
        // value, once the first load is done.
        waitUntil { weekly.view != null && weekly.childFragmentManager.fragments.filterIsInstance<AlarmSummaryPriorityFragment>()
            .singleOrNull()?.view?.text(R.id.tvHighValue) == "4" }
        // endsWith matches the plain summary path only. Requests with an orgCode query do not end
        // with it and are not counted.
        val asked = { server.requests.count { it.endsWith("/brms/api/v1.1/alarm/overview/summary") } }
        val before = asked()

        weekly.requireView().findViewById<View>(R.id.tvRefresh).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(picker).view as ViewGroup).getChildAt(1) as NumberPicker).value = 0
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val weeks = WeekHelper(3)
        // The month picker was left on the current month. The expected label is therefore the
        // first week option of the month group that WeekHelper(3) puts today in.
        assertEquals(weeks.weekOptions[weeks.groupIndexOf(Calendar.getInstance())][0].timeMessage, weekly.requireView().text(R.id.tvRefresh))
        // The pick must cause at least one more summary request than before the dialog opened.
        waitUntil { asked() > before }
    }

    // The statistics open on the daily page with its panels filled from the platform:
    // counts by priority, the trend, the top sources and the top types; the title's organisation
    // button opens the organisation tree, and a group ticked there asks the platform for its counts.
    @Test
    fun dailyStatisticsShowPrioritiesTrendAndTopLists() {
        val statistics = openStatistics()
        val pager = statistics.findViewById<ViewPager>(R.id.viewPager)
        // Three pages. Page 0 is the daily page, as the title check below confirms.
        assertEquals(3, pager.adapter!!.count)
        val daily = statistics.supportFragmentManager.fragments.single { it.isVisible }.childFragmentManager.fragments
            .filterIsInstance<AlarmStatisticDetailFragment.Common.Day>().single()

        // The view of the single child fragment of the given type. single() throws if that panel
        // is missing or duplicated.
        fun <T> panel(type: Class<T>) = daily.childFragmentManager.fragments.single { type.isInstance(it) }.requireView()
        // At least four panels must exist: priority, trend, top sources and top types. High
        // showing 4 means the summary has loaded.
        waitUntil { daily.childFragmentManager.fragments.size >= 4 && panel(AlarmSummaryPriorityFragment::class.java).text(R.id.tvHighValue) == "4" }
        val priorities = panel(AlarmSummaryPriorityFragment::class.java)
        // High 4, medium 5 and low 3 come from the seed summary and add up to the card's total of
        // 12.
        assertEquals(listOf("4", "5", "3"), listOf(R.id.tvHighValue, R.id.tvMediumValue, R.id.tvLowValue).map { priorities.text(it) })
        // One bar data set per priority, three in all.
        assertEquals(3, priorities.findViewById<CustomUnitBarChart>(R.id.barChart).getChartView().barData.dataSetCount)

        val trend = panel(AlarmTrendFragment::class.java).findViewById<CustomUnitLineChart>(R.id.lineChart).getChartView()
        waitUntil { trend.data != null }
        // Three line data sets, although the trend response also carries a total series.
        assertEquals(3, trend.data.dataSetCount)

        val sources = panel(AlarmTopSourceFragment::class.java).findViewById<ExpandLayout>(R.id.layoutExpand)
        waitUntil { sources.childCount == 3 }
        // The first source row is Gate, whose levels 3 + 2 + 1 add up to 6.
        assertEquals("6", sources.getChildAt(0).text(R.id.tv_value))
        val types = panel(AlarmTopTypeFragment::class.java).findViewById<ExpandLayout>(R.id.layoutExpand)
        waitUntil { types.childCount == 2 }
        assertEquals("Motion detection", types.getChildAt(0).text(R.id.tv_name))
        assertEquals(statistics.getString(R.string.common_statistics_daily), (pager.adapter!!.getPageTitle(0)).toString())

        // The title's right view is the organisation button. It must be visible for the tap to
        // reach it.
        val organisation = statistics.findViewById<CommonTitle>(R.id.commonTitle).rightView
        assertEquals(View.VISIBLE, organisation.visibility)
        organisation.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The organisation tree may be nested at any depth, so the whole fragment tree is
        // searched. Exactly one TreeCoreFragment must be found.
        val rows = statistics.supportFragmentManager.fragments.flatMap { fragments(it) }.filterIsInstance<TreeCoreFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String): View? {
            // The list is measured and laid out at 1080 by 1920 on every call, so bound rows exist
            // as child views before the search below.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txt_name)?.text == name }
        }
        waitUntil { row("Gate house") != null }
        // The tick beside the group row must be visible to be tapped.
        val tick = row("Gate house")!!.findViewById<View>(R.id.iv_right)
        assertEquals(View.VISIBLE, tick.visibility)
        tick.performClick()
        // Ticking Gate house makes the page request the summary for orgCode=001001. High drops
        // from 4 to that answer's 1.
        waitUntil { priorities.text(R.id.tvHighValue) == "1" }
        assertEquals(listOf("1", "1", "0"), listOf(R.id.tvHighValue, R.id.tvMediumValue, R.id.tvLowValue).map { priorities.text(it) })
    }
}
