package com.android.business.entity.alarmhost;

import java.io.Serializable;
import java.util.List;

/** An alarm host (by its device code) with its subsystems. */
public class MileDorSubInfo implements Serializable {
    public String deviceCode;
    public List<SubSystemsInfo> subSystemsInfos;
}
