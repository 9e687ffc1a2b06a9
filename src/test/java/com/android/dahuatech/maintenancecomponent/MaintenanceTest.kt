/*
 * Drives the maintenance overview end to end under Robolectric. Each test writes a platform
 * version and canned responses into the seed read from stubs/platform/seed.json, starts a
 * PlatformServer with it, logs in through ScreenDriver and opens MaintenanceHomeActivity from the
 * "MaintenanceOverview" menu entry. Cards fill in asynchronously, so the tests poll with waitUntil
 * while idling the main looper, and they find cards by walking nested fragment managers. The
 * version decides which cards appear: 8.3.0 shows no channel or fault-trend card, 8.2.0 shows
 * both. stopServer relies on startServer having been called by the test.
 */
package com.android.dahuatech.maintenancecomponent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import androidx.fragment.app.Fragment
import com.android.talberel.maintenancecomponent.ui.device.DeviceOnlineFragment
import com.android.talberel.maintenancecomponent.ui.device.DeviceOnlineDetailFragment
import com.velvara.dhchartsmodule.CustomUnitBarChart
import com.talberel.framecomponent.FrameFragment
import com.talberel.mainpagemodule.mainpage.MainFragment
import com.talberel.mainpagemodule.mainpage.MainRecentPlayFragment
import com.talberel.mainpagemodule.ability.MainPageComponentAbility
import component.MainPageComponentManager
import com.talberel.settingcomponet.fragment.MineFragment
import com.android.talberel.maintenancecomponent.ui.device.MaintenanceCenterFragment
import androidx.fragment.app.FragmentManager
import com.android.dahuatech.maintenancecomponent.ui.MaintenanceHomeActivity
import com.android.talberel.maintenancecomponent.ui.abnormal.AbnormalTrendChartFragment
import com.android.talberel.maintenancecomponent.ui.channel.ChannelOnlineFragment
import com.android.talberel.maintenancecomponent.ui.disk.DiskStatusFragment
import com.android.talberel.maintenancecomponent.R
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.google.gson.JsonParser
import com.talberel.huadesign.picker.wheelview.view.WheelView
import com.talberel.ui.widget.RoundProgressBar
import com.velvara.dhchartsmodule.CustomUnitLineChart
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
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The maintenance overview as a user reaches it: log in, the module's menu entry, its screen with
 * the cards filled from the platform stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    /**
     * Set by startServer; stopServer after a test that never started one would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var server: PlatformServer

    private fun startServer(platformVersion: String) {
        // The path is relative to the working directory the tests run in.
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        val data = seed.getAsJsonObject("data")
        // Both the platform info and the license info report the version, so both are set to the
        // same value.
        data.getAsJsonObject("/brms/api/v1.1/common/platform/info").addProperty("version", platformVersion)
        data.getAsJsonObject("/brms/api/v1.1/license/info").addProperty("version", platformVersion)
        // JsonObject.add replaces any response the seed already holds for that path.
        fun put(path: String, json: String) = data.add(path, JsonParser.parseString(json))
        // Two categories: Encoder 10 devices with 8 online and Access 4 with 1 online; these give
        // the two device rows, the bars 8 and 1, and the home card's encoder and access counts.
        put("/omms/api/v1.1/device/statistics/group-by-device-category/list",
            """{"results":[{"deviceCategory":"1","deviceCategoryName":"Encoder","deviceCount":"10","onlineDeviceCount":"8"},
               {"deviceCategory":"8","deviceCategoryName":"Access","deviceCount":"4","onlineDeviceCount":"1"}]}""")
        put("/brms/api/v1.1/omc/device/statistics/count-by-device-category/list",
            """{"results":[{"deviceCategory":"1","deviceCategoryName":"Encoder","deviceCount":"10","onlineDeviceCount":"8"}]}""")
        // The first server, s1, is the one the overview selects at start; s2 is the wheel's second
        // item.
        put("/omms/api/v1.1/server/list",
            """{"results":[{"serverCode":"s1","serverIp":"10.0.0.1","serverName":"Main server","status":"2"},
               {"serverCode":"s2","serverIp":"10.0.0.2","serverName":"Media server","status":"1"}]}""")
        // A CPU rate of 12.5 is shown as "12.5%"; s2's 55 is shown as "55.0%".
        put("/omms/api/v1.1/server/s1/monitor", """{"serverCode":"s1","cpuUsageRate":"12.5","ramUsageRate":"40","diskUsageRate":"70","networkUplinkSpeed":"1024","networkDownlinkSpeed":"2048"}""")
        put("/omms/api/v1.1/server/s2/monitor", """{"serverCode":"s2","cpuUsageRate":"55","ramUsageRate":"20","diskUsageRate":"10","networkUplinkSpeed":"0","networkDownlinkSpeed":"0"}""")
        // The same used and total figures go into all four disk categories, for both local and
        // network disks.
        val capacity = """{"used":"100","total":"400"}"""
        val disk = """{"videoCapacity":$capacity,"pictureCapacity":$capacity,"incidentCapacity":$capacity,"otherCapacity":$capacity}"""
        put("/brms/api/v1.1/storage/disk/statistics", """{"localDiskStatistics":$disk,"netDiskStatistics":$disk}""")
        // Type 1 has 20 channels with 15 online and type 2 has 6 with 6 online;
        // olderPlatformsAlsoShowChannelOnlineAndFaultTrend expects 20, 15 and 6 on the progress
        // bars.
        put("/brms/api/v1.1/omc/channel/statistics/count-by-channel-type/list",
            """{"results":[{"channelType":"1","channelCount":"20","onlineChannelCount":"15"},{"channelType":"2","channelCount":"6","onlineChannelCount":"6"}]}""")
        put("/brms/api/v1.1/omc/fault/statistics/last-7-day/list",
            """{"results":[{"date":"12-10","faultCount":"3","abnormalDeviceCount":"1"},{"date":"12-11","faultCount":"5","abnormalDeviceCount":"2"}]}""")
        // Port 0 lets the system choose a free port; login reads it back through server.port.
        server = PlatformServer(0, seed.toString()).start()
    }

    @After
    fun stopServer() {
        PlatformTestSupport.stop(server)
    }

    /** Start-up as the splash screen runs it, login through the login screen; the main screen it opens. */
    private fun login(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Start-up has to run before the login, as the splash screen does.
        ScreenDriver.startUp(app)
        // the process ends at a new login in the app: no menu of an earlier test's login stays
        MenuNavFacade.getMenus().clear()
        // The app must point at this test's server before logIn, or the login would go to whatever
        // address was set last.
        PlatformTestSupport.pointAppAt(server)
        // logIn returns the intent for the screen after login; a null result fails the test here.
        val main = ScreenDriver.logIn(app, server.port)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return main
    }

    /** The log-in, then the module's menu entry. */
    private fun loginAndOpenOverview(): MaintenanceHomeActivity {
        login()
        // first() throws if the module registered no "MaintenanceOverview" entry during the login.
        val entry = MenuNavFacade.getMenus().first { it.menuId == "MaintenanceOverview" }
        // Built from the menu entry's own intent, so the activity gets the same extras as a tap on
        // the menu would give it.
        return Robolectric.buildActivity(MaintenanceHomeActivity::class.java, entry.menuNavActionBean!!.intent).setup().get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Each round idles the main looper so posted UI updates run, then sleeps 20 ms so
        // background requests can finish; the loop gives up after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a timeout fails with "timed out" instead of a
        // later, less clear assertion.
        assertTrue("timed out", condition())
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Depth-first list of every fragment, each parent before its children, so cards nested in
     * other fragments and dialog fragments are found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Returns the first fragment of type T in that walk, or null when the screen has none.
     */
    private inline fun <reified T : Fragment> MaintenanceHomeActivity.card(): T? =
        fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    @Test
    fun overviewShowsDeviceServiceAndDiskCardsFromThePlatform() {
        startServer("V8.3.0")
        val screen = loginAndOpenOverview()
        val root = screen.window.decorView
        // Two rows, one for each category in the device statistics response.
        waitUntil { root.findViewById<RecyclerView>(R.id.rvData)?.adapter?.itemCount == 2 }
        waitUntil { root.findViewById<TextView>(R.id.tvServiceName)?.text.toString() == "Main server" }
        assertEquals("12.5%", root.text(R.id.tvCpuProgress))
        assertTrue(root.text(R.id.tvServiceStatus).startsWith("10.0.0.1"))
        // The disk card is filled once its video value has any text.
        waitUntil { root.text(R.id.tvVideoValue).isNotEmpty() }
        // 8.3.0 and newer: no channel card and no fault trend card
        assertEquals(null, screen.card<ChannelOnlineFragment>())
        assertEquals(null, screen.card<AbnormalTrendChartFragment>())
    }

    @Test
    fun olderPlatformsAlsoShowChannelOnlineAndFaultTrend() {
        startServer("V8.2.0")
        val screen = loginAndOpenOverview()
        // On 8.2.0 both extra cards are added, and they may appear after the others, so the test
        // waits for both.
        waitUntil { screen.card<ChannelOnlineFragment>() != null && screen.card<AbnormalTrendChartFragment>() != null }
        val channels = screen.card<ChannelOnlineFragment>()!!.requireView()
        // The maximum is set when the channel data arrives; 20 is type 1's channel count, so
        // reading progress earlier could see the empty state.
        waitUntil { channels.findViewById<RoundProgressBar>(R.id.progressVideo).max == 20 }
        assertEquals(15, channels.findViewById<RoundProgressBar>(R.id.progressVideo).progress)
        assertEquals(6, channels.findViewById<RoundProgressBar>(R.id.progressOther).progress)
        val trend = screen.card<AbnormalTrendChartFragment>()!!.requireView()
        // The line chart has data only once the last-seven-day fault list has been applied.
        waitUntil { trend.findViewById<CustomUnitLineChart>(R.id.lineChart).getChartView().data != null }
    }

    @Test
    fun anotherServerIsPickedFromTheWheel() {
        startServer("V8.3.0")
        val screen = loginAndOpenOverview()
        val root = screen.window.decorView
        waitUntil { root.text(R.id.tvServiceName) == "Main server" }
        // A tap on the service area opens a bottom dialog, found further down by its tag
        // "ServiceBottomDialog".
        root.findViewById<View>(R.id.layoutService).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragments(screen.supportFragmentManager).first { it.tag == "ServiceBottomDialog" }
        // Item 1 is the second server in the list, s2 "Media server".
        dialog.requireView().findViewById<WheelView>(R.id.wheel).currentItem = 1
        dialog.requireView().findViewById<View>(R.id.tx_sure).performClick()
        // Checked straight after the confirm with no polling: both the name and s2's CPU "55.0%"
        // are expected at once.
        assertEquals("Media server", root.text(R.id.tvServiceName))
        assertEquals("55.0%", root.text(R.id.tvCpuProgress))
    }

    /** A rotation re-creates the overview: each card is there once, on screen, and fills again. */
    @Test
    fun overviewComesBackAfterARotation() {
        startServer("V8.2.0")
        login()
        val entry = MenuNavFacade.getMenus().first { it.menuId == "MaintenanceOverview" }
        val controller = Robolectric.buildActivity(MaintenanceHomeActivity::class.java, entry.menuNavActionBean!!.intent).setup()
        // Waits until the first instance has built its channel card, so the rotation happens on a
        // filled screen.
        waitUntil { controller.get().card<ChannelOnlineFragment>()?.view != null }
        // recreate destroys the activity and builds a new one from its saved state;
        // controller.get() then returns the new instance.
        controller.recreate()
        val screen = controller.get()
        waitUntil { screen.card<ChannelOnlineFragment>()?.view != null && screen.card<DiskStatusFragment>()?.view != null }
        val channels = screen.card<ChannelOnlineFragment>()!!.requireView()
        waitUntil { channels.findViewById<RoundProgressBar>(R.id.progressVideo).max == 20 }
        // Exactly one channel card: a card restored from saved state plus a newly added one would
        // make this 2.
        assertEquals(1, fragments(screen.supportFragmentManager).filterIsInstance<ChannelOnlineFragment>().size)
        assertTrue(channels.isAttachedToWindow)
    }

    /** The device card's "more" opens the detail, whose chart and grid hold the platform's counts. */
    @Test
    fun deviceCardMoreShowsTheDetailChartAndGrid() {
        startServer("V8.3.0")
        val screen = loginAndOpenOverview()
        val card = screen.card<DeviceOnlineFragment>()!!.requireView()
        waitUntil { card.findViewById<RecyclerView>(R.id.rvData).adapter?.itemCount == 2 }
        // "More" adds the detail fragment inside the same activity, so it is found by the same
        // fragment walk.
        card.findViewById<View>(R.id.layoutMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = screen.card<DeviceOnlineDetailFragment>()!!.requireView()
        waitUntil { detail.findViewById<RecyclerView>(R.id.rvData).adapter?.itemCount == 2 }
        val bars = detail.findViewById<CustomUnitBarChart>(R.id.barChart).getChartView().data.getDataSetByIndex(0)
        // The bars hold the online counts in response order: Encoder 8, Access 1.
        assertEquals(listOf(8f, 1f), (0 until bars.entryCount).map { bars.getEntryForIndex(it).y })
    }

    /** After log-in the home page shows the maintenance card with the platform's online counts; a tap opens the overview. */
    @Test
    fun homePageCardShowsOnlineEncodersAndAccessControllersAndOpensTheOverview() {
        startServer("V8.3.0")
        // the main page registers its recent-play card once per process; an earlier test's home page may still hold it
        MainPageComponentManager.getInstance().registerCustomWidgetFragment(MainPageComponentAbility.RECENT_PLAY_WIDGET_KEY, MainRecentPlayFragment())
        // The main screen is opened with the intent login returned.
        val main = ScreenDriver.open(MainActivity::class.java, login())
        // The main screen hosts its pages in the fragment tagged "host_fragment"; the home page is
        // one of its children.
        val frame = main.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        val home = frame.childFragmentManager.fragments.first { it is MainFragment }
        waitUntil { home.childFragmentManager.fragments.any { it is MaintenanceCenterFragment && it.view != null } }
        val root = home.childFragmentManager.fragments.first { it is MaintenanceCenterFragment }.requireView()
        // The maximum is the category's device count (10 encoders) and the progress its online
        // count (8).
        waitUntil { root.findViewById<RoundProgressBar>(R.id.progressEncoder).max == 10 }
        assertEquals(8, root.findViewById<RoundProgressBar>(R.id.progressEncoder).progress)
        assertEquals(4, root.findViewById<RoundProgressBar>(R.id.progressAcs).max)
        // The seed lists only categories 1 and 8, so the third bar keeps a maximum of 0.
        assertEquals(0, root.findViewById<RoundProgressBar>(R.id.progressVtss).max)

        root.findViewById<View>(R.id.layoutContainer).performClick()
        // A tap on the card starts the overview activity from the main screen.
        assertEquals(MaintenanceHomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The Mine page listens to record downloads until it goes; no listener outlives the test.
        frame.childFragmentManager.beginTransaction().remove(frame.childFragmentManager.fragments.first { it is MineFragment }).commitNow()
    }
}
