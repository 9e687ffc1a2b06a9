package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class DiskStatisticsInfo implements Serializable {
    public StatisticsCapacityInfo videoCapacity;
    public StatisticsCapacityInfo pictureCapacity;
    public StatisticsCapacityInfo incidentCapacity;
    public StatisticsCapacityInfo otherCapacity;
}
