/*
 * Runs the main frame end to end. openMapTab starts a PlatformServer on seed JSON, stores GIS true
 * with type 0 for the user, logs in, builds MainActivity and pages to the MapFragment. The first
 * test checks the Google markers, picks a channel in the tree screen, then switches to a raster
 * map through the chooser, including a confirmed refresh. The second test raises the seeded
 * channel count so the visible box collapses into one cluster. stop removes only the map tab and
 * Mine from the frame before pausing the main screen, then stops the server.
 */
package com.android.dahua.map

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.dahua.map.gis.CommonMapFragment
import com.android.dahua.map.grating.GratingMapFragment
import com.android.dahua.map.widget.SideMapMenuFragment
import com.talberel.organiztreecomponent.activity.TreeActivity
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.framecomponent.FrameFragment
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.ui.dialog.CommonDialog
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.velvara.android.mapadapter.CommonMap
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The map tab of the main frame as a user reaches it: log in, pick the "Map" tab. Nothing stored
 * for the user: the GIS map (Google) opens and shows the channels of the visible box; the exchange
 * button's chooser switches to the first raster map, which becomes the user's default. With many
 * channels in the box the map shows one cluster until zoomed in to 21.
 */
@RunWith(RobolectricTestRunner::class)
class MapTabFromStartTest {
    private lateinit var server: PlatformServer
    private var main: ActivityController<MainActivity>? = null
    /**
     * Kept so stop can remove this tab fragment from the frame.
     */
    private var map: MapFragment? = null

