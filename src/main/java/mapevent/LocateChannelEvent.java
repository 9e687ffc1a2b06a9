package mapevent;

import com.android.business.entity.emap.EMapChannelPoint;

/** Locate a channel on the GIS map: centre on its point and select it. */
public class LocateChannelEvent {
    private final EMapChannelPoint point;
    private final String deviceCode;

    public LocateChannelEvent(EMapChannelPoint point, String deviceCode) {
        this.point = point;
        this.deviceCode = deviceCode;
    }

    public EMapChannelPoint getPoint() {
        return point;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
