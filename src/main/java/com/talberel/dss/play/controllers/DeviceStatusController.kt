/*
 * Keeps play windows in step with pushed changes to user roles and devices. selectChannels groups
 * window indexes by device id, and the delete, modify and key-change branches of handleMessage
 * look up the windows to close or update in that grouping. The group-deletion branch also removes
 * the device's entry. The device-deletion and update branches instead scan the windows of the
 * current page. playbackWindowRecordMap supplies per-window record info, which decides how a
 * window is stopped when its device goes offline and what startPlay receives when it comes back
 * online. Only the role-change branch requests a refresh.
 */
package com.talberel.dss.play.controllers

import model.WindowRecordInfo
import android.os.Bundle
import android.text.TextUtils
import app.playback.VictoryKeyCodec
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.entity.VictoryKey
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.talberel.base.business.BusinessException
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import app.playback.adapter.ChannelLinkageService
import com.talberel.dss.play.R
import linkage.ControlAction

/**
 * 设备状态处理，比如：用户权限变更、设备离线回调或删除通道回调、通道修改回调
 */
class DeviceStatusController : BasePlayController() {

    /**
     * Device id to the window indexes showing its channels, in insertion order. It is filled only
     * by selectChannels, and entries are removed when a device is deleted.
     */
    private var deviceWindowIndexes = LinkedHashMap<String, ArrayList<Int>>()
    /**
     * Null until playbackWindowRecordMap is called; the update branch handles windows with an
     * entry differently from windows without one.
     */
    private var playbackRecordMap: MutableMap<Int, WindowRecordInfo>? = null

    init {
        isRegistered = true
    }

    private fun refreshControls() {
        requestRefresh(15)
    }

    @ControlAction
    fun playbackWindowRecordMap(map: MutableMap<Int, WindowRecordInfo>) {
        this.playbackRecordMap = map
    }

    @ControlAction
    fun selectChannels() {
        // Each channel's device gets the channel's own window key appended.
        for (entry in channelMap) {
            val deviceId = entry.value.deviceId
            if (deviceWindowIndexes.containsKey(deviceId)) {
                val windowIndexes = deviceWindowIndexes[deviceId]!!
                windowIndexes.add(entry.key)
                deviceWindowIndexes[deviceId] = windowIndexes
            } else {
                val playerIndexes = ArrayList<Int>()
                playerIndexes.add(entry.key)
                deviceWindowIndexes[deviceId] = playerIndexes
            }
        }
    }

