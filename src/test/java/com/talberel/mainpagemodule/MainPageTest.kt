/*
 * Tests the home tab in Robolectric against a local platform server: the features grid built from
 * menus, its customisation, the recent-play card, the root warning, search, scan and the notice
 * when push messages are off. @Before resets the shared context, menus and ability router, starts
 * the server, points the app at it, logs in and overwrites this user's saved module order. Most
 * tests get the home from showHome, which asks the main page ability for its fragment and adds it
 * to a plain AppCompatActivity. The customisation test instead logs in through the screens with
 * homeOfTheMainFrame. waitFor polls by advancing the main looper, and @After removes any Mine tab
 * and closes the push channel before stopping the server.
 */
package com.talberel.mainpagemodule

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.common.CommonModuleProxy
import com.android.business.entity.RecentChannel
import com.android.business.user.UserModuleImpl
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavBean
import com.braranix.entity.MenuNavIconBean
import com.talberel.framecomponent.FrameFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.talberel.mainpagemodule.mainpage.FusionSearchActivity
import com.talberel.mainpagemodule.mainpage.MainFragment
import com.talberel.mainpagemodule.mainpage.MainHeaderFragment
import com.talberel.mainpagemodule.mainpage.ModuleItemDialog
import com.talberel.mainpagemodule.mainpage.scan.ScanMainActivity
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.search.HistorySearchView
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.CommonSearchView
import com.talberel.mainpagemodule.ability.MainPageComponentAbility
import com.talberel.mainpagemodule.mainpage.MainRecentPlayActivity
import com.talberel.mainpagemodule.mainpage.MainRecentPlayFragment
import com.talberel.mainpagemodule.widget.DraggableGridViewPager
import com.velvara.ability.AbilityRouter
import component.ItemLoadPresenter
import menu.nav.MenuNavFacade
import model.ModuleItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** The home tab: its features grid, its customisation and its recent-play card. */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    /**
     * AbilityRouter.call reaches a module's ability by this class-name key; the next key reaches
     * the play module's ability.
     */
    private val mainPageKey = "com.talberel.mainpagemodule.ability.MainPageComponentAbility"
    private val playModuleKey = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility"
    private lateinit var app: Application
    private lateinit var server: PlatformServer
    private var frame: FrameFragment? = null

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
        // The menu list is static and outlives a test, so each test starts from no menus.
        MenuNavFacade.getMenus().clear()
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        // The login below goes to this server, since pointAppAt runs before it.
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        // Keys for the home are per user (see userPrefix); this overwrites any module order an
        // earlier test saved for the same user.
        EncryptedPrefs.getInstance(app).putString(userPrefix() + "Key_Main_V8_Module", "")
    }

    private fun userPrefix() =
        CommonModuleProxy.getInstance().environmentInfo.serverIp + UserModuleImpl.getInstance().userInfo.name

    @After
    fun stop() {
        // The Mine tab listens to record downloads until it goes; the main frame itself stays (its end ends the process).
        frame?.childFragmentManager?.let { tabs -> tabs.beginTransaction().apply { tabs.fragments.filterIsInstance<MineFragment>().forEach { remove(it) } }.commitNow() }
        // The push channel of the login is closed first, so no reconnect outlives the test.
        UserModuleImpl.getInstance().stopMQ()
        server.stop()
    }

    /**
     * Builds a menu entry from the given id, name string and category; its action intent carries
     * "feature" = id, which the tests read back to see which entry was opened. The other arguments
     * are the same for every feature.
     */
    private fun feature(id: String, name: Int, category: String) = MenuNavBean(
        1044993, 10, id, name, MenuNavIconBean(tabNormalIconId = R.drawable.icon_module_default_main),
        MenuNavActionBean(Intent(app, Activity::class.java).putExtra("feature", id)), 0,
        ItemLoadPresenter.SHOW_TYPE_ICON, false, "base", category
    )

    /**
     * Each round advances the main looper's clock by 100 ms and returns the first non-null value;
     * after about 8 s of wall time it throws.
     */
    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown in time")
    }

    /**
     * A down and an up 50 ms apart at one point, in the view's own coordinates, let the grid's
     * touch handling, not performClick, decide which child was hit.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The home page as opened again later (the first opening expands its header inside the main frame). */
    private fun showHome(): Pair<AppCompatActivity, Fragment> {
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true)
        // Modules register their home cards by name; the recent-play card is the main page's own.
        AbilityRouter.call(mainPageKey, "registerCustomWidgetFragment",
            MainPageComponentAbility.RECENT_PLAY_WIDGET_KEY, MainRecentPlayFragment())
        // The home comes from the ability by name, and the test requires it to be a MainFragment.
        val home = AbilityRouter.call(mainPageKey, "getMainPageFragment", app) as Fragment
        assertTrue(home is MainFragment)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists on return; data it loads may
        // still be pending, hence waitFor in the tests.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return host to home
    }

    @Test
    fun homeTabShowsTheFeaturesOfferedAsIconsAndOpensOne() {
        MenuNavFacade.addMenu(feature("PlayPreview", R.string.play_preview_title, "Video"))
        MenuNavFacade.addMenu(feature("Door", R.string.access_name, "Access"))
        val (host, home) = showHome()
        // The grid has one child per feature, so two children means both menus are shown.
        val grid = waitFor { home.view?.findViewById<DraggableGridViewPager>(R.id.viewpager_module)?.takeIf { it.childCount == 2 } }
        // Measured 800 px wide with free height, then laid out at that height, so each child has a
        // position to aim at.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, 800, grid.measuredHeight)
        val door = grid.getChildAt(1)
        // The tap goes to the child's centre, e.g. a child with left 400 and width 400 gives x =
        // 600.
        tap(grid, door.left + door.width / 2f, door.top + door.height / 2f)
        // The home starts activities through its host, so the host's shadow holds the intent.
        assertEquals("Door", shadowOf(host).nextStartedActivity.getStringExtra("feature"))
    }

    @Test
    fun featuresThatFitOnOnePageShowNoPageDots() {
        MenuNavFacade.addMenu(feature("PlayPreview", R.string.play_preview_title, "Video"))
        val (_, home) = showHome()
        val grid = waitFor { home.view?.findViewById<DraggableGridViewPager>(R.id.viewpager_module)?.takeIf { it.childCount == 1 } }
        // The page-dots container sits beside the grid under the same parent; with one feature it
        // must be GONE.
        assertEquals(View.GONE, (grid.parent as View).findViewById<View>(R.id.container_module_tips).visibility)
    }

    /** Logs in through the login screen; the main frame's home tab (its bottom tabs hide while the home is customised). */
    private fun homeOfTheMainFrame(): MainFragment {
        // The login screen is opened directly, so startUp does the set-up the splash would have
        // done.
        ScreenDriver.startUp(app)
        // a card of its own (the one registered last is still shown by an earlier test's home)
        AbilityRouter.call(mainPageKey, "registerCustomWidgetFragment",
            MainPageComponentAbility.RECENT_PLAY_WIDGET_KEY, MainRecentPlayFragment())
        // and only it: cards an earlier test's login registered (another right, e.g. the alarm centre) stay held by that test's home
        EncryptedPrefs.getInstance(app).putString(userPrefix() + "Key_Main_V8_Widget", MainPageComponentAbility.RECENT_PLAY_WIDGET_KEY)
        // logIn returns null if no screen starts within 20 s, and !! then fails the test.
        val main = ScreenDriver.open(MainActivity::class.java, ScreenDriver.logIn(app, server.port)!!)
        frame = main.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        // single() throws unless exactly one MainFragment is among the frame's children.
        return frame!!.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    /**
     * Reads each adapter item's name, in adapter order.
     */
    private fun names(grid: DraggableGridViewPager) = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ModuleItem).name }

    /** Taps the module at the position in the module dialog the home page shows, then confirms. */
    private fun toggleModuleInDialog(home: Fragment, position: Int) {
        // The dialog is taken only once resumed, so its view and list exist.
        val dialog = waitFor { home.childFragmentManager.findFragmentByTag("ModuleItemDialog")?.takeIf { it.isResumed } as ModuleItemDialog? }
        // The row's holder is null until the list has laid it out; waitFor retries until it is
        // there.
        val modules = waitFor { dialog.view?.findViewById<RecyclerView>(R.id.recycler_modules)?.findViewHolderForAdapterPosition(position) }
        modules.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        // Idling runs the work the confirm posted, before the next step reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeCustomisedInItsEditHeaderShowsTheModulesInTheSavedOrder() {
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true)
        val home = homeOfTheMainFrame()
        // Waits until the grid shows more than two modules, the ones the login's menus give.
        val grid = waitFor { home.view?.findViewById<DraggableGridViewPager>(R.id.viewpager_module)?.takeIf { it.adapter.count > 2 } }
        val modules = names(grid)
        // "edit" unfolds the header with the module dialog: the first module is taken off
        home.requireView().findViewById<View>(R.id.tx_module_edit).performClick()
        toggleModuleInDialog(home, 0)
        // the header's own edit button opens the dialog again: the module is put back, last
        val header = home.childFragmentManager.fragments.filterIsInstance<MainHeaderFragment>().single()
        header.requireView().findViewById<View>(R.id.tx_module_edit).performClick()
        toggleModuleInDialog(home, 0)
        header.requireView().findViewById<View>(R.id.img_custom_finish).performClick()

        // The first module moves to the end, e.g. [A, B, C] gives [B, C, A].
        val saved = modules.drop(1) + modules.first()
        // A new grid replaces the old one when customising ends, so the wait needs a different
        // view that holds the full count.
        val shown = waitFor { home.view?.findViewById<DraggableGridViewPager>(R.id.viewpager_module)?.takeIf { it !== grid && it.adapter.count == saved.size } }
        assertEquals(saved, names(shown))
        // The order is stored as names joined by ";", e.g. "B;C;A", under the user's key.
        assertEquals(saved.joinToString(";"), EncryptedPrefs.getInstance(app).getString(userPrefix() + "Key_Main_V8_Module"))
    }

    @Test
    fun recentPlayCardListsThePlaysAndTheFullListClearsThem() {
        // The channels are added through the play module's ability before the home is made, so the
        // card finds them on its first load.
        AbilityRouter.call(playModuleKey, "addRecentChannels",
            listOf(RecentChannel("ch-1", "Gate", "", 1_000L), RecentChannel("ch-2", "Hall", "", 1_000L)))
        val (host, home) = showHome()
        val list = waitFor { home.view?.findViewById<RecyclerView>(R.id.recycler_main_history)?.takeIf { it.adapter?.itemCount == 1 } }
        assertTrue(list.adapter!!.itemCount == 1)
        home.requireView().findViewById<View>(R.id.tx_more).performClick()
        // The full list is built from the intent the home started, since Robolectric does not
        // launch it.
        val more = Robolectric.buildActivity(MainRecentPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(1, more.findViewById<RecyclerView>(R.id.recycler_recent).adapter!!.itemCount)
        // The title's right-hand text opens a confirm dialog, shown under its tag once the looper
        // has idled.
        more.findViewById<CommonTitle>(R.id.title_recent).getmText_Right().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = more.supportFragmentManager.findFragmentByTag("RecentPlayDeleteDialog") as CommonDialog
        confirm.requireView().findViewById<View>(R.id.btn_sure).performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity is finishing.
        waitFor { more.isFinishing.takeIf { it } }
        // Once the clear is confirmed, the play module must hold no channels at all.
        assertEquals(emptyMap<String, Any>(), AbilityRouter.call(playModuleKey, "queryAllChannelMaps"))
    }

    @Test
    fun aRootedDeviceIsWarnedAndContinuingIsRemembered() {
        // the build is signed with test keys, as on a rooted device
        ShadowBuild.setTags("test-keys")
        val (_, home) = showHome()
        val warning = waitFor { home.childFragmentManager.findFragmentByTag("RootCheckDialog") as CommonDialog? }
        // A dialog that cannot be cancelled is not closed by back or by a touch outside it.
        assertFalse(warning.isCancelable)
        assertEquals(app.getString(R.string.main_system_root_warning), warning.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        warning.requireView().findViewById<View>(R.id.btn_sure).performClick()
        // Continuing stores Key_Root_Check as true.
        assertTrue(EncryptedPrefs.getInstance(app).getBoolean("Key_Root_Check", false))
    }

    @Test
    fun homeSearchOpensTheFusionSearchThatKeepsTheUsersSearches() {
        val (host, home) = showHome()
        // The search field starts FusionSearchActivity through the host.
        home.requireView().findViewById<View>(R.id.tv_search).performClick()
        val searchIntent = shadowOf(host).nextStartedActivity
        assertEquals(FusionSearchActivity::class.java.name, searchIntent.component!!.className)
        val search = Robolectric.buildActivity(FusionSearchActivity::class.java, searchIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(R.id.cetSearchInput).innerEditText
        input.setText("gate")
        // Sending the search action runs the search, after which the history view is hidden.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.GONE, search.findViewById<View>(R.id.historyView).visibility)

        // A second instance built from the same intent lists "gate", so the search was kept beyond
        // the first activity.
        val again = Robolectric.buildActivity(FusionSearchActivity::class.java, searchIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("gate"), again.findViewById<HistorySearchView>(R.id.historyView).history)
    }

    @Test
    fun scanOpensOnceTheCameraIsAllowed() {
        // Camera permission is granted first, so the scan starts without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (host, home) = showHome()
        home.requireView().findViewById<View>(R.id.img_main_scan).performClick()
        // The scan screen may be started from posted work, so waitFor idles until an intent
        // appears.
        val scan = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(ScanMainActivity::class.java.name, scan.component!!.className)
    }

    @Test
    fun homeTellsWhenThePlatformSendsNoPushMessages() {
        // The login from @Before is undone; server is reassigned below, so @After stops the new
        // server.
        UserModuleImpl.getInstance().stopMQ()
        server.stop()
        val seed = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))
            .replace("{\"enablePushMessage\": \"1\"}", "{\"enablePushMessage\": \"0\"}")
        server = PlatformServer(0, seed).start()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        showHome()
        assertEquals(app.getString(R.string.main_platform_push_not_enabled),
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } })
    }
}
