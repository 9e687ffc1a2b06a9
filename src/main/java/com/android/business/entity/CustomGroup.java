package com.android.business.entity;

import java.util.List;

/**
 * A group with its loaded children: sub-groups, devices, direct channels and the flat data list.
 */
public class CustomGroup extends GroupInfo {
    public List<CustomGroup> groupList;
    public List<CustomDevice> deviceList;
    public List<CustomChannel> channelList;
    public List<DataInfo> dataList;

    public List<CustomGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CustomGroup> groupList) {
        this.groupList = groupList;
    }

    public List<CustomDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<CustomDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<CustomChannel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<CustomChannel> channelList) {
        this.channelList = channelList;
    }

    public List<DataInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataInfo> dataList) {
        this.dataList = dataList;
    }
}
