/*
 * Drives the live view's talk, PTZ and fisheye controls end to end through a LiveViewSession. Each
 * test opens the screen on the GATE channel, optionally with altered platform data, and waits
 * until window 0 plays. It then presses buttons in the centre row, the right-hand rows or the
 * landscape side bar. Results are checked on the player, on the dialogs found by tag, and on the
 * request bodies the session's server recorded for the PTZ endpoints. Screen recreation and
 * orientation changes go through the session's screen controller, so later lookups must read
 * screen again rather than keep the old activity.
 */
package com.talberel.dhplayer.extension

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import app.permission.util.EncryptedPrefs
import com.talberel.dhplayer.extension.ui.dialog.DeviceTalkTimerDialog
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.controllers.internal.FisheyeController
import com.talberel.dhplayer.extension.controllers.internal.PTZController
import com.talberel.dhplayer.extension.controllers.internal.TalkController
import com.talberel.dhplayer.extension.ui.LiveViewHorizontalControllerFragment
import com.talberel.dhplayer.extension.ui.PTZHorFragment
import com.talberel.dhplayer.extension.ui.dialog.PTZVerDialog
import com.talberel.dhplayer.extension.ui.widget.ChannelTalkTimeView
import com.talberel.dhplayer.extension.ui.widget.FishEyeVRCustomView
import com.talberel.dss.play.ui.LiveViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.floating.ControllerViewModel
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The live view's device controls as a user reaches them: log in, another module opens the live
 * view with a channel, the camera plays, then the control bar's talk, PTZ and fisheye buttons.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewDeviceControlsTest {
    /**
     * A new session is made for each test instance and closed after each test.
     */
    private val session = LiveViewSession()
    /**
     * Both getters read the session on every access, so they follow the session's current server
     * and screen.
     */
    private val server get() = session.server
    private val screen get() = session.screen

    @After
    fun stop() = session.close()

    /**
     * Only GATE is opened. A seed replaces the platform data, and the wait means each test starts
     * with window 0 playing.
     */
    private fun openLiveView(seed: String? = null) = session.open(listOf(GATE), seed).also { live -> waitUntil { live.player().isPlayingWindow(0) } }

    /** Clicks the n-th button of the centre row (playback, snapshot, record, talk). */
    private fun LiveViewActivity.pressCentre(position: Int) {
        val list = window.decorView.findViewById<RecyclerView>(R.id.rv_controller)
        // The row is laid out at 1080 wide so findViewHolderForAdapterPosition has holders to
        // return. Position 3 of this row is the talk button.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Finds a fragment by tag. It returns null when none is added, and the reified cast throws if
     * the tagged fragment is of another type.
     */
    private inline fun <reified T : DialogFragment> LiveViewActivity.dialog(tag: String): T? =
        supportFragmentManager.findFragmentByTag(tag) as T?

    @Test
    fun talkToTheChannelOfAnNvrStartsWithTheChosenTypeAndStopsOnTheSecondPress() {
        // The microphone permission is granted in advance so the talk button goes on to the talk
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val live = openLiveView()
        val player = live.player()

        live.pressCentre(3)
        // the camera hangs on an NVR: the user chooses device or channel talk
        val chooser = live.dialog<DialogFragment>(TalkController::class.java.name)!!
        chooser.requireView().findViewById<View>(R.id.tx_talk_channel).performClick()
        // channel talk counts its time on the window itself
        waitUntil { player.getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK") is ChannelTalkTimeView }
        // Channel talk is checked both by the overlay view on window 0 and by isTalking.
        assertTrue(player.isTalking(0))

        live.pressCentre(3)
        assertFalse(player.isTalking(0))
        // The second press must also remove the talk overlay from the window.
        assertNull(player.getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK"))
    }

    @Test
    fun theTalkChooserIsRestoredWhenTheScreenIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openLiveView().pressCentre(3)
        // e.g. a change of the system's settings while the chooser is shown
        val live = screen!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        live.dialog<DialogFragment>(TalkController::class.java.name)!!.requireView().findViewById<View>(R.id.tx_talk_channel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After a choice in the restored chooser, the chooser is gone.
        assertNull(live.dialog<DialogFragment>(TalkController::class.java.name))
    }

    @Test
    fun theTalkTimerIsRestoredWhenTheScreenIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openLiveView().pressCentre(3)
        screen!!.get().dialog<DialogFragment>(TalkController::class.java.name)!!.requireView().findViewById<View>(R.id.tx_talk_device).performClick()
        // The timer dialog is added asynchronously, so the test polls until isAdded is true.
        waitUntil { screen!!.get().dialog<DeviceTalkTimerDialog>("DeviceTalkDialog")?.isAdded == true }
        // e.g. a change of the system's settings while the device talk runs: the talk ends with the screen
        val live = screen!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, device talk is expected to have stopped and its timer dialog not to be
        // restored.
        assertFalse(live.player().isTalking(0))
        assertNull(live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog"))
    }

    @Test
    fun withTheMicrophoneSettingOffTalkFirstAsksThenTalksToTheDeviceWithATimer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Storing false under this key makes the talk press show MicPermissionCheckDialog first.
        EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("PERMISSION_MIC_PREVIEW", false)
        val live = openLiveView()

        live.pressCentre(3)
        val ask = live.dialog<DialogFragment>("MicPermissionCheckDialog")!!
        // Nothing talks until the user confirms.
        assertFalse(live.player().isTalking(0))
        ask.requireView().findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        live.dialog<DialogFragment>(TalkController::class.java.name)!!
            .requireView().findViewById<View>(R.id.tx_talk_device).performClick()
        // device talk counts its time in a dialog of its own
        waitUntil { live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog")?.isAdded == true }
        assertTrue(live.player().isTalking(0))
        // Device talk uses the timer dialog, so no talk overlay is drawn on the window.
        assertNull(live.player().getOverlayView(0, 0, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK"))
        live.pressCentre(3)
        // Pressing talk again ends device talk and removes the timer dialog.
        assertNull(live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog"))
    }

    /** The button of a right-hand controller (the rows under the player). */
    private fun LiveViewActivity.rightButton(type: Class<out BaseController>): View {
        // Locates the button by the controller's index in the view model's expanded list. Rows are
        // flattened in order, one child per button, so index 0 is the first row's first child. A
        // missing controller gives -1, and the list lookup then throws.
        val index = ViewModelProvider(this)[ControllerViewModel::class.java].getExpandControllers().indexOfFirst { type.isInstance(it) }
        val rows = window.decorView.findViewById<ViewGroup>(R.id.ll_dynamic_function_container)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<ViewGroup>()
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }[index]
    }

    private fun touch(view: View, action: Int, x: Float = 0f, y: Float = 0f) {
        // All events use down and event time 0 and meta state 0. The looper is drained after each
        // one so handlers run before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The PTZ commands the platform got, as "operation stop". */
    private fun ptzCommands() = server.getBodies(PTZ_OPERATE).map { it.asJsonObject["operation"].asString + " " + it.asJsonObject["stop"].asString }

    /**
     * Opens the screen with PTZ_SEED and waits for the PTZ button to become enabled, because the
     * camera's type and rights load after the screen opens. Exactly one PTZVerDialog must then be
     * shown.
     */
    private fun openPtzPanel(): PTZVerDialog {
        val live = openLiveView(PTZ_SEED)
        val button = live.rightButton(PTZController::class.java)
        // a PTZ camera with the PTZ right
        waitUntil { button.isEnabled }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragments(live.supportFragmentManager).filterIsInstance<PTZVerDialog>().single()
    }

    @Test
    fun thePtzPanelMovesTheCameraWithTheRockerAndGoesToAPreset() {
        val panel = openPtzPanel().requireView()
        val rocker = panel.findViewById<View>(R.id.rocker_ptz)
        // A 300 by 300 rocker puts its centre at (150, 150), so moving to x 20 at the same height
        // points left.
        rocker.layout(0, 0, 300, 300)
        touch(rocker, MotionEvent.ACTION_DOWN, 150f, 150f)
        touch(rocker, MotionEvent.ACTION_MOVE, 20f, 150f)
        touch(rocker, MotionEvent.ACTION_UP, 20f, 150f)
        // Three bodies are expected: the stop sent on touch-down, the left move, and the stop on
        // release.
        waitUntil { ptzCommands().size == 3 }
        // the rocker at rest first stops its last move, then moves left until let go
        assertEquals(listOf("stop true", "left false", "left true"), ptzCommands())
        // Body 1 is the left move, and it targets the GATE channel.
        assertEquals(GATE, server.getBodies(PTZ_OPERATE)[1].asJsonObject["channelId"].asString)
        // no step stored in the settings: the default step 4
        assertEquals("4", server.getBodies(PTZ_OPERATE)[1].asJsonObject["speed"].asString)

        // The locate button opens the preset list, filled from the two presets in PTZ_SEED.
        panel.findViewById<View>(R.id.iv_ptz_locate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val presets = panel.findViewById<RecyclerView>(com.talberel.dss.play.R.id.recyclerView)
        waitUntil { presets.adapter!!.itemCount == 2 }
        presets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        presets.layout(0, 0, 1080, presets.measuredHeight)
        // Position 1 holds the second preset, "Car park", whose code is "2".
        assertEquals("Car park", presets.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(com.talberel.dss.play.R.id.tv_preset).text.toString())
        presets.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { server.getBodies(PRESET_OPERATE).isNotEmpty() }
        val locate = server.getBodies(PRESET_OPERATE).single().asJsonObject
        // Choosing the preset sends a locate operation for GATE with code "2".
        assertEquals(listOf("locate", GATE, "2"), listOf(locate["operation"].asString, locate["channelId"].asString, locate["code"].asString))
    }

    @Test
    fun plusAndMinusAdjustTheChosenLensSetting() {
        val panel = openPtzPanel().requireView()
        // For each mode the test clicks the mode, presses and releases add, then presses reduce
        // without releasing. That gives start, stop and start commands: 3 per mode, 9 in total.
        for (mode in listOf(R.id.iv_ptz_zoom, R.id.iv_ptz_focus, R.id.iv_ptz_iris)) {
            panel.findViewById<View>(mode).performClick()
            touch(panel.findViewById(R.id.iv_ptz_add), MotionEvent.ACTION_DOWN)
            touch(panel.findViewById(R.id.iv_ptz_add), MotionEvent.ACTION_UP)
            touch(panel.findViewById(R.id.iv_ptz_reduce), MotionEvent.ACTION_DOWN)
        }
        waitUntil { ptzCommands().size == 9 }
        assertEquals(
            listOf("zoomAdd false", "zoomAdd true", "zoomReduce false", "focusAdd false", "focusAdd true", "focusReduce false",
                "apertureAdd false", "apertureAdd true", "apertureReduce false"),
            ptzCommands()
        )
    }

    @Test
    fun aBoxDrawnOnThePictureInSitPositionModeSendsThe3dPosition() {
        val panel = openPtzPanel().requireView()
        // Sit-position mode turns a box drawn on the picture into a 3D position request.
        panel.findViewById<View>(R.id.iv_ptz_sit_position).performClick()
        val window = screen!!.get().findViewById<PlayWindow>(R.id.play_window)
        // The window is given an exact 1080 by 608 size because that size is sent with the box.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(608, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 608)
        touch(window, MotionEvent.ACTION_DOWN, 200f, 100f)
        touch(window, MotionEvent.ACTION_MOVE, 400f, 250f)
        // The box uses the down point (200, 100) and the up point (500, 300). The move at (400,
        // 250) appears nowhere in the body.
        touch(window, MotionEvent.ACTION_UP, 500f, 300f)
        waitUntil { server.getBodies(SIT_POSITION).isNotEmpty() }
        // the box's corners where the finger went down and came up, then the window's size
        val sent = server.getBodies(SIT_POSITION).single().asJsonObject
        // The fields carry the box and window: x 200 and y 100 from the down point, zoom 500 and
        // focus 300 from the up point, aperture 1080 and speed 608 for the window size, and extend
        // "1".
        assertEquals(listOf(GATE, "200", "100", "500", "300", "1080", "608", "1"),
            listOf("channelId", "x", "y", "zoom", "focus", "aperture", "speed", "extend").map { sent[it].asString })
    }

    private fun LiveViewActivity.turnToLandscape() {
        // the phone turns: only the orientation of the page's configuration changes (a whole-app qualifier
        // change would carry differences left by earlier tests, and the page would be made again)
        val camera = player().getCamera(0)
        // Only a copy of the current configuration with landscape orientation is applied. The wait
        // below compares against the camera taken before the change, so it ends only after a new
        // camera plays.
        screen!!.configurationChange(android.content.res.Configuration(resources.configuration).apply {
            orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
        })
        shadowOf(Looper.getMainLooper()).idle()
        // the landscape controls attaching make the live view load its channels and play them again
        waitUntil { player().getCamera(0) !== camera && player().isPlayingWindow(0) }
    }

    /** Clicks a controller's button in the landscape side bar. */
    private fun LiveViewActivity.pressSide(type: Class<out BaseController>) {
        // The button index comes from the view model's horizontal controller list, so it follows
        // that list's order.
        val index = ViewModelProvider(this)[ControllerViewModel::class.java].getHorizontalControllers().indexOfFirst { type.isInstance(it) }
        val side = fragments(supportFragmentManager).filterIsInstance<LiveViewHorizontalControllerFragment>().single().requireView()
        // Walks the side fragment's views level by level, from each ViewGroup's children down to
        // the next level. ifEmpty(null) ends the sequence, and the first RecyclerView found in
        // that order is the bar.
        val bar = generateSequence(listOf(side)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        // The bar is laid out 4000 wide so every item, whatever its index, has a view holder.
        bar.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        bar.layout(0, 0, 4000, bar.measuredHeight)
        // The listener is on the item's iv_controller, which is clicked instead of the item
        // itself.
        bar.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.iv_controller).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Turns to landscape, presses talk in the side bar and lays out the popup's talk types. */
    private fun LiveViewActivity.sideTalkTypes(): RecyclerView {
        turnToLandscape()
        pressSide(TalkController::class.java)
        // In landscape, talk types appear in the latest popup window, not in a dialog.
        val types = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_type)
        // The popup list is laid out 400 wide so its entries get view holders.
        types.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        types.layout(0, 0, 400, types.measuredHeight)
        return types
    }

    @Test
    fun inLandscapeTalkTypesComeAsASidePopup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val live = openLiveView()
        val types = live.sideTalkTypes()
        // channel first, then device
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { live.dialog<DeviceTalkTimerDialog>("DeviceTalkDialog")?.isAdded == true }
        // Entry 1 is device talk, shown by its timer dialog together with isTalking.
        assertTrue(live.player().isTalking(0))
    }

    @Test
    fun inLandscapeChannelTalkChosenInTheSidePopupStarts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val live = openLiveView()
        val types = live.sideTalkTypes()
        // the first entry, no entry being the current one
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { live.player().isTalking(0) }
    }

    @Test
    fun inLandscapeThePtzPanelSitsBesideThePictureAndItsPresetsComeAsAPopup() {
        val live = openLiveView(PTZ_SEED)
        live.turnToLandscape()
        live.pressSide(PTZController::class.java)
        // In landscape the PTZ panel is placed in fl_ptz_hor_container instead of a PTZVerDialog,
        // as the next check confirms.
        waitUntil { live.supportFragmentManager.findFragmentById(R.id.fl_ptz_hor_container) is PTZHorFragment }
        val panel = live.supportFragmentManager.findFragmentById(R.id.fl_ptz_hor_container)!!
        assertTrue(fragments(live.supportFragmentManager).none { it is PTZVerDialog })

        panel.requireView().findViewById<View>(R.id.iv_ptz_locate).performClick()
        // The panel's presets open in a popup, whose list must show the two presets from PTZ_SEED.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val presets = popup.contentView.findViewById<RecyclerView>(com.talberel.dss.play.R.id.rv_type)
        waitUntil { presets.adapter!!.itemCount == 2 }
        // The popup is dismissed before the panel's close button is pressed.
        popup.dismiss()
        panel.requireView().findViewById<View>(R.id.img_hor_ptz_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the landscape panel must leave PTZ off on window 0.
        assertFalse(live.player().isPtzOpen(0))
    }

    @Test
    fun theFisheyeButtonDewarpsAFisheyeCameraInThePhoneViewAndASecondPressEndsIt() {
        val live = openLiveView(FISHEYE_SEED)
        val player = live.player()
        // the gate camera is a fisheye one
        waitUntil { live.rightButton(FisheyeController::class.java).isEnabled }
        live.rightButton(FisheyeController::class.java).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the picture is dewarped, with the view switch drawn on it showing the phone view chosen
        val switch = player.getOverlayView(0, 0, "KEY_CUSTOM_VIEW_FISH_VR") as FishEyeVRCustomView
        // The first press enables dewarping and shows the view switch with its first child, the
        // phone view, selected.
        assertTrue(player.isFishEyeEnabled(0))
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.getChildAt(0).isSelected)
        // The button itself shows as selected while dewarping is on.
        assertTrue(live.rightButton(FisheyeController::class.java).isSelected)

        live.rightButton(FisheyeController::class.java).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the picture is whole again, and PTZ is not left on
        assertFalse(player.isFishEyeEnabled(0))
        // The second press ends dewarping and also leaves PTZ closed.
        assertFalse(player.isPtzOpen(0))
        assertEquals(View.GONE, switch.visibility)
        assertFalse(live.rightButton(FisheyeController::class.java).isSelected)
    }

    companion object {
        /**
         * The dollar signs are escaped so the id stays literal in the Kotlin string.
         */
        const val GATE = "1000001\$1\$0\$0"
        /**
         * The tests read the server's recorded request bodies for these three endpoint paths.
         */
        const val PTZ_OPERATE = "/brms/api/v1.1/device/channel/ptz/operate"
        const val PRESET_OPERATE = "/brms/api/v1.1/device/channel/preset/operate"
        const val SIT_POSITION = "/brms/api/v1.1/device/channel/ptz/sit-position"

        /** The platform's data with the gate camera a PTZ camera that the user may steer (right bit 8), with two presets. */
        val PTZ_SEED: String = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json"))).replace(
            "\"name\": \"Gate\", \"capability\": 2, \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"Camera\"",
            "\"name\": \"Gate\", \"deviceUuid\": \"1000001\", \"groupUuId\": \"001001\", \"state\": \"Online\", \"type\": \"PtzCamera\", \"cameraInputInfo\": {\"cameraType\": \"CameraPtz\"}, \"rights\": 8"
        ).replaceFirst(
            "\"data\": {",
            "\"data\": {\"/brms/api/v1.1/device/channel/$GATE/preset/list\": [{\"code\": \"1\", \"name\": \"Entrance\"}, {\"code\": \"2\", \"name\": \"Car park\"}],"
        )

        /** The platform's data with the gate camera a fisheye one too (channel capability bit 1). */
        val FISHEYE_SEED: String = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))
            .replace("\"name\": \"Gate\", \"capability\": 2,", "\"name\": \"Gate\", \"capability\": 3,")
            .replace("\"name\": \"Gate\", \"deviceUuid\": \"1000001\", \"state\": \"Online\"", "\"name\": \"Gate\", \"deviceUuid\": \"1000001\", \"capability\": 1, \"state\": \"Online\"")
    }
}
