package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/** Where a visitor may go: door channels, entrance devices, door-station channels. */
public class VisitorRightInfo implements Serializable {
    public List<String> acsChannelIds;
    public List<String> entranceDeviceCodes;
    public List<String> vtoChannelIds;
}
