/*
 * Runs the playback page end to end under Robolectric against a local platform server, then checks
 * the floating live window that the overlay permission enables. openPlayback starts the server,
 * logs in and builds the page from its menu entry, and it keeps the page controller in a field.
 * The first test keeps the service controller in a field too, and stop() tears both down after
 * each test. playRecords moves the server's records onto this month's 15th, hands the channel to
 * the page through the broadcast bus and picks that day in the calendar dialog. waitUntil pumps
 * the main looper because the page posts its work there.
 */
package com.talberel.dss.play

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import app.play.PlayManager
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.talberel.dhplayer.extension.floating.PlayFloatingWindowService
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.dhplayer.extension.ui.dialog.calendar.PlaybackCalendarDialog
import com.talberel.dss.play.floating.DSSPlayFloatingService
import com.talberel.dss.play.ui.PlaybackActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import platform.PlatformServer
import playback.floating.ControllerViewModel
import java.util.Calendar

/**
 * The floating window of record playback as a user reaches it: log in, the playback menu entry,
 * the overlay permission asked and granted in the system settings, then a record of a channel
 * plays and the channel's live picture floats above the page.
 */
@RunWith(RobolectricTestRunner::class)
class PlayFloatingWindowTest {
    /**
     * Assigned only in openPlayback, and stop() reads it, so every test must call openPlayback
     * first; otherwise teardown throws UninitializedPropertyAccessException.
     */
    private lateinit var server: PlatformServer
    /**
     * Nullable so that teardown touches only what a test built; the first test nulls service after
     * destroying it itself, so stop() does not destroy it a second time.
     */
    private var screen: ActivityController<PlaybackActivity>? = null
    private var service: ServiceController<DSSPlayFloatingService>? = null

    /**
     * Runs after each test in lifecycle order: the page goes through pause, stop and destroy
     * before the service and the server are shut down.
     */
    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        service?.destroy()
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls the condition, idling the main looper so posted work runs, and sleeps 20 ms so
     * background threads can move on; after 10,000 ms the loop ends and the final assert fails
     * with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Flattens depth first, each fragment before its children, so a dialog held by a child
     * fragment manager is found as well as one held by the activity.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun rows(list: RecyclerView): RecyclerView {
        // A RecyclerView binds view holders only once it is laid out: 1080 exact by at most 4000
        // gives room for every day cell, so findViewHolderForAdapterPosition returns a holder for
        // each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun openPlayback(): PlaybackActivity {
        server = PlatformTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        // Cleared before log-in so the menu entries looked up below are the ones this log-in
        // loads.
        MenuNavFacade.getMenus().clear()
        PlatformTestSupport.pointAppAt(server)
        // logIn returns the intent the log-in screen started; a MainActivity target shows the
        // log-in went through before any menu is read.
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
        val entry = MenuNavFacade.getMenus().first { it.menuId == "DSSPlayback" }
        // setup() runs create, start and resume; the controller goes into screen so stop() can
        // close the page.
        return Robolectric.buildActivity(PlaybackActivity::class.java, entry.menuNavActionBean!!.intent).setup().also { screen = it }.get()
    }

    /** Picks the gate camera in the tree and plays its records of the 15th of this month. */
    private fun playRecords(page: PlaybackActivity) {
        val seedDay = Calendar.getInstance().apply { clear(); set(2025, Calendar.DECEMBER, 15) }
        // Midnight, local time, of the 15th of the current month.
        val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // Shift in seconds between the seeded records' day and this month's 15th: if that 15th is
        // 61 days later, shift is 61 × 86,400 = 5,270,400, and it is added to both ends of every
        // record.
        val shift = (day.timeInMillis - seedDay.timeInMillis) / 1000
        // Edits the record objects the server returns for the fetch path, so the page's later
        // fetch sees them on the day the calendar offers.
        for (record in server.getData("/brms/api/v1.1/record/fetch/list").asJsonArray.map { it.asJsonObject }) {
            record.addProperty("startTime", record["startTime"].asLong + shift)
            record.addProperty("endTime", record["endTime"].asLong + shift)
        }
        // The "PLAYBACK" event carrying the channel list takes the place of a pick in the device
        // tree; the page answers by opening its calendar dialog, which the next line waits for.
        BrocastProxy.getInstance().sendBrocast(MessageEvent().apply { putObject("PLAYBACK", arrayListOf(GATE)) })
        waitUntil { fragments(page.supportFragmentManager).any { it is PlaybackCalendarDialog } }
        val calendar = fragments(page.supportFragmentManager).filterIsInstance<PlaybackCalendarDialog>().single().requireView()
        val days = rows(calendar.findViewById(R.id.rv_calendar_days))
        (0 until days.adapter!!.itemCount).map { days.findViewHolderForAdapterPosition(it)!!.itemView as TextView }.first { it.text == "15" }.performClick()
        // Confirming the picked day starts playback; the wait below reads window 0 of the play
        // manager from the page's own view model.
        calendar.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { ViewModelProvider(page)[ControllerViewModel::class.java].getPlayManager().isPlayingWindow(0) }
    }

