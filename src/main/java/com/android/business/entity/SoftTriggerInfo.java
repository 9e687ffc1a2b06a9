package com.android.business.entity;

/**
 * A soft-trigger alarm type that can be fired on a source.
 */
public class SoftTriggerInfo implements java.io.Serializable {
    private String alarmTypeId;
    private String alarmTypeName;

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(String alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }
}
