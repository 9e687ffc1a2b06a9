/*
 * Describes one vehicle watch group as public String fields; even the vehicle and channel counts
 * are held as text.
 */
package com.android.business.entity.vehicles;

import java.io.Serializable;

/**
 * A group of the vehicle watch list.
 */
public class VehicleWatchGroup implements Serializable {
    public String groupId;
    public String groupName;
    public String groupColor;
    public String vehicleCount;
    public String channelCount;
    public String surveyChannelCount;
    public String remark;
}
