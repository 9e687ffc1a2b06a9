package com.android.business.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSpecialSource;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.talberel.base.brocast.BroadCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.alarm2.AlarmTypeCache;
import app.permission.util.AppContext;
import network.ResponseHelper;

/**
 * The alarm messages of the session: the platform's alarm groups and types, paged alarm queries
 * (the next page repeats the last query), the alarms seen so far by group and id, handling and
 * the alarm details. A new or handled alarm is announced by the broadcasts
 * MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE / MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE (msgGroupId, msgId).
 * A new alarm comes as the push DPSDK_CMD_ALARM_NOTIFY (watched from the alarm unit's start).
 */
public class MessageModuleImpl extends PushWatcher {
    private static volatile MessageModuleImpl instance;

    private final Map<String, MsgGroupInfo> groups = new LinkedHashMap<>();
    private final Map<Integer, String> groupIdByType = new LinkedHashMap<>();
    private final Map<String, List<Integer>> typesByGroup = new LinkedHashMap<>();
    private final Map<String, List<AlarmTypeInfo>> typeInfosByGroup = new LinkedHashMap<>();
    private final Map<String, AlarmMessageInfo> messages = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The codes of the alarms received by push, from either channel. */
    private final Set<String> pushedCodes = ConcurrentHashMap.newKeySet();
    private final List<String> unsubscribedGroups = new ArrayList<>();

    private List<String> lastDeviceIds;
    private List<String> lastChannelIds;
    private List<Integer> lastTypes;
    private List<Integer> lastGrades;
    private List<Integer> lastHandleStatus;
    private long lastStart;
    private long lastEnd;
    private int lastPageSize;
    private int lastPage;

    public static MessageModuleImpl getInstance() {
        if (instance == null) {
            synchronized (MessageModuleImpl.class) {
                if (instance == null) {
                    instance = new MessageModuleImpl();
                }
            }
        }
        return instance;
    }

    private MessageApi api() {
        return DataAdapterImpl.getInstance().createApi(MessageApi.class);
    }

    /** The platform's alarm groups; their types also name the alarms (AlarmTypeCache). */
    public synchronized List<MsgGroupInfo> getAllBaseMsgGroups() throws BusinessException {
        List<AlarmTypeGroupInfo> typeGroups = DataAdapterImpl.getInstance().queryAlarmTyps(null);
        groups.clear();
        groupIdByType.clear();
        typesByGroup.clear();
        typeInfosByGroup.clear();
        List<AlarmTypeInfo> allTypes = new ArrayList<>();
        if (typeGroups != null) {
            for (AlarmTypeGroupInfo typeGroup : typeGroups) {
                MsgGroupInfo group = new MsgGroupInfo(typeGroup.getGroupId(), typeGroup.getGroupName());
                groups.put(typeGroup.getGroupId(), group);
                List<Integer> types = new ArrayList<>();
                if (typeGroup.getAlarmTypeInfoList() != null) {
                    for (AlarmTypeInfo type : typeGroup.getAlarmTypeInfoList()) {
                        types.add(type.getAlarmTypeId());
                        groupIdByType.put(type.getAlarmTypeId(), typeGroup.getGroupId());
                        allTypes.add(type);
                    }
                }
                typesByGroup.put(typeGroup.getGroupId(), types);
                typeInfosByGroup.put(typeGroup.getGroupId(), typeGroup.getAlarmTypeInfoList() == null
                        ? new ArrayList<>() : typeGroup.getAlarmTypeInfoList());
            }
        }
        AlarmTypeCache.setAlarmTypes(allTypes);
        return new ArrayList<>(groups.values());
    }

    /** The alarm types of one group, or of all groups when groupId is null. */
    public synchronized List<AlarmTypeInfo> getAlarmTypes(String groupId) throws BusinessException {
        if (groups.isEmpty()) {
            getAllBaseMsgGroups();
        }
        List<AlarmTypeInfo> types = new ArrayList<>();
        for (Map.Entry<String, List<AlarmTypeInfo>> entry : typeInfosByGroup.entrySet()) {
            if (groupId == null || groupId.equals(entry.getKey())) {
                types.addAll(entry.getValue());
            }
        }
        return types;
    }

    /** The group an alarm type belongs to, or null when unknown. */
    public String getGroupIdByType(int alarmType) {
        return groupIdByType.get(alarmType);
    }

