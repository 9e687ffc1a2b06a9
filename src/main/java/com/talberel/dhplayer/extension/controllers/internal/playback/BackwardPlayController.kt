/*
 * Handles backward playback for the current playback window, keeping its enabled and idle flags in
 * step with that window's record. onFragmentAttached registers a listener that recomputes the
 * state through onStatusChanged whenever a page is selected or deselected. onViewCreated flips the
 * current window's backward-play flag, commits the record, refreshes and notifies the linkage
 * service. onStatusChanged reads the window's record, the channel map and the play manager to
 * derive isPlaybackAvailable and isIdle.
 */
package com.talberel.dhplayer.extension.controllers.internal.playback

import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.play.PlayListener
import model.WindowRecordInfo
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import playback.floating.PlayerEvent

/**
 * 内置控制器：回放倒放播放
 */
internal class BackwardPlayController : BasePlaybackController() {

    private fun refreshState() {
        // Every state change ends here, so the shown flags are redrawn after each recompute.
        requestRefresh(14)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // 播放监听
        val playListener = object : PlayListener() {
            override fun onPageSelected(index: Int, pageIndex: Int, windowCount: Int) {
                super.onPageSelected(index, pageIndex, windowCount)
                // Page changes carry no player event, so NONE is passed just to force a recompute.
                onStatusChanged(index, PlayerEvent.NONE)
            }

            override fun onPageDeselected(index: Int, pageIndex: Int, windowCount: Int) {
                super.onPageDeselected(index, pageIndex, windowCount)
                onStatusChanged(index, PlayerEvent.NONE)
            }
        }
        playManager.addPlayListener(playListener)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val index: Int = playManager.currentIndex
        // With no playback record for the current window, nothing is toggled, committed or sent.
        val backwardPlayRecord: WindowRecordInfo? = getPlaybackRecord(index)
        if (null != backwardPlayRecord) {
            // The flag is inverted rather than set, so each creation toggles it.
            backwardPlayRecord.isBackwardPlay = !backwardPlayRecord.isBackwardPlay
            backwardPlayRecord.commit()
            refreshState()
            linkageService.playbackBackwardPlay(index, true)
        }
    }

    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        // The state is always computed for the play manager's current window, whatever index the
        // callback received.
        val index: Int = playManager.currentIndex
        val record = getPlaybackRecord(index)
        // Without a record, both flags are cleared.
        if (null == record) {
            isPlaybackAvailable = false
            isIdle = false
        } else {
            // A split number of 1 counts as playing even when the window itself is not.
            val playingWindow: Boolean =
                playManager.isPlayingWindow(index) || playManager.splitNumber == 1
            val hasVideoSignal: Boolean =
                channelMap.containsKey(index) && record.speed == 0 && playingWindow
            isPlaybackAvailable = hasVideoSignal
            // Idle is true only when playback is available and the record is in backward play.
            isIdle = isPlaybackAvailable && record.isBackwardPlay
        }
        refreshState()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(
            R.drawable.dh_play_ic_controller_backward_play,
            R.drawable.dh_play_ic_controller_backward_play_small
        )
    }
}
