/*
 * Each test logs in against a local PlatformServer and stores a map choice in EncryptedPrefs,
 * under keys prefixed by the login's ip and user name. It then hosts a bare MapFragment in an
 * AppCompatActivity and waits for the raster or GIS child fragment that the MapFragment opens.
 * start saves the platform name and stop writes it back, because one test overwrites it on the
 * shared platform info. stop also destroys the host before stopping the server.
 */
package com.android.dahua.map

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.entity.emap.GratingMap
import com.android.business.user.UserModuleImpl
import com.android.business.user.UserModuleProxy
import com.android.dahua.map.ability.MapComponentAbilityIndex
import com.android.dahua.map.gis.CommonMapFragment
import com.android.dahua.map.grating.GratingMapFragment
import com.talberel.login.ScreenDriver
import com.velvara.android.mapadapter.CommonMap
import mapmanager.MapManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer

/**
 * Which map the map screen opens first: the user's stored choice (raster, or the stored GIS type),
 * and always raster on a "DSS Express" platform; a raster map the platform deletes is closed; "my
 * location" on the GIS map.
 */
@RunWith(RobolectricTestRunner::class)
class MapDefaultTypeTest {
    private lateinit var server: PlatformServer
    /**
     * Set by openMap so stop can tear down the host the test built; it stays null when no host was
     * built.
     */
    private var host: ActivityController<AppCompatActivity>? = null
    private var platform: String? = null

    @Before
    fun start() {
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(RuntimeEnvironment.getApplication())
        PlatformTestSupport.pointAppAt(server)
        // Logs in directly through the user module, with no login screen involved.
        UserModuleImpl.getInstance().login("admin", "admin123")
        platform = UserModuleProxy.instance().platformInfo?.platform
    }

    @After
    fun stop() {
        UserModuleProxy.instance().platformInfo?.platform = platform
        host?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        PlatformTestSupport.stop(server)
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Stores the user's choice, then shows the map screen. */
    private fun openMap(gis: Boolean, gisType: Int, visibleBeforeView: Boolean = false): MapFragment {
        val user = MapComponentAbilityIndex.getUserLoginInfo()?.let { it.ip + it.userName } ?: ""
        val prefs = EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication())
        prefs.putBoolean(user + "Key_Default_Map_Type_Gis", gis)
        prefs.putInt(user + "Key_Gis_Map_Type", gisType)
        // Each call builds a fresh host activity and keeps its controller for stop.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { host = it }.get()
        val map = MapFragment()
        // a pager marks its current page visible before the page's view is made
        if (visibleBeforeView) map.setUserVisibleHint(true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()
        // Marked visible after the commit in both cases, so the early hint only adds an
        // out-of-order call.
        map.setUserVisibleHint(true)
        shadowOf(Looper.getMainLooper()).idle()
        return map
    }

    private fun rasterName(map: MapFragment): String {
        // Waits until the raster fragment has a view. single() then fails if more than one raster
        // fragment is nested under the map.
        waitUntil { fragments(map.childFragmentManager).any { it is GratingMapFragment && it.view != null } }
        val raster = fragments(map.childFragmentManager).filterIsInstance<GratingMapFragment>().single()
        return raster.requireView().findViewById<TextView>(R.id.tx_grating_name).text.toString()
    }

    @Test
    fun aStoredRasterChoiceOpensTheFirstRasterMap() {
        assertEquals("Ground floor", rasterName(openMap(false, 1)))
    }

    @Test
    fun aMapMarkedVisibleBeforeItsViewOpensOnceTheViewIsMade() {
        assertEquals("Ground floor", rasterName(openMap(false, 1, visibleBeforeView = true)))
    }

    @Test
    fun aStoredGisTypeOpensThatGisMap() {
        val map = openMap(true, 1)
        waitUntil { fragments(map.childFragmentManager).any { it is CommonMapFragment } }
        // A stored GIS type of 1 makes the map manager report the baidu type.
        assertEquals("baidu", MapManager.getInstance().mapType)
    }

    @Test
    fun myLocationCentresTheGisMapOnTheFixOrSaysItFailed() {
        val map = openMap(true, 2)
        waitUntil { fragments(map.childFragmentManager).any { it is CommonMapFragment && it.view != null } }
        val gis = fragments(map.childFragmentManager).filterIsInstance<CommonMapFragment>().single().requireView()
        gis.findViewById<View>(R.id.btn_location).performClick()
        // Before the location permission is granted, pressing the button shows the failure toast.
        assertEquals(map.getString(R.string.map_location_failed), ShadowToast.getTextOfLatestToast())

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // After fine location is granted and a GPS fix at 48.85, 2.35 is fed in, the second press
        // centres the map on the fix at zoom 15.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        gis.findViewById<View>(R.id.btn_location).performClick()
        val view = (gis as ViewGroup).getChildAt(0) as CommonMap
        assertEquals(48.85, view.center.latitude, 1e-9)
        assertEquals(15f, view.mapZoom)
    }

    @Test
    fun theShownRasterMapClosesWhenThePlatformDeletesIt() {
        val map = openMap(false, 1)
        assertEquals("Ground floor", rasterName(map))
        // Only id and pid are filled in. The map is sent with operateType 3 over the local
        // broadcast manager; after idling, no raster fragment remains and the deleted-map toast
        // shows.
        val deleted = GratingMap().apply { id = "g1"; pid = "-1" }
        LocalBroadcastManager.getInstance(map.requireContext()).sendBroadcast(Intent("MAP_NOTIFY_BITMAP_CHANGED")
            .putExtra("gratingMap", deleted).putExtra("operateType", 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments(map.childFragmentManager).none { it is GratingMapFragment })
        assertEquals(map.getString(R.string.map_has_been_delete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dssExpressAlwaysOpensARasterMap() {
        // Overwrites the shared platform name, which stop restores. The stored choice is GIS type
        // 2, yet the raster map opens.
        UserModuleProxy.instance().platformInfo.platform = "DSS Express"
        assertEquals("Ground floor", rasterName(openMap(true, 2)))
    }
}
