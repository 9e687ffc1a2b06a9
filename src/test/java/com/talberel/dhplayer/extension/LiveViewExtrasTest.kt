package com.talberel.dhplayer.extension

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.EncryptedPrefs
import com.android.business.common.CommonModuleProxy
import com.android.business.user.favorite.FavoriteDBImpl
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import com.talberel.alarm.activity.AlarmSearchBySourceActivity
import com.talberel.alarm.fragment.AlarmBriefFragment
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.controllers.AlarmOutputController
import com.talberel.dss.play.controllers.FavoriteController
import com.talberel.dss.play.controllers.SoftTriggerController
import com.talberel.dss.play.controllers.SoundLightController
import com.talberel.dss.play.controllers.TemperatureController
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.dss.play.ui.dialog.AlarmOutputDialog
import com.talberel.dss.play.ui.dialog.SoftTriggerDialog
import com.talberel.dss.play.ui.dialog.SoundLightDialog
import com.talberel.dss.play.ui.dialog.TemperatureCustomView
import com.talberel.favoritecomponent.dialog.FavoriteVerDialog
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.ui.dialog.EditDialog
import datainfo.DataInfoQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import playback.floating.ControllerViewModel
import java.nio.file.Files
import java.nio.file.Paths

/**
 * What the live view offers beside playing, as a user reaches it from log-in: the title's device
 * tree, the extras of the played camera and its device under the player, the alarm strip.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewExtrasTest {
    private val session = LiveViewSession()
    private val server get() = session.server

    @After
    fun stop() = session.close()

    private fun openLiveView(vararg channels: String, seed: String? = null) = session.open(channels.toList(), seed)

    /** The tree's row of a name, with the list laid out first. */
    private fun RecyclerView.row(name: String): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name)?.text?.toString() == name }
    }

    /** Taps the open tree's rows of these names in turn, each once it is listed. */
    private fun LiveViewActivity.tapTreeRows(vararg names: String) {
        val list = fragments(supportFragmentManager).filterIsInstance<TreeCoreFragment>().single()
            .requireView().findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        for (name in names) {
            waitUntil { list.row(name) != null }
            list.row(name)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The title's tree button opens the device tree; the camera ticked there plays when confirmed. */
    @Test
    fun theCameraTickedInTheTitlesTreePlays() {
        val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        try {
            val live = openLiveView()
            val player = live.player()
            // the user's tree display is by groups (the settings may have left it by devices)
            EncryptedPrefs.getInstance(live).putInt(DataInfoQuery.buildKey("ORG_TREE_SHOW"), 0)
            live.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val tree = fragments(live.supportFragmentManager).filterIsInstance<MainTreeFragment>().single()
            live.tapTreeRows("Gate house", "Gate NVR", "Gate")
            tree.requireView().findViewById<View>(com.talberel.padgrouptreecomponent.R.id.bt_confirm).performClick()
            waitUntil { player.isPlayingWindow(0) }
            assertEquals(GATE, (player.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)
            assertTrue(tree.isHidden || !tree.isAdded)
        } finally {
            CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
        }
    }

    /** The title's views button lists the platform's view folders and views; a view tapped there plays its windows. */
    @Test
    fun theViewTappedInTheTitlesViewTreePlaysItsWindows() {
        val live = openLiveView()
        val player = live.player()
        live.findViewById<View>(com.talberel.corelib.R.id.sub_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        live.tapTreeRows("Public view", "Lobby", "Entrance")
        waitUntil { player.isPlayingWindow(0) }
        assertEquals(GATE, (player.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)
    }

    /** The button of a controller in the rows under the player. */
    private fun LiveViewActivity.rightButton(type: Class<out BaseController>): View {
        val index = ViewModelProvider(this)[ControllerViewModel::class.java].getExpandControllers().indexOfFirst { type.isInstance(it) }
        val rows = window.decorView.findViewById<ViewGroup>(R.id.ll_dynamic_function_container)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<ViewGroup>()
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }[index]
    }

    /** Presses a controller's button under the player once the played channel offers it. */
    private fun LiveViewActivity.press(type: Class<out BaseController>) {
        waitUntil { rightButton(type).isEnabled }
        rightButton(type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on the play window, the page laid out as two windows by two. */
    private fun LiveViewActivity.tapWindow(column: Int, row: Int) {
        val window = findViewById<PlayWindow>(R.id.play_window)
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(810, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 810)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 270f + 540f * column, 200f + 405f * row, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return this
    }

    private inline fun <reified T : DialogFragment> LiveViewActivity.dialog(): T =
        fragments(supportFragmentManager).filterIsInstance<T>().single()

    /** The favourite button adds the played camera to a folder the user names there. */
    @Test
    fun theFavouriteButtonPutsThePlayedCameraInANewFolder() {
        val live = openLiveView(GATE)
        waitUntil { live.player().isPlayingWindow(0) }
        live.press(FavoriteController::class.java)
        live.dialog<FavoriteVerDialog>().requireView().findViewById<View>(com.talberel.favoritecomponent.R.id.favorite_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val name = live.dialog<EditDialog>()
        name.editText.setText("Entrances")
        name.requireView().findViewById<View>(com.talberel.corelib.R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val folder = FavoriteDBImpl.getInstance().getFolderDBO("Entrances")
        assertEquals(listOf("$GATE Gate"), FavoriteDBImpl.getInstance().getChannels(folder).map { it.channelId + " " + it.channelName })
    }

    /** The sound and light panel lists the device's siren and lamp; "all on" switches both on at the platform. */
    @Test
    fun theSoundAndLightPanelSwitchesTheDevicesSirenAndLampOn() {
        val live = openLiveView(GATE, seed = EXTRAS_SEED)
        waitUntil { live.player().isPlayingWindow(0) }
        live.press(SoundLightController::class.java)
        val panel = live.dialog<SoundLightDialog>().requireView()
        val rows = panel.findViewById<RecyclerView>(R.id.rv_channel)
        waitUntil { rows.adapter!!.itemCount == 2 }
        rows.laidOut()
        assertEquals(listOf("Siren", "Lamp"), (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() })
        panel.findViewById<View>(R.id.iv_on_all).performClick()
        waitUntil { server.getBodies(SOUND_LIGHT).isNotEmpty() }
        val sent = server.getBodies(SOUND_LIGHT).single().asJsonObject
        assertEquals(listOf("1000001\$5\$0\$0", "1000001\$6\$0\$0"), sent["channelIds"].asJsonArray.map { it.asString })
        assertEquals("1", sent["command"].asString)
    }

    /** The alarm output panel lists the device's outputs; switching one on is sent to the platform, which reports it done. */
    @Test
    fun theAlarmOutputPanelSwitchesTheBarrierOn() {
        val live = openLiveView(GATE, seed = EXTRAS_SEED)
        waitUntil { live.player().isPlayingWindow(0) }
        live.press(AlarmOutputController::class.java)
        val rows = live.dialog<AlarmOutputDialog>().requireView().findViewById<RecyclerView>(R.id.rv_channel)
        waitUntil { rows.adapter!!.itemCount == 1 }
        val barrier = rows.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Barrier", barrier.findViewById<TextView>(R.id.tv_name).text.toString())
        barrier.findViewById<View>(R.id.iv_on).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == live.getString(R.string.common_operation_succeeded) }
        val sent = server.getBodies(ALARM_OUTPUT).single().asJsonObject["data"].asJsonObject
        assertEquals(listOf("1000001\$4\$0\$0", "1"), listOf(sent["channelId"].asString, sent["command"].asString))
    }

    /** Once the user selects the camera's window, its soft triggers are offered; one raises that alarm at the platform. */
    @Test
    fun aSoftTriggerOfTheSelectedCameraRaisesItsAlarm() {
        val live = openLiveView(GATE, YARD)
        waitUntil { live.player().isPlayingWindow(0) }
        live.tapWindow(1, 0)
        live.tapWindow(0, 0)
        live.press(SoftTriggerController::class.java)
        val triggers = live.dialog<SoftTriggerDialog>().requireView().findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        val manual = triggers.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Manual alarm", manual.findViewById<TextView>(R.id.tv_name).text.toString())
        manual.performClick()
        waitUntil { server.getBodies(SOFT_TRIGGER).isNotEmpty() }
        val sent = server.getBodies(SOFT_TRIGGER).single().asJsonObject
        assertEquals(listOf(GATE, "3001"), listOf(sent["sourceCode"].asString, sent["alarmTypeId"].asString))
    }

    /** With temperature on, selecting the thermal camera's window shows the platform's reading on the picture. */
    @Test
    fun withTemperatureOnTheThermalCamerasReadingIsShownOnItsWindow() {
        val live = openLiveView(GATE, YARD, seed = EXTRAS_SEED)
        val player = live.player()
        waitUntil { player.isPlayingWindow(0) }
        live.press(TemperatureController::class.java)
        assertTrue(live.rightButton(TemperatureController::class.java).isSelected)
        live.tapWindow(1, 0)
        live.tapWindow(0, 0)
        waitUntil { player.getOverlayView(0, 0, "TemperatureCustomView") != null }
        val shown = player.getOverlayView(0, 0, "TemperatureCustomView")
        assertEquals("36.5", TemperatureCustomView::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shown))
    }

    /** The strip under the player shows the played camera's latest alarm and opens that camera's alarms. */
    @Test
    fun theAlarmStripShowsThePlayedCamerasLatestAlarmAndOpensItsAlarms() {
        val live = openLiveView(GATE)
        waitUntil { fragments(live.supportFragmentManager).any { it is AlarmBriefFragment && it.view?.findViewById<View>(com.talberel.alarm.R.id.rl_message_brief)?.visibility == View.VISIBLE } }
        val strip = fragments(live.supportFragmentManager).filterIsInstance<AlarmBriefFragment>().single().requireView()
        assertEquals("Motion detection", strip.findViewById<TextView>(com.talberel.alarm.R.id.tv_message_brief_name).text.toString())
        strip.findViewById<View>(com.talberel.alarm.R.id.rl_message_brief).performClick()
        val alarms = shadowOf(live).nextStartedActivity
        assertEquals(AlarmSearchBySourceActivity::class.java.name, alarms.component!!.className)
        assertEquals(GATE, alarms.getStringExtra("Key_Alarm_Source_Id"))
    }

    companion object {
        const val GATE = "1000001\$1\$0\$0"
        const val YARD = "1000001\$1\$0\$1"
        const val SOUND_LIGHT = "/brms/api/v1.1/device/channel/audio-light/regulate"
        const val ALARM_OUTPUT = "/admin/API/DMS/Alarm/SetAlarmOutStatus"
        const val SOFT_TRIGGER = "/brms/api/v1.1/alarm/soft-trigger/generate"

        /**
         * The platform's data with the gate NVR also holding a siren, a lamp and a barrier output, the gate
         * camera a thermal one (subtype 1, capability bit 7); the platform reports outputs switched and the
         * gate camera's reading.
         */
        val EXTRAS_SEED: String = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))
            .replace("{\"uuid\": \"$GATE\", \"chnSncode\": \"$GATE\", \"name\": \"Gate\", \"capability\": 2, \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Camera\"}",
                "{\"uuid\": \"$GATE\", \"chnSncode\": \"$GATE\", \"name\": \"Gate\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Camera\", \"channelSubtype\": \"1\", \"capability\": 128}, " +
                    "{\"uuid\": \"1000001\$5\$0\$0\", \"chnSncode\": \"1000001\$5\$0\$0\", \"name\": \"Siren\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Sound\"}, " +
                    "{\"uuid\": \"1000001\$6\$0\$0\", \"chnSncode\": \"1000001\$6\$0\$0\", \"name\": \"Lamp\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Light\"}, " +
                    "{\"uuid\": \"1000001\$4\$0\$0\", \"chnSncode\": \"1000001\$4\$0\$0\", \"name\": \"Barrier\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"AlarmOut\"}")
            .replaceFirst("\"data\": {", "\"data\": {\"$ALARM_OUTPUT\": {\"result\": \"1\"}, \"/brms/api/v1.1/device/1000001/channel/0/temperature/point\": {\"temperAver\": 36.5},")
    }
}
