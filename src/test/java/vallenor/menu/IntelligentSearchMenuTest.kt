/*
 * Checks the menu that the intelligent search unit builds after login. setUp logs in, clears the
 * shared menu list, initializes the ability router and its units, and then dispatches the
 * baseline-menu-loaded action, so each test sees only the entries added in response. One test maps
 * menu ids to the activity each entry's Intent must start, then opens the vehicle watch list to
 * see the platform's one group. The other test asks the main-page tab entry for its fragment.
 */
package vallenor.menu

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.braranix.entity.NotifyAction
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.WelvaTraActivity
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.VehicleArchiveActivity
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.VelvoVelActivity
import com.talberel.intelligentsearchcomponent.ui.face.db.FaceDBManagerActivity
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.VehicleWatchActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseCarActivity
import com.velvara.ability.AbilityRouter
import com.talberel.mainpagemodule.mainpage.MainFragment
import menu.nav.MenuNavFacade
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

/**
 * After login the intelligent search unit starts with the app's units and, once the
 * platform menu is loaded, adds one menu entry per module the user has the right for; the
 * vehicle watch entry opens the watch list, which shows the platform's groups.
 */
@RunWith(RobolectricTestRunner::class)
class IntelligentSearchMenuTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        // The menu list is shared across tests, so earlier entries are cleared before the units
        // add theirs again.
        MenuNavFacade.getMenus().clear()
        AbilityRouter.init(RuntimeEnvironment.getApplication())
        AbilityRouter.initAbilityUnit()
        // Dispatched after the router and its units are initialized, since the entries are
        // expected only once this action arrives.
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
    }

    /**
     * Nullable because only one test opens the watch list; tearDown skips it when it is null.
     */
    private var watch: ActivityController<VehicleWatchActivity>? = null

    @After
    fun tearDown() {
        watch?.pause()?.stop()?.destroy()
        PlatformTestSupport.stop(server)
    }

    /**
     * Checks the condition up to about 10 000 ms, idling the main looper and sleeping 20 ms
     * between checks; on timeout it returns quietly and leaves the failure to the caller's
     * assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs anything posted since the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        val expected = mapOf(
            "FaceSearchByPicture" to FaceHomeActivity::class.java,
            "FaceHouseLib" to FaceDBManagerActivity::class.java,
            "PersonArchives" to WelvaTraActivity::class.java,
            "VehicleArchives" to VehicleArchiveActivity::class.java,
            "VehicleWatch" to VehicleWatchActivity::class.java,
            "VelvoVel" to VelvoVelActivity::class.java,
            "VideoAnalyse" to VideoAnalyseActivity::class.java,
            "VideoAnalyseCar" to VideoAnalyseCarActivity::class.java
        )
        // Other units add their own entries, so only the expected ids are kept.
        val menus = MenuNavFacade.getMenus().filter { it.menuId in expected.keys }
        // Set equality requires every expected id to be present and no other id among the kept
        // entries; duplicate ids collapse in the set.
        assertEquals(expected.keys, menus.map { it.menuId }.toSet())
        menus.forEach {
            assertEquals(expected[it.menuId]!!.name, it.menuNavActionBean!!.intent!!.component!!.className)
        }
        // menuName holds a string resource id, so it is compared with R.string.
        assertEquals(R.string.intelligent_vehicle_watch_list, menus.single { it.menuId == "VehicleWatch" }.menuName)

        val intent = menus.single { it.menuId == "VehicleWatch" }.menuNavActionBean!!.intent!!
        watch = Robolectric.buildActivity(VehicleWatchActivity::class.java, intent)
        val activity = watch!!.setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvData)
        // The watch list loads its group from the platform, so the test waits for one row.
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        val adapter = list.adapter!!
        // The list is never laid out, so the row's holder is created and bound by hand to read its
        // text.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val row = holder.itemView
        assertEquals("Stolen vehicles", row.findViewById<TextView>(R.id.tv_plate_no).text.toString())
    }

    /** The main-page tab entry, started by the main page's unit, hands the home page as its fragment. */
    @Test
    fun mainPageTabEntryGivesTheHomePage() {
        // single fails if the main-page entry is missing or was added twice.
        val tab = MenuNavFacade.getMenus().single { it.menuId == "MainPage" }
        assertEquals(R.string.common_main_page, tab.menuName)
        // The entry builds its fragment through iInitFragment instead of an Intent.
        val fragment = tab.menuNavActionBean!!.iInitFragment!!.initFragment()
        assertEquals(MainFragment::class.java, fragment.javaClass)
    }
}
