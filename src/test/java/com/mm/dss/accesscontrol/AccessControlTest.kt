/*
 * Tests the access-control module against a PlatformServer built from stubs/platform/seed.json:
 * the door dialog's open and close commands, the global always-open and always-close state, calls
 * through AbilityRouter, the Door screen with its tree, search, edit mode and area variant, and
 * the height matching in AlignmentLayout. setUp initialises AppContext and the router, saves the
 * registered tree fragment class and starts a server. tearDown stops it, puts that class back and,
 * after a test loaded its own doors, reloads the groups from the unedited seed. restartWith
 * replaces the server with one whose seed data is edited, so connect has to follow it.
 */
package com.mm.dss.accesscontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.permission.util.EncryptedPrefs
import business.cache.TreeExtraSink
import com.talberel.base.BaseFragment
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.business.AbilityDefine
import com.braranix.entity.NotifyAction
import com.mm.dss.accesscontrol.activity.DoorActivity
import com.velvara.ability.AbilityRouter
import com.android.business.group.GroupModuleImpl
import androidx.recyclerview.widget.RecyclerView
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.organiztreecomponent.activity.TreeSearchActivity
import com.talberel.ui.widget.CommonSearchView
import android.view.inputmethod.EditorInfo
import business.cache.TreeRegistry
import doorstatus.DoorStatusStore
import menu.nav.MenuNavFacade
import com.android.business.PlatformTestSupport
import com.android.business.access.AccessControlImpl
import com.android.business.adapter.DataAdapterImpl
import com.mm.dss.accesscontrol.dialog.DoorDialog
import com.mm.dss.accesscontrol.widgets.AlignmentLayout
import com.talberel.base.business.BusinessException
import app.permission.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File