    public MsgGroupInfo getMsgGroupInfoById(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /**
     * First page of alarms: one type, or every type of the group, or all when the type is -1 and
     * no group is given; a time range in seconds; levels and handle states as the platform's flags.
     */
    public List<AlarmMessageInfo> queryAlarms(String groupId, int alarmType, List<String> deviceIds, List<String> channelIds,
                                              long startTime, long endTime, List<Integer> grades, List<Integer> handleStatus,
                                              int pageSize) throws BusinessException {
        if (groups.isEmpty()) {
            getAllBaseMsgGroups();
        }
        List<Integer> types = null;
        if (alarmType != -1) {
            types = new ArrayList<>(Collections.singletonList(alarmType));
        } else if (groupId != null && typesByGroup.containsKey(groupId)) {
            types = new ArrayList<>(typesByGroup.get(groupId));
        }
        lastDeviceIds = deviceIds;
        lastChannelIds = channelIds;
        lastTypes = types;
        lastGrades = grades;
        lastHandleStatus = handleStatus;
        lastStart = startTime;
        lastEnd = endTime;
        lastPageSize = pageSize;
        lastPage = 0;
        return queryPage();
    }

    /** The next page of the last query. */
    public List<AlarmMessageInfo> queryAlarmsNext() throws BusinessException {
        lastPage++;
        return queryPage();
    }

    private List<AlarmMessageInfo> queryPage() throws BusinessException {
        long end = lastEnd == -1 ? System.currentTimeMillis() / 1000L : lastEnd;
        List<AlarmMessageInfo> page = DataAdapterImpl.getInstance().queryMulSrcAlarm(lastDeviceIds, lastChannelIds, lastStart, end,
                lastTypes, lastGrades, lastHandleStatus, null, lastPage, lastPageSize, false, null, null);
        return remember(page);
    }

    /** Unhandled alarms (unprocessed or pending) of one source within a time range in seconds. */
    public List<AlarmMessageInfo> queryUnDealAlarmsBySource(String sourceId, int count, long startTime, long endTime) throws BusinessException {
        List<Integer> states = Arrays.asList(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED),
                AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
        return remember(DataAdapterImpl.getInstance().queryMulSrcAlarm(null, Collections.singletonList(sourceId), startTime, endTime,
                null, null, states, null, 0, count, false, null, null));
    }

    private synchronized List<AlarmMessageInfo> remember(List<AlarmMessageInfo> alarms) {
        if (alarms == null) {
            return new ArrayList<>();
        }
        for (AlarmMessageInfo alarm : alarms) {
            if (alarm.getMsgGroupInfo() == null) {
                String groupId = groupIdByType.get(alarm.getAlarmType());
                alarm.setMsgGroupInfo(groupId == null ? new MsgGroupInfo(null, null) : groups.get(groupId));
            }
            messages.put(alarm.getAlarmId(), alarm);
        }
        return alarms;
    }

    /** An alarm seen in this session, by its group and id; null when unknown. */
    public AlarmMessageInfo getMsgById(String groupId, String msgId) {
        return msgId == null ? null : messages.get(msgId);
    }

    /**
     * The push of a new alarm, {"alarmCode", "alarmDate" (seconds)} as the cloud push names it:
     * the alarm is fetched from the platform and received. One that came by push already (the same
     * alarm from the other push channel) is not announced again; one that a list fetched first still is.
     */
    @Override
    public void notify(Context context, Intent intent, int code, String msg, String data) throws BusinessException {
        if (code != PushMessageCode.DPSDK_CMD_ALARM_NOTIFY.getValue()) {
            return;
        }
        JsonObject pushed = JsonParser.parseString(data).getAsJsonObject();
        String alarmCode = pushed.get("alarmCode").getAsString();
        if (!pushedCodes.contains(alarmCode)) {
            onAlarmReceived(getAlarmDetail(alarmCode, pushed.get("alarmDate").getAsString()));
            pushedCodes.add(alarmCode);
        }
    }

    /**
     * An alarm the platform pushed: kept, then announced to the alarm screens.
     */
    public void onAlarmReceived(AlarmMessageInfo alarm) {
        remember(Collections.singletonList(alarm));
        announce("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE", alarm);
    }

    /** Handles an alarm (claim, confirm, false alarm, dispatch) with the given confirmation. */
    public void dealMsg(String groupId, AlarmMessageInfo msg, AlarmConfirmInfo confirmInfo) throws BusinessException {
        ResponseHelper.execute(api().handleAlarm(MessageApi.ALARM_HANDLE, confirmInfo));
        msg.setDealWith(AlarmDealwithType.getValue(confirmInfo.dealWith));
        msg.setHandleUser(confirmInfo.handleUser);
        msg.setMessage(confirmInfo.alarmMessage);
        msg.setComment(confirmInfo.comment);
        msg.setHandleDate(String.valueOf(confirmInfo.confirmTime));
        messages.put(msg.getAlarmId(), msg);
        announce("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE", msg);
    }

    private void announce(String action, AlarmMessageInfo alarm) {
        Bundle extras = new Bundle();
        extras.putString("msgGroupId", alarm.getMsgGroupInfo() == null ? null : alarm.getMsgGroupInfo().getId());
        extras.putString("msgId", alarm.getAlarmId());
        try {
            BroadCase.send(action, extras, AppContext.getContext());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /** The handling history of an alarm. */
    public List<AlarmHandleInfo> getAlarmProcedures(String alarmId) throws BusinessException {
        List<AlarmHandleInfo> procedures = ResponseHelper.execute(api().getAlarmProcedures(String.format(MessageApi.ALARM_PROCEDURES, alarmId))).data;
        return procedures == null ? new ArrayList<>() : procedures;
    }

    /** One alarm by its code and time (seconds); BusinessException when the platform has none. */
    public AlarmMessageInfo getAlarmDetail(String alarmCode, String alarmTime) throws BusinessException {
        AlarmMessageInfo alarm = DataAdapterImpl.getInstance().getAlarmDetailByCode(alarmCode, alarmTime);
        if (alarm == null) {
            throw new BusinessException(1);
        }
        return remember(Collections.singletonList(alarm)).get(0);
    }

    /** Receive (true) or stop receiving (false) the alarms of a group. */
    public void setSubscribeGroupMsg(String groupId, boolean subscribe) {
        unsubscribedGroups.remove(groupId);
        if (!subscribe) {
            unsubscribedGroups.add(groupId);
        }
    }

    public List<AlarmMessageInfo.LinkVideoChannel> getAlarmLinkRecordChannels(String alarmDbId) throws BusinessException {
        return DataAdapterImpl.getInstance().getAlarmLinkRecordChannels(alarmDbId);
    }

    /** Fills the plate and colour of a vehicle alarm. */
    public AlarmMessageInfo getAlarmVehicleInfo(AlarmMessageInfo alarm) throws BusinessException {
        alarm.setVehicleSurveyAlarmInfo(DataAdapterImpl.getInstance().getAlarmVehicleInfo(alarm.getAlarmDBId()));
        return alarm;
    }

    /** Fills the person of a face alarm (library photo, similarity, ...). */
    public void queryFaceAlarmDetailInfo(AlarmMessageInfo alarm) throws BusinessException {
        alarm.setFaceInfo(ResponseHelper.execute(api().getFaceAlarmDetail(String.format(MessageApi.ALARM_FACE_DETAIL, alarm.getAlarmId()))).data);
    }

    public List<AlarmSpecialSource> getParkingLotPositions() throws BusinessException {
        return DataAdapterImpl.getInstance().getParkingLotPositions();
    }

    /** The latest alarm of a source; kept like the other alarms when remember is set. */
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId, boolean remember) throws BusinessException {
        // the groups' types name the alarm (AlarmTypeCache), as for a query of the alarm list
        if (groups.isEmpty()) {
            getAllBaseMsgGroups();
        }
        AlarmMessageInfo alarm = DataAdapterImpl.getInstance().getLastAlarmBySourceId(sourceId);
        if (alarm != null && remember) {
            remember(Collections.singletonList(alarm));
        }
        return alarm;
    }

    public AlarmSubscribeStatus getAlarmSubscribeStatus(String type) throws BusinessException {
        return ResponseHelper.execute(api().getAlarmSubscribeStatus(String.format(MessageApi.ALARM_SUBSCRIBE_STATUS, type))).data;
    }

    /** Whether the user receives the alarms of a group (all groups unless one was unsubscribed). */
    public boolean isSubscribeGroupMsg(String groupId) throws BusinessException {
        return !unsubscribedGroups.contains(groupId);
    }
}
