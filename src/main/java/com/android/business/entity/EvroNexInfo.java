/*
 * Holds one intercom call as a list item, keeping the raw call and talk times next to their
 * display strings. Each value is set separately: nothing in this class turns a raw time into its
 * formatted form, so callers must fill both.
 */
package com.android.business.entity;

/**
 * A call of the intercom: number, time, kind, talk time, how it ended, how many calls it stands for, and whether it is ticked.
 */
public class EvroNexInfo extends DataInfo {
    private String id;
    private String callNumber;
    private String callTime;
    /**
     * Display form of callTime. It is set on its own, so it can fall out of step if callTime
     * changes later.
     */
    private String formatCallTime;
    private String callType;
    private String talkTime;
    private String formatTalkTime;
    /**
     * Public as well as having accessors, so code can read or write it directly without going
     * through setEndState.
     */
    public String endState;
    /**
     * Starts at 1, so a new record counts as one call until setCount changes it. setCount accepts
     * any int, including zero or a negative value.
     */
    private int count = 1;
    /**
     * Public selection flag; isCheck() and setCheck read and write this same field.
     */
    public boolean isCheck;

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

    public String getFormatCallTime() {
        return formatCallTime;
    }

    public void setFormatCallTime(String formatCallTime) {
        this.formatCallTime = formatCallTime;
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

    public String getFormatTalkTime() {
        return formatTalkTime;
    }

    public void setFormatTalkTime(String formatTalkTime) {
        this.formatTalkTime = formatTalkTime;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
