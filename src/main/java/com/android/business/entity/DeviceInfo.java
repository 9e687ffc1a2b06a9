/*
 * Describes one device: its codes and group, type and state, its address and login data, call
 * number, time zone, and DST settings with a start and an end point, plus whether it is a 4G
 * low-power device. DeviceState is shared with ChannelInfo, which keeps its own copy of the device
 * state for each channel.
 */
package com.android.business.entity;

/**
 * A device registered on the platform, with its channels and its time-zone/DST settings.
 */
public class DeviceInfo extends DataInfo {
    private String snCode;
    private String groupUuId;
    private String gbSNCode;
    /**
     * The defaults are unknown type and Offline, so a new device fails canPreview until its state
     * is set.
     */
    private DeviceType type = DeviceType.DEV_TYPE_UNKNOWN;
    private DeviceState state = DeviceState.Offline;
    /**
     * The address and login fields are public as well as behind accessors; the port is held as
     * text.
     */
    public String ip;
    public String port;
    public String userName;
    public String password;
    private String callNumber;
    private String timezoneId;
    private String timezoneName;
    /**
     * Kept as text and not read by anything here; the DST points are null until set.
     */
    private String enableDst;
    private DstTimeBean beginTimeBean;
    private DstTimeBean endTimeBean;
    /**
     * Separate from ChannelInfo's flag of the same name; setting one does not change the other.
     */
    private boolean is4GLowPower;

    /**
     * The organisation group the device belongs to.
     */
    public String getGroupUuId() {
        return groupUuId;
    }

    public void setGroupUuId(String groupUuId) {
        this.groupUuId = groupUuId;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getGbSNCode() {
        return gbSNCode;
    }

    public void setGbSNCode(String gbSNCode) {
        this.gbSNCode = gbSNCode;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getEnableDst() {
        return enableDst;
    }

    public void setEnableDst(String enableDst) {
        this.enableDst = enableDst;
    }

    public DstTimeBean getBeginTimeBean() {
        return beginTimeBean;
    }

    public void setBeginTimeBean(DstTimeBean beginTimeBean) {
        this.beginTimeBean = beginTimeBean;
    }

    public DstTimeBean getEndTimeBean() {
        return endTimeBean;
    }

    public void setEndTimeBean(DstTimeBean endTimeBean) {
        this.endTimeBean = endTimeBean;
    }

    public void setIs4GLowPower(boolean is4GLowPower) {
        this.is4GLowPower = is4GLowPower;
    }

    public boolean is4GLowPower() {
        return is4GLowPower;
    }

    /** A live picture can be asked for: the device is online (not offline or asleep). */
    public boolean canPreview() {
        // Goes through getState, so a subclass that overrides getState changes the answer; Sleep
        // fails here but not in ChannelInfo.canPreivew.
        return getState() == DeviceState.Online;
    }

    public enum DeviceState {
        Online, Offline, Sleep
    }

    /**
     * A DST change point of the device; time is "HH:mm".
     */
    public static class DstTimeBean implements java.io.Serializable {
        /**
         * Held as text; nothing here parses or checks the format.
         */
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
