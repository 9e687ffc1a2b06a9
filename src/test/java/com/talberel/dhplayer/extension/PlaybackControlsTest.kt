package com.talberel.dhplayer.extension

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.MediaFileHelper
import com.android.business.PlatformTestSupport
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.dhplayer.extension.ui.dialog.calendar.PlaybackCalendarDialog
import com.talberel.dhplayer.extension.ui.selectors.RecordSpeedVerDialog
import com.talberel.dhplayer.extension.ui.widget.VideoCutCaptureView
import com.talberel.dhplayer.extension.ui.selectors.dialog.BottomTypeDialog
import com.talberel.huadesign.picker.wheelview.view.WheelView
import com.talberel.ui.seekbar.DateSeekBar
import com.talberel.dss.play.ui.PlaybackActivity
import com.talberel.framecomponent.FrameFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.login.ScreenDriver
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
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import playback.floating.ControllerViewModel
import java.util.Calendar

/**
 * Record playback as a user reaches it: log in, the playback menu entry, a channel picked in the
 * tree, the calendar of the channel's record days, then the control bars of the playing record.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackControlsTest {
    private lateinit var server: PlatformServer
    private var screen: ActivityController<PlaybackActivity>? = null
    private var main: ActivityController<MainActivity>? = null
    private lateinit var toMain: Intent

    @Before
    fun logIn() {
        server = PlatformTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        MenuNavFacade.getMenus().clear()
        PlatformTestSupport.pointAppAt(server)
        toMain = ScreenDriver.logIn(app, server.port)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
    }

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        // the main screen ends the process when destroyed: only its Mine tab goes (the settings module keeps it for the process; it listens to the downloads)
        main?.get()?.let { (it.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment).childFragmentManager.let { tabs -> tabs.beginTransaction().remove(tabs.fragments.first { f -> f is MineFragment }).commitNow() } }
        main?.pause()?.stop()
        PlatformTestSupport.stop(server)
    }

    private fun rows(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /** The playback page from its menu entry, with the channel the tree hands over. */
    private fun openPlayback(channel: String): PlaybackActivity {
        val entry = MenuNavFacade.getMenus().first { it.menuId == "DSSPlayback" }
        val page = Robolectric.buildActivity(PlaybackActivity::class.java, entry.menuNavActionBean!!.intent).setup().also { screen = it }.get()
        BrocastProxy.getInstance().sendBrocast(MessageEvent().apply { putObject("PLAYBACK", arrayListOf(channel)) })
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun PlaybackActivity.calendar(): PlaybackCalendarDialog {
        waitUntil { fragments(supportFragmentManager).any { it is PlaybackCalendarDialog } }
        return fragments(supportFragmentManager).filterIsInstance<PlaybackCalendarDialog>().single()
    }

    private fun PlaybackActivity.player() = ViewModelProvider(this)[ControllerViewModel::class.java].getPlayManager()

    private fun dayCell(days: RecyclerView, day: String) =
        (0 until days.adapter!!.itemCount).map { days.findViewHolderForAdapterPosition(it)!!.itemView as TextView }.first { it.text == day }

    /** The platform's records moved to the 15th of this month, at the same times of day. */
    private fun recordsOnThe15th() {
        val seedDay = Calendar.getInstance().apply { clear(); set(2025, Calendar.DECEMBER, 15) }
        val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val shift = (day.timeInMillis - seedDay.timeInMillis) / 1000
        for (record in server.getData("/brms/api/v1.1/record/fetch/list").asJsonArray.map { it.asJsonObject }) {
            record.addProperty("startTime", record["startTime"].asLong + shift)
            record.addProperty("endTime", record["endTime"].asLong + shift)
        }
    }

    /** The records of the 15th of this month playing in the first window. */
    private fun playRecords(): PlaybackActivity {
        val page = openPlayback("1000001\$1\$0\$0")
        val calendar = page.calendar().requireView()
        dayCell(rows(calendar.findViewById(R.id.rv_calendar_days)), "15").performClick()
        calendar.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { page.player().isPlayingWindow(0) }
        return page
    }

    /** The play time the time line shows, in seconds. */
    private fun PlaybackActivity.shownTime(): Long {
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<DateSeekBar>(R.id.seekbar).getSeekTime()
    }

    /** Clicks the n-th button of the top bar (play, audio, single frame, rule lines, speed, orientation). */
    private fun PlaybackActivity.press(position: Int) {
        rows(window.decorView.findViewById(R.id.rv_controller_top)).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_controller).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the n-th button of the function rows (snapshot, record, video cut, backward play, fisheye). */
    private fun PlaybackActivity.pressFunction(position: Int) {
        val functions = window.decorView.findViewById<ViewGroup>(R.id.ll_dynamic_function_container)
        ((functions.getChildAt(0) as ViewGroup).getChildAt(position)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCalendarMarksRecordDaysAndTheChosenDayPlaysTheChosenRecordType() {
        val page = openPlayback("1000001\$1\$0\$0")
        val calendar = page.calendar().requireView()
        val days = rows(calendar.findViewById(R.id.rv_calendar_days))
        // the days the platform has records on are marked
        waitUntil { (0 until days.adapter!!.itemCount).map { days.findViewHolderForAdapterPosition(it)!!.itemView as TextView }.filter { it.currentTextColor == 0xFF1565C0.toInt() }.map { it.text.toString() } == listOf("3", "15") }

        // the timer records of the 15th
        val types = rows(calendar.findViewById(R.id.rv_record_type))
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        rows(types)
        (0 until days.adapter!!.itemCount).map { days.findViewHolderForAdapterPosition(it)!!.itemView as TextView }.first { it.text == "15" }.performClick()
        calendar.findViewById<View>(R.id.btn_confirm).performClick()

        val player = page.player()
        waitUntil { player.isPlayingWindow(0) }
        val files = (player.getCamera(0) as ExpressPbCamera).expressPbCamera.dpsRecordFiles
        assertEquals(listOf("timer-0800.dav"), files.map { it.fileName })
        assertTrue(fragments(page.supportFragmentManager).none { it is PlaybackCalendarDialog })
    }

    @Test
    fun draggingTheTimeLineSeeksThereTheButtonsStepAndADragReleasedOnCancelDoesNot() {
        val page = playRecords()
        val player = page.player()
        val bar = page.findViewById<DateSeekBar>(R.id.seekbar)
        val w = bar.width.toFloat()
        val before = bar.getSeekTime()

        // from the middle of the bar a quarter of its width to the left: six hours later
        touch(bar, MotionEvent.ACTION_DOWN, w / 2, 10f)
        touch(bar, MotionEvent.ACTION_MOVE, w / 4, 10f)
        val target = bar.getSeekTime()
        assertEquals(before + 6 * 3600.0, target.toDouble(), 1.0)
        touch(bar, MotionEvent.ACTION_UP, w / 4, 10f)
        assertEquals(target, player.getWindowChannelInfo(0).playTime)
        // the buttons under the bar step 15 seconds, the single frame button one second: the time shown is the time sought
        page.findViewById<View>(R.id.bt_forward).performClick()
        assertEquals(target + 15, page.shownTime())
        page.findViewById<View>(R.id.bt_backoff).performClick()
        assertEquals(target, player.getWindowChannelInfo(0).playTime)
        page.press(2)
        assertEquals(target + 1, page.shownTime())

        // dragged again, then up onto the cancel sign shown above the bar
        val shown = bar.getSeekTime()
        touch(bar, MotionEvent.ACTION_DOWN, w / 2, 10f)
        touch(bar, MotionEvent.ACTION_MOVE, w / 4, 10f)
        val cancel = page.findViewById<View>(R.id.cancel_seek_view)
        assertEquals(View.VISIBLE, cancel.visibility)
        val where = IntArray(2).also { cancel.getLocationOnScreen(it) }
        val above = -(30 * page.resources.displayMetrics.density + cancel.measuredHeight / 2f)
        touch(bar, MotionEvent.ACTION_MOVE, where[0] + cancel.measuredWidth / 2f, above)
        touch(bar, MotionEvent.ACTION_UP, where[0] + cancel.measuredWidth / 2f, above)
        assertEquals(shown, bar.getSeekTime())
        assertEquals(target + 1, player.getWindowChannelInfo(0).playTime)
        assertEquals(View.GONE, cancel.visibility)
    }

    @Test
    fun thePlayButtonPausesAndResumesTheAudioMenuMutesTheSpeedWheelSetsTheRateAndSingleFrameStepsAtNormalRate() {
        val page = playRecords()
        val player = page.player()

        page.press(0)
        assertTrue(player.isPaused(0))
        page.press(0)
        assertFalse(player.isPaused(0))

        // the window's sound: on once the record plays, off from the audio menu
        waitUntil { player.getWindowItem(0).isAudioOpen }
        page.press(1)
        val audio = fragments(page.supportFragmentManager).filterIsInstance<BottomTypeDialog<*>>().single()
        rows(audio.requireView().findViewById(R.id.rv_type)).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.getWindowItem(0).isAudioOpen)

        page.press(4)
        val wheel = fragments(page.supportFragmentManager).filterIsInstance<RecordSpeedVerDialog>().single().requireView()
        wheel.findViewById<WheelView>(R.id.wv_option).currentItem = 5
        wheel.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(4f, player.getSpeed(0))

        val time = player.getWindowChannelInfo(0).playTime
        page.press(2)
        assertEquals(1f, player.getSpeed(0))
        assertEquals(time + 1, player.getWindowChannelInfo(0).playTime)
    }

    @Test
    fun backwardPlayPlaysTheRecordsAgainBackwardsAtTheSpeedPicked() {
        val page = playRecords()
        val player = page.player()
        page.pressFunction(3)
        waitUntil { (player.getCamera(0) as ExpressPbCamera).expressPbCamera.isBackPlay && player.isPlayingWindow(0) }
        // a speed picked while playing backwards runs backwards
        page.press(4)
        val wheel = fragments(page.supportFragmentManager).filterIsInstance<RecordSpeedVerDialog>().single().requireView()
        wheel.findViewById<WheelView>(R.id.wv_option).currentItem = 4
        wheel.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(-2f, player.getSpeed(0))
        page.pressFunction(3)
        waitUntil { !(player.getCamera(0) as ExpressPbCamera).expressPbCamera.isBackPlay && player.isPlayingWindow(0) }
    }

    /** The records of the 15th playing, with the main frame set up (it starts the user's record downloads). */
    private fun playRecordsToCut(): PlaybackActivity {
        recordsOnThe15th()
        main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val page = playRecords()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(MediaFileHelper.getRecordDir(page).parentFile, 100_000, 100_000, 100_000)
        return page
    }

    /** Opens the cut bar, marks from..to seconds after the start of the first record drawn, confirms. */
    private fun PlaybackActivity.cut(from: Long, to: Long) {
        pressFunction(2)
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        shadowOf(Looper.getMainLooper()).idle()
        val bar = content.getChildAt(0) as DateSeekBar
        val record = bar.getClipRects()!!.first()
        fun x(second: Long) = bar.width / 2f + (record.baseTime + second - bar.getSeekTime()) / 86400f * bar.width
        touch(bar, MotionEvent.ACTION_DOWN, x(record.start + from), 10f)
        touch(bar, MotionEvent.ACTION_UP, x(record.start + to), 10f)
        ((content.getChildAt(1) as ViewGroup).getChildAt(1)).performClick()
    }

    @Test
    fun aRangeMarkedOnTheTimeLineIsDownloadedToALocalFile() {
        val page = playRecordsToCut()
        val player = page.player()
        page.pressFunction(2)
        assertTrue("paused while the range is marked", player.isPaused(0))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        assertFalse("playing again", player.isPaused(0))

        // from ten to twenty minutes into the first record
        page.cut(600, 1200)
        // the file, and the cut's sign over the window
        waitUntil { MediaFileHelper.getRecordDir(page).listFiles()!!.any { it.name.endsWith(".mp4") } && player.getOverlayView(1, 0, "key_window_custom_view_video_cut") != null }
        val sign = player.getOverlayView(1, 0, "key_window_custom_view_video_cut")
        assertTrue(sign is VideoCutCaptureView && sign.parent === page.findViewById<PlayWindow>(R.id.play_window).getWindow(0))
        // the main screen's Mine tab lists the new file (and its "all" cell) in place of its "all files" line
        val frame = main!!.get().supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        val mine = frame.childFragmentManager.fragments.first { it is MineFragment }.requireView()
        val files = mine.findViewById<RecyclerView>(com.talberel.settingcomponet.R.id.file_grid)
        waitUntil { files.visibility == View.VISIBLE && files.adapter!!.itemCount == 2 && mine.findViewById<View>(com.talberel.settingcomponet.R.id.tx_local_all).visibility == View.GONE }

        // another cut, and the page is left before the main thread draws its sign: the file still comes. The main
        // thread only starts the cut here; the download has told of its start once its file appears
        val dir = MediaFileHelper.getRecordDir(page)
        page.cut(1200, 1800)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (dir.listFiles()!!.size < 2 && System.currentTimeMillis() < end) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        // an exception the main thread does not catch ends the app
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        screen!!.pause().stop().destroy()
        screen = null
        looper.idle()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), uncaught)
        waitUntil { files.adapter!!.itemCount == 3 }
    }

    @Test
    fun aCutLongerThanHalfAnHourOrOffTheRecordsIsRefused() {
        val page = playRecordsToCut()
        page.cut(0, 2400)
        waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.play_record_download_time_limited) }
        // an hour after the first record ends nothing was recorded (the second starts an hour after it)
        page.cut(3600 + 300, 3600 + 600)
        waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.play_seek_cross_border) }
        assertTrue(MediaFileHelper.getRecordDir(page).listFiles()!!.isEmpty())
    }

    @Test
    fun thePreviousDayButtonAsksThePlatformForTheDayBefore() {
        val page = playRecords()
        val bodies = server.getBodies("/brms/api/v1.1/record/fetch/list")
        val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 14); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        page.findViewById<View>(R.id.bt_last_day).performClick()
        waitUntil { server.getBodies("/brms/api/v1.1/record/fetch/list").size > bodies.size }
        val asked = server.getBodies("/brms/api/v1.1/record/fetch/list").last().asJsonObject
        assertEquals(day.timeInMillis / 1000, asked["startTime"].asString.toLong())
        assertEquals(String.format("%d-%02d-14", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1), page.findViewById<TextView>(R.id.tv_date).text.toString())
    }
}
