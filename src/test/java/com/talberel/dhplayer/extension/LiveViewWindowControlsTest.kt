/*
 * Robolectric tests that drive the live view through a LiveViewSession, which opens the page with
 * a list of channels. Each test starts only after window 0 plays. Helpers lay out the control bar
 * and menu lists by hand, click a button or entry, then drain the main looper. The checks read the
 * resulting state through the page's player, its fragment manager, its window flags or the log.
 * The session is closed after every test.
 */
package com.talberel.dhplayer.extension

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import com.talberel.dhplayer.extension.controllers.internal.basic.SplitController
import com.talberel.dhplayer.extension.ui.LiveViewHorizontalControllerFragment
import com.talberel.dhplayer.extension.ui.dialog.RuleLineDialog
import com.talberel.dhplayer.extension.ui.selectors.dialog.BottomTypeDialog
import com.talberel.dss.play.ui.LiveViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import playback.floating.ControllerViewModel

/**
 * The window controls of the live view as a user reaches them: log in, another module opens the
 * live view with channels, and the buttons of the control bars act on the playing windows.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewWindowControlsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own session, and stop
     * closes it afterwards.
     */
    private val session = LiveViewSession()
    /**
     * This is a getter, so each read sees the session's current controller. The last test relies
     * on that after recreating the page.
     */
    private val screen get() = session.screen

    @After
    fun stop() = session.close()

    /**
     * This returns the page only after window 0 plays. Any other window must be waited for
     * separately, as the first test does for window 1.
     */
    private fun openLiveView(vararg channels: String) = session.open(channels.toList()).also { page -> waitUntil { page.player().isPlayingWindow(0) } }

    private fun rows(list: RecyclerView): RecyclerView {
        // The list is measured at an exact 1080 px width and at most 1920 px height, then laid
        // out. A RecyclerView binds view holders only during layout, so without this
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /** Clicks the n-th button of the top bar (play, audio, stream, rule lines, split, orientation). */
    private fun LiveViewActivity.press(position: Int) {
        // The click goes to the row's iv_controller child, not to the row itself.
        rows(window.decorView.findViewById(R.id.rv_controller_top)).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_controller).performClick()
        // Draining the main looper lets work posted by the click, such as showing a dialog, run
        // before the caller asserts or looks up fragments.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the n-th entry of the open bottom menu. */
    private fun LiveViewActivity.choose(position: Int) {
        // single() fails when no bottom menu is open or when more than one is, so each choose must
        // follow exactly one press that opens a menu.
        val menu = fragments(supportFragmentManager).filterIsInstance<BottomTypeDialog<*>>().single()
        rows(menu.requireView().findViewById(R.id.rv_type)).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePlayButtonStopsAndReplaysTheWindowTheStreamButtonSwitchesItsStreamAndCloseAllStopsEveryWindow() {
        val live = openLiveView("1000001\$1\$0\$0", "1000001\$1\$0\$1")
        val player = live.player()
        waitUntil { player.isPlayingWindow(1) }

        // The first press stops window 0 at once. The replay after the second press is waited for
        // rather than asserted.
        live.press(0)
        assertFalse(player.isPlayingWindow(0))
        live.press(0)
        waitUntil { player.isPlayingWindow(0) }

        // the yard camera (window 1) has a main and a sub stream
        live.findViewById<PlayWindow>(R.id.play_window).onWindowUserClick(1)
        // Clicking window 1 selects it, so the stream press that follows acts on it.
        shadowOf(Looper.getMainLooper()).idle()
        // The stream type is kept from before the switch so the wait can detect a change in either
        // direction.
        val stream = (player.getCamera(1) as ExpressRTCamera).cameraParam.streamType
        live.press(2)
        waitUntil { player.isPlayingWindow(1) && (player.getCamera(1) as ExpressRTCamera).cameraParam.streamType != stream }

        // the first button of the function rows closes all windows
        val functions = live.window.decorView.findViewById<ViewGroup>(R.id.ll_dynamic_function_container)
        (functions.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // That single click must stop both windows.
        assertFalse(player.isPlayingWindow(0))
        assertFalse(player.isPlayingWindow(1))
    }

    @Test
    fun ruleLinesChosenForTheChannelAreKeptForIt() {
        val live = openLiveView("1000001\$1\$0\$0")
        live.press(3)
        var dialog = fragments(live.supportFragmentManager).filterIsInstance<RuleLineDialog>().single().requireView()
        // The switch is set directly, and tv_sure confirms the choice.
        dialog.findViewById<SwitchCompat>(R.id.switch_rule_line).isChecked = true
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        live.press(3)
        // Reopening looks up a fresh dialog, so its checked rule line switch shows the choice was
        // kept, while the untouched box switch stays off.
        dialog = fragments(live.supportFragmentManager).filterIsInstance<RuleLineDialog>().single().requireView()
        assertTrue(dialog.findViewById<SwitchCompat>(R.id.switch_rule_line).isChecked)
        assertFalse(dialog.findViewById<SwitchCompat>(R.id.switch_rule_line_box).isChecked)
    }

    @Test
    fun theAudioMenuMutesThePlayedWindowAndTurnsItsSoundOnAgain() {
        val live = openLiveView("1000001\$1\$0\$0")
        val player = live.player()
        // Sound is waited for until it is on, so the mute below has something to turn off.
        waitUntil { player.getWindowItem(0).isAudioOpen }
        live.press(1)
        // Entry 1 mutes the window; entry 0, chosen later, turns the sound back on.
        live.choose(1)
        assertFalse(player.getWindowItem(0).isAudioOpen)
        live.press(1)
        live.choose(0)
        assertTrue(player.getWindowItem(0).isAudioOpen)
    }

    @Test
    fun theOrientationButtonTurnsThePageToLandscapeWithTheHorizontalControls() {
        val live = openLiveView("1000001\$1\$0\$0")
        live.press(5)
        // The press only sets the requested orientation. The configuration change is delivered by
        // hand in the next step.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)

        // the phone turns: only the orientation of the page's configuration changes
        screen!!.configurationChange(Configuration(live.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // The same instance means the page handled the change without being recreated.
        assertTrue(screen!!.get() === live)
        val horizontal = fragments(live.supportFragmentManager).filterIsInstance<LiveViewHorizontalControllerFragment>().single()
        assertTrue(horizontal.isVisible)
        // FLAG_FULLSCREEN is a bit in the flags mask, so a nonzero AND shows it is set.
        assertNotEquals(0, live.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @Test
    fun aDestroyedControllerNoLongerReceivesControlCalls() {
        val live = openLiveView("1000001\$1\$0\$0")
        // The model comes from the activity's ViewModelStore, so it is the one the page's
        // controllers share.
        val model = ViewModelProvider(live)[ControllerViewModel::class.java]
        val split = model.getControllerManager().getController<SplitController>(SplitController::class.java)!!
        split.onDestroy()
        // fisheye opening turns a live split button off
        model.getLinkageService().openFisheye(0)
        // After onDestroy the fisheye call must not reach the split controller, so playback stays
        // available.
        assertTrue(split.isPlaybackAvailable())
    }

    @Test
    fun aRecreatedPageNoLongerSendsControlCallsToItsDestroyedHorizontalBar() {
        val live = openLiveView("1000001\$1\$0\$0")
        live.press(5)
        screen!!.configurationChange(Configuration(live.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        val old = fragments(live.supportFragmentManager).filterIsInstance<LiveViewHorizontalControllerFragment>().single()
        // the page is made again (as after a system setting change); its view model stays
        val again = screen!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing the log here means only the hide call below is checked.
        ShadowLog.clear()
        ViewModelProvider(again)[ControllerViewModel::class.java].getLinkageService().hideHorizontalController()
        // A Fragment's toString includes its identity hash, so no Linkage message may name the old
        // fragment.
        assertTrue(ShadowLog.getLogsForTag("Linkage").none { "$old" in it.msg })
    }
}
