package com.talberel.dhplayer.extension

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.business.common.PushMessageCode
import com.android.business.entity.RecentChannel
import com.talberel.base.brocast.BroadCase
import com.talberel.dhplayer.extension.ui.widget.DeviceRecordStatusView
import com.talberel.dss.play.controllers.LiveView4GLowPowerController
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.dss.play.ui.dialog.PlayRemindDialog
import com.talberel.dss.play.widgets.EnergyView
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playback.floating.ControllerViewModel
import kotlinx.coroutines.cancel
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * What the live view does about the state of the devices it plays: log in, another module opens
 * the live view with the gate camera, the camera plays, then the platform's news about its device.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewDeviceStateTest {
    private val session = LiveViewSession()
    private val server get() = session.server
    private var screen by session::screen

    @After
    fun stop() {
        // the battery readings are fetched every two minutes for as long as the controller lives: end that with the test
        screen?.get()?.let { ViewModelProvider(it)[ControllerViewModel::class.java].getControllerManager().getControllers(16) }
            ?.filterIsInstance<LiveView4GLowPowerController>()?.forEach { it.cancel() }
        session.close()
    }

    private fun openLiveView(seed: String? = null) = session.open(listOf(GATE), seed).also { live -> waitUntil { live.player().isPlayingWindow(0) } }

    /** The battery badge on the gate window. */
    private fun LiveViewActivity.energyText() = ((player().getOverlayView(0, 0, ENERGY) as? EnergyView)?.getChildAt(0) as? TextView)?.text?.toString()

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun aDeletedDeviceClosesItsWindowWithANotice() {
        val live = openLiveView()
        // the platform's news that the gate camera's NVR was deleted, as the app hands it to its pages
        BroadCase.send("DEVICE_ACTION_PUSH_DELETE_DEVICE", Bundle().apply { putString("deviceCode", "1000001") }, live)
        waitUntil { !live.player().isPlayingWindow(0) }
        assertEquals(live.getString(com.talberel.dss.play.R.string.play_device_delete), ShadowToast.getTextOfLatestToast())
        assertTrue(ViewModelProvider(live)[ControllerViewModel::class.java].channels.isEmpty())
    }

    @Test
    fun aRoleChangeThatTakesTheChannelClosesItsWindowWithANotice() {
        // own seed: the role change loads the user's channels again, which are loaded again afterwards
        val live = openLiveView(SEED)
        // the platform takes the gate camera from the user's role and pushes the role change
        server.getData("/brms/api/v1.1/device/channel/list").asJsonArray.removeAll { it.asJsonObject["uuid"].asString == GATE }
        server.push(null, PushMessageCode.DPSDK_CMD_USER_ROLE_CHANGE.value, "", "")
        waitUntil { !live.player().isPlayingWindow(0) }
        assertEquals(live.getString(com.talberel.dss.play.R.string.play_channel_monitor_change), ShadowToast.getTextOfLatestToast())
        assertTrue(ViewModelProvider(live)[ControllerViewModel::class.java].channels.isEmpty())
    }

    @Test
    fun aCameraGoingOfflineStopsItsWindowAndPlaysAgainWhenBackOnline() {
        // own seed: the pushes change the states the device module keeps, which is loaded again afterwards.
        // The gate camera plays in the second window: the sound of a window that is not the selected one is marked to resume
        val live = session.open(listOf(YARD, GATE), SEED)
        waitUntil { live.player().isPlayingWindow(1) }
        // the platform's push that the gate camera's NVR went offline
        server.push(null, PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.value, "", """{"deviceId":"1000001","status":0}""")
        waitUntil { !live.player().isPlayingWindow(1) }
        assertEquals(GATE, ViewModelProvider(live)[ControllerViewModel::class.java].channels[1].id)
        server.push(null, PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.value, "", """{"deviceId":"1000001","status":1}""")
        waitUntil { live.player().isPlayingWindow(1) }
    }

    @Test
    fun aBatteryCameraShowsItsChargeAndItsRequestToSleepIsPutOffByTheChosenTime() {
        val live = openLiveView(LOW_POWER_SEED)
        // the NVR's battery reading from the platform on the gate window
        waitUntil { live.energyText() == "Battery 76%" }

        // the device asks to sleep: the user is asked for the gate camera
        server.push(null, PushMessageCode.DPSDK_CMD_NOTIFY_DEVICE_SLEEP_REQUEST.value, "", """{"deviceCode":"1000001","session":"S-9","sleepMode":"1"}""")
        waitUntil { fragments(live.supportFragmentManager).any { it is PlayRemindDialog && it.isResumed } }
        val remind = fragments(live.supportFragmentManager).filterIsInstance<PlayRemindDialog>().single().requireView()
        assertEquals("Gate", remind.findViewById<TextView>(com.talberel.dss.play.R.id.tv_channel_name).text.toString())
        assertEquals("", live.energyText())
        // 30 minutes later, confirmed
        val times = remind.findViewById<RecyclerView>(com.talberel.dss.play.R.id.rv_time)
        times.layOut()
        times.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        times.layOut()
        remind.findViewById<View>(com.talberel.dss.play.R.id.btn_confirm).performClick()
        waitUntil { server.getBodies(SLEEP_CONFIRM).isNotEmpty() }
        val sent = server.getBodies(SLEEP_CONFIRM).single().asJsonObject
        assertEquals(listOf("S-9", "1", "30"), listOf("session", "sleepModel", "delay").map { sent[it].asString })
    }

    @Test
    fun aSleepRequestLeftUnansweredWhileTheAppIsInTheBackgroundTimesOut() {
        val live = openLiveView(LOW_POWER_SEED)
        server.push(null, PushMessageCode.DPSDK_CMD_NOTIFY_DEVICE_SLEEP_REQUEST.value, "", """{"deviceCode":"1000001","session":"S-9","sleepMode":"1"}""")
        waitUntil { fragments(live.supportFragmentManager).any { it is PlayRemindDialog && it.isResumed } }
        // the user leaves the app during the ten-second countdown
        screen!!.pause().saveInstanceState(Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil { server.getBodies(SLEEP_CONFIRM).isNotEmpty() }
        assertEquals("2", server.getBodies(SLEEP_CONFIRM).single().asJsonObject["sleepModel"].asString)
        assertTrue(fragments(live.supportFragmentManager).none { it is PlayRemindDialog })
        screen!!.restart().resume()
    }

    @Test
    fun aRecordingDeviceIsBadgedAndTheChannelIsSavedAsRecentOnLeaving() {
        val start = System.currentTimeMillis()
        val live = openLiveView(RECORDING_SEED)
        // the platform says the device records the gate channel
        waitUntil { live.player().getOverlayView(0, 0, "key_play_window_custom_view_device_record_status") is DeviceRecordStatusView }

        screen!!.pause().stop().destroy()
        screen = null
        @Suppress("UNCHECKED_CAST")
        fun newest() = (AbilityRouter.call(RECENT, "queryAllChannelMaps") as Map<String, List<RecentChannel>>).values.firstOrNull()?.firstOrNull()
        waitUntil { newest()?.let { it.playTime >= start } == true }
        assertEquals(listOf(GATE, "Gate", true), newest()!!.let { listOf(it.channelId, it.channelName, it.isOnline) })
    }

    companion object {
        const val GATE = "1000001\$1\$0\$0"
        const val YARD = "1000001\$1\$0\$1"
        const val ENERGY = "key_play_window_custom_view_energy"
        const val SLEEP_CONFIRM = "/brms/api/v1.1/device/1000001/sleep/confirm"
        const val RECENT = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility"
        private val SEED = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))

        /** The platform's data with the gate camera's NVR a 4G low-power device at 76 % charge. */
        val LOW_POWER_SEED: String = SEED.replace(
            "\"name\": \"Gate NVR\", \"snCode\": \"1000001\",",
            "\"name\": \"Gate NVR\", \"snCode\": \"1000001\", \"is4GLowPower\": true,"
        ).replaceFirst(
            "\"data\": {",
            "\"data\": {\"/brms/api/v1.1/device/1000001/energy\": {\"deviceCode\": \"1000001\", \"electricity\": 76, \"chargeStatus\": 0},"
        )

        /** The platform's data with the NVR recording the gate channel. */
        val RECORDING_SEED: String = SEED.replaceFirst(
            "\"data\": {",
            "\"data\": {\"/brms/api/v1.1/device/channel/record/status\": {\"results\": [{\"channelId\": \"$GATE\", \"streamType\": \"1\", \"status\": \"1\"}]},"
        )
    }
}
