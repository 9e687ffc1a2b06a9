/*
 * Serializable query parameters for listing intercom calls. The time bounds are strings, so a
 * caller must turn its seconds into text before setting them.
 */
package com.android.business.entity;

import java.util.List;

/**
 * Which intercom calls to list: the span (seconds, as text) and the devices.
 */
public class EvroNexRequestInfo implements java.io.Serializable {
    private String callStartTime;
    private String callEndTime;
    /**
     * The caller's list reference is stored as given, not copied, and null is allowed.
     */
    private List<String> deviceCodes;

    public String getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }

    public String getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(String callEndTime) {
        this.callEndTime = callEndTime;
    }

    public List<String> getDeviceCodes() {
        return deviceCodes;
    }

    public void setDeviceCodes(List<String> deviceCodes) {
        this.deviceCodes = deviceCodes;
    }
}
