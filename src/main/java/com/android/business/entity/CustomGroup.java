package com.android.business.entity;

import java.util.List;

/**
 * A group with its loaded children: sub-groups, devices, direct channels and the flat data list.
 */
public class CustomGroup extends GroupInfo {
    public List<CustomGroup> groupList;
    public List<CustomDevice> deviceList;
    public List<CustomChannel> channelList;
    private List<DataInfo> dataList;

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

    /**
     * The node's children; when no list was set, its groups followed by its devices.
     */
    public List<DataInfo> getDataList() {
        if (dataList == null && (groupList != null || deviceList != null)) {
            List<DataInfo> children = new java.util.ArrayList<>();
            if (groupList != null) {
                children.addAll(groupList);
            }
            if (deviceList != null) {
                children.addAll(deviceList);
            }
            return children;
        }
        return dataList;
    }

    public void setDataList(List<DataInfo> dataList) {
        this.dataList = dataList;
    }
}
