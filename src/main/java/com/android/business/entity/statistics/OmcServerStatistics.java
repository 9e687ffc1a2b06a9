/*
 * Holds one server's identity, usage rates, link speeds and service counts as fifteen strings,
 * with no accessors or parsing; Empty is a subclass whose every field is the empty string.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Load and service state of one server. */
public class OmcServerStatistics implements Serializable {
    public String serverCode;
    public String serverIp;
    public String serverName;
    public String networkUsageRate;
    public String cpuUsageRate;
    public String diskUsageRate;
    public String ramUsageRate;
    public String networkDownlinkSpeed;
    public String networkUplinkSpeed;
    public String serviceCount;
    public String onlineServiceCount;
    public String offlineServiceCount;
    public String status;
    public String statusName;
    public String updateTime;

    /** The placeholder shown before any server is loaded. */
    public static class Empty extends OmcServerStatistics {
        public Empty() {
            // The three chained lines together cover all fifteen fields, so a new field added
            // above would stay null in Empty unless added here too.
            serverCode = serverIp = serverName = networkUsageRate = cpuUsageRate = diskUsageRate = ramUsageRate = "";
            networkDownlinkSpeed = networkUplinkSpeed = serviceCount = onlineServiceCount = offlineServiceCount = "";
            status = statusName = updateTime = "";
        }
    }
}
