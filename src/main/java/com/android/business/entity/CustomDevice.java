package com.android.business.entity;

import java.util.List;

/**
 * A device node of a loaded tree; its channels are tree nodes too.
 */
public class CustomDevice extends DeviceInfo {
    public List<CustomChannel> channelList;

    public List<CustomChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<CustomChannel> channelList) {
        this.channelList = channelList;
    }
}