    @Test
    fun withTheOverlayPermissionTheLiveCameraFloatsAboveItsPlayingRecords() {
        val page = openPlayback()
        // the app may not draw over others yet: it asks, and the user goes to the system setting
        val ask = page.supportFragmentManager.findFragmentByTag("floatDialog") as DialogFragment
        // The sure button sends the user to the system overlay setting rather than granting
        // anything itself.
        ask.requireView().findViewById<View>(R.id.btn_sure).performClick()
        // Reading the recorded start consumes it; the same intent is handed back in receiveResult
        // so the result reaches the page under this request.
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(240, request.requestCode)

        // the user allows it; the system binds the floating window service the app asks for
        ShadowSettings.setCanDrawOverlays(true)
        // Robolectric does not bind services on its own: the binder from onBind is registered for
        // this intent, so the page's bindService connects to this very service instance.
        val app = RuntimeEnvironment.getApplication()
        val binding = Intent(page, DSSPlayFloatingService::class.java)
        service = Robolectric.buildService(DSSPlayFloatingService::class.java, binding).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(binding, ComponentName(app, DSSPlayFloatingService::class.java), service!!.get().onBind(binding))
        // The result comes after the overlay is allowed, so the page sees the permission granted
        // when it handles RESULT_OK.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        playRecords(page)
        // The floating window is added through the service's WindowManager, whose shadow lists
        // every view added.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service!!.get().getSystemService(WindowManager::class.java)).views
        // Finds the added root that contains the floating player, since other windows may also be
        // listed.
        val floating = windows.first { it.findViewById<View>(com.talberel.dhplayer.extension.R.id.play_floating_window_player) != null }
        waitUntil { floating.visibility == View.VISIBLE }
        // the floating player plays the channel's live stream
        val floatingPlayer = PlayFloatingWindowService::class.java.getDeclaredField("player").apply { isAccessible = true }.get(service!!.get()) as PlayManager
        waitUntil { floatingPlayer.isPlayingWindow(0) }
        // The floating player shows the live picture of the same channel whose records the page
        // plays.
        assertEquals(GATE, (floatingPlayer.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)

        // minimised, the window hides and the player offers to bring it back
        floating.findViewById<View>(com.talberel.dhplayer.extension.R.id.iv_play_floating_min).performClick()
        // The show-again button lives in the playback page, not in the floating window.
        val showAgain = page.findViewById<View>(com.talberel.dhplayer.extension.R.id.iv_show_floating)
        waitUntil { floating.visibility == View.GONE && showAgain.visibility == View.VISIBLE }
        showAgain.performClick()
        waitUntil { floating.visibility == View.VISIBLE }
        assertEquals(View.GONE, showAgain.visibility)

        // the system ends the service: its live stream stops with it
        service!!.destroy().also { service = null }
        // Destroying the service stops its player at once, so this is checked without waiting.
        assertFalse(floatingPlayer.isPlayingWindow(0))
    }

    @Test
    fun refusingTheOverlayTurnsTheFloatingWindowOffForTheNextPages() {
        val page = openPlayback()
        val ask = page.supportFragmentManager.findFragmentByTag("floatDialog") as DialogFragment
        // Cancel refuses the overlay; the toast asserted next is shown right away.
        ask.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals(page.getString(R.string.play_float_window_permission_reject), ShadowToast.getTextOfLatestToast())
        // The page is closed so the next one is a new instance that must read the stored refusal.
        screen!!.pause().stop().destroy()

        // Built from the first page's intent, so it is opened the same way the menu entry opened
        // the first.
        val next = Robolectric.buildActivity(PlaybackActivity::class.java, page.intent).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // No dialog means the refusal was kept and the second page does not ask again.
        assertNull(next.supportFragmentManager.findFragmentByTag("floatDialog"))
        // the setting outlives the test's application: back on for the tests after this one
        ViewModelProvider(next)[ControllerViewModel::class.java].streamConverter.setPictureInPicture(next, true)
    }

    companion object {
        /**
         * Channel id used both for the playback pick and for the floating player check; the dollar
         * signs are escaped so Kotlin reads them as characters, not templates.
         */
        const val GATE = "1000001\$1\$0\$0"
    }
}
