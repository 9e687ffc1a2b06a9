/*
 * Two Robolectric tests drive the fusion search screen against a local platform server. The first
 * reaches the screen as a user does: it gets the home page fragment through AbilityRouter, hosts
 * it in a bare activity and follows the intent its search field starts. The second builds the
 * search activity directly. Both type a keyword, submit it as an IME search action and then walk
 * the fragment tree with all and find to reach the person or vehicle pane, whose rv_result list
 * resultsOf and personNames read. tearDown destroys the search activity, then the home activity,
 * then stops the server.
 */
package vallenor.archives

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.user.UserModuleImpl
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.search.PersonFusionSearchFragment
import com.talberel.intelligentsearchcomponent.ui.archives.person.search.PersonFusionSearchMoreFragment
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchFragment
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchMoreFragment
import com.talberel.mainpagemodule.mainpage.FusionSearchActivity
import com.talberel.ui.search.HistorySearchView
import com.talberel.ui.widget.CommonSearchView
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import vallenor.idleUntil

/**
 * The intelligent search module adds its person and vehicle archive panes
 * to the home page's fusion search at start; a search shows the platform's matching persons and
 * vehicles there, and "more" opens the full result list for the same keyword.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleFusionSearchTest {
    private lateinit var server: PlatformServer
    private var controller: ActivityController<FusionSearchActivity>? = null
    /**
     * Only the first test builds the home host, so it stays null in the other test and the safe
     * calls in tearDown skip it.
     */
    private var home: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        home?.pause()?.stop()?.destroy()
        PlatformTestSupport.stop(server)
    }

    /**
     * Flattens the fragment tree depth-first, each fragment followed by its child fragments.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * The first match in depth-first order, or null; this lets polling conditions call it before
     * the pane has been added.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    /**
     * 0 when the fragment, its view, the list or its adapter is missing, so it can be polled while
     * the pane is still loading.
     */
    private fun resultsOf(fragment: Fragment?): Int =
        fragment?.view?.findViewById<RecyclerView>(R.id.rv_result)?.adapter?.itemCount ?: 0

    private fun personNames(fragment: Fragment?): List<String> {
        val list = fragment?.view?.findViewById<RecyclerView>(R.id.rv_result) ?: return emptyList()
        // Laid out at a tall 4000-pixel height so that the rows of a short result list all become
        // children; only attached children are read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Each row is read through its tx_person_name view, in layout order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tx_person_name).text.toString() }
    }

    @Test
    fun homeSearchShowsMatchingPersonArchivesAndTheirKindOpensTheFullSearchWithItsHistory() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        AbilityRouter.init(app)
        // The router and its ability units are set up before AbilityRouter.call looks up the main
        // page ability below.
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        // Marks the first init as done, so the home page behaves as when it is opened again later.
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true)
        // The page fragment is obtained by the ability's class name and method name; the cast
        // fails the test if the call returns anything but a Fragment.
        val homePage = AbilityRouter.call("com.talberel.mainpagemodule.ability.MainPageComponentAbility", "getMainPageFragment", app) as Fragment
        home = Robolectric.buildActivity(AppCompatActivity::class.java)
        val host = home!!.setup().get()
        // commitNow creates the fragment's view at once, so requireView on the next line succeeds.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, homePage).commitNow()
        homePage.requireView().findViewById<View>(com.talberel.mainpagemodule.R.id.tv_search).performClick()

        // The search screen is built from the intent the home page's search click started, extras
        // included.
        controller = Robolectric.buildActivity(FusionSearchActivity::class.java, shadowOf(host).nextStartedActivity)
        val search = controller!!.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(R.id.cetSearchInput).innerEditText
        input.setText("Ali")
        // The keyword is submitted through the keyboard's search action on the inner edit text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val fm = search.supportFragmentManager
        idleUntil { personNames(find<PersonFusionSearchFragment>(fm)).isNotEmpty() }
        val pane = find<PersonFusionSearchFragment>(fm)!!
        assertEquals(listOf("Alice"), personNames(pane))
        // The pane's container is visible when it has a match.
        assertEquals(View.VISIBLE, (pane.requireView().parent as View).visibility)

        // one match shows no "more": the cleared field offers the search kinds, and the persons' kind opens the full search
        input.setText("")
        // The search kinds are the TextView children of typeLayout; single fails unless exactly
        // one of them shows the person archive label.
        val kinds = search.findViewById<ViewGroup>(com.talberel.mainpagemodule.R.id.typeLayout)
        (0 until kinds.childCount).map { kinds.getChildAt(it) as TextView }
            .single { it.text.toString() == app.getString(R.string.intelligent_archives_person) }.performClick()
        // Runs the fragment transaction that the kind's click posted, so the more fragment can be
        // found.
        shadowOf(Looper.getMainLooper()).idle()
        val more = find<PersonFusionSearchMoreFragment>(fm)!!
        val moreInput = more.requireView().findViewById<CommonSearchView>(R.id.search_view).innerEditText
        // The full search has its own search view, so the keyword is entered and submitted again
        // there.
        moreInput.setText("Ali")
        moreInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { personNames(more).isNotEmpty() }
        assertEquals(listOf("Alice"), personNames(more))
        // The history holds the submitted keyword once.
        assertEquals(listOf("Ali"), more.requireView().findViewById<HistorySearchView>(R.id.history_view).history)
    }

    @Test
    fun homeSearchShowsMatchingVehicleArchivesAndTheirFullList() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        // This test logs in with loginAdmin before the router setup, unlike the first test.
        PlatformTestSupport.loginAdmin(server)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()

        // An explicit intent with no extras, unlike the home page's started intent in the first
        // test.
        controller = Robolectric.buildActivity(FusionSearchActivity::class.java, Intent(app, FusionSearchActivity::class.java))
        val search = controller!!.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(R.id.cetSearchInput).innerEditText
        input.setText("AB")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val fm = search.supportFragmentManager
        // Waits for exactly one matching vehicle in the pane.
        idleUntil { resultsOf(find<VehicleFusionSearchFragment>(fm)) == 1 }
        val pane = find<VehicleFusionSearchFragment>(fm)!!
        assertEquals(1, resultsOf(pane))

        // tv_more opens the full vehicle list; it must show the same single result for the same
        // keyword.
        pane.requireView().findViewById<View>(R.id.tv_more).performClick()
        idleUntil { resultsOf(find<VehicleFusionSearchMoreFragment>(fm)) == 1 }
        assertEquals(1, resultsOf(find<VehicleFusionSearchMoreFragment>(fm)))
    }
}
