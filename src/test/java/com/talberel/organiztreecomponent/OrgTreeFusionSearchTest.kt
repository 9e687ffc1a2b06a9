/*
 * Checks the organisation tree's pane of the home page's fusion search under Robolectric, against
 * a PlatformServer built from stubs/platform/seed.json. Each test logs in through logIn, which can
 * rewrite the seed text first. It then opens FusionSearchActivity, directly or from the home
 * page's search field, runs a search and reads the visible result lists with sections. Activities
 * opened through open are kept in screens so tearDown can destroy them newest first. A test that
 * edits the seed sets seedChanged, and then logIn and tearDown reload the group tree so the edited
 * tree is used and later tests get the seed's own tree back.
 */
package com.talberel.organiztreecomponent

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.group.GroupModuleImpl
import com.talberel.mainpagemodule.mainpage.FusionSearchActivity
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.login.ScreenDriver
import com.talberel.organiztreecomponent.fragment.search.fusion.OrgTreeFusionSearchFragment
import com.talberel.organiztreecomponent.widget.SearchResultView
import com.talberel.padgrouptreecomponent.R
import com.talberel.ui.widget.CommonSearchView
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import app.search.FusionSearch
import com.talberel.organiztreecomponent.fragment.search.fusion.OrgTypeTreeFusionSearchFragment
import java.nio.file.Files
import java.nio.file.Paths

