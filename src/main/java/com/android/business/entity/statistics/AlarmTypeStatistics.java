package com.android.business.entity.statistics;

import java.io.Serializable;

/** An alarm type and how many alarms of it were raised. */
public class AlarmTypeStatistics implements Serializable {
    public String alarmTypeId;
    public String alarmTypeName;
    public String alarmCount;
}
