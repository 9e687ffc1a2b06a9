/*
 * Declares, as abstract methods, the alarm calls a platform implementation must supply: alarm
 * types and records, alarm details and linked record channels, handling comment settings,
 * sound-light, output and volume control, parking positions and soft triggers. A concrete subclass
 * must implement every method, and each one may fail with BusinessException. The two static path
 * strings start empty and, being static, are shared across every subclass and instance.
 */
package com.android.business.adapter.alarmexp;

import com.android.business.entity.AlarmCommentConfig;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSpecialSource;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.OpAlarmOutputStatus;
import com.android.business.entity.SoftTriggerInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The alarm side of the platform: alarm types and records, alarm handling settings and the alarm
 * actions on devices. The paths of the two basic queries are set by the implementation for its
 * platform generation.
 */
public abstract class AlarmDataAdapterImpl {
    /**
     * Public, static and not final, so any code can assign it, and an assignment replaces the
     * value for every user of the class.
     */
    public static String BRM_ALARM_GETALARMTYPES = "";
    public static String BRM_ALARM_QUERYALARMS = "";

    public abstract List<AlarmTypeGroupInfo> queryAlarmTyps(String encryptGpsId) throws BusinessException;
    /**
     * Filters come as lists for devices, channels, alarm types, levels and flags, plus a start and
     * end time as longs and a handling user; curPage and pagePerNum page the result, and splitId
     * and splitTime are passed as Strings next to them.
     */
    public abstract List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceCodeList, List<String> channelIdList, long startTime, long endTime, List<Integer> alarmTypeList, List<Integer> alarmLevelList, List<Integer> alarmFlagList, String handleUser, int curPage, int pagePerNum, boolean complicated, String splitId, String splitTime) throws BusinessException;
    public abstract List<AlarmMessageInfo.LinkVideoChannel> getAlarmLinkRecordChannels(String alarmId) throws BusinessException;
    public abstract AlarmMessageInfo.VehicleSurveyAlarmInfo getAlarmVehicleInfo(String alarmId) throws BusinessException;
    public abstract AlarmMessageInfo getAlarmDetailByCode(String alarmCode,String time) throws BusinessException;
    /**
     * Acts on a list of channels and returns nothing, whereas controlAlarmOutput acts on one
     * channel and returns its OpAlarmOutputStatus.
     */
    public abstract void controlSoundLight(List<String> channelIds, String command) throws BusinessException;
    public abstract OpAlarmOutputStatus controlAlarmOutput(String channelId, String operateType, String command) throws BusinessException;
    public abstract boolean getHandleCommentEnable() throws BusinessException;
    /**
     * Pairs with getHandleCommentEnable: that one returns only the on/off flag, this one the whole
     * AlarmCommentConfig with its texts.
     */
    public abstract AlarmCommentConfig getAlarmHandleCommentTemplate() throws BusinessException;
    public abstract AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException;
    public abstract List<AlarmSpecialSource> getParkingLotPositions() throws BusinessException;
    public abstract boolean generateSoftTriggerAlarm(String sourceCode, String alarmTypeId, String alarmDesc) throws BusinessException;
    /**
     * Takes the same encryptGpsId argument as queryAlarmTyps.
     */
    public abstract List<SoftTriggerInfo> getSoftTriggerList(String encryptGpsId) throws BusinessException;
    /**
     * Sets the volume with an int on one channel; fetchChannelVolume reads it back as an int for
     * the same channel id.
     */
    public abstract void regulateChannelVolume(String channelId, int volume) throws BusinessException;
    public abstract int fetchChannelVolume(String channelId) throws BusinessException;
}
