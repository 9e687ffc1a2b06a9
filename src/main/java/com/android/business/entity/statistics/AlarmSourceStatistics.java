package com.android.business.entity.statistics;

import java.io.Serializable;

/** An alarm source and how many alarms it raised. */
public class AlarmSourceStatistics implements Serializable {
    public String resourceId;
    public String resourceName;
    public String alarmCount;
}
