package com.talberel.dhplayer.extension.controllers.internal

import android.view.View
import app.icon.Icon
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import playback.floating.PlayerEvent

/**
 * 描述：关闭全部窗口
 *
 */
class CloseAllController : BasePlayController() {


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // When not idle, each window is cleared; when idle, each window is played again.
        // Either way every window is reported as NONE.
        if (!isIdle) {
            val selectMap = playManager.getWindowItems()
            for (selectData in selectMap) {
                clearWindow(selectData.windowIndex)
                updateWindowStatus(selectData.windowIndex, PlayerEvent.NONE)
            }
        } else {
            val selectMap = playManager.getWindowItems()
            for (selectData in selectMap) {
                playManager.play(selectData.windowIndex)
                updateWindowStatus(selectData.windowIndex, PlayerEvent.NONE)
            }
        }
    }

    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        val wasPlaybackAvailable = isPlaybackAvailable
        val wasIdle = isIdle
        val windowItems = playManager.getWindowItems()
        var selected = false
        for (item in windowItems) {
            if (playManager.isPlayingOrNoPlayer(item.windowIndex)) {
                selected = true
                break
            }
        }

        // The controller is idle unless some window plays, and playback is available
        // whenever any window exists.
        setIdle(!selected) // 未选中的默认空闲


        setPlaybackAvailable(windowItems.isNotEmpty())
        // This compares against the values saved above, so a refresh with flag 2 is requested only
        // on an actual change.
        if (wasIdle != isIdle || wasPlaybackAvailable != isPlaybackAvailable) {
            requestRefresh(2)
        }
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_preview_close_all_selector_ver)
    }


    init {
        setIdle(true)
    }
}