    @After
    fun stop() {
        // The main screen ends the process when destroyed: only the map tab goes (with its listeners),
        // and the Mine tab the settings module keeps for the process leaves the frame.
        map?.let { m -> m.parentFragmentManager.let { fm -> fm.beginTransaction().remove(m).apply { fm.fragments.filterIsInstance<MineFragment>().forEach { remove(it) } }.commitNow() } }
        main?.pause()?.stop()
        shadowOf(Looper.getMainLooper()).idle()
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks, then asserts
     * once more at the end.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Logs in (with the given platform data) and selects the Map tab. */
    private fun openMapTab(seed: String): MapFragment {
        val app = RuntimeEnvironment.getApplication()
        // Each test gets a new server built from the given seed JSON. Port 0 is passed here, and
        // the login later uses server.port.
        server = PlatformServer(0, seed).start()
        ScreenDriver.startUp(app)
        MenuNavFacade.getMenus().clear()
        PlatformTestSupport.pointAppAt(server)
        // nothing chosen yet by this user
        EncryptedPrefs.getInstance(app).putBoolean("127.0.0.1adminKey_Default_Map_Type_Gis", true)
        EncryptedPrefs.getInstance(app).putInt("127.0.0.1adminKey_Gis_Map_Type", 0)
        // logIn returns an intent, which is then used to build MainActivity by hand.
        val toMain = ScreenDriver.logIn(app, server.port)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().also { main = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The frame fragment is found by its tag. The MapFragment is taken from the frame's child
        // manager, and single() requires there to be exactly one.
        val frame = activity.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        val pager = frame.requireView().findViewById<ViewPager>(com.talberel.framecomponent.R.id.mainViewPager)
        val map = frame.childFragmentManager.fragments.filterIsInstance<MapFragment>().single().also { this.map = it }
        // the pager built every tab page in tab order
        pager.currentItem = frame.childFragmentManager.fragments.indexOf(map)
        shadowOf(Looper.getMainLooper()).idle()
        return map
    }

    /** The tree's row of a name, with the list laid out first; null until shown. */
    private fun row(list: RecyclerView, name: String): View? {
        // A 4000-pixel-tall layout lets more tree rows attach at once. Only attached children are
        // searched, so a row below that height stays null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name }
    }

    private fun mapView(map: MapFragment): CommonMap {
        waitUntil { fragments(map.childFragmentManager).any { it is CommonMapFragment && it.view != null } }
        val common = fragments(map.childFragmentManager).filterIsInstance<CommonMapFragment>().single()
        // The CommonMap is the first child of the GIS fragment's view.
        return (common.requireView() as android.view.ViewGroup).getChildAt(0) as CommonMap
    }

    @Test
    fun theMapTabShowsTheChannelsOfTheBoxAndTheChooserSwitchesToARasterMap() {
        val map = openMapTab(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json"))))
        val gis = mapView(map)
        waitUntil { gis.markers.size == 2 }
        assertEquals(listOf("Yard", "Gate"), gis.markers.map { it.title })
        // The Google map keeps the platform's source point unshifted, so the first marker's
        // latitude matches to 1e-9.
        assertEquals(28.6139, gis.markers[0].position.latitude, 1e-9)

        // a channel chosen in the tree the title's tree button opens: the map centres on it and names it
        map.requireView().findViewById<View>(R.id.img_group_tree).performClick()
        val tree = ScreenDriver.open(TreeActivity::class.java, shadowOf(map.requireActivity()).nextStartedActivity)
        val rows = fragments(tree.supportFragmentManager).filterIsInstance<TreeCoreFragment>().single().requireView()
            .findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        // Each name is waited for before it is clicked, in this order down to the channel Yard.
        for (name in listOf("Gate house", "Gate NVR", "Yard")) {
            waitUntil { row(rows, name) != null }
            row(rows, name)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The popup lives in the map view's parent, not inside the map view itself.
        val popup = (gis.parent as View).findViewById<TextView>(R.id.tx_map_point_popup)
        waitUntil { popup.visibility == View.VISIBLE }
        assertEquals("Yard", popup.text.toString())
        // The map is centred on Yard, whose longitude matches 77.2090 to 1e-9.
        assertEquals(77.2090, gis.center.longitude, 1e-9)

        map.requireView().findViewById<View>(R.id.img_map_exchange).performClick()
        // The exchange button adds the chooser to the map's own child manager, and the chooser's
        // raster tab lists two maps.
        val chooser = map.childFragmentManager.fragments.filterIsInstance<SideMapMenuFragment>().single()
        val dialogView = chooser.requireView()
        dialogView.findViewById<View>(R.id.tx_grating_map).performClick()
        val list = dialogView.findViewById<RecyclerView>(R.id.recycler_map_child)
        waitUntil { list.adapter!!.itemCount == 2 }
        // refresh, confirmed: the platform is asked for the raster maps again
        val asked = server.requests.count { it.contains("grating-map/list") }
        dialogView.findViewById<View>(R.id.tx_grating_refresh).performClick()
        waitUntil { fragments(map.childFragmentManager).any { it is CommonDialog && it.view != null } }
        val confirm = fragments(map.childFragmentManager).filterIsInstance<CommonDialog>().single()
        confirm.requireView().findViewById<View>(com.talberel.corelib.R.id.btn_sure).performClick()
        // Both conditions must hold together: one new list request, and the list back at two maps.
        waitUntil { server.requests.count { it.contains("grating-map/list") } == asked + 1 && list.adapter!!.itemCount == 2 }
        // Width is exact and height at most 1920; the list is then laid out at its measured height
        // so position 0 has a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { fragments(map.childFragmentManager).any { it is GratingMapFragment && it.view != null } }
        val raster = fragments(map.childFragmentManager).filterIsInstance<GratingMapFragment>().single()
        assertEquals("Ground floor", raster.requireView().findViewById<TextView>(R.id.tx_grating_name).text.toString())
        // Read with a default of true, so only a stored false makes this pass.
        assertFalse("raster is now the user's default",
            EncryptedPrefs.getInstance(map.requireContext()).getBoolean("127.0.0.1adminKey_Default_Map_Type_Gis", true))
        chooser.dismissAllowingStateLoss()
    }

    @Test
    fun manyChannelsInTheBoxShowOneClusterUntilZoomedInTo21() {
        val seed = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))
            .replace("\"/brms/api/v1.1/emap/channel/count\": 2,", "\"/brms/api/v1.1/emap/channel/count\": 600,")
        val map = openMapTab(seed)
        val gis = mapView(map)
        waitUntil { gis.markers.size == 1 }
        val cluster = gis.markers.single().extra as com.android.business.entity.emap.EMapClusterPoint
        assertEquals(600, cluster.count)
        // The cluster sits at the mean of the two latitudes: (28.6139 + 28.7) / 2 = 28.65695.
        assertEquals((28.6139 + 28.7) / 2, cluster.gpsy, 1e-9)

        // Keeping the same centre at zoom 21 splits the cluster back into the two markers.
        gis.setCenterAndZoom(gis.center, 21f)
        waitUntil { gis.markers.size == 2 }
    }
}
