/*
 * Drives the live-view screen end to end through a LiveViewSession: it opens the screen with
 * channel ids, waits until window 0 plays, then presses control-row buttons. Each test then checks
 * the player or the files written to storage. The press helper lays a row out at a fixed phone
 * size so its view holders exist. It then clicks the item and its inner iv_controller and drains
 * the main looper so the click's queued work runs. One session backs each test instance and is
 * closed after each test.
 */
package com.talberel.dhplayer.extension

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.MediaFileHelper
import com.talberel.dhplayer.extension.ui.selectors.dialog.BottomTypeDialog
import com.talberel.dss.play.ui.LiveViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * The live-view player as a user reaches it: log in, another module opens the live view with a
 * channel (as the favourites and recent channels do), the camera plays, and the control bar's
 * buttons act on the playing window.
 */
@RunWith(RobolectricTestRunner::class)
class LiveViewControlsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own session.
     */
    private val session = LiveViewSession()

    @After
    fun stop() = session.close()

    /**
     * The channel ids are passed in the order given, and the session opens the screen with them.
     */
    private fun openLiveView(vararg channels: String) = session.open(channels.toList())

    /** Clicks the n-th button of a control row (rv_controller_top: play, audio, stream, rule lines, split, orientation; rv_controller: playback, snapshot, record, talk). */
    private fun LiveViewActivity.press(row: Int, position: Int) {
        val list = window.decorView.findViewById<RecyclerView>(row)
        // Measuring and laying the list out creates its view holders. Without this,
        // findViewHolderForAdapterPosition can return null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val holder = list.findViewHolderForAdapterPosition(position)!!
        holder.itemView.performClick()
        // The item and then its iv_controller, if it has one, are both clicked, so the press
        // reaches whichever view carries the listener.
        holder.itemView.findViewById<View>(com.talberel.dhplayer.extension.R.id.iv_controller)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenCameraPlaysAndTheSnapshotAndRecordButtonsSaveFiles() {
        // The dollar signs are escaped so the channel id stays literal instead of becoming a
        // Kotlin string template.
        val live = openLiveView("1000001\$1\$0\$0")
        val player = live.player()
        waitUntil { player.isPlayingWindow(0) }
        // the phone's storage: mounted, with room for a recording
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers the record folder's parent with 100000 blocks in total, free and available, so
        // the recording finds space on storage.
        ShadowStatFs.registerStats(MediaFileHelper.getRecordDir(live).parentFile, 100_000, 100_000, 100_000)

        // Position 1 of rv_controller is the snapshot button, and a .jpg must then appear in the
        // snapshot folder.
        live.press(com.talberel.dhplayer.extension.R.id.rv_controller, 1)
        waitUntil { MediaFileHelper.getSnapshotDir(live).listFiles()!!.any { it.name.endsWith(".jpg") } }

        live.press(com.talberel.dhplayer.extension.R.id.rv_controller, 2)
        // While recording runs, the test expects isPrivacyMode(0) to be true. The second press
        // ends the recording, after which a .mp4 must exist.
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

        // Position 4 of rv_controller_top is the split button, which opens a BottomTypeDialog
        // menu.
        live.press(com.talberel.dhplayer.extension.R.id.rv_controller_top, 4)
        val menu = fragments(live.supportFragmentManager).filterIsInstance<BottomTypeDialog<*>>().single()
        val entries = menu.requireView().findViewById<RecyclerView>(com.talberel.dhplayer.extension.R.id.rv_type)
        // The menu list is laid out at most 400 high so its entries get view holders.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        entries.layout(0, 0, 1080, entries.measuredHeight)
        // Entry 2 of the split menu must switch the player to nine windows.
        entries.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, player.windowCount)
    }
}
