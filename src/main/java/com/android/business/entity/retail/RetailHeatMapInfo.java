package com.android.business.entity.retail;

import java.io.Serializable;

/** A heat-map picture of a shop floor. */
public class RetailHeatMapInfo implements Serializable {
    public String floorNo;
    public String channelId;
    public String picType;
    public String picUrl;
}
