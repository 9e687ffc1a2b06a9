/*
 * Walks through passenger flow as a user does. openPassengerFlow rewrites the seed's menu-right
 * list, starts a PlatformServer on it, logs in through LoginActivity and opens the passenger-flow
 * entry from the menu list. Screens are opened through open, which records each controller so stop
 * can destroy them newest first. stop then resets the PassengerFlowManager, HistoryQueryMode and
 * StatisticsManager singletons, whose values would otherwise carry into the next test. Group
 * choices go through pickGroups, which opens the picker from the intent the screen recorded, ticks
 * rows by name, confirms and hands the result back to the screen. waitUntil fails with timed out
 * after ten seconds.
 */
package com.talberel.passengerflowcomponent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import com.talberel.passengerflowcomponent.activity.DorreVioGroupActivity
import com.talberel.passengerflowcomponent.activity.DorreVioRuleDetailActivity
import com.talberel.passengerflowcomponent.activity.PassengerFlowActivity
import com.talberel.passengerflowcomponent.fragment.DorreVioDataFragment
import com.talberel.passengerflowcomponent.fragment.DorreVioFrameFragment
import com.talberel.passengerflowcomponent.fragment.PassengerHistoryFragment
import com.talberel.passengerflowcomponent.fragment.PassengerLiveFragment
import com.talberel.passengerflowcomponent.view.PassengerLimitView
import com.talberel.ui.title.CommonTitle
import com.android.business.common.CommonModuleProxy
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import manager.HistoryQueryMode
import manager.PassengerFlowManager
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import statistics.StatisticsManager
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Calendar

