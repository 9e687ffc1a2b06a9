package com.android.business.common;

import java.util.List;

/**
 * Devices with their channels, as the platform gives them for a list of device codes.
 */
public class DeviceWithChannelList implements java.io.Serializable {
    private List<DeviceWithChannelListBean> devWithChannelList;

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }

    public void setDevWithChannelList(List<DeviceWithChannelListBean> devWithChannelList) {
        this.devWithChannelList = devWithChannelList;
    }
}
