package com.android.business.entity.alarmhost;

import java.io.Serializable;

/** A partition of an alarm host. */
public class PartitionInfo implements Serializable {
    public String id;
    public String partitionName;
}
