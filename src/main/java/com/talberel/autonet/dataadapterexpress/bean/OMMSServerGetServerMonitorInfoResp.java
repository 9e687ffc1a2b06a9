/*
 * Carries a server monitoring reply: code and desc wrap a single DataBean holding eleven readings
 * for one server, covering usage rates, network speeds, service counts and total storage. The bean
 * is flat, with no lists, and every reading is a String, so this code fixes no unit, range or
 * numeric format. Fields are public and also reachable through getters and setters. The outer and
 * inner classes each offer an empty constructor and an all-fields constructor, and toString prints
 * the outer fields followed by the nested DataBean.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class OMMSServerGetServerMonitorInfoResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public OMMSServerGetServerMonitorInfoResp() {}

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // A null data prints as data:null; otherwise DataBean.toString supplies the braces and all
        // eleven readings.
        return "{"
                + "code:"
                + code
                + "," + "desc:"
                + desc
                + "," + "data:"
                + data
                + "}";
    }

    public OMMSServerGetServerMonitorInfoResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * Rates, speeds, counts and sizes all arrive as strings, so a caller that wants to compare or
     * chart them must parse each one and handle text that is null or not numeric.
     */
    public static class DataBean implements Serializable {
        public String serverCode;
        public String networkUsageRate;
        public String cpuUsageRate;
        public String diskUsageRate;
        public String ramUsageRate;
        public String networkDownlinkSpeed;
        public String networkUplinkSpeed;
        /**
         * The online, offline and all service counts are stored independently; nothing here
         * requires online plus offline to equal the total.
         */
        public String onlineServiceCount;
        public String offlineServiceCount;
        public String allServiceCount;
        public String totalStorageSize;

        /**
         * Leaves every reading null; setters can fill them in any order, since none depends on
         * another.
         */
        public DataBean() {}

        /**
         * Accessors below are ordered alphabetically, not by field; toString and the constructor
         * follow the declaration order above.
         */
        public String getAllServiceCount() {
            return allServiceCount;
        }

        public String getCpuUsageRate() {
            return cpuUsageRate;
        }

        public String getDiskUsageRate() {
            return diskUsageRate;
        }

        public String getNetworkDownlinkSpeed() {
            return networkDownlinkSpeed;
        }

        public String getNetworkUplinkSpeed() {
            return networkUplinkSpeed;
        }

        public String getNetworkUsageRate() {
            return networkUsageRate;
        }

        public String getOfflineServiceCount() {
            return offlineServiceCount;
        }

        public String getOnlineServiceCount() {
            return onlineServiceCount;
        }

        public String getRamUsageRate() {
            return ramUsageRate;
        }

        public String getServerCode() {
            return serverCode;
        }

        public String getTotalStorageSize() {
            return totalStorageSize;
        }

        public void setAllServiceCount(String allServiceCount) {
            this.allServiceCount = allServiceCount;
        }

        public void setCpuUsageRate(String cpuUsageRate) {
            this.cpuUsageRate = cpuUsageRate;
        }

        public void setDiskUsageRate(String diskUsageRate) {
            this.diskUsageRate = diskUsageRate;
        }

        public void setNetworkDownlinkSpeed(String networkDownlinkSpeed) {
            this.networkDownlinkSpeed = networkDownlinkSpeed;
        }

        public void setNetworkUplinkSpeed(String networkUplinkSpeed) {
            this.networkUplinkSpeed = networkUplinkSpeed;
        }

        public void setNetworkUsageRate(String networkUsageRate) {
            this.networkUsageRate = networkUsageRate;
        }

        public void setOfflineServiceCount(String offlineServiceCount) {
            this.offlineServiceCount = offlineServiceCount;
        }

        public void setOnlineServiceCount(String onlineServiceCount) {
            this.onlineServiceCount = onlineServiceCount;
        }

        public void setRamUsageRate(String ramUsageRate) {
            this.ramUsageRate = ramUsageRate;
        }

        public void setServerCode(String serverCode) {
            this.serverCode = serverCode;
        }

        public void setTotalStorageSize(String totalStorageSize) {
            this.totalStorageSize = totalStorageSize;
        }

        @Override
        public String toString() {
            // Prints fields in declaration order, e.g.
            // {serverCode:s1,networkUsageRate:10,cpuUsageRate:20,…,totalStorageSize:500}, with no
            // quoting of values.
            return "{"
                    + "serverCode:"
                    + serverCode
                    + "," + "networkUsageRate:"
                    + networkUsageRate
                    + "," + "cpuUsageRate:"
                    + cpuUsageRate
                    + "," + "diskUsageRate:"
                    + diskUsageRate
                    + "," + "ramUsageRate:"
                    + ramUsageRate
                    + "," + "networkDownlinkSpeed:"
                    + networkDownlinkSpeed
                    + "," + "networkUplinkSpeed:"
                    + networkUplinkSpeed
                    + "," + "onlineServiceCount:"
                    + onlineServiceCount
                    + "," + "offlineServiceCount:"
                    + offlineServiceCount
                    + "," + "allServiceCount:"
                    + allServiceCount
                    + "," + "totalStorageSize:"
                    + totalStorageSize
                    + "}";
        }

        /**
         * Eleven String parameters in field declaration order, from serverCode to
         * totalStorageSize. Because every type is String, a misplaced argument compiles and
         * silently lands in the wrong field.
         */
        public DataBean(String serverCode, String networkUsageRate, String cpuUsageRate, String diskUsageRate, String ramUsageRate, String networkDownlinkSpeed, String networkUplinkSpeed, String onlineServiceCount, String offlineServiceCount, String allServiceCount, String totalStorageSize) {
            this.serverCode = serverCode;
            this.networkUsageRate = networkUsageRate;
            this.cpuUsageRate = cpuUsageRate;
            this.diskUsageRate = diskUsageRate;
            this.ramUsageRate = ramUsageRate;
            this.networkDownlinkSpeed = networkDownlinkSpeed;
            this.networkUplinkSpeed = networkUplinkSpeed;
            this.onlineServiceCount = onlineServiceCount;
            this.offlineServiceCount = offlineServiceCount;
            this.allServiceCount = allServiceCount;
            this.totalStorageSize = totalStorageSize;
        }
    }
}
