/*
 * Pairs a group's id and name with the alarm types in it.
 */
package com.android.business.entity;

import java.util.List;

/**
 * A group of alarm types.
 */
public class AlarmTypeGroupInfo implements java.io.Serializable {
    private String groupId;
    private String groupName;
    /**
     * Held as given, not copied, so changes to the caller's list show here; null until set.
     */
    private List<AlarmTypeInfo> alarmTypeInfoList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<AlarmTypeInfo> getAlarmTypeInfoList() {
        return alarmTypeInfoList;
    }

    public void setAlarmTypeInfoList(List<AlarmTypeInfo> alarmTypeInfoList) {
        this.alarmTypeInfoList = alarmTypeInfoList;
    }
}
