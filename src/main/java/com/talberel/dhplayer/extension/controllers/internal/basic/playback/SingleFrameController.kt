/*
 * Advances the current playback window one frame per click, putting its record into single-frame
 * mode on the first click. The control is available while the window is playing or decoding.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic.playback

import android.view.View
import app.icon.Icon
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import playback.floating.PlayerEvent

internal class SingleFrameController : BasePlaybackController() {
    private fun requestRefresh() {
        requestRefresh(5)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Returns when there are no channels or no playback record for the current window.
        if (channelMap.isEmpty()) return

        val index = playManager.currentIndex
        val record = getPlaybackRecord(index) ?: return

        // A non-1x speed goes through setPlaybackSpeed before single-frame mode starts.
        if (!record.isSingleFrameShown && playManager.getSpeed(index) != 1f) setPlaybackSpeed(index)

        // Linkage is notified and the flag is set only on the first click. Later clicks just
        // advance a frame.
        if (!record.isSingleFrameShown) {
            linkageService.playbackSingleFrameClick()
            record.setSingleFrameShown(true)
        }
        playManager.playNextFrame(index)
    }

    override fun onStatusChanged(windowIndex: Int, event: PlayerEvent) {
        super.onStatusChanged(windowIndex, event)

        val index = playManager.currentIndex
        val enabled = playManager.isPlayingOrNoPlayer(index) || playManager.isDecoding(index)
        setPlaybackAvailable(enabled)
        requestRefresh()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_next_frame, R.drawable.dh_play_ic_controller_next_frame)
    }
}
