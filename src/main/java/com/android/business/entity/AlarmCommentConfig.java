/*
 * Holds two alarm-handling switches and one comment text for each of three results (confirmed,
 * false and forwarded), each behind a plain getter and setter.
 */
package com.android.business.entity;

/**
 * Alarm handling settings: forced comment and the comment templates per result.
 */
public class AlarmCommentConfig implements java.io.Serializable {
    /**
     * Both switches are false until set.
     */
    private boolean forceHandleEnable;
    private boolean preHandleEnable;
    /**
     * The three comment texts are null until set; nothing here fills in a default text.
     */
    private String confirmAlarmComment;
    private String falseAlarmComment;
    private String forwardAlarmComment;

    public boolean isForceHandleEnable() {
        return forceHandleEnable;
    }

    public void setForceHandleEnable(boolean forceHandleEnable) {
        this.forceHandleEnable = forceHandleEnable;
    }

    public boolean isPreHandleEnable() {
        return preHandleEnable;
    }

    public void setPreHandleEnable(boolean preHandleEnable) {
        this.preHandleEnable = preHandleEnable;
    }

    public String getConfirmAlarmComment() {
        return confirmAlarmComment;
    }

    public void setConfirmAlarmComment(String confirmAlarmComment) {
        this.confirmAlarmComment = confirmAlarmComment;
    }

    public String getFalseAlarmComment() {
        return falseAlarmComment;
    }

    public void setFalseAlarmComment(String falseAlarmComment) {
        this.falseAlarmComment = falseAlarmComment;
    }

    public String getForwardAlarmComment() {
        return forwardAlarmComment;
    }

    public void setForwardAlarmComment(String forwardAlarmComment) {
        this.forwardAlarmComment = forwardAlarmComment;
    }
}
