/*
 * Drives live playback per window and shows a bitrate overlay on each window. Player status events
 * update idle and playbackAvailable. When a stream starts, they save a cover snapshot and reset
 * the overlay; on failure, they stop the window. A frame listener adds up stream bytes per window
 * in bytesPerWindow. About once a second it posts a UI flush that writes each total into that
 * window's overlay and empties the map. lastUpdateTime, shared by all windows, throttles those
 * flushes.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import model.Channel2
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import com.talberel.dhplayer.extension.ui.widget.BitrateView
import app.icon.Icon
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import linkage.ControlAction
import app.play.PlayListener
import app.play.PlayStatusListener
import playback.floating.PlayerEvent

class PlayController : BasePlayController() {
    private var lastUpdateTime = 0L
    private var bytesPerWindow = mutableMapOf<Int, Int>()

    init {
        registered = true
    }

    private fun showBitrateView(win: Int) {
        // Each overlay lives in layer 0 under a tag built from its window index. It is created
        // once, only shown again afterwards, and then reset to a zero reading.
        if(playManager.getOverlayView(0, win, "BitrateCustomView$win") == null){
            playManager.drawOverlay(0, win, com.talberel.dhplayer.extension.ui.widget.BitrateView(context!!),"BitrateCustomView$win")
        }else{
            playManager.showCustomView(0,win,"BitrateCustomView$win")
        }
        updateBitrate(win, 0, System.currentTimeMillis())
    }

    private fun captureFirstFrame(ch: Channel2?, win: Int) {
        // A missing channel skips the snapshot. Otherwise the frame is written on the IO
        // dispatcher to <channelId>.jpg in the app-private Cover directory.
        ch ?: return
        launch(Dispatchers.IO) {
            val dir = context!!.getDir("Cover", Context.MODE_PRIVATE)
            val path = dir.absolutePath + File.separator + ch.channelId + ".jpg"
            playManager.snapShot(win, path, false)
        }
    }

    private fun requestViewRefresh() {
        requestRefresh(5)
    }

    private fun updateBitrate(win: Int, bytes: Long, now: Long) {
        val bitrateView = playManager.getOverlayView(0, win, "BitrateCustomView$win")
        // Only a BitrateView is updated, and only then does lastUpdateTime advance. channelMap
        // must hold win here, or the !! throws.
        if (bitrateView is BitrateView) {
            bitrateView.setBitrate(formatBitrate(bytes))
            bitrateView.setChannelName(channelMap[win]!!.name)
            lastUpdateTime = now
        }
    }

    private fun removeBitrateView(win: Int) {
        if( playManager.getOverlayView(0, win, "BitrateCustomView$win") != null){
            playManager.setOsdText(0, win, "BitrateCustomView$win")
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        playManager.addPlayListener(object : PlayListener() {
            override fun onControl(win: Int, page: ControlType) {
                super.onControl(win, page)
                // A refresh control plays that window again.
                if (ControlType.Control_Reflash == page) {
                    playManager.play(win)
                }
            }
        })
        playManager.addFrameListener(StreamStatsListener(fragment))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val win = playManager.currentIndex

        if (channelMap.containsKey(win)) {
            // On playing windows the window is cleared and its overlay removed. Other windows
            // are played again.
            if (playManager.isPlayingOrNoPlayer(win)) {
                clearWindow(win)
                removeBitrateView(win)
            } else {
                playManager.play(win)
            }
            // Both branches end by resetting the window's status to NONE.
            updateWindowStatus(win, PlayerEvent.NONE)
        }
    }

    override fun onStatusChanged(win: Int, status: PlayerEvent) {
        super.onStatusChanged(win, status)

        val play = playManager.currentIndex
        // idle follows whether the active window plays. PLAY_FAILED and PLAY_NO_PERMISSION then
        // force it to false.
        idle = playManager.isPlayingOrNoPlayer(play)
        playbackAvailable = channelMap.containsKey(play)

        // On stream start, the cover is saved, sound is switched on, and the overlay is removed
        // and shown again, which resets it to 0B/S.
        if (PlayerEvent.STREAM_PLAYED == status) {
            val channel = channelMap[win]
            captureFirstFrame(channel, win)
            playManager.switchSound(win, true)
            removeBitrateView(win)
            showBitrateView(win)
        } else if (PlayerEvent.PLAY_FAILED == status) {
            playManager.stop(win)
            idle = false
        } else if (PlayerEvent.PLAY_NO_PERMISSION == status) {
            baseUi.toast(R.string.play_no_live_right)
            idle = false
        }

        requestViewRefresh()
    }

    /**
     * Divides by powers of 1024 and formats with the pattern #.0. Example: 1536 becomes 1536/1024
     * = 1.5, giving 1.5KB/S. 512 is below 1024 and gives 512.0B/S. Exactly 0 is special-cased to
     * 0B/S.
     */
    fun formatBitrate(sum: Long): String {
        val dfs = DecimalFormat("#.0")
        return when {
            sum == 0L -> "0B/S"
            sum < 1024L -> dfs.format(sum.toDouble()).toString() + "B/S"
            sum < 1024L * 1024 -> dfs.format(sum.toDouble() / 1024).toString() + "KB/S"
            sum < 1024L * 1024 * 1024 -> dfs.format(sum.toDouble() / 1024 / 1024).toString() + "MB/S"
            else -> dfs.format(sum.toDouble() / 1024 / 1024 / 1024).toString() + "GB/S"
        }
    }

    /**
     * 预览
     */
    @ControlAction
    fun playLiveView() {
        playCompletely()
    }

    @ControlAction
    fun playLiveViewSingle() {
        playSingleCompletely(playManager.currentIndex)
    }

    @ControlAction
    fun resumeAllPlay() {
        refreshView()
    }

    @ControlAction
    fun stopAllPlay() {
        releaseCurrentWindow()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_play, singleStatus = false)
    }

    inner class StreamStatsListener(private val fragment: Fragment) : PlayStatusListener() {
        override fun onStreamBytes(win: Int, bytes: Int) {
            super.onStreamBytes(win, bytes)
            // The lock is this listener, and the posted UI block takes the same lock, so adding
            // and flushing never interleave.
            synchronized(this) {
                // bytes is added to win's running total, or starts a new total if win is new.
                // Example: three 500-byte callbacks within a second sum to 1500, shown as 1.5KB/S
                // at the next flush.
                if (bytesPerWindow.contains(win)) {
                    bytesPerWindow.forEach { (key, value) ->
                        if (key == win) {
                            bytesPerWindow[key] = value + bytes  // 累加数据
                        }
                    }
                } else {
                    bytesPerWindow[win] = bytes
                }
                val currentTime = System.currentTimeMillis()
                // The sum since the last flush is shown as it is, not divided by elapsed time.
                // lastUpdateTime advances only when a posted block runs and finds a BitrateView,
                // so several flushes can be posted first. A later one then finds the map empty or
                // holding newer bytes.
                if (currentTime - lastUpdateTime >= 1000) {
                    fragment.requireActivity().runOnUiThread {
                        synchronized(this@StreamStatsListener) {
                            bytesPerWindow.forEach { (key, value) ->
                                updateBitrate(key, value.toLong(), currentTime)
                            }
                            // Clearing after the pass makes the next interval count from zero.
                            bytesPerWindow.clear()
                        }
                    }
                }
            }
        }
    }
}
