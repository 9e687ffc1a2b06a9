/*
 * Runs Robolectric tests of the retail scene against a local platform server from
 * PlatformTestSupport. Before each test, logIn resets AppContext, sets up the router, starts a
 * fresh server, points the app at it, logs in and dispatches the baseline-menu notification; stop
 * shuts the server down afterwards. Most tests open the scene in a bare AppCompatActivity, switch
 * ViewPager pages and call waitFor, which advances the paused main looper until a probe finds the
 * expected texts, charts, fragments or requests. The helpers all, texts and fragments walk view
 * and fragment trees, bounds gives on-window rectangles, and drag and tap act like a finger. Some
 * tests rewrite the server's canned JSON through getData before the app fetches it, then check
 * what the app sent through getRequests and getBodies.
 */
package com.talberel.dssretailcomponent

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.permission.util.DensityUtils
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.dssretailcomponent.ui.analysis.flow.RetailAnalysisFlowDetailFragment
import com.talberel.dssretailcomponent.ui.analysis.heat.RetailAnalysisHeatDetailFragment
import com.talberel.dssretailcomponent.ui.analysis.heat.RetailAnalysisHeatDiagramLandscapeFragment
import com.talberel.dssretailcomponent.ui.analysis.queue.RetailAnalysisQueueDetailFragment
import com.talberel.dssretailcomponent.ui.analysis.queue.RetailAnalysisQueuePeopleTrendFragment
import com.talberel.dssretailcomponent.ui.analysis.queue.RetailAnalysisQueueTimeTrendFragment
import com.talberel.ui.dialog.BottomMutilSelectDialog
import android.content.pm.ActivityInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.adapter.DataAdapterImpl
import com.google.gson.JsonParser
import com.android.business.user.UserModuleImpl
import com.braranix.entity.NotifyAction
import com.google.android.material.tabs.TabLayout
import com.talberel.dssretailcomponent.ui.RetailFrameFragment
import com.talberel.dssretailcomponent.ui.analysis.RetailAnalysisFragment
import com.talberel.dssretailcomponent.ui.analysis.queue.RetailAnalysisQueueTableFragment
import com.talberel.dssretailcomponent.ui.dialogs.RetailInputDialog
import com.talberel.dssretailcomponent.ui.store.RetailStoreFragment
import com.talberel.dssretailcomponent.ui.share.RetailCustomerFlowStatisticFragment
import com.talberel.dssretailcomponent.ui.store.RetailStorePersonnelFragment
import com.velvara.dhchartsmodule.view.EchartView
import com.talberel.dssretailcomponent.ui.home.RetailHomeDetailFragment
import com.talberel.dssretailcomponent.ui.widgets.LegendView
import com.velvara.dhchartsmodule.CustomBarChart
import com.velvara.dhchartsmodule.CustomLineChart
import com.talberel.dssretailcomponent.ui.home.RetailHomeFragment
import com.velvara.ability.AbilityRouter
import menu.nav.MenuNavFacade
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
import platform.PlatformServer
import scene.manager.SceneManager
import retail.flow.RenbeLioViewModel
import androidx.recyclerview.widget.RecyclerView
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import java.time.Duration

