/*
 * Drives the alarm host pages as a user reaches them, against a PlatformServer built from the seed
 * JSON file. Each test first calls startServer, which adds a second organisation group and sets
 * the platform version. openHosts then runs start-up and login and opens MileDorActivity from the
 * "MileDor" menu entry's intent. Helpers walk the fragment tree to find the resumed page and its
 * rows, and step from hosts to subsystems to zones. Commands are checked through the request
 * bodies the server recorded, and status changes are fed in with server pushes. @After destroys
 * the activity and stops the server.
 */
package com.talberel.alarmhostcomponent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.miledor.BaseStatusInfo
import com.android.business.PlatformTestSupport
import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.group.GroupModuleImpl
import com.android.business.common.PushMessageCode
import com.google.gson.JsonParser
import com.talberel.alarmhostcomponent.ui.MileDorActivity
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.alarmhostcomponent.ui.host.MileDorFragment
import com.talberel.alarmhostcomponent.ui.subsystem.SubSystemFragment
import com.talberel.alarmhostcomponent.ui.subsystem.SubsystemFilterFragment
import com.talberel.alarmhostcomponent.ui.sydaza.SydaZaFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.talberel.ui.breadcrumb.BreadcrumbsView
import com.talberel.ui.widget.FilterLayout
import androidx.core.view.children
import menu.nav.MenuNavFacade
import miledor.SelectableListAdapter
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
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The alarm host as a user reaches it: log in, the "alarm host" menu entry, the hosts of the
 * organisation, a host's subsystems, a subsystem's zones; commands go to the platform stand-in
 * and status changes come back over its push channel.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmHostTest {
    /**
     * Set by startServer. Every test must call it first, because stop() reads it.
     */
    private lateinit var server: PlatformServer
    /**
     * Null until openHosts builds the activity. stop() then skips the teardown through the safe
     * calls.
     */
    private var screen: ActivityController<MileDorActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        PlatformTestSupport.stop(server)
    }

    /**
     * The version is written into both the platform info and the license info.
     * olderPlatformsOfferArmTwoForSubsystems passes an older one to change which commands the
     * sheet offers.
     */
    private fun startServer(platformVersion: String = "V8.3.0") {
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        val data = seed.getAsJsonObject("data")
        // a second group below the top one, without hosts
        data.getAsJsonArray("/brms/api/v1.1/organization/list").add(JsonParser.parseString("""{"groupId":"001002","groupName":"Warehouse","parentUuid":"001"}"""))
        data.getAsJsonObject("/brms/api/v1.1/common/platform/info").addProperty("version", platformVersion)
        data.getAsJsonObject("/brms/api/v1.1/license/info").addProperty("version", platformVersion)
        server = PlatformServer(0, seed.toString()).start()
    }

    /** Start-up as the splash screen runs it, login through the login screen, then the menu entry. */
    private fun openHosts(): MileDorActivity {
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        // Login must end on MainActivity. The !! calls fail the test if no intent or component
        // comes back.
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
        // the group module keeps the groups it loaded for the process; this stand-in's are read again
        GroupModuleImpl.getInstance().reloadAllGroup(true)
        // Looks up the menu entry by its id and launches that entry's own intent. first() throws
        // if the logged-in user has no such entry.
        val entry = MenuNavFacade.getMenus().first { it.menuId == "MileDor" }
        screen = Robolectric.buildActivity(MileDorActivity::class.java, entry.menuNavActionBean!!.intent).setup()
        return screen!!.get()
    }

    /**
     * Polls the main looper every 20 ms for up to 10 s and fails with "timed out" if the condition
     * never holds.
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
     * Every fragment under this manager, depth first, with each parent before its own children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The first resumed fragment of type T. A page of the same type that is present but not
     * resumed is skipped, and first() throws if none is resumed.
     */
    private inline fun <reified T : Fragment> MileDorActivity.page(): T =
        fragments(supportFragmentManager).filterIsInstance<T>().first { it.isResumed }

    /**
     * The rows are the data list of the page's SelectableListAdapter, read straight from rvData.
     * The cast is unchecked.
     */
    private fun <T : BaseStatusInfo> BaseEditFragment<T, *>.rows(): List<T> =
        (requireView().findViewById<RecyclerView>(R.id.rvData).adapter as SelectableListAdapter<T>).data

    /** The row of this list at a position, laid out. */
    private fun Fragment.row(position: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.rvData)
        // Waits until the RecyclerView has bound a view holder at that position, so the returned
        // row is laid out.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The entries of the open operation sheet. */
    private fun MileDorActivity.sheet(): List<TextView> {
        // Waits until an OperationDialog has a view. It then waits until every adapter item is
        // bound as a child, so the returned list holds every entry in order.
        waitUntil { fragments(supportFragmentManager).any { it is OperationDialog<*> && it.view != null } }
        val list = fragments(supportFragmentManager).first { it is OperationDialog<*> }.requireView().findViewById<RecyclerView>(R.id.rvOperation)
        waitUntil { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * Compares parsed JSON trees, so key order and whitespace in the recorded body do not matter.
     */
    private fun assertSent(json: String, path: String) = assertEquals(JsonParser.parseString(json), server.getData(path))

    /**
     * Sends a push of the given code's value and payload through the server.
     */
    private fun push(code: PushMessageCode, payload: String) = server.push(null, code.value, "", payload)

    /**
     * The seed has one host. Clicking its row opens the subsystem page, which lists two
     * subsystems.
     */
    private fun MileDorActivity.openSubsystems(): SubSystemFragment {
        val hosts = page<MileDorFragment>()
        waitUntil { hosts.rows().size == 1 }
        hosts.row(0).performClick()
        waitUntil { fragments(supportFragmentManager).any { it is SubSystemFragment && it.isResumed } }
        val subsystems = page<SubSystemFragment>()
        waitUntil { subsystems.rows().size == 2 }
        return subsystems
    }

    /**
     * Opens the first subsystem, Ground floor, whose zone page lists two zones.
     */
    private fun MileDorActivity.openZones(): SydaZaFragment {
        openSubsystems().row(0).performClick()
        waitUntil { fragments(supportFragmentManager).any { it is SydaZaFragment && it.isResumed } }
        val zones = page<SydaZaFragment>()
        waitUntil { zones.rows().size == 2 }
        return zones
    }

    // The hosts of the organisation, found among a hundred cameras listed before them (the group page of
    // tree ALARM_HOST holds alarm hosts only); edit mode, select all, arm the selection; a host going offline arrives by push.
    @Test
    fun hostListArmsTheSelectionAndFollowsTheOnlineState() {
        startServer()
        val devices = server.getData("/brms/api/v1.1/device/list").asJsonArray
        // The host is taken out of the device list, a hundred cameras with uuids 30 to 399 are
        // added, and the host goes back at the end. It now comes after all the cameras.
        val host = devices.remove(1)
        repeat(100) { devices.add(JsonParser.parseString("""{"uuid":"3$it","name":"Camera $it","snCode":"3$it","groupUuId":"001001","type":"DEV_TYPE_IPC","state":"Online"}""")) }
        devices.add(host)
        val activity = openHosts()
        val hosts = activity.page<MileDorFragment>()
        // Only the alarm host shows, although it is listed after the cameras.
        waitUntil { hosts.rows().size == 1 }
        assertEquals("Lobby alarm host", hosts.row(0).findViewById<TextView>(R.id.tv_name).text.toString())

        // Edit mode, then select all, then the control button. This arms every selected host in
        // one request.
        hosts.requireView().findViewById<View>(R.id.ivEdit).performClick()
        hosts.requireView().findViewById<View>(R.id.tvSelectAll).performClick()
        hosts.requireView().findViewById<View>(R.id.tvControl).performClick()
        waitUntil { server.getData(DataAdapterImpl.MILEDOR_CONTROL) != null }
        // One request carries operate "1" and the single host code 2000001.
        assertSent("""{"operate":"1","deviceCodes":["2000001"]}""", DataAdapterImpl.MILEDOR_CONTROL)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_operation_succeeded) }

        push(PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY, """{"deviceId":"2000001","status":0}""")
        // After the status push for 2000001, the row's isLocked turns false.
        waitUntil { !hosts.rows()[0].isLocked }
        // the process keeps the devices it loaded: the seed's own, without the cameras, for the tests after
        repeat(100) { devices.remove(1) }
        DeviceModuleImpl.getInstance().loadAll()
    }

    // The group popup picks another group of the organisation; the breadcrumb follows and the list reloads for it.
    @Test
    fun groupPopupSwitchesTheGroupOfTheList() {
        startServer()
        val hosts = openHosts().page<MileDorFragment>()
        waitUntil { hosts.rows().size == 1 }
        hosts.requireView().findViewById<View>(R.id.group_bread_arrow).performClick()
        // The group popup is the latest PopupWindow Robolectric recorded for the application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val groups = popup.findViewById<RecyclerView>(R.id.recycler_groups)
        waitUntil { groups.adapter?.itemCount == 2 }
        // Exact width and an at-most height make the list lay out both group rows, so they can be
        // searched as children.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        groups.layout(0, 0, 1080, groups.measuredHeight)
        (0 until 2).map { groups.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txt_name).text == "Warehouse" }.performClick()
        // Picking Warehouse extends the popup's breadcrumb from one item to two.
        waitUntil { popup.findViewById<BreadcrumbsView>(R.id.group_bread_crumbs).items.size == 2 }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()

        val list = hosts.requireView().findViewById<View>(R.id.rvData)
        // Warehouse has no hosts, so the reloaded list is hidden.
        waitUntil { list.visibility == View.GONE }
        // The page's breadcrumb shows the top group, then Warehouse, read from each crumb's first
        // item.
        assertEquals(listOf("Headquarters", "Warehouse"),
            hosts.requireView().findViewById<BreadcrumbsView>(R.id.group_bread_crumbs).items.map { it.items[0].subtitle })
    }

    // Searching the hosts by name ignores case; no match shows the empty text, cancel brings the list back.
    @Test
    fun hostSearchMatchesNamesIgnoringCase() {
        startServer()
        val hosts = openHosts().page<MileDorFragment>()
        waitUntil { hosts.rows().size == 1 }
        val search = hosts.requireView().findViewById<EditText>(R.id.etSearch)
        val empty = hosts.requireView().findViewById<View>(R.id.tvSearchEmpty)
        search.performClick()
        search.setText("xyz")
        // "xyz" matches no host name, so the empty text appears.
        waitUntil { empty.visibility == View.VISIBLE }
        search.setText("LOBBY")
        // "LOBBY" matches "Lobby alarm host" despite the different case. The empty text hides and
        // the single row returns.
        waitUntil { empty.visibility == View.GONE && hosts.rows().size == 1 }
        hosts.requireView().findViewById<View>(R.id.tvCancelSearch).performClick()
        // Cancelling the search hides the empty text at once, with no wait.
        assertEquals(View.GONE, empty.visibility)
    }

    // The host's operation sheet (arm / disarm / refresh device); refresh asks the platform for the host's state.
    @Test
    fun hostSheetRefreshesTheDevice() {
        startServer()
        val activity = openHosts()
        val hosts = activity.page<MileDorFragment>()
        waitUntil { hosts.rows().size == 1 }
        // The gear icon on the host row opens its operation sheet.
        hosts.row(0).findViewById<View>(R.id.iv_setting).performClick()
        val sheet = activity.sheet()
        // The sheet offers three entries in this order: the outdoor-armed command, the dispel
        // command and refresh device.
        assertEquals(listOf(R.string.alarm_host_operation_outdoor_armed, R.string.alarm_host_operation_control_dispel, R.string.alarm_host_refresh_device)
            .map { activity.getString(it) }, sheet.map { it.text.toString() })
        sheet[2].performClick()
        // Refresh is a POST to the refresh path formatted with the host code 2000001.
        waitUntil { server.requests.contains("POST " + String.format(DataAdapterImpl.MILEDOR_REFRESH, "2000001")) }
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_operation_succeeded) }
    }

    // A host's subsystems; stay-arm one from its sheet; its new arm state arrives by push.
    @Test
    fun subsystemIsArmedFromItsSheetAndFollowsPushedStatus() {
        startServer()
        val activity = openHosts()
        val subsystems = activity.openSubsystems()
        assertEquals("Lobby alarm host", subsystems.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // The subsystems show in this order, so row 0 is Ground floor with id S1 and row 1 is
        // First floor with id S2.
        assertEquals(listOf("Ground floor", "First floor"), subsystems.rows().map { it.description })

        subsystems.row(0).findViewById<View>(R.id.iv_setting).performClick()
        val sheet = activity.sheet()
        assertEquals(3, sheet.size)
        // The second sheet entry sends operate "2" for subsystem S1 only.
        sheet[1].performClick()
        waitUntil { server.getData(DataAdapterImpl.MILEDOR_SUBSYSTEM_CONTROL) != null }
        assertSent("""{"operate":"2","subSystemIds":["S1"]}""", DataAdapterImpl.MILEDOR_SUBSYSTEM_CONTROL)

        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS,
            """{"areas":[{"deviceCode":"2000001","areaId":"S1","armStatus":"2","alarmStatus":""}]}""")
        // The push for host 2000001, area S1 sets row 0's status to "2".
        waitUntil { subsystems.rows()[0].status == "2" }
        // another host's subsystem with the same id leaves the row alone
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_SUBSYSTEM_STATUS,
            """{"areas":[{"deviceCode":"2000002","areaId":"S1","armStatus":"3","alarmStatus":""},{"deviceCode":"2000001","areaId":"S2","armStatus":"3","alarmStatus":""}]}""")
        // Only the entry whose host and area both match a row changes it. Row 1 (S2) becomes "3",
        // while the entry for host 2000002 leaves row 0 at "2".
        waitUntil { subsystems.rows()[1].status == "3" }
        assertEquals("2", subsystems.rows()[0].status)
    }

    // The filter drawer keeps the subsystems of the chosen arm and alarm state; "all" leaves a state out.
    @Test
    fun subsystemFilterKeepsTheChosenStates() {
        startServer()
        val activity = openHosts()
        val subsystems = activity.openSubsystems()
        subsystems.requireView().findViewById<View>(R.id.ivFilter).performClick()
        ScreenDriver.settle(activity)
        // The filter drawer is a child fragment of the subsystem page.
        val filter = subsystems.childFragmentManager.fragments.first { it is SubsystemFilterFragment }.requireView()
        // The FilterLayout's RecyclerViews are the option groups: index 0 holds the arm states and
        // index 1 the alarm states.
        val groups = filter.findViewById<FilterLayout>(R.id.filterLayout).children.filterIsInstance<RecyclerView>().toList()
        // Waits until every option in the group is bound, taps the one with the label, confirms
        // with the sure button, then runs the looper.
        fun choose(group: Int, label: Int) {
            waitUntil { groups[group].childCount == groups[group].adapter!!.itemCount }
            groups[group].children.first { (it as TextView).text == activity.getString(label) }.performClick()
            ScreenDriver.tap(filter.findViewById(R.id.tvSure), activity.getString(R.string.common_sure))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val empty = subsystems.requireView().findViewById<View>(R.id.tvSearchEmpty)

        // Alarm state "alarm" keeps only First floor.
        choose(1, R.string.alarm_host_operation_alarm)
        waitUntil { subsystems.rows().map { it.description } == listOf("First floor") }
        // Adding the dispel arm state leaves no subsystem matching both, so the empty text shows.
        choose(0, R.string.alarm_host_operation_control_dispel)
        waitUntil { empty.visibility == View.VISIBLE }
        // Setting the alarm state back to all drops that condition. Only the dispel filter
        // remains, and it keeps Ground floor.
        choose(1, R.string.common_all)
        waitUntil { empty.visibility == View.GONE && subsystems.rows().map { it.description } == listOf("Ground floor") }
    }

    // A subsystem's zones with partition and fault text; bypass all; a zone's new bypass state arrives by push.
    @Test
    fun zonesAreBypassedAndFollowPushedStatus() {
        startServer()
        val activity = openHosts()
        val zones = activity.openZones()
        assertEquals("Ground floor", zones.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Row 1 is the Hall window zone, which carries partition and fault text.
        val window = zones.row(1)
        assertEquals("Hall window", window.findViewById<TextView>(R.id.tv_name).text.toString())
        // The partition label is followed directly by the partition name. The fault line is the
        // fault label, a colon and the short-circuited text.
        assertEquals(activity.getString(R.string.alarm_host_partition_name) + "Hall", window.findViewById<TextView>(R.id.tv_part_name).text.toString())
        assertEquals(activity.getString(R.string.alarm_host_fault_status) + ":" + activity.getString(R.string.alarm_host_short_circuited),
            window.findViewById<TextView>(R.id.tv_error_name).text.toString())

        // Edit mode, then select all, then temporary bypass for every zone.
        zones.requireView().findViewById<View>(R.id.ivEdit).performClick()
        zones.requireView().findViewById<View>(R.id.tvSelectAll).performClick()
        zones.requireView().findViewById<View>(R.id.tvBypassTemp).performClick()
        waitUntil { server.getData(DataAdapterImpl.MILEDOR_ZONE_CONTROL) != null }
        // One request carries operate "8" with both zone ids, Z1 and Z2.
        assertSent("""{"operate":"8","zoneIds":["Z1","Z2"]}""", DataAdapterImpl.MILEDOR_ZONE_CONTROL)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_operation_succeeded) }

        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS,
            """{"zones":[{"deviceCode":"2000001","zoneId":"Z1","byPassStatus":"2","realTimeStatus":"","faultStatus":""}]}""")
        // The push for host 2000001, zone Z1 sets row 0's bypassStatus to "2".
        waitUntil { zones.rows()[0].bypassStatus == "2" }
        // another host's zone with the same id leaves the row alone
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS,
            """{"zones":[{"deviceCode":"2000002","zoneId":"Z1","byPassStatus":"3","realTimeStatus":"","faultStatus":""},{"deviceCode":"2000001","zoneId":"Z2","byPassStatus":"3","realTimeStatus":"","faultStatus":""}]}""")
        // Only a matching host and zone pair updates a row. Z2 becomes "3", and the entry for host
        // 2000002 leaves Z1 at "2".
        waitUntil { zones.rows()[1].bypassStatus == "3" }
        assertEquals("2", zones.rows()[0].bypassStatus)
    }

    // A refresh that finds no zones empties the list and says so, rather than showing it loading.
    @Test
    fun zonesRefreshedToNoneLeaveAnEmptyList() {
        startServer()
        val activity = openHosts()
        val zones = activity.openZones()
        // Empties the zone page response by removing index 0 until the array is empty. onRefresh()
        // then asks for the zones again.
        server.getData(String.format(DataAdapterImpl.MILEDOR_ZONE_PAGE, "2000001", "S1")).asJsonArray.run { while (size() > 0) remove(0) }
        zones.onRefresh()
        waitUntil { zones.rows().isEmpty() }
        // The no-result text is child 1 of child 1 of the loading layout. This lookup breaks if
        // that layout's nesting changes.
        val message = (zones.requireView().findViewById<ViewGroup>(R.id.loadingLayout).getChildAt(1) as ViewGroup).getChildAt(1) as TextView
        // isShown also requires every parent to be visible, so the loading state is not what is
        // shown.
        assertTrue(message.isShown)
        assertEquals(activity.getString(R.string.common_search_nothing_message), message.text.toString())
    }

    // A zone's new fault state arrives by push and shows in its row.
    @Test
    fun zoneFollowsPushedFaultStatus() {
        startServer()
        val activity = openHosts()
        val zones = activity.openZones()
        push(PushMessageCode.CMD_NOTIFY_ALARM_HOST_DEFENCE_AREA_STATUS,
            """{"zones":[{"deviceCode":"2000001","zoneId":"Z1","byPassStatus":"","realTimeStatus":"","faultStatus":"2"}]}""")
        val shorted = activity.getString(R.string.alarm_host_fault_status) + ":" + activity.getString(R.string.alarm_host_short_circuited)
        // The row is fetched again on each poll, so a row rebound after the push is the one
        // checked.
        waitUntil { zones.row(0).findViewById<TextView>(R.id.tv_error_name).text.toString() == shorted }
    }

    // Platforms before V8.2 also offer "arm two" for a subsystem.
    @Test
    fun olderPlatformsOfferArmTwoForSubsystems() {
        // V8.1.0 is below V8.2, so the subsystem sheet gains the arm-two command.
        startServer("V8.1.0")
        val activity = openHosts()
        val subsystems = activity.openSubsystems()
        subsystems.row(1).findViewById<View>(R.id.iv_setting).performClick()
        val sheet = activity.sheet()
        // The third entry is arm two. Tapping it sends operate "3" for subsystem S2, the subsystem
        // in row 1.
        assertEquals(activity.getString(R.string.alarm_host_operation_control_two), sheet[2].text.toString())
        sheet[2].performClick()
        waitUntil { server.getData(DataAdapterImpl.MILEDOR_SUBSYSTEM_CONTROL) != null }
        assertSent("""{"operate":"3","subSystemIds":["S2"]}""", DataAdapterImpl.MILEDOR_SUBSYSTEM_CONTROL)
    }
}