    @ControlAction
    fun handleMessage(code: String, params: Map<String, Any?>) {
        val data = params["data"]
        when (code) {
            "USER_ROLE_CHANGED" -> {
                // 用户权限变更
                if (channelMap.isEmpty()) {
                    return
                }
                baseUi.toast(R.string.play_channel_monitor_change)
                val removeIndexList = mutableListOf<Int>()
                // Each bound channel is looked up again by its id. Only a BusinessException
                // carrying errorCode 5 queues its window for removal; any other outcome keeps the
                // window.
                for ((key, value) in channelMap) {
                    try {
                        ChannelModuleProxy.getInstance().getChannelBySn(value.id)
                    } catch (e: BusinessException) {
                        if (e.errorCode == 5) {
                            removeIndexList.add(key)
                        }
                    }
                }
                // The indexes are sorted and then walked from the end, so the highest window is
                // removed first; for example, [3,1] becomes [1,3] and 3 is removed before 1.
                removeIndexList.sort()
                val listDescIterator: MutableListIterator<Int> =
                    removeIndexList.listIterator(removeIndexList.size)
                while (listDescIterator.hasPrevious()) {
                    val index = listDescIterator.previous()
                    // Only the current window has its fisheye, PTZ and stream closed before its
                    // camera is removed.
                    if (index == playManager.currentIndex) {
                        linkageService.closeFisheye(index)
                        linkageService.closePtz(index)
                        linkageService.streamClosed(index)
                    }
                    playManager.removeCamera(index)
                    channelMap.remove(index)
                }
                // The full list, now in ascending order, is passed once after every window has
                // been removed.
                linkageService.removeChannels(removeIndexList)
                refreshControls()
            }
            "GROUP_ACTION_PUSH_DEL_DEVICE" -> {
                // 分组中删除设备
                if (data !is Bundle) {
                    return
                }
                val deviceCode = data.getString("deviceId")
                if (deviceWindowIndexes.containsKey(deviceCode)) {
                    baseUi.toast(R.string.play_device_delete)
                    // Removing the entry means later pushes for this device find no windows.
                    val indexes = deviceWindowIndexes.remove(deviceCode)
                    indexes?.forEach { index ->
                        closeWindow(index)
                    }
                }
            }
            "DEVICE_ACTION_PUSH_DELETE_DEVICE" -> {
                // 删除设备回调
                if (data !is Bundle) {
                    return
                }
                val deviceCode = data.getString("deviceCode")
                val openCount = playManager.openCount
                val size = playManager.windowCount
                // Only the current page is scanned. Example: openCount 1 and windowCount 4 with 6
                // channels gives indexes 4 until min(8, 6), so windows 4 and 5.
                val endIndex = ((openCount + 1) * size).coerceAtMost(channelMap.size)
                for (i in openCount * size until endIndex) {
                    val item = playManager.getWindowItem(i)
                    if (item != null && item.isOpen && channelMap[i] != null && channelMap[i]!!.deviceId == deviceCode) {
                        baseUi.toast(R.string.play_device_delete)
                        // The first matching window removes the device's whole entry and closes
                        // all of its windows; later matches get null from remove and close nothing
                        // more.
                        val indexes = deviceWindowIndexes.remove(deviceCode)
                        indexes?.forEach { index ->
                            closeWindow(index)
                        }
                    }
                }
            }
            "DEVICE_ACTION_PUSH_MODIFY_DEVICE" -> {
                if (data !is Bundle) {
                    return
                }
                val deviceId = data.getString("deviceId")
                // Devices with no recorded windows are ignored.
                val indexes = deviceWindowIndexes[deviceId] ?: return
                val closeIndexes = ArrayList<Int>()
                for (index in indexes) {
                    val channelInfo = channelMap[index]
                    try {
                        // A window is closed when the device no longer yields a uuid for its
                        // channel, whether null or empty; a lookup that throws leaves the window
                        // open.
                        if (channelInfo != null && TextUtils.isEmpty(
                                ChannelModuleProxy.getInstance()
                                    .getChannelUuid(deviceId, channelInfo.id)
                            )
                        ) {
                            baseUi.toast(R.string.play_device_modify)
                            closeWindow(index)
                            closeIndexes.add(index)
                        }
                    } catch (ignore: Throwable) {
                    }
                }
                // The closed indexes are removed after the loop, because removing from indexes
                // while iterating it would throw ConcurrentModificationException.
                for (index in closeIndexes) {
                    indexes.remove(index)
                }
            }
            "DEVICE_ACTION_PUSH_UPDATE_DEVICE" -> {
                if (data !is Bundle) {
                    return
                }
                val deviceId = data.getString("deviceId")
                val openCount = playManager.openCount
                val size = playManager.windowCount
                val endIndex = ((openCount + 1) * size).coerceAtMost(channelMap.size)
                for (i in openCount * size until endIndex) {
                    // The update branch uses the same page range as device deletion and skips
                    // windows whose channel belongs to another device.
                    val channel = channelMap[i] ?: continue
                    if (channel.deviceId != deviceId) {
                        continue
                    }
                    var channelInfo: com.android.business.entity.ChannelInfo? = null
                    try {
                        channelInfo =
                            ChannelModuleProxy.getInstance().getChannelBySn(channel.id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val windowItem = playManager.getWindowItem(i)
                    // If the channel can no longer be read, or the window has no item, play is
                    // stopped without any notification.
                    if (channelInfo == null || windowItem == null) {
                        stopPlay(i)
                    } else if (windowItem.isOpen && ChannelInfo.ChannelState.Offline == channelInfo.state) {
                        // 变离线
                        if (playbackRecordMap?.get(i) != null) {
                            linkageService.stopFloatingWindowPlay()
                            if (playbackRecordMap?.get(i)?.recordType == 1) {
                                stopPlay(i)
                                playManager.notifyStatusByUser(i, "3", 1)
                            }
                        } else {
                            stopPlay(i)
                            playManager.notifyStatusByUser(i, "3", 0)
                        }
                    } else if (!windowItem.isOpen && !windowItem.isPending && ChannelInfo.ChannelState.Online == channelInfo.state) {
                        // 变在线
                        if ((linkageService as ChannelLinkageService).checkStatus(i) != false) {
                            startPlay(i, playbackRecordMap?.get(i))
                        }
                    } else if (ChannelInfo.ChannelState.Offline == channelInfo.state && playbackRecordMap?.get(
                            i
                        ) != null
                    ) {
                        linkageService.stopFloatingWindowPlay()
                    }
                }
            }
            "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY" -> {
                if (data !is Bundle) {
                    return
                }
                val victoryKey = data.getSerializable("VICTORY_KEY")
                val device: VictoryKey
                device = if (victoryKey is VictoryKey) {
                    victoryKey
                } else {
                    return
                }
                val deviceCode = data.getString("deviceCode")
                // Only windows recorded for the device are updated. The encoded key is written
                // into the camera parameters of live and playback cameras, and it is passed to
                // setEncryptKey for any camera type. Windows without a camera are skipped.
                val indexes: java.util.ArrayList<Int> = deviceWindowIndexes[deviceCode] ?: return
                if (device != null) {
                    for (index in indexes) {
                        val camera = playManager.getWindowItem(index)?.camera
                        camera?.let {
                            if (camera is ExpressRTCamera) {
                                val cameraParam = camera.cameraParam
                                cameraParam.psk =
                                    VictoryKeyCodec.encodeKey(device.vkId, device.vkValue)
                            } else if (camera is ExpressPbCamera) {
                                val expressPbCamera = camera.expressPbCamera
                                expressPbCamera.psk =
                                    VictoryKeyCodec.encodeKey(device.vkId, device.vkValue)
                            }
                            playManager.setEncryptKey(
                                index,
                                VictoryKeyCodec.encodeKey(device.vkId, device.vkValue)
                            )
                        }
                    }
                }
            }
        }
    }
}
