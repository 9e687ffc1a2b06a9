package com.android.business.entity.alarmhost;

import java.io.Serializable;
import java.util.List;

/** A subsystem of an alarm host with its zones. */
public class SubSystemsInfo implements Serializable {
    public String id;
    public String subSystemName;
    public String status;
    public String alarmStatus;
    public List<PartitionInfo> partitionInfos;
    public List<DefenceAreasInfo> defenceAreasInfos;
}