/** Access control: the door dialog's commands and the global control, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessControlTest {
    /**
     * Replaced by restartWith; tearDown stops whichever server is current at the end.
     */
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // the modules' start registers the tree page, which tests that replace it put back
        AbilityRouter.init(RuntimeEnvironment.getApplication())
        AbilityRouter.initAbilityUnit()
        // Saved after the modules have started, so tearDown can restore the class that
        // globalControlChangesOnlyWithTheLoginPassword replaces with TreeStandIn.
        treeFragment = TreeRegistry.fragmentClass
        server = PlatformTestSupport.startServer()
    }

    /**
     * Its null initializer runs when JUnit constructs the test instance, before setUp assigns it,
     * so declaring it below setUp does not change the order.
     */
    private var treeFragment: Class<out androidx.fragment.app.Fragment>? = null

    @After
    fun tearDown() {
        PlatformTestSupport.stop(server)
        TreeRegistry.setFragmentClass(treeFragment)
        // True only after openDoorScreen has loaded Door0 and Door1 into the groups
        // GroupModuleImpl keeps for the whole process.
        if (doorsLoaded) {
            // the process keeps the groups it loaded: the seed's own (without the doors) for the tests after
            server = PlatformTestSupport.startServer()
            connect(login = true)
            GroupModuleImpl.getInstance().reloadAllGroup(true)
            // The server field now refers to a stopped server; nothing uses it after tearDown.
            PlatformTestSupport.stop(server)
        }
    }

    /**
     * JUnit builds a new instance for each test, so this starts out false every time.
     */
    private var doorsLoaded = false

    /** Points the app at the stand-in the way the login screen does and, when asked, logs in as admin. */
    private fun connect(login: Boolean) {
        // pointAppAt returns the address, port and app id; the adapter then connects to that port.
        val env = PlatformTestSupport.pointAppAt(server)
        val adapter = DataAdapterImpl.getInstance()
        adapter.initServer(env.serverIp, env.serverPort)
        if (login) {
            // Without this login, calls that need a session are refused;
            // globalControlWithoutSessionIsRefused expects the code 2023.
            adapter.login("admin", "admin123", env.appId, "mac-1", "0")
        }
    }

    /**
     * Unlike waitUntil in MaintenanceTest, a timeout fails nothing here: the loop just ends and
     * the test's own assertions decide.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A final idle runs what the last background step posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun showDoorDialog(): Pair<AppCompatActivity, DoorDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DoorDialog()
        dialog.arguments = Bundle().apply {
            // The dollar signs are escaped so the id keeps them literally; the same string is
            // expected as channelId in the control request.
            putString("KEY_DOORID", "1000001\$7\$0\$0")
            putString("KEY_DOORNAME", "GateDoor1")
        }
        dialog.show(activity.supportFragmentManager, "")
        // Idling lets the dialog create its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    /** The door dialog names the door and opens it with command 5. */
    @Test
    fun doorDialogOpensTheDoor() {
        connect(login = true)
        val (activity, dialog) = showDoorDialog()
        assertEquals("GateDoor1", dialog.requireView().findViewById<android.widget.TextView>(R.id.txt_door_name).text.toString())

        dialog.requireView().findViewById<android.view.View>(R.id.txt_door_open).performClick()
        // The dialog dismisses itself once the command succeeds, so no longer being added marks
        // the end of the call.
        waitFor { !dialog.isAdded }

        // The server records the body it received for the control path, so the request can be
        // checked after the fact.
        val sent = server.getData("/brms/api/v1.1/acs/door/control").asJsonObject
        assertEquals("1000001\$7\$0\$0", sent.get("channelId").asString)
        assertEquals(5, sent.get("command").asInt)
        assertEquals(activity.getString(R.string.common_operation_succeeded), ShadowToast.getTextOfLatestToast())
    }

    /** A refused command keeps the dialog and says which command failed. */
    @Test
    fun refusedCloseKeepsTheDialogAndSaysCloseFailed() {
        // No login, so the close command is refused by the platform.
        connect(login = false)
        val (activity, dialog) = showDoorDialog()
        dialog.requireView().findViewById<android.view.View>(R.id.txt_door_close).performClick()
        // Waits for any toast, since a refused command shows one and leaves the dialog open.
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.common_close_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }

    /** The global tab's back end: the chosen status and doors are what the next load reads back. */
    @Test
    fun globalControlIsReadBackAsSet() {
        connect(login = true)
        val access = AccessControlImpl.getInstance()
        // The seed starts with state "0" and no global channels.
        assertEquals("0", access.getGloblalOpen())
        assertTrue(access.getGloblalChannels().isEmpty())

        // The pair is sent and then read back from the platform, not from a local copy.
        access.setGlobalOpen(listOf("d1", "d2"), "2")

        assertEquals("2", access.getGloblalOpen())
        assertEquals(listOf("d1", "d2"), access.getGloblalChannels())
    }

    /** Without a session the platform refuses, and the caller gets the platform's code. */
    @Test
    fun globalControlWithoutSessionIsRefused() {
        connect(login = false)
        try {
            AccessControlImpl.getInstance().setGlobalOpen(listOf("d1"), "1")
            fail("the platform accepted a call without a session")
        } catch (e: BusinessException) {
            assertEquals(2023, e.errorCode)
        }
    }

    /** The start-up registers the door trees and the "Door" menu entry, which opens the door screen. */
    @Test
    fun startUpRegistersTheDoorTreesAndTheDoorMenu() {
        // The menu right is added only when absent, so the list never holds it twice.
        restartWith { data ->
            val rights = data.getAsJsonArray("/brms/api/v1.1/user/menu-right/list")
            if (!rights.contains(JsonPrimitive("004005001"))) rights.add("004005001")
        }
        connect(login = true)
        // The modules start again after the login, so their registrations run with this session's
        // menu rights.
        AbilityRouter.init(RuntimeEnvironment.getApplication())
        AbilityRouter.initAbilityUnit()
        assertEquals(DoorAdapterChild::class.java, TreeRegistry.getAdapters()["DOORTREE"])
        assertEquals(GlobalAdapterChild::class.java, TreeRegistry.getAdapters()["GLOBALTREE"])
        assertEquals(DoorConfig::class.java, TreeRegistry.getLoaders()["GLOBALTREE"])

        // Announcing the loaded baseline menu makes the modules add their entries, including
        // "Door".
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)

        val door = MenuNavFacade.getMenus().first { it.menuId == "Door" }
        // menuName holds a string resource id, not text.
        assertEquals(R.string.access_name, door.menuName)
        assertEquals(DoorActivity::class.java.name, door.menuNavActionBean.intent!!.component!!.className)
    }

    /** The public calls reach the provider by name. */
    @Test
    fun publicCallsReachTheProviderByName() {
        AbilityRouter.init(RuntimeEnvironment.getApplication())
        AbilityRouter.initAbilityUnit()
        DoorStatusStore.saveChannels(listOf("c1", "c2"))
        // The router finds the provider by its ability key and the method name; the result is the
        // list saved just above.
        assertEquals(listOf("c1", "c2"), AbilityRouter.call(AbilityDefine.ACCESS_COMPONENT_ABILITY, "getGlobalDoorChannels"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AbilityRouter.call(AbilityDefine.ACCESS_COMPONENT_ABILITY, "startDoorDialog", activity.supportFragmentManager, "c1", "Gate")
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails when the call added no dialog or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DoorDialog>().single()
        assertEquals("Gate", dialog.requireView().findViewById<android.widget.TextView>(R.id.txt_door_name).text.toString())

        AbilityRouter.call(AbilityDefine.ACCESS_COMPONENT_ABILITY, "startDoorActivity", activity)
        assertEquals(DoorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * The global tab shows the platform's state; a change needs the login password again.
     * The organisation tree component is not in the build: TreeStandIn takes the trees' place.
     */
    @Test
    fun globalControlChangesOnlyWithTheLoginPassword() {
        // Version 8.2.0 gives the Door screen with tabs; the area screen test below keeps the
        // seed's version.
        restartWith { data -> listOf("/brms/api/v1.1/common/platform/info", "/brms/api/v1.1/license/info").forEach { data.getAsJsonObject(it).addProperty("version", "V8.2.0") } }
        connect(login = true)
        val app = RuntimeEnvironment.getApplication()
        // The password dialog compares what is typed with the value stored under this key.
        EncryptedPrefs.getInstance(app).putString("USER_PSW_HELP", "admin123")
        // State "2" with no doors is set before the screen opens; in this state only always-open
        // is disabled.
        AccessControlImpl.getInstance().setGlobalOpen(emptyList(), "2")
        // Set before the activity is built so its tree page uses TreeStandIn; tearDown restores
        // the saved class.
        TreeRegistry.setFragmentClass(TreeStandIn::class.java)
        val activity = Robolectric.buildActivity(DoorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val alwaysOpen = activity.findViewById<android.view.View>(R.id.txt_alwaysopen)
        val alwaysClose = activity.findViewById<android.view.View>(R.id.txt_alwaysclose)
        val reset = activity.findViewById<android.view.View>(R.id.txt_reset)

        // Page 1 is the global tab; its state is loaded after the switch.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.access_fragment_viewpager).currentItem = 1
        // Always-open turns disabled once state "2" has been read from the platform.
        waitFor { !alwaysOpen.isEnabled }
        assertFalse(alwaysOpen.isEnabled)
        assertTrue(alwaysClose.isEnabled && reset.isEnabled)

        reset.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<android.widget.EditText>(R.id.et_inputpassword).setText("wrong")
        dialog.findViewById<android.view.View>(R.id.txt_access_confirm).performClick()
        // A wrong password only shows a toast: the state is still "2" below.
        assertEquals(activity.getString(R.string.common_password_not_correct), ShadowToast.getTextOfLatestToast())
        assertEquals("2", AccessControlImpl.getInstance().getGloblalOpen())

        // The same dialog is used again, since it stays open after a wrong password.
        dialog.findViewById<android.widget.EditText>(R.id.et_inputpassword).setText("admin123")
        dialog.findViewById<android.view.View>(R.id.txt_access_confirm).performClick()
        // Reset turns disabled once the new state "0" has been applied.
        waitFor { !reset.isEnabled }

        assertEquals("0", AccessControlImpl.getInstance().getGloblalOpen())
        assertTrue(alwaysOpen.isEnabled && alwaysClose.isEnabled)
        assertFalse(reset.isEnabled)
    }


    /**
     * From the Door menu entry, the search (a screen of its own) finds a door by name and
     * opens its dialog; in edit mode the doors ticked in the door list are opened together (command 5).
     */
    @Test
    fun searchFindsADoorAndEditModeOpensTheTickedDoors() {
        val activity = openDoorScreen()
        activity.findViewById<View>(R.id.access_search_rlt).performClick()
        // The search is a separate activity, built from the intent the Door screen started.
        val search = Robolectric.buildActivity(TreeSearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val input = search.findViewById<CommonSearchView>(com.talberel.padgrouptreecomponent.R.id.edit_search_input).innerEditText
        input.setText("Door0")
        // Sends the search action the way the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recycler_search)
        waitFor { row(found, "Door0") != null }
        row(found, "Door0")!!.performClick()
        waitFor { search.supportFragmentManager.fragments.any { it is DoorDialog } }
        val dialog = search.supportFragmentManager.fragments.filterIsInstance<DoorDialog>().single()
        // The dialog title joins the device name and the door name: "Gate NVR" and "Door0" give
        // "Gate NVRDoor0".
        assertEquals("Gate NVRDoor0", dialog.requireView().findViewById<android.widget.TextView>(R.id.txt_door_name).text.toString())
        // Finished so the steps below act on the Door screen alone.
        search.finish()

        // The title's right button switches the Door screen to edit mode, where a row tap ticks
        // the door instead of opening its dialog.
        activity.findViewById<View>(R.id.tx_title_right).performClick()
        val list = doorList(activity)
        row(list, "Door0")!!.performClick()
        activity.findViewById<View>(R.id.txt_access_opendoor).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.common_operation_succeeded), ShadowToast.getTextOfLatestToast())
        val sent = server.getData("/brms/api/v1.1/acs/door/control").asJsonObject
        // Only Door0 was ticked, so the request names its id alone.
        assertEquals("1000001\$7\$0\$0", sent.get("channelId").asString)
        assertEquals(5, sent.get("command").asInt)
    }

    /** On a platform of 8.3.0 the Door screen is the area control: the root area's door points and an area-wide always-open. */
    @Test
    fun areaScreenListsTheAreaDoorsAndSetsTheAreaState() {
        restartWith {
            // A1 is the root area and A2 its child; the screen lists the root area's points.
            it.add(DataAdapterImpl.ACS_AREA_LIST, JsonParser.parseString("""{"results": [{"areaCode": "A1", "areaName": "Campus", "globalStatus": "1"},
                {"areaCode": "A2", "areaName": "Hall", "parentAreaCode": "A1", "globalStatus": "1"}]}"""))
            it.add(DataAdapterImpl.ACS_AREA_POINT, JsonParser.parseString("""{"totalCount": "1", "pageData": [{"pointName": "East gate", "relateObjects": [{"objectCode": "x"}]}]}"""))
        }
        connect(login = true)
        // Without the 8.2.0 edit the seed's version applies, and the Door screen shows
        // DoorAreaFragment.
        val activity = Robolectric.buildActivity(DoorActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvData)
        waitFor { list.adapter!!.itemCount == 1 }
        // Measured and laid out by hand because the activity is not drawn; without a layout the
        // list has no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertTrue(activity.supportFragmentManager.fragments.single() is com.mm.dss.accesscontrol.fragment.DoorAreaFragment)
        assertEquals("East gate", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_name).text.toString())

        activity.findViewById<View>(R.id.tvAlwaysOpen).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.common_operation_succeeded), ShadowToast.getTextOfLatestToast())
        // The status path is formatted with the root area's code A1, and always-open sends "2".
        assertEquals("2", server.getData(String.format(DataAdapterImpl.ACS_AREA_GLOBAL_STATUS, "A1")).asJsonObject.get("globalStatus").asString)
    }

    /**
     * From the Door menu entry, a tap on an offline door in the door list only says so; a
     * tap on an online door opens its dialog, whose open command reaches the platform.
     */
    @Test
    fun tappedDoorInTheListOpensItsDialog() {
        val activity = openDoorScreen()
        val list = doorList(activity)

        // Door1 is offline, so the tap only shows a toast and opens no dialog.
        row(list, "Door1")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.common_channel_offline), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.supportFragmentManager.fragments.none { it is DoorDialog })

        row(list, "Door0")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DoorDialog>().single()
        assertEquals("Gate NVRDoor0", dialog.requireView().findViewById<android.widget.TextView>(R.id.txt_door_name).text.toString())
        dialog.requireView().findViewById<View>(R.id.txt_door_open).performClick()
        waitFor { !dialog.isAdded }
        val sent = server.getData("/brms/api/v1.1/acs/door/control").asJsonObject
        assertEquals("1000001\$7\$0\$0", sent.get("channelId").asString)
        assertEquals(5, sent.get("command").asInt)
    }

    /** The operator row stretches every button to the tallest one, also when heights rise along the row. */
    @Test
    fun operatorRowGivesEveryButtonTheTallestHeight() {
        // Heights rising along the row and a row with equal first heights; both must end with
        // every child at 80.
        for (heights in listOf(listOf(40, 60, 80), listOf(60, 60, 80))) {
            val row = AlignmentLayout(RuntimeEnvironment.getApplication())
            heights.forEach { row.addView(View(row.context), android.widget.LinearLayout.LayoutParams(100, it)) }
            // Three 100-pixel children in an exact 300-pixel width, with the height left
            // unspecified so the row picks it.
            row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            assertEquals(listOf(80, 80, 80), (0 until row.childCount).map { row.getChildAt(it).measuredHeight })
        }
    }

    /** The Door screen from its menu entry, over a platform with an online door (Door0) and an offline one (Door1). */
    private fun openDoorScreen(): DoorActivity {
        // Each door channel gets the id 1000001$7$0$ plus its index under device 1000001 and group
        // 001001: Door0 online, Door1 offline. ${'$'} writes a literal dollar sign inside the raw
        // string.
        restartWith { data ->
            listOf("/brms/api/v1.1/common/platform/info", "/brms/api/v1.1/license/info").forEach { data.getAsJsonObject(it).addProperty("version", "V8.2.0") }
            listOf("0" to "Online", "1" to "Offline").forEach { (index, state) ->
                data.getAsJsonArray("/brms/api/v1.1/device/channel/list").add(JsonParser.parseString("""{"uuid": "1000001${'$'}7${'$'}0${'$'}$index",
                    "chnSncode": "1000001${'$'}7${'$'}0${'$'}$index", "name": "Door$index", "deviceUuid": "1000001", "groupUuId": "001001",
                    "state": "$state", "category": "doorChannel"}"""))
            }
        }
        connect(login = true)
        // the process keeps the devices an earlier test loaded; the app loads them once per process
        GroupModuleImpl.getInstance().reloadAllGroup(true)
        // Tells tearDown to reload the groups from the unedited seed after this test.
        doorsLoaded = true
        // The tree component starts before the menu is announced, so the Door screen can build its
        // door tree.
        OrganizeTreeComponentAbility.getInstance().initUnit(RuntimeEnvironment.getApplication(), null)
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
        val entry = MenuNavFacade.getMenus().first { it.menuId == "Door" }
        val activity = Robolectric.buildActivity(DoorActivity::class.java, entry.menuNavActionBean.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The Door screen's door list, opened down to the gate's doors. */
    private fun doorList(activity: DoorActivity): RecyclerView {
        // The tree fragment may sit inside other fragments, so every fragment of the activity is
        // walked.
        val core = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<TreeCoreFragment>().first()
        val list = core.requireView().findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        waitFor { row(list, "Gate house") != null }
        // Opens the "Gate house" node; its children are loaded after the tap, hence the waits.
        row(list, "Gate house")!!.performClick()
        waitFor { row(list, "Door0") != null || row(list, "Gate NVR") != null }
        // a device row when the user shows devices in the trees
        row(list, "Gate NVR")?.performClick()
        // Door0 is listed once every level down to the doors is open.
        waitFor { row(list, "Door0") != null }
        return list
    }

    /**
     * Depth-first list of the fragment and everything inside it, parent first.
     */
    private fun allFragments(fragment: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }

    /** The tree row showing the name, once laid out. */
    private fun row(list: RecyclerView, name: String): View? {
        // Laid out 4000 pixels tall on every call, so newly loaded rows get views; the first child
        // whose txt_name equals the name is returned, or null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name }
    }

    /** Restarts the stand-in with the seed's data changed by [edit]. */
    private fun restartWith(edit: (com.google.gson.JsonObject) -> Unit) {
        // The old server is stopped first; the new one gets a fresh port from port 0, so connect
        // has to run again after this.
        PlatformTestSupport.stop(server)
        val seed = JsonParser.parseString(File("stubs/platform/seed.json").readText()).asJsonObject
        // edit changes the seed's data object in place before it is serialised for the new server.
        edit(seed.getAsJsonObject("data"))
        server = PlatformServer(0, seed.toString()).start()
    }

    /** Takes the place of the organisation tree: shows nothing, keeps what it is sent. */
    class TreeStandIn : BaseFragment(), TreeExtraSink {
        /**
         * Records every value passed to putExtra by key; its view is an empty FrameLayout.
         */
        val extras = HashMap<String, Any?>()
        override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = FrameLayout(requireContext())
        override fun initData() {}
        override fun initListener() {}
        override fun putExtra(key: String, value: Any?) {
            extras[key] = value
        }
        override fun notifyChanged() {}
    }
}
