/*
 * Exercises the organisation tree picker through the screens that open it: the video analysis
 * form's channel row, the live view's channel picker and the organisation display setting. Each
 * test runs against a PlatformServer started by PlatformTestSupport and logged in as admin.
 * connect changes the server's channel list before login and then reloads the devices, so the tree
 * is built from those edited channels. Tests find the picker's fragments by walking nested
 * fragment managers with allFragments, read row names with names after a forced layout, and click
 * rows with tap. waitFor idles the main looper until rows appear. Tests that change the group
 * tree's device-node setting or a stored preference put it back before they return.
 */
package com.talberel.organiztreecomponent

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.common.CommonModuleProxy
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleImpl
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility
import androidx.appcompat.app.AppCompatActivity
import app.permission.util.EncryptedPrefs
import com.talberel.organiztreecomponent.fragment.DeviceTreeCoreFragment
import androidx.viewpager.widget.ViewPager
import com.android.business.user.favorite.FavoriteDBImpl
import com.talberel.organiztreecomponent.fragment.FavoriteTreeFragment
import android.view.inputmethod.EditorInfo
import com.talberel.organiztreecomponent.fragment.search.TypeSearchFragment
import com.talberel.ui.widget.CommonSearchView
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.settingcomponet.fragment.SettingOrgDisplayFragment
import com.talberel.ui.breadcrumb.BreadcrumbsView
import datainfo.DataInfoQuery
import datainfo.DataInfoUtils
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.padgrouptreecomponent.R
import com.talberel.ui.itemview.MultiItemView
import com.velvara.ability.AbilityRouter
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
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.login.ScreenDriver
import com.talberel.settingcomponet.SettingMonitorActivity
import com.talberel.ui.dialog.BottomWheelDialog
import menu.nav.MenuNavFacade
import org.robolectric.shadows.ShadowToast
import playback.floating.ControllerViewModel
import search.viewmodel.SelectViewModel
import search.viewmodel.SelectViewModelFactory
import platform.PlatformServer

