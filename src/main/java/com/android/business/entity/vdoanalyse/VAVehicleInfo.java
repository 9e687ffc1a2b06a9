/*
 * Carries one vehicle capture as plain public fields: the scene and plate pictures as URLs, and
 * the plate, colours, brand and type as text.
 */
package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A vehicle capture of the video analysis.
 */
public class VAVehicleInfo implements Serializable {
    public String id;
    public String channelId;
    public String channelName;
    public long captureTime;
    public String pictureUrl;
    public String plateImageUrl;
    public String plate;
    public String plateColorName;
    public String vehicleBrand;
    public String vehicleColor;
    public String carTypeName;
}
