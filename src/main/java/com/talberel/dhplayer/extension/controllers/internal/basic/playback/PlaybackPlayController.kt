/*
 * Drives play, pause and single-frame resume for playback windows, using per-window
 * WindowRecordInfo entries pushed in through playbackWindowRecordMap. A click goes through
 * dispatchPlayback, which picks one action from the record's single-frame flag and the player
 * state, then reports PlayerEvent.NONE. onStatusChanged recomputes idle and availability for the
 * current window and reacts to played, failed and no-permission events on the event's window. The
 * realTime path, the fresh-start path and pauseWindow read the map with !!, so the map must be set
 * before those paths run.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic.playback

import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.play.PlayListener
import model.WindowRecordInfo
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import linkage.ControlAction
import playback.floating.PlayerEvent

internal class PlaybackPlayController : BasePlayController() {
    /**
     * Null until playbackWindowRecordMap is called. isSingleFrameShown treats a null map or a
     * missing entry as false.
     */
    private var windowRecordMap: Map<Int, WindowRecordInfo>? = null

    init {
        controlFlagEnabled = true
    }

    private fun requestRefresh() {
        requestRefresh(5)
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_play, singleStatus = false)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)

        // The listener replays a window on Control_Reflash and turns off smooth playback on the
        // other windows of a new page.
        playManager.addPlayListener(object : PlayListener() {
            override fun onControl(windowIndex: Int, type: ControlType) {
                super.onControl(windowIndex, type)
                if (ControlType.Control_Reflash === type) {
                    playManager.play(windowIndex)
                }
            }

            override fun onPageChanged(windowIndex: Int, page: Int, pageSize: Int) {
                // Example: page 1 with pageSize 4 covers windows 4 to 7. The event window and any
                // enabled window are skipped.
                super.onPageChanged(windowIndex, page, pageSize)
                (page * pageSize until (page + 1) * pageSize)
                    .filterNot { it == windowIndex }
                    .filterNot { playManager.isWindowEnabled(it) }
                    .forEach { playManager.setSmoothEnabled(it, false) }
            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)

        dispatchPlayback(playManager.currentIndex)
    }

    override fun onStatusChanged(windowIndex: Int, event: PlayerEvent) {
        super.onStatusChanged(windowIndex, event)

        val index = playManager.currentIndex
        // `&&` binds tighter than `||`. Idle means no single frame is shown and either the window
        // plays without decoding, or play failed.
        setIdle(
            !isSingleFrameShown(index) && (playManager.isPlayingOrNoPlayer(index) &&
                    !playManager.isDecoding(index) || PlayerEvent.PLAY_FAILED == event)
        )
        // The control is available only when the current window has a channel entry.
        setPlaybackAvailable(channelMap.containsKey(index))

        // These reactions use the event's own window, unlike the idle and availability checks
        // above.
        if (PlayerEvent.STREAM_PLAYED == event) {
            playManager.switchSound(windowIndex, true)
        } else if (PlayerEvent.PLAY_FAILED == event) {
            playManager.stop(windowIndex)
        } else if (PlayerEvent.PLAY_NO_PERMISSION == event) {
            baseUi.toast(R.string.play_no_live_right)
        }

        requestRefresh()
    }

    @ControlAction
    fun resumeAllPlay() {
        refreshView()
    }

    @ControlAction
    fun stopAllPlay() {
        releaseCurrentWindow()
    }

    /**
     * Checks run in a fixed order: realTime first, then single-frame, decoding, playing, and finally
     * a fresh start. Reordering them changes which action a click takes.
     */
    private fun dispatchPlayback(windowIndex: Int, realTime: Boolean = false, reSet: Boolean = true) {
        // The player's duration is copied into the record before stop, and playback restarts at
        // the record's own windowIndex with the caller's reSet flag.
        if (realTime) {
            val record = windowRecordMap!![windowIndex]!!
            record.duration = playManager.getDuration(windowIndex)
            playManager.stop(windowIndex)
            playSingleCompletely(record.windowIndex, record, reSet)
        } else if (isSingleFrameShown(windowIndex)) {
            pauseWindow(windowIndex)
        } else if (playManager.isDecoding(windowIndex)) {
            startVideoCut(windowIndex)
        } else if (playManager.isPlayingOrNoPlayer(windowIndex)) {
            playBackward(windowIndex)
        } else {
            // The map entry may be null here. Only the map itself is asserted.
            playSingleCompletely(windowIndex, windowRecordMap!![windowIndex])
        }
        // Every branch ends by reporting NONE, so status listeners recompute against the new
        // state.
        updateWindowStatus(windowIndex, PlayerEvent.NONE)
    }

    @ControlAction
    fun playbackWindowRecordMap(map: Map<Int, WindowRecordInfo>) {
        windowRecordMap = map
    }

    @ControlAction
    fun playbackPlaySingle(windowRecordInfo: WindowRecordInfo) {
        // The record is stopped before it is played again, so playback starts from a stopped
        // record.
        windowRecordInfo.stop()
        playSingleCompletely(windowRecordInfo.windowIndex, windowRecordInfo)
    }

    @ControlAction
    fun playbackStopSingle(windowIndex: Int) {
        // A null map or a missing entry skips the record stop, and the player is still stopped.
        windowRecordMap?.get(windowIndex)?.stop()
        // The stopping flag is true only while the window is stopped and the time is reset to 0.
        playManager.setStopping(true)
        if (playManager.isPlayingOrNoPlayer(windowIndex)) {
            playManager.stop(windowIndex)
        }
        playManager.setPlaybackTime(windowIndex, 0L)
        playManager.setStopping(false)
        updateWindowStatus(windowIndex, PlayerEvent.NONE)
    }

    @ControlAction
    fun playbackBackwardPlay(windowIndex: Int, reSet: Boolean) {
        dispatchPlayback(windowIndex, true, reSet)
    }

    @ControlAction
    fun playbackVideoCut(realTime: Boolean) {
        val index = playManager.currentIndex
        // In realTime mode, playBackward (which pauses) runs only while playing. Otherwise
        // startVideoCut (which resumes) runs only while decoding. When neither holds, no status is
        // reported.
        if (realTime) {
            if (playManager.isPlayingOrNoPlayer(index)) {
                playBackward(index)
                updateWindowStatus(index, PlayerEvent.NONE)
            }
        } else if (playManager.isDecoding(index)) {
            startVideoCut(index)
            updateWindowStatus(index, PlayerEvent.NONE)
        }
    }

    @ControlAction
    fun playbackSingleFrameClick() {
        setIdle(false)
        requestRefresh()
    }

    @ControlAction
    fun playbackSpeedChanged(index: Int, speed: Float) {
        val windowIndex = playManager.currentIndex
        // The method checks the current window rather than its arguments, and leaves single-frame
        // mode if it is on.
        if (isSingleFrameShown(windowIndex)) {
            pauseWindow(windowIndex)
        }
    }

    private fun playBackward(windowIndex: Int) {
        playManager.pause(windowIndex)
    }

    private fun isSingleFrameShown(windowIndex: Int): Boolean {
        return windowRecordMap?.get(windowIndex)?.isSingleFrameShown ?: false
    }

    private fun pauseWindow(windowIndex: Int) {
        // A missing record throws here. Callers reach this only after isSingleFrameShown found an
        // entry.
        val record = windowRecordMap!![windowIndex]!!
        // The single-frame flag is cleared before continuous play resumes.
        record.setSingleFrameShown(false)
        playManager.playContinuousFrame(windowIndex)
        // After continuous frames resume, the control is marked idle.
        setIdle(true)
        requestRefresh()
    }

    private fun startVideoCut(windowIndex: Int) {
        playManager.resume(windowIndex)
    }
}
