/*
 * Holds one device's DeviceInfo next to the list of its ChannelInfo entries; DeviceWithChannelList
 * carries a list of these. Each getter returns the stored object or list as it is, and each setter
 * stores what it is given, with no copy.
 */
package com.android.business.common;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import java.util.List;

/**
 * A device with its channels.
 */
public class DeviceWithChannelListBean implements java.io.Serializable {
    private DeviceInfo deviceInfo;
    private List<ChannelInfo> channelList;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }
}
