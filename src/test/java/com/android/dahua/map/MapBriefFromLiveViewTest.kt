/*
 * Follows one user path across modules. A local PlatformServer starts, the app logs in and lands
 * on MainActivity, and the play ability opens the live view for one channel. The test waits for
 * the map strip to show, checks its coordinate text, taps it, and checks the marker and centre on
 * the map screen. Every activity controller goes into screens so that stop can tear them down
 * before the server stops.
 */
package com.android.dahua.map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.business.PlatformTestSupport
import com.android.dahua.map.gis.MapSignActivity
import com.android.dahua.map.gis.MapSignFragment
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import com.velvara.android.mapadapter.CommonMap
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
import platform.PlatformServer

/**
 * The map strip under the live view as a user reaches it: log in, another module opens the live
 * view with a camera that has a GIS location; the strip shows it, and a tap opens the map on it.
 */
@RunWith(RobolectricTestRunner::class)
class MapBriefFromLiveViewTest {
    private lateinit var server: PlatformServer
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun stop() {
        // Destroyed in reverse order of creation, so the map screen goes before the live view that
        // opened it. Idling afterwards runs work posted during teardown before the server stops.
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        PlatformTestSupport.stop(server)
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks. The
        // final assert checks once more, so a success on the last round still passes.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Flattens the fragment tree depth first, each fragment before its children, so fragments held
     * by child managers are found as well.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun theStripShowsTheCameraLocationAndOpensTheMapOnIt() {
        server = PlatformTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
        // The channel id is passed as a one-element list. The $ is escaped because Kotlin would
        // otherwise read it as a string template.
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayOnlineActivity", app, arrayListOf("1000001\$1\$0\$1"))
        val live = Robolectric.buildActivity(LiveViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens.add(it) }.get()

        waitUntil { fragments(live.supportFragmentManager).any { it is MapBriefFragment && it.view?.visibility == View.VISIBLE } }
        val brief = fragments(live.supportFragmentManager).filterIsInstance<MapBriefFragment>().single()
        // Longitude comes first, then latitude, each to two decimals. A place at 77.2090, 28.6139
        // reads as E 77.21 and N 28.61, with two spaces after the comma.
        assertEquals("E 77.21°,  N 28.61°", brief.requireView().findViewById<TextView>(R.id.tv_map_brief_info).text.toString())

        brief.requireView().performClick()
        val toMap = shadowOf(live).nextStartedActivity
        assertEquals(MapSignActivity::class.java.name, toMap.component!!.className)
        val sign = Robolectric.buildActivity(MapSignActivity::class.java, toMap).setup().also { screens.add(it) }.get()
        // Idled so the map screen's fragment is attached before it is looked up in the activity's
        // own manager.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = sign.supportFragmentManager.fragments.filterIsInstance<MapSignFragment>().single()
        val map = (fragment.requireView() as ViewGroup).getChildAt(0) as CommonMap
        assertEquals("1000001\$1\$0\$1", map.markers.single().title)
        // centred on the marker, at the camera's place (shifted into the GIS map's own system)
        assertEquals(map.markers.single().position, map.center)
        assertEquals(28.6139, map.center.latitude, 0.01)
        assertEquals(77.2090, map.center.longitude, 0.01)
    }
}
