package com.talberel.dhplayer.extension

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import app.permission.util.EncryptedPrefs
import com.talberel.dhplayer.extension.ui.dialog.DeviceTalkTimerDialog
import com.talberel.dhplayer.extension.ui.widget.ChannelTalkTimeView
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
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
import platform.PlatformServer
import playback.floating.ControllerViewModel

/**
 * The live view's device controls as a user reaches them: log in, another module opens the live
 * view with a channel, the camera plays, then the control bar's talk, PTZ and fisheye buttons.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewDeviceControlsTest {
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

    private fun openLiveView(seed: String? = null): LiveViewActivity {
        server = if (seed == null) PlatformTestSupport.startServer() else PlatformServer(0, seed).start()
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
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayOnlineActivity", app, arrayListOf(GATE))
        val live = Robolectric.buildActivity(LiveViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screen = it }.get()
        waitUntil { live.player().isPlayingWindow(0) }
        return live
    }

    private fun LiveViewActivity.player() = ViewModelProvider(this)[ControllerViewModel::class.java].getPlayManager()

    /** Clicks the n-th button of the centre row (playback, snapshot, record, talk). */
    private fun LiveViewActivity.pressCentre(position: Int) {
        val list = window.decorView.findViewById<RecyclerView>(R.id.rv_controller)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : DialogFragment> LiveViewActivity.dialog(tag: String): T? =
        supportFragmentManager.findFragmentByTag(tag) as T?

    @Test
    fun talkToTheChannelOfAnNvrStartsWithTheChosenTypeAndStopsOnTheSecondPress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val live = openLiveView()
        val player = live.player()

        live.pressCentre(3)
        // the camera hangs on an NVR: the user chooses device or channel talk
        val chooser = live.dialog<DialogFragment>(com.talberel.dhplayer.extension.controllers.internal.TalkController::class.java.name)!!
        chooser.requireView().findViewById<View>(R.id.tx_talk_channel).performClick()
        // channel talk counts its time on the window itself
        waitUntil { player.getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK") is ChannelTalkTimeView }
        assertTrue(player.isZoomed(0))

        live.pressCentre(3)
        assertFalse(player.isZoomed(0))
        assertNull(player.getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK"))
    }

    @Test
    fun withTheMicrophoneSettingOffTalkFirstAsksThenTalksToTheDeviceWithATimer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("PERMISSION_MIC_PREVIEW", false)
        val live = openLiveView()

        live.pressCentre(3)
        val ask = live.dialog<DialogFragment>("MicPermissionCheckDialog")!!
        assertFalse(live.player().isZoomed(0))
        ask.requireView().findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        live.dialog<DialogFragment>(com.talberel.dhplayer.extension.controllers.internal.TalkController::class.java.name)!!
            .requireView().findViewById<View>(R.id.tx_talk_device).performClick()
        // device talk counts its time in a dialog of its own
        waitUntil { live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog")?.isAdded == true }
        assertTrue(live.player().isZoomed(0))
        assertNull(live.player().getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK"))
        live.pressCentre(3)
        assertNull(live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog"))
    }

    companion object {
        const val GATE = "1000001\$1\$0\$0"
    }
}
