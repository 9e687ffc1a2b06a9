/*
 * Checks the record player for platform records handed in by another part: an alarm's linked
 * records, or a record list passed through the router. logIn logs in and stores false under a key
 * built from the user's ip and name, before any alarm page opens. open keeps every controller for
 * teardown in reverse. waitFor pumps the main looper and asserts on timeout. page() and camera()
 * reach the player fragment and the playback camera of window 0.
 */
package com.talberel.dss.play.ui.local

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import app.permission.util.MediaFileHelper
import app.permission.util.TimeFormatter
import com.android.business.PlatformTestSupport
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.RecordInfo
import com.android.business.record.RecordModuleImpl
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera
import com.braranix.entity.NotifyAction
import com.talberel.alarm.activity.AlarmDetailActivity
import com.talberel.alarm.ability.AlarmComponentAbilityIndex
import com.talberel.dss.play.R
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import menu.nav.MenuNavFacade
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import platform.PlatformServer

/** The platform records another part hands in (an alarm's linked records) play in the record player. */
@RunWith(RobolectricTestRunner::class)
class PlayRecordServiceTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
        val user = AlarmComponentAbilityIndex.getUserLoginInfo()
        // The key is the log-in ip, then the user name, then "Key_Voice_Announcement".
        EncryptedPrefs.getInstance(app).putBoolean(user.ip + user.userName + "Key_Voice_Announcement", false)
    }

    @After
    fun stop() {
        // Closes later screens first and skips any already destroyed.
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    /**
     * Polls up to 10,000 ms, idling the looper and sleeping 20 ms each round, then fails with
     * "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Lays the list out at 1080 × 1500 so children exist; getChildAt counts from the first child
     * shown, which is the row index only while the list is not scrolled.
     */
    private fun RecyclerView.row(index: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        layout(left, top, left + 1080, top + 1500)
        return getChildAt(index)
    }

    private fun PlayRecordServiceActivity.page() = supportFragmentManager.fragments.filterIsInstance<PlayRecordServiceFragment>().single()

    /**
     * The cast holds only for platform playback; a live camera would throw ClassCastException.
     */
    private fun PlayRecordServiceActivity.camera() = page().playManager.getCamera(0) as ExpressPbCamera

    /** The alarm tab, the first alarm's detail, a tap on its linked records: the record player opens. */
    private fun recordsOfAnAlarm(): PlayRecordServiceActivity {
        // Menus are cleared and the baseline menu notified, so the list holds the entries that
        // notice loads, the alarm entry among them.
        MenuNavFacade.getMenus().clear()
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
        // The theme is set before setup() so the host's views are built with the app's theme.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.mm.dss.R.style.AppTheme) }.let { open(it) }
        val tab = MenuNavFacade.getMenus().first { it.menuId == "Alarm" }.menuNavActionBean!!.iInitFragment!!.initFragment()
        // commitNow adds the tab at once, so its list can be looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val alarms = host.findViewById<RecyclerView>(com.talberel.alarm.R.id.recycler_messages)
        // At least two alarms must load before the first is tapped.
        waitFor { alarms.adapter!!.itemCount >= 2 }
        alarms.row(0).performClick()
        val detail = open(Robolectric.buildActivity(AlarmDetailActivity::class.java, shadowOf(host).nextStartedActivity))
        // the linked channels' records, then the alarm's two pictures
        waitFor { detail.findViewById<RecyclerView>(com.talberel.alarm.R.id.recycler_alarm_media)?.adapter?.itemCount == 4 }
        // Row 0 is the first linked record, ahead of the two pictures.
        detail.findViewById<RecyclerView>(com.talberel.alarm.R.id.recycler_alarm_media).row(0).performClick()
        val player = open(Robolectric.buildActivity(PlayRecordServiceActivity::class.java, shadowOf(detail).nextStartedActivity))
        // isStreamReady waits for the stream itself, not just for the player to open.
        waitFor { player.page().playManager.isStreamReady(0) }
        return player
    }

    @Test
    fun anAlarmsRecordsPlayFromThePlatformAndAreRecordedAndPlayedBackward() {
        val player = recordsOfAnAlarm()
        val param = player.camera().expressPbCamera
        assertEquals("1000001\$1\$0\$0", param.cameraID)
        assertEquals("cloud", param.location)
        // The record files keep the order in which the alarm lists them.
        assertEquals(listOf("timer-0800.dav", "alarm-1000.dav"), param.dpsRecordFiles.map { it.fileName })
        assertEquals("127.0.0.1" to server.port, param.serverIP to param.serverPort)
        // the range of the records, from the device's time to the platform's
        val range = RecordModuleImpl.convertFromDeviceTimes(1765785600, 1765794600, DeviceModuleImpl.getInstance().getDevice("1000001"))
        assertEquals(TimeFormatter.formatDateTime(range[0] * 1000), player.findViewById<TextView>(R.id.tx_start_time).text.toString())
        assertEquals(TimeFormatter.formatDateTime(range[1] * 1000), player.findViewById<TextView>(R.id.tx_end_time).text.toString())
        assertTrue(player.findViewById<View>(R.id.btn_play).isSelected)

        // Mounted storage and a registered StatFs for the record folder's parent let recording
        // start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(MediaFileHelper.getRecordDir(player).parentFile, 100_000, 100_000, 100_000)
        player.findViewById<View>(R.id.btn_vertical_record).performClick()
        assertTrue("recording", player.findViewById<View>(R.id.btn_vertical_record).isSelected)
        // The second tap stops recording; idling lets the file be written before the folder is
        // listed.
        player.findViewById<View>(R.id.btn_vertical_record).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.findViewById<View>(R.id.btn_vertical_record).isSelected)
        assertTrue(MediaFileHelper.getRecordDir(player).listFiles()!!.any { it.name.endsWith(".mp4") })

        // Backward play restarts the stream, so the test waits for it again before reading the
        // camera.
        player.findViewById<View>(R.id.btn_vertical_back_play).performClick()
        waitFor { player.page().playManager.isStreamReady(0) }
        assertTrue("played backward", player.camera().expressPbCamera.isBackPlay)
        // Play from backward mode restarts the stream forward; a further tap then pauses it.
        player.findViewById<View>(R.id.btn_play).performClick()
        waitFor { player.page().playManager.isStreamReady(0) }
        assertFalse("forward again", player.camera().expressPbCamera.isBackPlay)
        player.findViewById<View>(R.id.btn_play).performClick()
        assertTrue("a second tap pauses", player.page().playManager.isPaused(0))
    }

    @Test
    fun recordsStoredOnTheDevicePlayByTimeWithoutBackwardPlay() {
        val record = RecordInfo().apply {
            // A device-side record, which the player must play by time.
            cameraId = "1000001\$1\$0\$0"; startTime = 1765785600; endTime = 1765789200; recordResource = RecordInfo.RecordResource.Device
        }
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayRecordActivity", app, listOf(record))
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PlayRecordServiceActivity::class.java.name }
        val player = open(Robolectric.buildActivity(PlayRecordServiceActivity::class.java, intent))
        waitFor { player.page().playManager.isStreamReady(0) }
        val param = player.camera().expressPbCamera
        assertEquals("device", param.location)
        assertTrue(param.isPlayBackByTime)
        // The begin and end times pass through unchanged as the camera's range.
        assertEquals(1765785600 to 1765789200, param.beginTime to param.endTime)
        // Backward play is turned off for records played by time from the device.
        assertFalse(player.findViewById<View>(R.id.btn_vertical_back_play).isEnabled)
    }

    @Test
    fun anEmptyRecordListOpensThePlayerWithoutPlaying() {
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayRecordActivity", app, emptyList<RecordInfo>())
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PlayRecordServiceActivity::class.java.name }
        // an exception the main thread does not catch ends the app
        val uncaught = mutableListOf<Throwable>()
        // Collects exceptions thrown on the test thread while the page runs, so they fail the test
        // below rather than escaping.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        val player = open(Robolectric.buildActivity(PlayRecordServiceActivity::class.java, intent))
        // 25 rounds of idling plus 20 ms sleeps give background work about half a second.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Cleared before the assertions so later code is back on the default handler.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), uncaught)
        // With no records the play button never turns on.
        assertFalse(player.findViewById<View>(R.id.btn_play).isSelected)
    }
}