/** The retail scene from the start: log in, modules start, the scene opens on the home dashboard. */
@RunWith(RobolectricTestRunner::class)
class RetailJobsTest {
    /**
     * Set in logIn before every test; it is the Robolectric application that AppContext and
     * AbilityRouter are bound to.
     */
    private lateinit var app: Application
    /**
     * A new server is started for each test in logIn and stopped in stop; tests rewrite its
     * answers through getData and read what the app sent through getRequests and getBodies.
     */
    private lateinit var server: PlatformServer

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        // Cleared before init, so each test starts from a null context and then binds this test's
        // application.
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        // Done before login, so the app is already aimed at this test's server when the session
        // starts.
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        // Sent after login; startUpRegistersTheRetailMenuAndScene then expects the menus to
        // include one with id "Retail".
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
    }

    @After
    fun stop() {
        // Stops this test's server; the next test's logIn starts its own.
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls for up to 8000 ms of wall-clock time. Each round advances the paused main looper by
     * 100 ms, runs the probe and returns its first non-null result, then sleeps 20 ms so work on
     * other threads can go on. If the probe stays null, it throws an AssertionError and the test
     * fails. Callers use takeIf to turn a condition that is not yet true into null.
     */
    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Because let is inline, this return leaves waitFor itself, not only the lambda.
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not shown in time")
    }

    /** Opens the retail scene the way the main frame does when "dss_retail" is picked. */
    private fun openScene(): Fragment {
        // The !! makes a scene missing under "dss_retail" fail here with a NullPointerException.
        val frame = SceneManager.findScene("dss_retail")!!.createComponent()
        // setup() takes the activity through create, start and resume, so the frame added next is
        // attached to a resumed host.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the frame to the content area at once; the idle after it runs whatever
        // the frame posted while building its views.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frame).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return frame
    }

    /**
     * single() fails the test if the frame's child manager holds no home fragment or more than
     * one.
     */
    private fun home(frame: Fragment): RetailHomeFragment =
        frame.childFragmentManager.fragments.filterIsInstance<RetailHomeFragment>().single()

    /**
     * Lists the root first, then every descendant depth-first in child order. Hidden views are
     * included, unlike in texts.
     */
    private fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /** Where the view is on the window: left, top, right, bottom. */
    private fun bounds(view: View): List<Int> {
        // Window coordinates of the top-left corner. Right and bottom add the laid-out width and
        // height, so a view of width 0 has equal left and right.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return listOf(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** A finger dragged on the view down (dy > 0, from its top) or up (from its bottom). */
    private fun drag(view: View, dy: Float) {
        val x = view.width / 2f
        // The drag starts 5 px inside the top edge when moving down, or 5 px above the bottom when
        // moving up, so the whole gesture starts on the view.
        val y = if (dy > 0) 5f else view.height - 5f
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Sends ten moves 16 ms apart, each a tenth of dy further along. With dy 300 the finger
        // passes y+30, y+60 and so on up to y+300; the up event lands at y+dy 200 ms after the
        // down.
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    /** The view of the analysis page of that kind that its pager shows (its current page). */
    private fun fragments(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    /**
     * Looks at all nested fragments of the given type that have a view. It keeps the first one
     * that is laid out (width > 0) and whose left edge matches the analysis page's left edge on
     * the window. Pager pages that are off screen sit at other x offsets, so only the current page
     * matches. bounds of the analysis view is worked out again on each check, and the call waits
     * until one page matches.
     */
    private fun shownPage(analysis: Fragment, type: Class<out Fragment>): View {
        return waitFor { fragments(analysis).filter { type.isInstance(it) }.mapNotNull { it.view }.firstOrNull { it.width > 0 && bounds(it)[0] == bounds(analysis.requireView())[0] } }
    }

    /** Shown as a user sees it: visible, with a size, an icon with its picture. */
    private fun shown(view: View) = view.isShown && view.width > 0 && (view !is ImageView || view.drawable != null)

    /**
     * Fails with the view in the message unless shown() holds, then clicks. performClick calls the
     * click listener directly, without touch events.
     */
    private fun tap(control: View) {
        assertTrue("not shown: $control", shown(control))
        control.performClick()
    }

    /** The cards of an analysis page, each laid out across the page under the one before. */
    private fun assertCardsStacked(page: View, count: Int) {
        // The page must hold a ViewGroup with id container; otherwise childCount fails on a null
        // view.
        val container = page.findViewById<ViewGroup>(R.id.container)
        val cards = (0 until container.childCount).map { container.getChildAt(it) }
        assertEquals(count, cards.size)
        // Every card must be as wide as the container minus DensityUtils.dp(10) on each side.
        cards.forEach { assertEquals(container.width - 2 * DensityUtils.dp(10), it.width) }
        // Compares only neighbouring pairs: each card's top is at or below the bottom of the card
        // before it. Gaps are allowed, but cards in child order may not overlap.
        cards.zipWithNext { above, below -> assertTrue(below.top >= above.bottom) }
    }

    /**
     * A TextView's text is always taken, whatever its own visibility. A ViewGroup that is not
     * VISIBLE drops its whole subtree, and other views give nothing. The order is depth-first,
     * which the ranking test relies on.
     */
    private fun texts(root: View): List<String> {
        if (root is TextView) return listOf(root.text.toString())
        // This check comes after the TextView case, so a hidden TextView at the root still gives
        // its text.
        if (root !is ViewGroup || root.visibility != View.VISIBLE) return emptyList()
        return (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    }

    @Test
    fun startUpRegistersTheRetailMenuAndScene() {
        // Requires that the menus loaded after the notification in logIn include an entry with id
        // "Retail".
        assertTrue(MenuNavFacade.getMenus().any { it.menuId == "Retail" })
        // The scene's component must be the frame fragment that hosts the tabs.
        assertTrue(SceneManager.findScene("dss_retail")!!.createComponent() is RetailFrameFragment)
    }

    /** The store's name opens the store tree (the retail organisation); a store tapped there is the page's store. */
    @Test
    fun storeTappedInTheStoreTreeReloadsTheStorePage() {
        val frame = openScene()
        // Index 1 of the frame's pager is the store page, as in the other store tests.
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        // Waits until the store page has loaded, so the name tapped next belongs to a loaded
        // store.
        waitFor { texts(store.requireView()).takeIf { it.contains("Shop Two") } }
        store.requireView().findViewById<View>(R.id.tv_store_name).performClick()
        // The tree is searched on the activity's manager, its children and its grandchildren, not
        // under the store fragment; nothing deeper is searched.
        val tree = waitFor { frame.requireActivity().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<TreeCoreFragment>().firstOrNull() }
        // The list's id comes from the R class of the tree module, not from this component's R.
        val list = tree.requireView().findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        // Taps the region row and then the store row in turn. Each row is waited for, since it may
        // only appear after the previous tap.
        for (name in listOf("North", "Shop One")) {
            waitFor { treeRow(list, name) }.performClick()
        }
        // The new store's name must show on the page.
        waitFor { texts(store.requireView()).takeIf { it.contains("Shop One") } }
        // A request naming S01 must reach the server, which shows the page reloaded and did not
        // just change its label.
        waitFor { server.requests.firstOrNull { it.contains("S01") } }
    }

    /** The tree's row of a name, with the list laid out first; null until shown. */
    private fun treeRow(list: RecyclerView, name: String): View? {
        // Measures and lays out the list at a fixed 1080 by 4000 px on every call, because a
        // RecyclerView only adds its row views during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only row views that are currently attached are searched, so a row laid out below 4000 px
        // stays null and the wait times out.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name }
    }

    @Test
    fun sceneShowsHomeStoreAndAnalysisTabs() {
        val frame = openScene()
        // single() requires exactly one TabLayout anywhere in the frame's view tree.
        val tabs = all(frame.requireView()).filterIsInstance<TabLayout>().single()
        assertEquals(3, tabs.tabCount)
        assertEquals(3, frame.requireView().findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // containsAll checks the three captions but not their order.
        assertTrue(texts(tabs).containsAll(listOf("Home", "Store", "Analysis")))
    }

    @Test
    fun homeOpensOnTheWeeklyDashboard() {
        val home = home(openScene())
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The home page's own pager has two pages and opens on index 1.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun weeklyFlowAnalysisOpensUnderAMondayFirstLocale() {
        val locale = java.util.Locale.getDefault()
        // Locale.GERMANY makes Monday the first day of the week. The finally block restores the
        // old default, so later tests in the same JVM are not affected even if the wait fails.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            val frame = openScene()
            frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
            val analysis = frame.childFragmentManager.fragments.filterIsInstance<RetailAnalysisFragment>().single()
            // Passes once any line chart on the analysis page has data; otherwise the test fails
            // on the waitFor timeout.
            waitFor { all(analysis.requireView()).filterIsInstance<CustomLineChart>().firstOrNull { it.data != null } }
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun dashboardCountsAreasStoresAndVisitors() {
        val home = home(openScene())
        val counts = waitFor {
            val all = texts(home.requireView())
            // Each number must be the whole text of some TextView. "200" inside a longer text does
            // not count, so the probe keeps retrying until each number is its own text.
            all.takeIf { it.contains("3") && it.contains("2") && it.contains("200") }
        }
        assertTrue(counts.containsAll(listOf("Areas", "Stores", "Visitors")))
    }

    @Test
    fun topVisitedStoresAreRankedWithTheirVisits() {
        val home = home(openScene())
        // texts keeps depth-first order, so an earlier index means a higher rank. If "Shop Two"
        // were missing, indexOf would give -1 and the check would fail.
        val all = waitFor { texts(home.requireView()).takeIf { it.contains("Shop One") } }
        assertTrue(all.indexOf("Shop One") < all.indexOf("Shop Two"))
        assertTrue(all.contains("120"))
    }

    @Test
    fun demographicsShowTheGenderShares() {
        val home = home(openScene())
        val all = waitFor { texts(home.requireView()).takeIf { it.contains("75%") } }
        assertTrue(all.contains("25%"))
        // the gender ring beside its caption, not across the page
        val male = all(home.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "75%" }
        // Walks up the parents from the caption to the first ancestor that contains the gender
        // ring, which is the card holding both. first throws if the top of the tree is reached
        // without finding one.
        val card = generateSequence(male as View) { it.parent as? View }.first { it.findViewById<View>(R.id.circular_graph_gender) != null }
        val ring = bounds(card.findViewById(R.id.circular_graph_gender))
        val caption = bounds(male)
        // The caption's left edge must be at or past the ring's right edge, and their vertical
        // spans must overlap (caption top above ring bottom, caption bottom below ring top). This
        // means the caption sits beside the ring, not under it.
        assertTrue(caption[0] >= ring[2] && caption[1] < ring[3] && caption[3] > ring[1])
    }

    @Test
    fun customerFlowTrendIsDrawnPerDay() {
        val home = home(openScene())
        // Index 1 picks the second detail fragment in the child manager, the one used here as the
        // weekly dashboard.
        val weekly = home.childFragmentManager.fragments.filterIsInstance<RetailHomeDetailFragment>()[1]
        val chart = waitFor {
            all(weekly.requireView()).filterIsInstance<CustomLineChart>().firstOrNull { it.data != null }
        }
        // one line, one point per day of the server's answer
        assertEquals(1, chart.data.dataSetCount)
        assertEquals(3, chart.data.getDataSetByIndex(0).entryCount)
    }

    @Test
    fun businessPressurePieHasALegendPerLevel() {
        val home = home(openScene())
        val legend = waitFor {
            // Skips legends that are hidden or still empty; a missing adapter counts as zero
            // items.
            all(home.requireView()).filterIsInstance<LegendView>().firstOrNull { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) > 0 }
        }
        // Once filled, the legend must hold exactly two items.
        assertEquals(2, legend.adapter!!.itemCount)
    }
    @Test
    fun storePageShowsTheFirstStoreWithLiveCountsAndPressure() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        // Shop Two is the first store of the organisation tree's root; 7 people are in it now, the
        // queue chart's first series sums to 3 + 4, and its pressure level is high
        waitFor { texts(store.requireView()).takeIf { it.containsAll(listOf("Shop Two", "7", "High")) } }
        // the count stands above the wave (whose crests reach half its height), not in it
        val wave = bounds(store.requireView().findViewById(R.id.wave_loading))
        // The bottom of the count [3] must be at or above the wave's middle, (top + bottom) / 2.
        // For example, a wave from 600 to 800 px needs the count to end at or above 700.
        assertTrue(bounds(store.requireView().findViewById(R.id.tv_person_count))[3] <= (wave[1] + wave[3]) / 2)
    }

    @Test
    fun storePersonnelListsTheClerksOfTheStore() {
        // 21 clerks, pages of 20: Ann, Bob and 18 more, then one
        val path = "/smrt/api/v1.1/clerk/mng/getClerkPage"
        // Edits the server's canned clerk page before the scene opens: totalCount becomes the
        // string "21".
        val page = server.getData(path).asJsonObject.apply { addProperty("totalCount", "21") }
        val clerks = page.getAsJsonArray("pageData")
        // Appends 19 copies of the second clerk, named "Clerk 3" to "Clerk 21", so pageData holds
        // 21 entries. deepCopy gives each copy its own object, so renaming one does not rename the
        // others.
        for (i in 3..21) clerks.add(clerks[1].deepCopy().asJsonObject.apply { addProperty("personName", "Clerk $i") })
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        waitFor { texts(store.requireView()).takeIf { it.contains("Shop Two") } }
        // The people icon opens the personnel page.
        store.requireView().findViewById<View>(R.id.iv_people).performClick()
        val activity = frame.requireActivity()
        val personnel = waitFor {
            // The personnel page sits on the activity's manager, not the store's. It counts as
            // loaded once the second clerk's name shows.
            activity.supportFragmentManager.fragments.filterIsInstance<RetailStorePersonnelFragment>().firstOrNull()
                ?.view?.takeIf { texts(it).contains("Bob") }
        }
        // The title combines the store name with the total from totalCount in parentheses.
        assertTrue(texts(personnel).containsAll(listOf("Shop Two(21)", "Ann")))
        // the title above the list; pulling the list down asks the platform again, scrolling it to
        // its end loads the next page
        val list = personnel.findViewById<RecyclerView>(R.id.rv_personnel)
        // The title's bottom must be at or above the list's top.
        assertTrue(bounds(personnel.findViewById(R.id.title))[3] <= bounds(list)[1])
        // Counts earlier requests to the clerk path, so the refresh's new request can be told
        // apart.
        val asked = server.getRequests().count { it.endsWith(path) }
        val refresh = personnel.findViewById<LoadRefreshLayout>(R.id.refresh_layout)
        // A 300 px downward drag starting near the top should begin a pull-to-refresh;
        // isRefreshing must already be true right after the up event.
        drag(refresh, 300f)
        assertTrue(refresh.isRefreshing)
        // Waits for both a new request and the refresh to finish, so the adapter holds the
        // reloaded data.
        waitFor { server.getRequests().count { it.endsWith(path) }.takeIf { it > asked && !refresh.isRefreshing } }
        // After the refresh, the list holds a first page of 20 rows, even though the canned
        // pageData holds 21.
        assertEquals(20, list.adapter!!.itemCount)
        // the platform's second page adds the 21st clerk
        drag(refresh, -3000f)
        waitFor { list.adapter!!.itemCount.takeIf { it == 21 } }
    }

    @Test
    fun analysisPageOffersFlowQueueAndAreaHeat() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val analysis = frame.childFragmentManager.fragments.filterIsInstance<RetailAnalysisFragment>().single()
        // Waits for "Area heat" and then checks the other two captions in the same snapshot.
        val all = waitFor { texts(analysis.requireView()).takeIf { it.contains("Area heat") } }
        assertTrue(all.containsAll(listOf("Flow", "Queue")))
    }

    @Test
    fun dwellTimePieIsDrawnForTheStore() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        // Passes once any EchartView on the store page is VISIBLE.
        waitFor {
            all(store.requireView()).filterIsInstance<EchartView>().firstOrNull { it.visibility == View.VISIBLE }
        }
    }

    @Test
    fun storeHeatMapOffersEachFloor() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        // Both floor names must appear on the store page.
        waitFor { texts(store.requireView()).takeIf { it.containsAll(listOf("F1", "F2")) } }
    }

    @Test
    fun areaHeatAnalysisListsTheAreasOfTheStore() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val analysis = frame.childFragmentManager.fragments.filterIsInstance<RetailAnalysisFragment>().single()
        // The inner pager's index 2 is the area heat page; this test suite opens the queue page at
        // index 1 and the flow page by default.
        analysis.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val all = waitFor { texts(analysis.requireView()).takeIf { it.contains("Entrance") } }
        // "30" must be the whole text of some view on the analysis page.
        assertTrue(all.contains("30"))
        // the heat map and the area table
        val page = shownPage(analysis, RetailAnalysisHeatDetailFragment::class.java)
        assertCardsStacked(page, 2)
        // the heat map's full screen shows the store's floors beside the picture; its back returns
        waitFor { texts(page).takeIf { it.containsAll(listOf("F1", "F2")) } }
        // Found by id among all descendants; tap checks that it is shown before clicking.
        tap(all(page).first { it.id == R.id.iv_full_screen })
        val fragments = frame.requireActivity().supportFragmentManager
        // The full-screen page is added to the activity's manager. The wait lasts until it is
        // shown and lists both floors.
        val landscape = waitFor { fragments.fragments.filterIsInstance<RetailAnalysisHeatDiagramLandscapeFragment>().firstOrNull()
            ?.view?.takeIf { it.isShown && texts(it).containsAll(listOf("F1", "F2")) } }
        tap(landscape.findViewById(R.id.iv_back))
        // Going back is done once no landscape fragment is left on the activity's manager and the
        // original page is shown again.
        waitFor { page.takeIf { it.isShown && fragments.fragments.none { f -> f is RetailAnalysisHeatDiagramLandscapeFragment } } }
    }

    @Test
    fun storeQueueChartHasABarPerQueue() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        val chart = waitFor { all(store.requireView()).filterIsInstance<CustomBarChart>().firstOrNull { it.data != null } }
        assertEquals(2, chart.data.getDataSetByIndex(0).entryCount)
    }

    @Test
    fun flowAnalysisDrawsTheStoresFlow() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val analysis = frame.childFragmentManager.fragments.filterIsInstance<RetailAnalysisFragment>().single()
        val chart = waitFor { all(analysis.requireView()).filterIsInstance<CustomLineChart>().firstOrNull { it.data != null } }
        assertEquals(3, chart.data.getDataSetByIndex(0).entryCount)
        // the flow and the demographics cards; pulling the page down asks the platform again
        val page = shownPage(analysis, RetailAnalysisFlowDetailFragment::class.java)
        assertCardsStacked(page, 2)
        val asked = server.getRequests().count { "/smrt/" in it }
        drag(page.findViewById(R.id.refresh_layout), 300f)
        assertTrue(page.findViewById<LoadRefreshLayout>(R.id.refresh_layout).isRefreshing)
        waitFor { server.getRequests().count { "/smrt/" in it }.takeIf { it > asked } }
    }

    /** Each trend card's queue picker and full screen; the overview's "more" opens the queue table. */
    @Test
    fun queueAnalysisPicksQueuesGoesFullScreenAndOpensTheQueueTable() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val analysis = frame.childFragmentManager.fragments.filterIsInstance<RetailAnalysisFragment>().single()
        // The inner pager's index 1 is the queue page.
        analysis.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // the overview pie of the queues is drawn
        waitFor { all(analysis.requireView()).filterIsInstance<EchartView>().firstOrNull { it.isShown } }
        // the overview, the people trend and the time trend cards
        val page = shownPage(analysis, RetailAnalysisQueueDetailFragment::class.java)
        assertCardsStacked(page, 3)
        // both trends offer the platform's two queues, all picked, and a full-screen icon
        val activity = frame.requireActivity()
        // Returns the first fragment of the given type whose view lies inside this page, so copies
        // on other pager pages and the landscape copy are skipped.
        fun <T : Fragment> card(type: Class<T>) = fragments(analysis).filterIsInstance(type).first { all(page).contains(it.view) }
        val people = card(RetailAnalysisQueuePeopleTrendFragment.Portrait::class.java).requireView()
        for (trend in listOf(people, card(RetailAnalysisQueueTimeTrendFragment.Portrait::class.java).requireView())) {
            val picker = waitFor { trend.findViewById<View>(R.id.layout_queue).takeIf { shown(it) } }
            // Before any change, each picker's only text is "2 selected": both queues are picked.
            assertEquals(listOf("2 selected"), texts(picker))
            assertTrue(shown(picker.findViewById(R.id.iv_arrow)) && shown(trend.findViewById(R.id.iv_full_screen)))
        }
        // the people trend's picker: Service unticked, the chart is asked for Checkout alone
        tap(people.findViewById(R.id.layout_queue))
        // The picker dialog is found among the nested fragments, and only once it is showing.
        val dialog = waitFor { fragments(analysis).filterIsInstance<BottomMutilSelectDialog<*>>().firstOrNull { it.dialog?.isShowing == true } }
        val boxes = all(dialog.requireView()).filterIsInstance<CheckBox>()
        // The boxes list the queues in this order.
        assertEquals(listOf("Checkout", "Service"), boxes.map { it.text.toString() })
        // Clicking the second box unticks Service. Cancelling the dialog, rather than confirming
        // it, is what leads to the new request checked next.
        boxes[1].performClick()
        dialog.requireDialog().cancel()
        // The latest by-queue request body must carry queueCodes whose compact JSON text is
        // exactly ["Q1"].
        waitFor { server.getBodies("/smrt/api/v1.1/queue/by-queue").lastOrNull()?.asJsonObject?.get("queueCodes")?.toString()?.takeIf { it == "[\"Q1\"]" } }
        assertEquals(listOf("1 selected"), texts(people.findViewById(R.id.layout_queue)))
        // full screen: the landscape copy keeps the pick; its back returns to the page
        tap(people.findViewById(R.id.iv_full_screen))
        val landscape = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RetailAnalysisQueuePeopleTrendFragment.Landscape>()
            .firstOrNull()?.view?.takeIf { it.isShown && it.width > 0 } }
        // Going full screen asks the activity for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The landscape copy shows the same single pick as the portrait card.
        assertEquals(listOf("1 selected"), texts(landscape.findViewById(R.id.layout_queue)))
        tap(landscape.findViewById(R.id.iv_back))
        waitFor { page.takeIf { it.isShown && activity.supportFragmentManager.fragments.none { f -> f is RetailAnalysisQueuePeopleTrendFragment.Landscape } } }
        // the overview's "more" icon opens the table
        tap(all(page).first { it.id == R.id.iv_more })
        // The table counts as loaded once a row shows "Cam 1".
        val rows = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<RetailAnalysisQueueTableFragment>().firstOrNull()
                ?.view?.let { texts(it) }?.takeIf { it.contains("Cam 1") }
        }
        assertTrue(rows.containsAll(listOf("Checkout", "12", "40%", "30s")))
    }

    /** On a retail platform of V1.3.0 or later: the store's flow card picks 0 to 5 of the store's first 10 areas. */
    @Test
    fun storeFlowQueriesAtMostFiveOfTheFirstTenAreas() {
        // Sets a newer softwareVersion before logging in again. The login in logIn used the
        // original canned version, so logging in again makes the session use the newer one.
        server.getData("/smrt/api/v1.1/retail/version").asJsonObject.addProperty("softwareVersion", "V1.003.0000000")
        UserModuleImpl.getInstance().login("admin", "admin123")
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        // single() requires exactly one Store variant of the flow fragment among the store page's
        // nested fragments.
        val flow = fragments(store).filterIsInstance<RetailCustomerFlowStatisticFragment.Store>().single()
        // Waits until the area picker is shown with nothing picked yet.
        val picker = waitFor { flow.requireView().findViewById<View>(R.id.layout_area).takeIf { shown(it) && texts(it) == listOf("0 selected") } }
        tap(picker)
        val dialog = waitFor { fragments(flow).filterIsInstance<BottomMutilSelectDialog<*>>().firstOrNull { it.dialog?.isShowing == true } }
        val boxes = all(dialog.requireView()).filterIsInstance<CheckBox>()
        // Exactly ten boxes, named "Area 1" to "Area 10" in order.
        assertEquals((1..10).map { "Area $it" }, boxes.map { it.text.toString() })
        // a sixth tick is refused
        boxes.take(6).forEach { it.performClick() }
        assertEquals(listOf(true, true, true, true, true, false), boxes.take(6).map { it.isChecked })
        dialog.requireDialog().cancel()
        // The latest people-counting request must name exactly the first five area codes, in tick
        // order.
        waitFor { server.getBodies("/smrt/api/v1.1/people-flow/people-counting").lastOrNull()?.asJsonObject?.get("shopAreaCodes")
            ?.toString()?.takeIf { it == "[\"A1\",\"A2\",\"A3\",\"A4\",\"A5\"]" } }
        assertEquals(listOf("5 selected"), texts(picker))
    }

    /** On a retail platform of V1.3.0 or later the queue trend comes under data.current, beside the compare period's flows. */
    @Test
    fun queueTrendOfANewerPlatformIsReadBesideItsComparison() {
        // Same newer version and second login as in the area-cap test, before the answer is
        // rewritten.
        server.getData("/smrt/api/v1.1/retail/version").asJsonObject.addProperty("softwareVersion", "V1.003.0000000")
        UserModuleImpl.getInstance().login("admin", "admin123")
        // Moves the canned answer under "current": it is deep-copied, every original key is
        // removed, and the copy is added back as current. A "compare" block with a Checkout flow
        // of 4, 5, 6 is added beside it. toList copies the key set first, so removing keys does
        // not change the set being looped over.
        val byQueue = server.getData("/smrt/api/v1.1/queue/by-queue").asJsonObject
        val current = byQueue.deepCopy()
        byQueue.keySet().toList().forEach { byQueue.remove(it) }
        byQueue.add("current", current)
        byQueue.add("compare", JsonParser.parseString("""{"peopleFlows": [{"name": "Checkout", "data": [4, 5, 6]}]}"""))
        // Calls the data adapter directly, with no screen involved.
        val trend = DataAdapterImpl.getInstance().retailSmrtApiQueueByQueue(1, "2025-05-15", "S01", listOf("Q1", "Q2"))
        // Three month-day labels, the last one being the day passed in.
        assertEquals(listOf("05-13", "05-14", "05-15"), trend.xAxis)
        // Two series come back, and neither holds the compare flow's 4, 5, 6.
        assertEquals(listOf(listOf(5, 6, 7), listOf(1, 2, 3)), trend.yAxis.map { it.data })
    }

    @Test
    fun dwellThresholdIsEditedThroughTheInputDialog() {
        val frame = openScene()
        frame.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val store = frame.childFragmentManager.fragments.filterIsInstance<RetailStoreFragment>().single()
        waitFor { texts(store.requireView()).takeIf { it.contains("Shop Two") } }
        // The settings icon is tapped only after the store has loaded, and tap checks that it is
        // shown.
        tap(all(store.requireView()).first { it.id == R.id.iv_store_setting })
        val dialog = waitFor {
            // The input dialog is a grandchild of the store fragment, so the search goes one level
            // below its children.
            store.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<RetailInputDialog>().firstOrNull { it.dialog?.isShowing == true }
        }
        val input = dialog.requireView().findViewById<EditText>(R.id.et_input)
        // The field opens with the current threshold, 30.
        assertEquals("30", input.text.toString())
        input.setText("45")
        dialog.requireView().findViewById<View>(R.id.bt_confirm).performClick()
        // Confirming with 45 must send a request to the threshold edit path.
        waitFor { server.getRequests().firstOrNull { it.endsWith("/smrt/api/v1.1/shop/threshold/edit") } }
    }

    /** When the store's area list cannot be read, the flow is not asked for the whole store and the chosen areas stay. */
    @Test
    fun flowWithChosenAreasFailsRatherThanAskingForTheWholeStore() {
        val flow = RenbeLioViewModel(true)
        // Areas are picked before the refresh, so the refresh starts with a non-empty area choice.
        flow.selectAreas(listOf("A2"))
        // A plain string is appended among the canned area entries, which makes the area list
        // unreadable here.
        server.getData("/smrt/api/v1.1/shop/area/list").asJsonArray.add("unreadable")
        flow.refresh(2, "S09", System.currentTimeMillis())
        // Waits for whichever is posted first, an error or data; the next line requires that it
        // was not data.
        waitFor { flow.errorData.value ?: flow.data.value }
        assertEquals(null, flow.data.value)
        // Collects every body sent to both people-flow endpoints during the test.
        val asked = listOf("by-shop", "people-counting").flatMap { server.getBodies("/smrt/api/v1.1/people-flow/$it") }
        // None may mention S09, so no flow request for this store was sent after the area list
        // failed to read.
        assertEquals(listOf<String>(), asked.map { it.toString() }.filter { "S09" in it })
        // The chosen area still shows after the failed refresh.
        assertEquals(listOf("A2"), flow.areaNames.value)
    }
}
