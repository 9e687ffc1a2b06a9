/*
 * Carries one call-log entry as plain serializable strings, with no formatted times, count or
 * selection flag. Every value, the times included, is kept as text exactly as set, so any parsing
 * or formatting happens in the caller.
 */
package com.android.business.entity;

/**
 * One entry of an intercom device's call log.
 */
public class EvroNexLogInfo implements java.io.Serializable {
    private String id;
    private String callNumber;
    private String callTime;
    private String callType;
    private String talkTime;
    /**
     * Free text for how the call ended; no value is checked here.
     */
    private String endState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }
}
