/*
 * Pairs a numeric alarm type id with its name.
 */
package com.android.business.entity;

/**
 * An alarm type the platform knows.
 */
public class AlarmTypeInfo implements java.io.Serializable {
    private int alarmTypeId;
    private String alarmName;

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * Returns the id as text; for example, 12 gives "12".
     */
    public String getAlarmId() {
        return String.valueOf(alarmTypeId);
    }
}
