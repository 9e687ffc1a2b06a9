/*
 * Carries one alarm-handling request: which alarm it is (id, date text, occurrence time, source
 * device, type), the handling result and message, the user's comment, the confirm time, and the
 * handling and dispatching users. Every field is public and also has a plain getter and setter, so
 * both paths read and change the same value.
 */
package com.android.business.entity;

/**
 * What the user sends when handling an alarm.
 */
public class AlarmConfirmInfo implements java.io.Serializable {
    /**
     * Strings start null and numbers start at 0, so an unset result, type or time reads as 0.
     */
    public String alarmId;
    public String alarmDate;
    /**
     * The times are longs while alarmDate is text; nothing here converts one into the other or
     * checks that they agree.
     */
    public long alarmOccurTime;
    public String alarmSrcDevId;
    public int alarmType;
    public int dealWith;
    public String alarmMessage;
    public String comment;
    public long confirmTime;
    public String handleUser;
    public String dispatchUser;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public long getAlarmOccurTime() {
        return alarmOccurTime;
    }

    public void setAlarmOccurTime(long alarmOccurTime) {
        this.alarmOccurTime = alarmOccurTime;
    }

    public String getAlarmSrcDevId() {
        return alarmSrcDevId;
    }

    public void setAlarmSrcDevId(String alarmSrcDevId) {
        this.alarmSrcDevId = alarmSrcDevId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getDealWith() {
        return dealWith;
    }

    public void setDealWith(int dealWith) {
        this.dealWith = dealWith;
    }

    public String getAlarmMessage() {
        return alarmMessage;
    }

    public void setAlarmMessage(String alarmMessage) {
        this.alarmMessage = alarmMessage;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }
}
