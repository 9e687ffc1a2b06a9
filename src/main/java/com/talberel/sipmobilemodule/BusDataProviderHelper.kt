/*
 * Answers the SIP layer's EntranceListener queries about door channels, camera channels and extra
 * attributes, using DataAdapterImpl and DeviceFactory. Door opening runs on its own thread and
 * reports back through a callback, while channel lookups return at once on the caller's thread.
 * The lookups by call number or device id always return null.
 */
package com.talberel.sipmobilemodule

import android.content.Context
import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.Channel
import com.android.business.device.DeviceFactory
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean
import com.mm.dahua.sipbaseadaptermodule.bean.DeviceCallNumberBean
import siplistener.EntranceListener

class BusDataProviderHelper : EntranceListener {
    /**
     * Keeps insertion order. putExtendAttr overwrites an existing key, and getExtendAttr returns
     * null for a key that was never put.
     */
    val mExtendAttrMap: MutableMap<String, Any> = LinkedHashMap()

    override fun getExtendAttr(key: String): Any? {
        return mExtendAttrMap[key]
    }

    override fun onDoorOpen(
        context: Context?,
        doorChannelId: String?,
        status: String?,
        listener: EntranceListener.DoorOpenCallback?,
    ) {
        // Each call starts a new thread, so the callback runs on that background thread. Any
        // exception is reported as false with an empty message.
        Thread(object : Runnable {
            override fun run() {
                try {
                    val res = DataAdapterImpl.getInstance().onDoorOpen(doorChannelId, status)
                    listener?.onResult(res, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onResult(false, "")
                }
            }

        }).start()
    }

    /**
     * @Description 根据设备（门禁、楼宇）id获取门禁通道值
     */
    override fun onGetDoorChannelByDeviceId(deviceId: String, channelIndex: Int): ChannelBean {
        return ChannelBean().apply {
            // '$' inserts a literal dollar sign. For example, deviceId "1000" with channelIndex 2
            // gives "1000$7$0$2".
            this.channelId = "${deviceId}${'$'}7${'$'}0${'$'}${channelIndex}"
        }
    }

    /**
     * @Description 根据设备序列号获取第一个摄像机通道值
     */
    override fun onGetVideoChannelByDeviceId(snCode: String?): ChannelBean {
        val cameraChannel = DeviceFactory.getInstance().getDeviceBySnCode(snCode)
        // Only element 0 of cameraChnlList is used; an empty list makes the indexing throw. Its
        // chnSncode becomes the channel id and its name becomes the channel name.
        val mData = (cameraChannel.cameraChnlList[0] as Channel).mData
        return ChannelBean().apply {
            this.channelId = mData.chnSncode
            this.channelName = mData.name
        }
    }

    override fun putExtendAttr(key: String, value: Any) {
        mExtendAttrMap[key] = value
    }

    fun getCallNumbers(
        userIds: MutableList<String>,
        deviceCodes: MutableList<String>
    ): MutableList<DeviceCallNumberBean>? {
        // Returns null for any input.
        return null
    }

    override fun onGetDevInfoByCallNumber(callNumber: String?): DeviceCallNumberBean? {
        return null
    }

    override fun onGetDevInfoByDeviceId(deviceId: String?): DeviceCallNumberBean? {
        return null
    }
}
