/*
 * Holds one day's fault count and abnormal device count, with the date, all as unparsed strings
 * set by setters or directly.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Faults and abnormal devices of one day. */
public class OmcFaultStatistics implements Serializable {
    public String date;
    public String faultCount;
    public String abnormalDeviceCount;
    public void setDate(String date) { this.date = date; }
    public void setFaultCount(String faultCount) { this.faultCount = faultCount; }
    public void setAbnormalDeviceCount(String abnormalDeviceCount) { this.abnormalDeviceCount = abnormalDeviceCount; }
}
