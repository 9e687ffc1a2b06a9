/*
 * Adds a single control action to the video-cut controller for pushed key changes. The payload
 * must be a Bundle that carries both a VictoryKey and a device code; otherwise nothing happens.
 * The download updates run in a coroutine on Dispatchers.Default, so they finish after
 * handleMessage has returned.
 */
package com.talberel.dss.play.controllers

import android.os.Bundle
import app.playback.VictoryKeyCodec
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.VictoryKey
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.talberel.dhplayer.extension.controllers.internal.playback.VideoCutController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import linkage.ControlAction

/**
 * On a key-change push, updates the download parameter of every download that belongs to the
 * device's channels.
 */
class DSSVideoCutController : VideoCutController() {

    @ControlAction
    fun handleMessage(code: String, params: Map<String, Any?>) {
        when (code) {
            "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY" -> {
                // The push payload sits under "data" in params; any other type of value ends
                // handling silently.
                val `object` = params["data"]
                if (`object` !is Bundle) {
                    return
                }
                val victoryKey = `object`.getSerializable("VICTORY_KEY")
                val device: VictoryKey
                if (victoryKey is VictoryKey) {
                    device = victoryKey
                } else {
                    return
                }
                // A missing device code also ends handling, because the channel lookup needs it.
                val deviceCode = `object`.getString("deviceCode")
                if (device == null || deviceCode == null) {
                    return
                }
                launch(Dispatchers.Default) {
                    try {
                        // Every channel id of the device is compared with every entry in the
                        // downloader's map, so one channel can update several downloads. For each
                        // match the key is encoded again and passed with that entry's index.
                        for (chanId in ChannelModuleImpl.getInstance()
                            .getChannelIdList(deviceCode)) {
                            for ((_, value) in DHPlayRecordDownloader.getInstance()
                                .downloadInfoMap) {
                                if (chanId == value.channelId) {
                                    DHPlayRecordDownloader.getInstance().changeDownloadParam(
                                        value.index,
                                        VictoryKeyCodec.encodeKey(
                                            device.vkId,
                                            device.vkValue
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception stops the loops where it occurs; downloads updated before
                        // it keep their new parameter.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