/** The organisation tree, opened by the modules that pick channels, over the platform stand-in's groups, devices and channels. */
@RunWith(RobolectricTestRunner::class)
class OrganizationTreeTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        // Every test re-initialises the router, the same way the other test classes do.
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        // the units start once per process; an earlier test class may have put another tree page in the registry since
        OrganizeTreeComponentAbility.getInstance().initUnit(app, null)
    }

    /**
     * Each test starts its own server, so the server is stopped after every test.
     */
    @After
    fun tearDown() = PlatformTestSupport.stop(server)

    /** The platform stand-in with its seed, its cameras capturing targets (the video analysis form's tree offers those), logged in as admin. */
    private fun connect() {
        // Starts a server loaded with the seed data.
        server = PlatformTestSupport.startServer()
        // Sets capability to 8 on every channel object held by the server, changing its data in
        // place before anyone logs in.
        server.getData("/brms/api/v1.1/device/channel/list").asJsonArray.forEach { it.asJsonObject.addProperty("capability", 8) }
        // Logs in only after the channel list is edited, so the edited channels are what the app
        // receives.
        PlatformTestSupport.loginAdmin(server)
        // the process keeps the channels it loaded first: read the stand-in's again
        DeviceModuleImpl.getInstance().loadAll()
    }

    /**
     * Polls condition for up to 10 s, idling the main looper every 20 ms; it never fails by
     * itself, and a final idle runs work posted before the last check.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lays the list out in a fixed 1080 by 4000 box so its rows exist, then returns the txt_name
     * texts in row order. Rows without a txt_name, or with a null text, are skipped.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txt_name)?.text?.toString() }
    }

    /**
     * Clicks the first laid-out row whose txt_name equals name. first throws
     * NoSuchElementException when no row matches, so callers wait with names beforehand; it relies
     * on the layout names has already done.
     */
    private fun tap(list: RecyclerView, name: String) {
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }.performClick()
    }

    /**
     * The fragment itself followed by all its descendants, depth first through each child fragment
     * manager.
     */
    private fun allFragments(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }

    /** The video analysis form's channel row opens the tree; a channel ticked in the opened group and device is sent back on confirm. */
    @Test
    fun channelPickedInTheTreeReturnsToTheForm() {
        connect()
        // Keeps the current device-node setting so the test can put it back at the end.
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        // Turns device nodes on in the group tree, so a device row sits between a group and its
        // channels.
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The form's channel row opens the tree picker inside the same activity.
        activity.findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Collects every fragment in the activity, however deeply nested, so the tree and its core
        // list can be found.
        val all = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }
        val tree = all.filterIsInstance<MainTreeFragment>().single()
        val core = all.filterIsInstance<TreeCoreFragment>().single()
        val list = core.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The groups are shown only after later main-looper work, so the test waits for them.
        waitFor { names(list).contains("Gate house") }
        // The top group is listed first, with its sub-group below it.
        assertEquals(listOf("Headquarters", "Gate house"), names(list).take(2))

        tap(list, "Gate house")
        waitFor { names(list).contains("Gate NVR") }
        tap(list, "Gate NVR")
        waitFor { names(list).contains("Gate") }
        // dropWhile skips the rows before Gate NVR, so this checks that the device row is followed
        // by its two channels.
        assertEquals(listOf("Gate NVR", "Gate", "Yard"), names(list).dropWhile { it != "Gate NVR" }.take(3))

        // Ticking the channel enables the confirm button checked next.
        tap(list, "Gate")
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = tree.requireView().findViewById<View>(R.id.bt_confirm)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // Confirm removes the tree fragment, and the form then shows the chosen channel's name.
        waitFor { !tree.isAdded }
        assertEquals("Gate", activity.findViewById<MultiItemView>(com.talberel.intelligentsearchcomponent.R.id.item_channel).rightText)
        screen.destroy()
        // Restores the device-node setting read at the start of the test.
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
    }

    /**
     * Choosing the display by devices in the settings turns
     * the open tree into the device tree of the top group with its breadcrumb; the group popup
     * moves it to a sub-group.
     */
    @Test
    fun displayByDevicesShowsTheDeviceTreeWithBreadcrumbs() {
        connect()
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        screen.get().findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A plain activity hosts the settings fragment, while the form with its open tree stays
        // alive.
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val display = SettingOrgDisplayFragment.newInstance(0)
        settings.get().supportFragmentManager.beginTransaction().add(android.R.id.content, display).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Chooses the display by devices.
        display.requireView().findViewById<View>(com.talberel.settingcomponet.R.id.tvDeviceShow).performClick()
        // Leaves the settings with back; after this, the form's tree is expected to be the device
        // tree.
        display.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = screen.get().supportFragmentManager.fragments.flatMap { allFragments(it) }
        // Exactly one device-tree list must exist in the form after the display change.
        val device = fragments.filterIsInstance<DeviceTreeCoreFragment>().single()
        val list = device.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the form's tree offers the devices with target-capture cameras: not the alarm host
        waitFor { names(list).contains("Gate NVR") }
        // Gate NVR is the first row, followed by a Load more row.
        assertEquals(listOf("Gate NVR", "Load more"), names(list).take(2))
        val crumbs = device.requireView().findViewById<BreadcrumbsView>(R.id.group_bread_crumbs)
        // One breadcrumb, for the top group; the name is read from the subtitle of each crumb's
        // first item.
        assertEquals(listOf("Headquarters"), crumbs.items.map { it.items[0].subtitle })

        // The arrow beside the breadcrumb opens the group popup.
        device.requireView().findViewById<View>(R.id.group_bread_arrow).performClick()
        // The latest popup window Robolectric recorded for the application is the group popup.
        val popup = shadowOf(app).latestPopupWindow
        val groups = popup.contentView.findViewById<RecyclerView>(R.id.recycler_groups)
        waitFor { names(groups).contains("Gate house") }
        tap(groups, "Gate house")
        // The popup's own breadcrumb grows to two crumbs once the sub-group is opened.
        waitFor { popup.contentView.findViewById<BreadcrumbsView>(R.id.group_bread_crumbs).items.size == 2 }
        popup.dismiss()
        // After the popup closes, the tree's breadcrumb follows the chosen sub-group.
        waitFor { crumbs.items.size == 2 }
        assertEquals(listOf("Headquarters", "Gate house"), crumbs.items.map { it.items[0].subtitle })
        screen.destroy()
        settings.destroy()
        // Stores 0 under the ORG_TREE_SHOW key, undoing the display choice made above so later
        // tests start from 0.
        EncryptedPrefs.getInstance(app).putInt(DataInfoQuery.buildKey("ORG_TREE_SHOW"), 0)
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
    }

    /** Ticking a device takes its online channels; the offline one is left. */
    @Test
    fun tickingADeviceTakesItsOnlineChannels() {
        connect()
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        screen.get().findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tree's core list fragment inside the form; single requires exactly one.
        val core = screen.get().supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<TreeCoreFragment>().single()
        val list = core.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { names(list).contains("Gate house") }
        tap(list, "Gate house")
        waitFor { names(list).contains("Gate NVR") }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Gate NVR" }.findViewById<View>(R.id.iv_right).performClick()
        // Tapping iv_right on the Gate NVR row ticks the whole device, and selectedList fills in
        // once its channels are taken.
        waitFor { core.selectedList.isNotEmpty() }
        // Only Gate is taken; Yard, the device's other channel, is left out.
        assertEquals(listOf("Gate"), core.selectedList.map { DataInfoUtils.unwrap(it).name })
        screen.destroy()
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
    }

    /** A channel the caller chose beforehand (the tree's default choice) is chosen in the tree once its groups are shown. */
    @Test
    fun defaultChoiceOfTheCallerIsChosenInTheTree() {
        connect()
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        val activity = screen.get()
        // Looks up the Gate channel by its id before the tree opens.
        val gate = ChannelModuleProxy.getInstance().getChannel("1000001\$1\$0\$0")
        // Puts the channel as the default choice for PERSON_CAPTURE in the activity's
        // SelectViewModel before the tree opens, so the tree finds it when it is built.
        ViewModelProvider(activity, SelectViewModelFactory())[SelectViewModel::class.java].getDefaultSelect("PERSON_CAPTURE", null).value = listOf(gate)
        activity.findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val core = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<TreeCoreFragment>().single()
        val list = core.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { names(list).contains("Gate house") }
        // The channel is already in selectedList without any tap once the groups are shown.
        assertEquals(listOf("Gate"), core.selectedList.map { DataInfoUtils.unwrap(it).name })
        screen.destroy()
    }

    /** The picker's favourites tab lists the folders; a channel of an opened folder is picked and sent back. */
    @Test
    fun favouriteChannelPickedInTheFavouritesTab() {
        connect()
        val db = FavoriteDBImpl.getInstance()
        // Creates a favourites folder and files the Gate channel under it, both before the picker
        // opens.
        db.addFolder("Gates")
        db.addChannel(db.getFolderDBO("Gates"), "1000001\$1\$0\$0", "Gate", "", "Favorites/Gates", 0)
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        val activity = screen.get()
        activity.findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tree = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<MainTreeFragment>().single()
        // Page 1 of the picker's pager is the favourites tab.
        tree.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        // The favourites fragment is a direct child of the tree fragment.
        val favourites = tree.childFragmentManager.fragments.filterIsInstance<FavoriteTreeFragment>().single()
        val list = favourites.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Folders are listed first; opening Gates lists its channel.
        waitFor { names(list).contains("Gates") }
        tap(list, "Gates")
        waitFor { names(list).contains("Gate") }
        tap(list, "Gate")
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming on the tree sends the ticked favourite back to the form.
        tree.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        waitFor { !tree.isAdded }
        assertEquals("Gate", activity.findViewById<MultiItemView>(com.talberel.intelligentsearchcomponent.R.id.item_channel).rightText)
        screen.destroy()
    }

    /** The picker's search finds the channels whose name holds the text; the one ticked there is picked by the search's confirm. */
    @Test
    fun searchInTheTreeListsTheMatchingChannelsAndConfirmsTheTickedOne() {
        connect()
        val screen = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup()
        val activity = screen.get()
        activity.findViewById<View>(com.talberel.intelligentsearchcomponent.R.id.item_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tree = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<MainTreeFragment>().single()
        // The search icon opens the type search fragment on top of the tree.
        tree.requireView().findViewById<View>(R.id.iv_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val search = activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<TypeSearchFragment>().single()
        val input = search.requireView().findViewById<CommonSearchView>(R.id.edit_search_input).innerEditText
        input.setText("Ya")
        // Sends the keyboard's search action so the typed text is searched.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.requireView().findViewById<RecyclerView>(R.id.recycler_search)
        waitFor { names(results).isNotEmpty() }
        // Of the seed's nodes, only the Yard channel is listed for Ya.
        assertEquals(listOf("Yard"), names(results))
        // Ticks the only result row through its iv_right view.
        results.getChildAt(0).findViewById<View>(R.id.iv_right).performClick()
        // The search's own confirm closes both the search and the tree, and the form gets the
        // ticked channel.
        search.requireView().findViewById<View>(R.id.btn_search_confirm).performClick()
        waitFor { !tree.isAdded }
        assertTrue(!tree.isAdded && !search.isAdded)
        assertEquals("Yard", activity.findViewById<MultiItemView>(com.talberel.intelligentsearchcomponent.R.id.item_channel).rightText)
        screen.destroy()
    }

    /**
     * Single choice: with the most channels a live view takes set to 1 in the video
     * settings, the live view's picker (PREVIEWTYPE, maximum = the stored setting) keeps the first
     * channel ticked and refuses a second with its toast; confirmed, the live view plays that one.
     */
    @Test
    fun pickerOfOneChannelRefusesASecondAndThePageGetsOne() {
        server = PlatformTestSupport.startServer()
        // Starts the app the way ScreenDriver does, then logs in through ScreenDriver rather than
        // PlatformTestSupport.
        ScreenDriver.startUp(app)
        EncryptedPrefs.getInstance(app).migrateToEncrypted()
        PlatformTestSupport.pointAppAt(server)
        ScreenDriver.logIn(app, server.port)!!
        // Wheel index 0 sets a maximum of one channel for the live view.
        setChannelMax(0)
        // The finally block restores index 1 even when a step or assertion inside pickOneChannel
        // fails.
        try {
            pickOneChannel()
        } finally {
            // the store keeps its values for the process: the later live views take 16 channels again
            setChannelMax(1)
        }
    }

    /** The most channels a live view takes, from the Mine tab's video settings row (SettingsTest): the wheel's index among 1, 16, 32, ... */
    private fun setChannelMax(index: Int) {
        // The video settings screen, built and destroyed within this helper.
        val settings = Robolectric.buildActivity(SettingMonitorActivity::class.java).setup()
        // The channel maximum row opens a bottom wheel dialog.
        settings.get().findViewById<View>(com.talberel.settingcomponet.R.id.txt_channel_max_fl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's root view group, whose child 1 is the NumberPicker set next.
        val wheel = settings.get().supportFragmentManager.fragments.filterIsInstance<BottomWheelDialog>().single().requireView() as ViewGroup
        (wheel.getChildAt(1) as NumberPicker).value = index
        // The sure button stores the chosen index.
        wheel.findViewById<View>(com.talberel.corelib.R.id.btn_sure).performClick()
        // Destroying the settings screen here keeps it from lingering into the picker part of the
        // test.
        settings.pause().stop().destroy()
    }

    private fun pickOneChannel() {
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        // Opens the live view with the intent of the PlayPreview menu entry, the same intent the
        // menu would start.
        val page = Robolectric.buildActivity(LiveViewActivity::class.java, MenuNavFacade.getMenus().first { it.menuId == "PlayPreview" }.menuNavActionBean!!.intent).setup()
        // The title's right button opens the channel picker.
        ScreenDriver.tap(page.get().findViewById<ImageView>(com.talberel.corelib.R.id.right))
        shadowOf(Looper.getMainLooper()).idle()
        val all = page.get().supportFragmentManager.fragments.flatMap { allFragments(it) }
        val tree = all.filterIsInstance<MainTreeFragment>().single()
        // The selected-count label in the tree's bottom panel.
        val count = tree.requireView().findViewById<View>(R.id.rly_bottompanel).findViewById<TextView>(R.id.txt_count)
        val list = all.filterIsInstance<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { names(list).contains("Gate house") }
        tap(list, "Gate house")
        waitFor { names(list).contains("Gate NVR") }
        tap(list, "Gate NVR")
        waitFor { names(list).contains("Yard") }
        // Ticks Gate and then Yard; with a maximum of one, the second tick is refused.
        for (channel in listOf("Gate", "Yard")) {
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == channel }.findViewById<View>(R.id.iv_right).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The refusal toast is built from tree_max_channel_format with the maximum of 1.
        assertEquals(app.getString(R.string.tree_max_channel_format, 1), ShadowToast.getTextOfLatestToast())
        // Reads one chosen out of a maximum of one.
        assertEquals("Selected 1/1", count.text.toString())
        // The first tick stays; Yard was not added.
        assertEquals(listOf("Gate"), tree.selectedList.map { DataInfoUtils.unwrap(it).name })

        tree.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        // The page's play manager, taken from its ControllerViewModel.
        val player = ViewModelProvider(page.get())[ControllerViewModel::class.java].getPlayManager()
        // Playback starts after confirm, so the test waits for window 0 to play.
        waitFor { player.isPlayingWindow(0) }
        // Of the first four windows, only window 0 plays.
        assertEquals(listOf(0), (0 until 4).filter { player.isPlayingWindow(it) })
        // The camera in window 0 was opened with the Gate channel's id.
        assertEquals("1000001\$1\$0\$0", (player.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)
        page.pause().stop().destroy()
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
    }
}
