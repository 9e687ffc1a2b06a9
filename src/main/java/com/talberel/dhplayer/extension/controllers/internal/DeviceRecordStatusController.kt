/*
 * Shows a blinking record-status overlay on a play window when device recording is on and that
 * window's channel reports recording, and clears it when the window fails or stops. On
 * STREAM_PLAYED it queries the channel's state through AsyncBuilder and draws the view only on a
 * true result. The failure events clear the overlay using the same key.
 */
package com.talberel.dhplayer.extension.controllers.internal

import model.Channel2
import asyncbuilder.AsyncBuilder
import com.talberel.base.business.BusinessException
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.DeviceRecordStatusView
import playback.floating.PlayerEvent

/**
 * 描述：设备录制状态控制器
 *
 */
class DeviceRecordStatusController : BaseController() {

    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        val playerSettings = this.playerSettings
        // With device recording off, no event is handled at all, so an overlay drawn earlier is
        // not cleared by failure events until recording is on again.
        if (!playerSettings.isDeviceRecordOn()) {
            return
        }
        when (status) {
            PlayerEvent.STREAM_PLAYED -> {
                AsyncBuilder
                    .fromTask(
                        AsyncBuilder.Task2 {
                            // Needs a channel mapped to this window index; a missing one makes the
                            // task throw at the !! below.
                            val channel: Channel2? = channelMap[index]
                            playerSettings.isDeviceRecordEnabled(channel!!.id)
                        })
                    .execute(null, 2,
                        object : AsyncBuilder.ResultListener<Boolean> {
                            override fun onSuccess(isRecording: Boolean) {
                                if (isRecording) {
                                    showRecordStatus(index)
                                }
                            }

                            override fun onError(businessException: BusinessException) {
                                // 获取录制状态失败，不处理
                            }
                        })
            }

            PlayerEvent.PLAY_FAILED,
            PlayerEvent.NET_ERROR,
            PlayerEvent.PLAY_UNKNOWN,
            PlayerEvent.NONE -> {
                // This uses the same key as showRecordStatus, and it is skipped for windows where
                // isPlayingOrNoPlayer is true.
                if (!playManager.isPlayingOrNoPlayer(index)) {
                    playManager.setOsdLayer(
                        0,
                        index,
                        "key_play_window_custom_view_device_record_status"
                    )
                }
            }

            else -> {
            }
        }
    }

    private fun showRecordStatus(index: Int) {
        val context = context2
        // Needs an attached fragment, since context2 is null otherwise.
        val dhDeviceRecordView = DeviceRecordStatusView(context!!)
        playManager.drawOverlay(
            0,
            index,
            dhDeviceRecordView,
            "key_play_window_custom_view_device_record_status"
        )
        dhDeviceRecordView.startBlink()
    }
}