/** The organisation tree's pane of the home page's fusion search. */
@RunWith(RobolectricTestRunner::class)
class OrgTreeFusionSearchTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer
    /**
     * Controllers of the activities opened through open, in opening order; tearDown walks them
     * backwards.
     */
    private val screens = ArrayList<ActivityController<*>>()
    /**
     * Set by a test before logIn when it edits the seed; it makes logIn reload the groups and
     * makes tearDown restore the unedited tree.
     */
    private var seedChanged = false

    @Before
    fun startUp() {
        app = RuntimeEnvironment.getApplication()
        // Runs before every test, so the application context and the ability router are set up
        // before any screen or ability call.
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
    }

    /** Logs in to the stand-in whose seed the given change makes. */
    private fun logIn(change: (String) -> String = { it }) {
        // The seed file is read again on every call and passed through change before the server
        // gets it, so an edit only affects this server; the default change returns the text
        // unchanged.
        server = PlatformServer(0, change(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json"))))).start()
        PlatformTestSupport.pointAppAt(server)
        // The !! fails the test with a NullPointerException if ScreenDriver.logIn returns null.
        ScreenDriver.logIn(app, server.port)!!
        if (seedChanged) {
            // Forces the groups to be read again from the server now running, so the edited seed's
            // nodes are searched.
            GroupModuleImpl.getInstance().reloadAllGroup(true)
        }
    }

    /** The fusion search opened, with the organisation tree's pane. */
    private fun openPane(): Pair<FusionSearchActivity, OrgTreeFusionSearchFragment> {
        // Going through open registers the controller, so tearDown destroys this activity too.
        val search = open(Robolectric.buildActivity(FusionSearchActivity::class.java))
        // Runs the pending main-looper work so the search's fragments are attached before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails the test unless exactly one OrgTreeFusionSearchFragment exists among all
        // nested fragment managers.
        return search to all(search.supportFragmentManager).filterIsInstance<OrgTreeFusionSearchFragment>().single()
    }

    @After
    fun tearDown() {
        // Newest first, so an activity started from another is destroyed before the one beneath
        // it.
        screens.reversed().forEach { it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
        if (seedChanged) {
            // the process keeps the tree it loaded: the seed's own is loaded again for the tests after
            logIn()
            GroupModuleImpl.getInstance().reloadAllGroup(true)
            // Stops the second server, the one started just above for the reload.
            PlatformTestSupport.stop(server)
        }
    }

    /**
     * Polls condition for up to 10 s, idling the main looper and sleeping 20 ms between checks; a
     * timeout does not fail here, so the assertion that follows reports it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop runs the work posted before the last check, whether the
        // condition held or time ran out.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every fragment under manager, depth first: each fragment followed by all fragments of its
     * own child manager.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The rows (title, nodes, footer) of each kind shown, by their texts. */
    private fun sections(view: SearchResultView): List<List<String>> =
        (0 until view.childCount).map { view.getChildAt(it) as RecyclerView }.filter { it.visibility == View.VISIBLE }.map { list ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            // A RecyclerView outside a window has no row views until it is measured and laid out,
            // so each list gets a fixed 1080 by 4000 box first. Each row's text comes from
            // txt_name for nodes, tv_title for the title row or tv_count for the footer.
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                (row.findViewById<TextView>(R.id.txt_name) ?: row.findViewById(R.id.tv_title) ?: row.findViewById(R.id.tv_count)).text.toString()
            }
        }

    /**
     * The controller is recorded before setup, and setup takes the activity through create, start
     * and resume before it is returned.
     */
    private fun <T : AppCompatActivity> open(controller: ActivityController<T>): T {
        screens.add(controller)
        return controller.setup().get()
    }

    /** The home page's search over the platform's tree, as the user reaches it; a found channel plays in the live view. */
    @Test
    fun homeSearchShowsTheTreeNodesThatMatchAndOpensOne() {
        // No change is passed, so the seed is used as it is and the groups are not reloaded.
        logIn()
        // Sets the Key_Main_First_Init flag in the encrypted preferences before the home fragment
        // is built.
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true)
        // Gets the home fragment through the ability router by ability name and method name, the
        // same way other modules reach it.
        val home = AbilityRouter.call("com.talberel.mainpagemodule.ability.MainPageComponentAbility", "getMainPageFragment", app) as Fragment
        val host = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        // commitNow attaches the fragment at once, so its view exists for the click below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.requireView().findViewById<View>(com.talberel.mainpagemodule.R.id.tv_search).performClick()
        // Robolectric only records the intent that the click started, so the search activity is
        // built from that recorded intent.
        val search = open(Robolectric.buildActivity(FusionSearchActivity::class.java, shadowOf(host).nextStartedActivity))
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(com.talberel.mainpagemodule.R.id.cetSearchInput).innerEditText
        input.setText("Gate")
        // Setting the text and then sending the keyboard's search action starts the search the way
        // a user would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val pane = all(search.supportFragmentManager).filterIsInstance<OrgTreeFusionSearchFragment>().single()
        val results = pane.requireView().findViewById<SearchResultView>(R.id.search_result_view)
        // Waits until three kinds have visible lists: organisation, device and channel.
        waitFor { sections(results).size == 3 }
        // The container holding the pane becomes visible once the search has matches.
        assertEquals(View.VISIBLE, (pane.requireView().parent as View).visibility)
        // Each visible list begins with its kind's title row, followed by the nodes whose names
        // contain Gate.
        assertEquals(listOf(listOf("Organization", "Gate house"), listOf("Device", "Gate NVR"), listOf("Channel", "Gate")), sections(results))

        // Child 2 is taken by raw index, so hidden lists count here; row 0 is the title, so row 1
        // is the Gate channel.
        val channels = results.getChildAt(2) as RecyclerView
        channels.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click does not open LiveViewActivity itself; it only records the intent that would
        // start it.
        val live = shadowOf(search).nextStartedActivity
        assertEquals(LiveViewActivity::class.java.name, live.component!!.className)
        // The live view receives the channel's id as a one-item string list under
        // key_channel_id_list.
        assertEquals(listOf("1000001\$1\$0\$0"), live.getStringArrayListExtra("key_channel_id_list"))
    }

    /** The pane reports each search once: found (the pane shows) or nothing found; kinds without matches stay hidden. */
    @Test
    fun eachSearchReportsWhetherTheTreeHadMatches() {
        logIn()
        val (_, pane) = openPane()
        val reports = ArrayList<String>()
        // Each callback adds a label: onFragmentShown adds nothing and onFragmentHidden adds
        // found, so the assertions below check which callback the pane calls for each search.
        val listener = object : FusionSearch.SearchStateListener {
            override fun onFragmentShown(fragment: Fragment?) { reports.add("nothing") }
            override fun onFragmentHidden(fragment: Fragment?) { reports.add("found") }
        }
        // zzz matches no node in the seed.
        pane.searchContent("zzz", listener)
        waitFor { reports.isNotEmpty() }
        // Exactly one report for a search with no match.
        assertEquals(listOf("nothing"), reports)

        val results = pane.requireView().findViewById<SearchResultView>(R.id.search_result_view)
        // The lowercase yar still finds Yard, so matching does not depend on letter case.
        pane.searchContent("yar", listener)
        // Waits for the second report; a repeated report from the first search would break the
        // list asserted next.
        waitFor { reports.size == 2 }
        assertEquals(listOf("nothing", "found"), reports)
        // Only the channel kind has a match, so the organisation and device lists stay hidden and
        // sections skips them.
        assertEquals(listOf(listOf("Channel", "Yard")), sections(results))
    }

    /** A kind with more than three matches shows three and their number; "more" opens them all. */
    @Test
    fun moreThanThreeMatchesShowThreeAndMoreOpensThemAll() {
        // A channel entry with three %d holes, for its uuid, chnSncode and name. Every copy takes
        // the same deviceUuid and groupUuId values.
        val channel = "{\"uuid\": \"1000001\$1\$0\$%d\", \"chnSncode\": \"1000001\$1\$0\$%d\", \"name\": \"Cam %d\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Camera\"}"
        // Set before logIn so that logIn reloads the groups with the added channels, and tearDown
        // restores the seed's own tree afterwards.
        seedChanged = true
        // Puts five entries, for 2 to 6 and each followed by a comma, at the front of the channel
        // list, so the seed's own channels follow them.
        logIn { seed -> seed.replace("\"/brms/api/v1.1/device/channel/list\": [", "\"/brms/api/v1.1/device/channel/list\": [" + (2..6).joinToString("") { channel.format(it, it, it) + ", " }) }
        val (search, pane) = openPane()
        pane.searchContent("Cam", object : FusionSearch.SearchStateListener {
            override fun onFragmentShown(fragment: Fragment?) {}
            override fun onFragmentHidden(fragment: Fragment?) {}
        })
        val results = pane.requireView().findViewById<SearchResultView>(R.id.search_result_view)
        waitFor { sections(results).isNotEmpty() }
        // Cam 2 to Cam 6 make five matches: the first three rows are shown, and the footer gives
        // the count of 5.
        assertEquals(listOf(listOf("Channel", "Cam 2", "Cam 3", "Cam 4", "5 channel results")), sections(results))

        (results.getChildAt(2) as RecyclerView).getChildAt(4).findViewById<View>(R.id.tv_more).performClick()
        // Runs the transaction that the more button posted, which adds the fragment with the full
        // list.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one full-list fragment must now be attached.
        val full = all(search.supportFragmentManager).filterIsInstance<OrgTypeTreeFusionSearchFragment>().single()
        val list = full.requireView().findViewById<RecyclerView>(R.id.recycler_search)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // After the forced layout there is one row for each of the five Cam channels.
        assertEquals(5, list.childCount)
    }
}
