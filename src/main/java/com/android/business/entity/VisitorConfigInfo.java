package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/** The visitor settings of the platform: automatic visit/leave, regular clearing, default rights. */
public class VisitorConfigInfo implements Serializable {
    public String enableAutoVisit;
    public String autoVisitMode;
    public String enableAutoLeave;
    public String autoLeaveMode;
    public String enableRegularClear;
    public String regularClearTime;
    public String enableDefaultRight;
    public List<String> acsChannelIds;
    public List<String> entranceDeviceCodes;
    public List<String> vtoChannelIds;
    public VisitorInfo visitorInfo;
}
