package com.android.business.entity.alarmhost;

import java.io.Serializable;
import java.util.List;

/** A zone (defence area) of an alarm host: its channel, name, bypass and live state, faults and partitions. */
public class DefenceAreasInfo implements Serializable {
    public String id;
    public String channelId;
    public String sydaZaName;
    public String bypassStatus;
    public String realTimeStatus;
    public List<String> faultStatus;
    public List<PartitionInfo> partitionInfos;
}
