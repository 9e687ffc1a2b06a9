/*
 * Base map point holding which channel, device and map a point belongs to, plus two double
 * coordinates; EMapChannelPoint and EMapClusterPoint extend it with a count. Fields are private
 * behind plain accessors with no checks.
 */
package com.android.business.entity.emap;

/**
 * A point on a map (GIS coordinates or a position on a raster map).
 */
public class EMapPoint implements java.io.Serializable {
    private String channelId;
    private String deviceCode;
    private String mapId;
    private String name;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Coordinates default to 0.0 until set, so an unset point reads the same as one at the origin.
     */
    private double gpsx;
    private double gpsy;

    public double getGPSX() {
        return gpsx;
    }

    public void setGPSX(double gpsx) {
        this.gpsx = gpsx;
    }

    public double getGPSY() {
        return gpsy;
    }

    public void setGPSY(double gpsy) {
        this.gpsy = gpsy;
    }
}
