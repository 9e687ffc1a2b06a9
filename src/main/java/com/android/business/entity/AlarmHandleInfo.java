/*
 * One entry of an alarm's handling history, held as user, date text, message and an integer status
 * in private fields with plain accessors.
 */
package com.android.business.entity;

/**
 * One handling step of an alarm: who did what, when, with which comment.
 */
public class AlarmHandleInfo implements java.io.Serializable {
    private String handleUser;
    private String handleDate;
    private String handleMessage;
    /**
     * Stays 0 until set; nothing here maps it to a named state.
     */
    private int handleStatus;

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }
}
