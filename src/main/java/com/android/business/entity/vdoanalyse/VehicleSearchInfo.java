/*
 * Holds the conditions of a vehicle capture search as public fields. Each list field starts empty
 * and can take several values, such as several plates, brands or channels, while splitId and
 * splitTime are single strings.
 */
package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * The conditions of a vehicle capture search (video analysis) or a plate capture query.
 */
public class VehicleSearchInfo implements Serializable {
    public java.util.List<String> plateColor = new java.util.ArrayList<>();
    public String splitId;
    public String splitTime;

    public java.util.List<String> channelIds = new java.util.ArrayList<>();
    public java.util.List<String> plate = new java.util.ArrayList<>();
    public java.util.List<String> carBrand = new java.util.ArrayList<>();
    public java.util.List<String> carType = new java.util.ArrayList<>();
    public java.util.List<String> carColor = new java.util.ArrayList<>();
    public long startTime;
    public long endTime;
}
