/*
 * Keeps the window-to-record map pushed through playbackWindowRecordMap and uses it to answer
 * device queries and to pick windows for 4G low-power information. Only records whose state equals
 * 1 count. Both device queries return true only when such a record's channel belongs to the
 * device, and they return false while the map is unset or empty. playbackQueryDayRecordsConfirm
 * releases the energy views, then passes each previewable state-1 channel, keyed by window, to
 * fetch4GLowPowerInfo.
 */
package com.talberel.dss.play.controllers

import model.Channel2
import model.WindowRecordInfo
import com.android.business.device.ChannelModuleImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.DeviceInfo
import linkage.ControlAction

class Playback4GLowPowerController : Base4GLowPowerController() {
    /**
     * Null until playbackWindowRecordMap is called; each call replaces the whole map.
     */
    private var windowRecordMap: Map<Int, WindowRecordInfo>? = null

    /**
     * Records without a channel never match.
     */
    override fun canHandleDevice(deviceId: String): Boolean {
        windowRecordMap?.run {
            if (isNotEmpty()) {
                return any { it.value.channel?.deviceId == deviceId && it.value.state == 1 }
            }
        }
        return false
    }

    override fun hasChannelForDevice(deviceId: String, sleepMode: String): Boolean {
        windowRecordMap?.run {
            if (isNotEmpty()) {
                return any { it.value.channel?.deviceId == deviceId && it.value.state == 1 }
            }
        }
        return false
    }

    @ControlAction
    fun onDeviceOnline(windowIndex: Int): Boolean {
        windowRecordMap?.run {
            if (isEmpty()) {
                return true
            }
            val info = this[windowIndex]
            return if (info != null) {
                when {
                    info.state == 1 -> {
                        linkageService.playbackQuerySingleRecord(windowIndex)
                        false
                    } else -> true
                }
            } else {
                true
            }
        }
        return true
    }

    @ControlAction
    fun playbackQueryDayRecordDeviceOffline(deviceId: String) {
        // Matches deviceInfos entries by serial code, looks each device up again and plays that
        // window's energy view only if it is asleep; lookup errors are ignored.
        deviceInfos.forEach { (window, device) ->
            if (device.snCode == deviceId) {
                try {
                    val device = DeviceModuleImpl.getInstance().getDevice(deviceId)
                    if (device.state == DeviceInfo.DeviceState.Sleep) {
                        energyViews[window]?.play()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    @ControlAction
    fun playbackQueryDayRecordsConfirm() {
        // Energy views are released even when the map is unset or empty.
        releaseEnergyViews()
        val map = windowRecordMap
        if (map.isNullOrEmpty()) {
            return
        }
        val ids = mutableMapOf<Int, Channel2>()
        map.forEach {
            val channel = it.value.channel
            if (channel != null && it.value.state == 1) {
                // A channel whose lookup throws, or that cannot preview, is skipped.
                try {
                    val channelInfo = ChannelModuleImpl.getInstance().getChannel(channel.id)
                    if (channelInfo.canPreivew()) {
                        // Keyed by the record's windowIndex rather than the map key; for example,
                        // state-1 records for windows 0 and 2 where only 2 can preview give a map
                        // holding only key 2.
                        ids[it.value.windowIndex] = channel
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Still called when no channel qualifies, with an empty map.
        fetch4GLowPowerInfo(ids)
    }

    @ControlAction
    fun playbackWindowRecordMap(map: Map<Int, WindowRecordInfo>) {
        this.windowRecordMap = map
    }
}
