/*
 * Holds, for one device category, its code, name, device count and online count as strings, set
 * through setters or the public fields.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Device counts of one device category. */
public class OmcDeviceStatistics implements Serializable {
    public String deviceCategory;
    public String deviceCategoryName;
    public String deviceCount;
    /**
     * Nothing here parses the counts or checks onlineDeviceCount against deviceCount.
     */
    public String onlineDeviceCount;
    public void setDeviceCategory(String deviceCategory) { this.deviceCategory = deviceCategory; }
    public void setDeviceCategoryName(String deviceCategoryName) { this.deviceCategoryName = deviceCategoryName; }
    public void setDeviceCount(String deviceCount) { this.deviceCount = deviceCount; }
    public void setOnlineDeviceCount(String onlineDeviceCount) { this.onlineDeviceCount = onlineDeviceCount; }
}
