package com.talberel.dhplayer.extension

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.MediaFileHelper
import com.android.business.PlatformTestSupport
import com.talberel.dhplayer.extension.ui.selectors.dialog.BottomTypeDialog
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import platform.PlatformServer
import playback.floating.ControllerViewModel

/**
 * The live-view player as a user reaches it: log in, another module opens the live view with a
 * channel (as the favourites and recent channels do), the camera plays, and the control bar's
 * buttons act on the playing window.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewControlsTest {
    private lateinit var server: PlatformServer
    private var screen: ActivityController<LiveViewActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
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

    private fun openLiveView(vararg channels: String): LiveViewActivity {
        server = PlatformTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        val login = ScreenDriver.open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_ip).setText("127.0.0.1")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_port).setText(server.port.toString())
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_username).setText("admin")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_password).setText("admin123")
        login.findViewById<View>(com.mm.dss.login.R.id.txt_login).performClick()
        assertEquals(MainActivity::class.java.name, ScreenDriver.waitForStart(login, 20_000)!!.component!!.className)
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayOnlineActivity", app, arrayListOf(*channels))
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LiveViewActivity::class.java, intent).setup().also { screen = it }.get()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun LiveViewActivity.player() = ViewModelProvider(this)[ControllerViewModel::class.java].getPlayManager()

    /** Clicks the n-th button of a control row (rv_controller_top: play, audio, stream, rule lines, split, orientation; rv_controller: playback, snapshot, record, talk). */
    private fun LiveViewActivity.press(row: Int, position: Int) {
        val list = window.decorView.findViewById<RecyclerView>(row)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val holder = list.findViewHolderForAdapterPosition(position)!!
        holder.itemView.performClick()
        holder.itemView.findViewById<View>(com.talberel.dhplayer.extension.R.id.iv_controller)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenCameraPlaysAndTheSnapshotAndRecordButtonsSaveFiles() {
        val live = openLiveView("1000001\$1\$0\$0")
        val player = live.player()
        waitUntil { player.isPlayingWindow(0) }
        // the phone's storage: mounted, with room for a recording
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(MediaFileHelper.getRecordDir(live).parentFile, 100_000, 100_000, 100_000)

        live.press(com.talberel.dhplayer.extension.R.id.rv_controller, 1)
        waitUntil { MediaFileHelper.getSnapshotDir(live).listFiles()!!.any { it.name.endsWith(".jpg") } }

        live.press(com.talberel.dhplayer.extension.R.id.rv_controller, 2)
        assertTrue("recording", player.isPrivacyMode(0))
        live.press(com.talberel.dhplayer.extension.R.id.rv_controller, 2)
        waitUntil { !player.isPrivacyMode(0) }
        assertTrue(MediaFileHelper.getRecordDir(live).listFiles()!!.any { it.name.endsWith(".mp4") })
    }

    @Test
    fun theSplitMenuShowsNineWindowsAPage() {
        val live = openLiveView("1000001\$1\$0\$0", "1000001\$1\$0\$1")
        val player = live.player()
        waitUntil { player.isPlayingWindow(0) }

        live.press(com.talberel.dhplayer.extension.R.id.rv_controller_top, 4)
        val menu = fragments(live.supportFragmentManager).filterIsInstance<BottomTypeDialog<*>>().single()
        val entries = menu.requireView().findViewById<RecyclerView>(com.talberel.dhplayer.extension.R.id.rv_type)
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        entries.layout(0, 0, 1080, entries.measuredHeight)
        entries.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, player.windowCount)
    }
}