/**
 * Passenger flow as a user reaches it: log in, the module's menu entry, its live and history tabs
 * with the data of the platform stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerFlowJobsTest {
    /**
     * Nullable so that stop can skip the server when a test failed before starting one.
     */
    private var server: PlatformServer? = null
    /**
     * Controllers of every screen opened through open, in opening order.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        // Newest first, so a screen opened from another is destroyed before the one beneath it.
        opened.reversed().forEach { it.pause().stop().destroy() }
        server?.let { PlatformTestSupport.stop(it) }
        // Empties the cached group and clears the ready flag, frame mode and position, so no test
        // starts with the previous test's group.
        PassengerFlowManager.getInstance().apply { cacheGroup = ""; isReady = false; frameMode = 0; currentPosition = 0 }
        // Puts the history back to its unswitched mode 0, which the rule-mode test sets before
        // opening.
        HistoryQueryMode.getInstance().apply { setModeSwitched(false); setHistoryMode(0) }
        StatisticsManager.getInstance().chartType = 0
    }

    /** Logs in through the login screen (with these menu rights) and opens the passenger-flow entry. */
    private fun openPassengerFlow(vararg rights: String = arrayOf("004007001001", "004007001002")): PassengerFlowActivity {
        // The seed file is read again and edited for each login.
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        val list = seed.getAsJsonObject("data").getAsJsonArray("/brms/api/v1.1/user/menu-right/list")
        // Removes every right beginning with 004007 and appends the given ones, so only these
        // decide which passenger-flow tabs appear. With no arguments, the two default rights are
        // used.
        val kept = JsonArray().apply { list.filter { !it.asString.startsWith("004007") }.forEach { add(it) }; rights.forEach { add(it) } }
        seed.getAsJsonObject("data").add("/brms/api/v1.1/user/menu-right/list", kept)
        // The edited seed is serialised back to text for the new server.
        server = PlatformServer(0, seed.toString()).start()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        // Empties the menu list held by MenuNavFacade, so the entries it holds after this login
        // come only from this login.
        MenuNavFacade.getMenus().clear()
        val login = open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_ip).setText("127.0.0.1")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_port).setText(server!!.port.toString())
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_username).setText("admin")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_password).setText("admin123")
        // Fills in address, port, user and password, then taps login, as a user would.
        login.findViewById<View>(com.mm.dss.login.R.id.txt_login).performClick()
        // waitForStart returns the intent the login screen started within 20 s; the test requires
        // it to open MainActivity.
        assertEquals(MainActivity::class.java.name, ScreenDriver.waitForStart(login, 20_000)!!.component!!.className)
        // The DorreVio menu entry carries the intent that opens PassengerFlowActivity.
        val entry = MenuNavFacade.getMenus().first { it.menuId == "DorreVio" }
        return open(PassengerFlowActivity::class.java, entry.menuNavActionBean!!.intent!!)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // setup takes the screen to resumed, and the controller is recorded for stop.
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /**
     * Like the other suites' wait, it idles the main looper every 20 ms for up to 10 s. Unlike
     * them, it fails with timed out if the condition still does not hold.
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
     * Every fragment under fm, depth first, each followed by its child fragments.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The receiver must be a FragmentActivity, or the cast throws ClassCastException.
     */
    private inline fun <reified T : Fragment> Activity.find(): List<T> =
        fragments((this as androidx.fragment.app.FragmentActivity).supportFragmentManager).filterIsInstance<T>()

    private fun tabs(screen: Activity): List<String> {
        val tabLayout = screen.findViewById<TabLayout>(R.id.tab_passenger)
        // Each tab's label is read from its custom view; a tab without a custom view fails the !!.
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tx_tab).text.toString() }
    }

    /** Picks groups in the group picker the screen opened, confirms, and hands the result back. */
    private fun pickGroups(from: Activity, vararg names: String) {
        // nextStartedActivity takes the recorded intent off the queue, so each pick uses the
        // intent of the latest click.
        val pick = shadowOf(from).nextStartedActivity
        val picker = open(DorreVioGroupActivity::class.java, pick)
        val list = picker.findViewById<RecyclerView>(R.id.rv_passenger_flow_rule)
        // Waits until the picker's adapter holds its two groups.
        waitUntil { list.adapter!!.itemCount == 2 }
        // Rows exist only after measure and layout, here in a 1080 by 1920 box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Ticks each row whose label is one of the names given; the others are left as they
            // are.
            if (row.findViewById<TextView>(R.id.tv_passenger_flow_rule_item).text in names) {
                row.findViewById<View>(R.id.rly_passenger_flow_rule_item_right).performClick()
            }
        }
        picker.findViewById<View>(R.id.tv_rly_passenger_flow_rule_sure).performClick()
        // Confirm finishes the picker.
        assertTrue(picker.isFinishing)
        // Robolectric does not deliver results by itself, so the picker's result code and intent
        // are handed to the opening screen.
        shadowOf(from).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Runs the work the result posted, such as loading the picked group.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeOffersTheLiveAndHistoryTabsOfTheUsersRights() {
        // With both default rights, both tabs are offered in this order.
        assertEquals(listOf("Live", "History"), tabs(openPassengerFlow()))
    }

    @Test
    fun withTheLiveRightAloneOnlyTheLiveTabIsOffered() {
        // Only the live right is kept, so the history tab is missing.
        assertEquals(listOf("Live"), tabs(openPassengerFlow("004007001001")))
    }

    @Test
    fun liveShowsTheOccupancyOfTheGroupPickedInTheGroupPicker() {
        val screen = openPassengerFlow()
        val live = screen.find<PassengerLiveFragment>().single()
        // The select prompt opens the group picker.
        live.requireView().findViewById<View>(R.id.tx_go_to_select).performClick()
        pickGroups(screen, "Main entrance")
        val root = live.requireView()
        waitUntil { root.findViewById<TextView>(R.id.tx_group_name).text.toString() == "Main entrance" }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.container_live).visibility)
        // The enter and exit totals of 120 and 80 go with the 40 staying shown here.
        assertTrue(root.findViewById<TextView>(R.id.tx_stay_count).text.endsWith("40"))
        assertTrue(root.findViewById<TextView>(R.id.tx_enter).text.startsWith("120"))
        assertTrue(root.findViewById<TextView>(R.id.tx_exit).text.startsWith("80"))
        // The limit view shows 60 places available for the group.
        assertEquals(60, root.findViewById<PassengerLimitView>(R.id.limit_view).available)
        // the group is kept and polled again every 5 s
        assertEquals("g1", PassengerFlowManager.getInstance().cacheGroup)
        assertTrue(live.messageHandler.hasMessages(1))
    }

    @Test
    fun livePromptIsTheGroupsOwnTextOrTheDefaultOfItsLevel() {
        val screen = openPassengerFlow()
        val live = screen.find<PassengerLiveFragment>().single()
        val root = live.requireView()
        live.requireView().findViewById<View>(R.id.tx_go_to_select).performClick()
        pickGroups(screen, "Main entrance")
        waitUntil { root.findViewById<TextView>(R.id.tx_group_name).text.toString() == "Main entrance" }
        // level 2 without a text of its own: the yellow default
        assertEquals(live.getString(R.string.passenger_flow_flow_live_yellow_default), root.findViewById<TextView>(R.id.tx_prompt).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.web_prompt).visibility)
        // The title's right text opens the group picker again, for a second group.
        root.findViewById<CommonTitle>(R.id.ct_passenger_live_title).findViewById<View>(com.talberel.corelib.R.id.text_right).performClick()
        pickGroups(screen, "Back yard")
        waitUntil { root.findViewById<TextView>(R.id.tx_group_name).text.toString() == "Back yard" }
        // Back yard's prompt is shown in the web view, and the plain text prompt is hidden.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.web_prompt).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tx_prompt).visibility)
    }

    @Test
    fun ruleQueryPicksSeveralGroupsAndLoadsTheirDayFlow() {
        val screen = openPassengerFlow()
        val history = screen.find<PassengerHistoryFragment>().single()
        val title = history.requireView().findViewById<CommonTitle>(R.id.ct_passenger_history_title)
        // Tapping the title opens the mode popup.
        title.getmTitle().performClick()
        // the mode popup offers the other mode
        val popupText = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_pop_change_mode)
        assertEquals("Query by rule", popupText.text.toString())
        popupText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the switch, the title names the mode now in use.
        assertEquals("Query by rule", title.getmTitle().text.toString())
        val frame = history.childFragmentManager.findFragmentById(R.id.container_history) as DorreVioFrameFragment
        // Frame mode 1 is the rule query; the channel-query test reads 0.
        assertEquals(1, frame.requireArguments().getInt("KEY_FRAME_FRAGMENT_MODE"))
        // in rule mode the title's right button opens the picker with several choices
        title.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
        pickGroups(screen, "Main entrance", "Back yard")
        // The day page is the data fragment with TYPE 0; the week page has TYPE 1.
        val day = frame.childFragmentManager.fragments.filterIsInstance<DorreVioDataFragment>().first { it.TYPE == 0 }
        // option is set once the day's data has loaded.
        waitUntil { day.option != null }
        // Both picked groups are queried together, in the order Main entrance then Back yard.
        assertEquals(listOf("g1", "g2"), PassengerFlowManager.getInstance().currentGroupIds)
        // The day's entry counts as loaded from the server.
        assertEquals(listOf(10, 25, 30, 12), day.statistic!!.enter)
        // The day chart option is a bar chart.
        assertTrue(day.option.toString().contains("\"bar\""))
    }

    @Test
    fun theGroupPickerKeepsTheUsersChoiceOverARefresh() {
        val screen = openPassengerFlow()
        screen.find<PassengerLiveFragment>().single().requireView().findViewById<View>(R.id.tx_go_to_select).performClick()
        val picker = open(DorreVioGroupActivity::class.java, shadowOf(screen).nextStartedActivity)
        val list = picker.findViewById<RecyclerView>(R.id.rv_passenger_flow_rule)
        // The rows of the two groups must be loaded before anything is ticked.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_passenger_flow_rule_item).text == "Back yard" }
            .findViewById<View>(R.id.rly_passenger_flow_rule_item_right).performClick()
        val refresh = picker.findViewById<com.talberel.ui.loading.LoadRefreshLayout>(R.id.srl_passenger_flow_rule)
        // Reloads the list; the Back yard tick made just before must survive it.
        refresh.autoRefresh()
        // The refresh ends when isRefreshing goes false.
        waitUntil { !refresh.isRefreshing }
        picker.findViewById<View>(R.id.tv_rly_passenger_flow_rule_sure).performClick()
        // The result holds only g2, the id of Back yard, so the refresh kept the user's one tick.
        assertEquals(listOf("g2"), shadowOf(picker).resultIntent.getStringArrayListExtra("KEY_RULE_ACTIVITY_DATA"))
    }

    /**
     * Lays the tree list out in a 1080 by 4000 box so its rows exist, then returns them in order.
     */
    private fun treeRows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tapRow(list: RecyclerView, name: String) {
        // Waits until a row with this name is laid out, then clicks it; opening a node loads its
        // children later, so each step waits.
        waitUntil { treeRows(list).any { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name } }
        treeRows(list).first { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun channelQuerySlidesInTheChannelTreeAndLoadsThePickedChannels() {
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        val screen = openPassengerFlow()
        val history = screen.find<PassengerHistoryFragment>().single()
        val title = history.requireView().findViewById<CommonTitle>(R.id.ct_passenger_history_title)
        // With no restored mode, the history starts in the channel query.
        assertEquals("Query by channel", title.getmTitle().text.toString())
        // In channel mode, the title's right button slides in the channel tree.
        title.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tree = screen.find<MainTreeFragment>().single()
        // The tree fragment sits in the fly_expand container.
        assertEquals(R.id.fly_expand, tree.id)
        // Back closes the tree first and leaves the screen open; the title button shows it again
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tree.isHidden)
        assertTrue(!screen.isFinishing)
        title.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!tree.isHidden)
        val list = screen.find<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        // Opens the group and the device, then ticks the channel.
        tapRow(list, "Gate house")
        tapRow(list, "Gate NVR")
        tapRow(list, "Gate")
        // Confirm hands the ticked channel to the history query.
        tree.requireView().findViewById<View>(com.talberel.padgrouptreecomponent.R.id.bt_confirm).performClick()
        val frame = history.childFragmentManager.findFragmentById(R.id.container_history) as DorreVioFrameFragment
        val day = frame.childFragmentManager.fragments.filterIsInstance<DorreVioDataFragment>().first { it.TYPE == 0 }
        waitUntil { day.option != null }
        // The picked channel's id is the one kept for the query.
        assertEquals(listOf("1000001\$1\$0\$0"), PassengerFlowManager.getInstance().dorreVioList)
        // still the channel query
        assertEquals(0, (history.childFragmentManager.findFragmentById(R.id.container_history) as DorreVioFrameFragment).requireArguments().getInt("KEY_FRAME_FRAGMENT_MODE"))
        // Restores the device-node setting read at the start of the test.
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
    }

    @Test
    fun ruleDetailListsTheChannelsOfTheGroup() {
        val screen = openPassengerFlow()
        val live = screen.find<PassengerLiveFragment>().single()
        live.requireView().findViewById<View>(R.id.tx_go_to_select).performClick()
        val picker = open(DorreVioGroupActivity::class.java, shadowOf(screen).nextStartedActivity)
        val list = picker.findViewById<RecyclerView>(R.id.rv_passenger_flow_rule)
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Tapping the row itself, rather than its right tick, opens the group's detail screen.
        list.getChildAt(0).performClick()
        val detail = open(DorreVioRuleDetailActivity::class.java, shadowOf(picker).nextStartedActivity)
        assertEquals("Main entrance", detail.findViewById<TextView>(R.id.tv_passenger_flow_rule_detail_name).text.toString())
        assertEquals("Front doors of the hall", detail.findViewById<TextView>(R.id.tv_passenger_flow_rule_detail_remarks_value).text.toString())
        val channels = detail.findViewById<ListView>(R.id.lv_passenger_flow_rule_channels)
        // The group has one channel.
        assertEquals(1, channels.adapter.count)
        // Builds the row straight from the adapter, since the ListView was never laid out and has
        // no child views.
        val row = channels.adapter.getView(0, null, channels)
        assertEquals("Gate", row.findViewById<TextView>(R.id.tv_passenger_flow_rule_channel_item).text.toString())
        // an online camera gets the online camera icon
        assertEquals(R.mipmap.icon_grouptree_channel_normal_online2,
            shadowOf(row.findViewById<android.widget.ImageView>(R.id.iv_passenger_flow_rule_channel_item_left).drawable).createdFromResId)
    }

    /** A page whose view is rebuilt (as a pager detaches and attaches it) shows a chart that was not destroyed with the old view. */
    @Test
    fun aRebuiltPageHasALiveChart() {
        // The first frame fragment on the passenger-flow screen.
        val frame = openPassengerFlow().find<DorreVioFrameFragment>().first()
        val day = frame.childFragmentManager.fragments.filterIsInstance<DorreVioDataFragment>().first { it.TYPE == 0 }
        // Detaching and then attaching destroys and recreates the day page's view, the same way a
        // pager does.
        frame.childFragmentManager.beginTransaction().detach(day).commitNow()
        frame.childFragmentManager.beginTransaction().attach(day).commitNow()
        // Child 0 of the chart container is the WebView that draws the chart.
        val chart = day.requireView().findViewById<android.widget.FrameLayout>(R.id.fly_statistics_chart).getChildAt(0) as android.webkit.WebView
        // Robolectric's shadow records whether destroy was ever called on this WebView.
        assertTrue(!shadowOf(chart).wasDestroyCalled())
    }

    @Test
    fun ruleModeIsRestoredAndTheWeekPageSpansSundayToSaturdayInTheSettingsChart() {
        // Set before the screen opens, so it starts in rule mode with chart type 2.
        HistoryQueryMode.getInstance().setModeSwitched(true)
        HistoryQueryMode.getInstance().setHistoryMode(1)
        StatisticsManager.getInstance().chartType = 2
        val screen = openPassengerFlow()
        val history = screen.find<PassengerHistoryFragment>().single()
        val title = history.requireView().findViewById<CommonTitle>(R.id.ct_passenger_history_title)
        // The restored rule mode shows in the title straight away.
        assertEquals("Query by rule", title.getmTitle().text.toString())
        val frame = history.childFragmentManager.findFragmentById(R.id.container_history) as DorreVioFrameFragment
        assertEquals(1, frame.requireArguments().getInt("KEY_FRAME_FRAGMENT_MODE"))
        title.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
        pickGroups(screen, "Back yard")
        val pager = frame.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_passenger_flow_frame)
        // The frame's pager offers four period pages.
        assertEquals(listOf("Daily", "Weekly", "Monthly", "Yearly"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // Page 1 is the week page, which loads once it is shown.
        pager.currentItem = 1
        val week = frame.childFragmentManager.fragments.filterIsInstance<DorreVioDataFragment>().first { it.TYPE == 1 }
        waitUntil { week.option != null }
        // The week runs from Sunday through Saturday.
        assertEquals(Calendar.SUNDAY, week.startTime[Calendar.DAY_OF_WEEK])
        assertEquals(Calendar.SATURDAY, week.endTime[Calendar.DAY_OF_WEEK])
        // Chart type 2, set above, gives a pie chart in the week option.
        assertTrue(week.option.toString().contains("\"pie\""))
    }
}
