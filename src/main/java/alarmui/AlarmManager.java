/*
 * Holds alarm-list UI state shared across screens through one lazily created instance. It also
 * offers static helpers that map alarm data to drawable, string and color resources, build confirm
 * records, compute query time windows, attach the REST token to image URLs and fill in missing
 * source names. The instance keeps several alarm lists, a selection, a group filter, a query
 * param, a callback and an id-to-name map, and each setter stores the caller's reference instead
 * of a copy. setVisibleList should run before setCurrentAlarm, because setCurrentAlarm derives
 * selectedIndex by searching whatever visible list is held at that moment.
 */
package alarmui;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.message.group.BaseMsgGroup;
import com.android.business.user.UserModuleProxy;
import com.talberel.alarm.R;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import image.TokenUrl;

import app.permission.util.TimeFormatter;

import com.bumptech.glide.load.model.GlideUrl;

public class AlarmManager {
    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AlarmManager instance;
    /**
     * Keyed by AlarmGroupType string constants and filled once by the constructor;
     * getIconResByType reads it and falls back to the urgent-help icon for any key without an
     * entry.
     */
    private ArrayMap<String, Integer> iconResByType = new ArrayMap<>();
    /**
     * Starts empty and is swapped out whole by setNameMap; hasNames and getNameById always read
     * whichever map was set last.
     */
    private ArrayMap<Integer, String> nameById = new ArrayMap<>();
    private List<AlarmMessageInfo> alarmList = new ArrayList<>();
    /**
     * These lists are replaced by reference through their setters, so the caller and this manager
     * share the same list objects and changes made by either side show up in the other.
     */
    private List<AlarmMessageInfo> filteredList = new ArrayList<>();
    private List<AlarmMessageInfo> visibleList = new ArrayList<>();
    private List<AlarmMessageInfo> selectedList = new ArrayList<>();
    /**
     * Stays null until setGroupItems is called, so code reading getGroupItems must handle null.
     */
    private List<CheckableItem> groupItems = null;
    private List<AlarmMessageInfo> historyList = new ArrayList<>();
    private BaseMsgGroup.AlarmQueryParam queryParam;
    private AlarmCallback callback;
    /**
     * A value of -1 means no selection; setCurrentAlarm sets it to the alarm's position in
     * visibleList, or to -1 when that list does not contain the alarm.
     */
    private int selectedIndex = -1;
    private AlarmMessageInfo currentAlarm;
    private boolean hasMore;

    /**
     * Several group types share one icon: the universality icon covers many generic event types,
     * four third-party event types share one icon, and the face-recognition and traffic icons are
     * each used by two types.
     */
    public AlarmManager() {
        iconResByType.put(AlarmGroupType.DEVICE, R.drawable.icon_alarm_device_alarm);
        iconResByType.put(AlarmGroupType.ENC_CHL, R.drawable.icon_video_channel);
        iconResByType.put(AlarmGroupType.ALARM_INPUT_CHL, R.drawable.icon_alarm_input_channel);
        iconResByType.put(AlarmGroupType.IVS_CHANNEL, R.drawable.icon_alarm_intelligent_channel);
        iconResByType.put(AlarmGroupType.DOOR_CHANNEL, R.drawable.icon_alarm_access_channel);
        iconResByType.put(AlarmGroupType.SYSTEM, R.drawable.icon_alarm_system);
        iconResByType.put(AlarmGroupType.ENVIRONMENT, R.drawable.icon_alarm_moving_ring);
        iconResByType.put(AlarmGroupType.ALARM_HOST, R.drawable.icon_alarm_alarm_host);
        iconResByType.put(AlarmGroupType.VECHILE, R.drawable.icon_alarm_vehicle);
        iconResByType.put(AlarmGroupType.VTT, R.drawable.icon_video_intercom);
        iconResByType.put(AlarmGroupType.THERMAL, R.drawable.icon_alarm_thermal_imaging);
        iconResByType.put(AlarmGroupType.MCS, R.drawable.icon_alarm_mcs);
        iconResByType.put(AlarmGroupType.TRAFFIC_ALARM, R.drawable.icon_alarm_type_traffic);
        iconResByType.put(AlarmGroupType.DOOR_EXCEPTION, R.drawable.icon_alarm_access_anomaly);
        iconResByType.put(AlarmGroupType.DOOR_ALARM, R.drawable.icon_alarm_access);
        iconResByType.put(AlarmGroupType.TRAFFIC_VIOLATION, R.drawable.icon_alarm_traffic_violations);
        iconResByType.put(AlarmGroupType.PERSON_TYPE, R.drawable.icon_alarm_visitor);
        iconResByType.put(AlarmGroupType.FACE_RECOGNIZE, R.drawable.icon_alarm_face_recognition);
        iconResByType.put(AlarmGroupType.EMERGENCY, R.drawable.icon_alarm_urgent_help);
        iconResByType.put(AlarmGroupType.RADAR, R.drawable.icon_alarm_radar);
        iconResByType.put(AlarmGroupType.EVS_NVR_DEVICE, R.drawable.icon_alarm_evs_nvr_device);
        iconResByType.put(AlarmGroupType.ACCESS, R.drawable.icon_alarm_access_in_out);
        iconResByType.put(AlarmGroupType.AUDIO_DETECTION, R.drawable.icon_alarm_audio_detection);
        iconResByType.put(AlarmGroupType.AC_DEVICE, R.drawable.icon_alarm_access_device);
        iconResByType.put(AlarmGroupType.COMMON_DEVICE, R.drawable.icon_alarm_common_device);
        iconResByType.put(AlarmGroupType.MAINTENANCE_ALARM, R.drawable.icon_alarm_maintenance);
        iconResByType.put(AlarmGroupType.PASSENGER_FLOW, R.drawable.icon_alarm_passenger_flow);
        iconResByType.put(AlarmGroupType.PERSON_FEATURE, R.drawable.icon_alarm_face_recognition);
        iconResByType.put(AlarmGroupType.FACE_CONTROL, R.drawable.icon_alarm_face_control);
        iconResByType.put(AlarmGroupType.CAR_CONTROL, R.drawable.icon_alarm_type_traffic);
        iconResByType.put(AlarmGroupType.WALK_THROUGH_METAL_DETECTOR, R.drawable.icon_walk_through_metal_detector);
        iconResByType.put(AlarmGroupType.SECURITY_SCREENING_MACHINE, R.drawable.icon_security_screening_machine);
        iconResByType.put(AlarmGroupType.PPE_DETECTION, R.drawable.icon_ppe_detection_alarm);
        iconResByType.put(AlarmGroupType.SOFT_TRIGGER_ALARM, R.drawable.icon_soft_trigger_alarm);
        iconResByType.put(AlarmGroupType.VIDEO_QUALITY_ANALYTICS, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.POS_ALARMS, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.EAS, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.EAS_ALARMS, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.COMBINED_EVENT, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.DHOP_EVENT, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.EXTENDED_PRIVATE_EVENT, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.ZONE_ALARM, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.ZONE_FAULT_ALARM, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.VEHICLE_DETECTION, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.PEOPLE_COUNTING_GROUP_ALARM, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.CHANGE_STATUS_ONE, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.CHANGE_STATUS_TWO, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.GENERIC_EVENT, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.ALARM_EVENT, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.NORMAL_ACCESS, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.CUSTOM_ALARM_TYPE, R.drawable.icon_universality);
        iconResByType.put(AlarmGroupType.THIRD_PARTY_EVENT_ONE, R.drawable.icon_third_party_event);
        iconResByType.put(AlarmGroupType.THIRD_PARTY_EVENT_TWO, R.drawable.icon_third_party_event);
        iconResByType.put(AlarmGroupType.THIRD_PARTY_EVENT_THIRD, R.drawable.icon_third_party_event);
        iconResByType.put(AlarmGroupType.THIRD_PARTY_EVENT_SIX, R.drawable.icon_third_party_event);
    }

    /**
     * Builds a record for the given alarm that is marked pending, copying its id, source id, type
     * and occurrence time; alarmDate holds that same time rendered as a decimal string.
     */
    public static AlarmConfirmInfo buildConfirmInfo(AlarmMessageInfo alarmMessageInfo) {
        AlarmConfirmInfo alarmConfirmInfo = new AlarmConfirmInfo();
        alarmConfirmInfo.alarmId = alarmMessageInfo.getAlarmId();
        alarmConfirmInfo.alarmSrcDevId = alarmMessageInfo.getAlarmSourceId();
        alarmConfirmInfo.alarmType = alarmMessageInfo.getAlarmType();
        alarmConfirmInfo.dealWith = AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING);
        alarmConfirmInfo.alarmOccurTime = alarmMessageInfo.getTime();
        // confirmTime is in whole seconds, because integer division by 1000 truncates the
        // milliseconds, e.g. 12345 ms becomes 12.
        alarmConfirmInfo.confirmTime = System.currentTimeMillis() / 1000L;
        alarmConfirmInfo.alarmDate = String.valueOf(alarmMessageInfo.getTime());
        // If the user lookup throws BusinessException, the record is still returned, with
        // handleUser left at its default.
        try {
            alarmConfirmInfo.handleUser = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return alarmConfirmInfo;
    }

    /**
     * Level 1 and any value other than 2 or 3 map to the high background, 2 maps to medium and 3
     * maps to low; for example, 0 and 7 both give high.
     */
    public static int getLevelBackground(int i) {
        return i != 1 ? i != 2 ? i != 3 ? R.drawable.shape_alarm_level_bg_high : R.drawable.shape_alarm_level_bg_low : R.drawable.shape_alarm_level_bg_medium : R.drawable.shape_alarm_level_bg_high;
    }

    /**
     * Uses the same mapping as getLevelBackground, so the label always agrees with the background:
     * 1 high, 2 medium, 3 low, anything else high.
     */
    public static int getLevelStringRes(int i) {
        return i != 1 ? i != 2 ? i != 3 ? R.string.common_level_high : R.string.common_level_low : R.string.common_level_medium : R.string.common_level_high;
    }

    /**
     * Chooses an icon in priority order: alarm input or output channels first, then door channels,
     * then cameras. For cameras, the camera type from the camera input info decides when that info
     * is present, and otherwise the channel type decides; every branch picks the online or offline
     * variant from the channel state.
     */
    public static int getChannelIcon(ChannelInfo channelInfo) {
        if (channelInfo.getType() != ChannelInfo.ChannelType.AlarmIn && channelInfo.getType() != ChannelInfo.ChannelType.AlarmOut) {
            if (channelInfo.getType() == ChannelInfo.ChannelType.Door) {
                return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_door_channel_closeonline : R.mipmap.icon_grouptree_door_channel_closeoffline;
            } else if (channelInfo.getCameraInputInfo() == null) {
                // Without camera input info, only PtzCamera is told apart, and every other channel
                // type gets the normal camera icon.
                if (channelInfo.getType() == ChannelInfo.ChannelType.PtzCamera) {
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                } else {
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            } else {
                if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_ptz_online2 : R.mipmap.icon_grouptree_channel_ptz_offline2;
                } else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_halfbool_online2 : R.mipmap.icon_grouptree_channel_halfbool_offline2;
                } else {
                    return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            }
        } else {
            // Alarm input and alarm output channels share the same icon pair.
            return channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_alarm_input_n : R.mipmap.icon_grouptree_alarm_input_h;
        }
    }

    /**
     * RESOLVE, IGNORED and SUGGESTTED, compared by their parseToInt codes, count as processed; any
     * other state, pending included, shows the not-dealt label.
     */
    public static int getProcessStatusRes(AlarmDealwithType alarmDealwithType) {
        int parseToInt = AlarmDealwithType.parseToInt(alarmDealwithType);
        return (parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)) ? R.string.alarm_status_processed : R.string.alarm_status_not_deal;
    }

    /**
     * Unlike getProcessStatusRes, this gives each handled state its own label: RESOLVE shows
     * processed, IGNORED shows the ignore label, SUGGESTTED shows the alarm_deal_type_false label,
     * and everything else shows not dealt.
     */
    public static int getDealTypeStringRes(AlarmDealwithType alarmDealwithType) {
        int parseToInt = AlarmDealwithType.parseToInt(alarmDealwithType);
        return parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) ? R.string.alarm_status_processed : parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED) ? R.string.alarm_deal_type_ignore : parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) ? R.string.alarm_deal_type_false : R.string.alarm_status_not_deal;
    }

    /**
     * Uses the same grouping as isProcessed: handled states get C_T2 and all other states get
     * text_msg_undeal.
     */
    public static int getProcessStatusColorRes(AlarmDealwithType alarmDealwithType) {
        int parseToInt = AlarmDealwithType.parseToInt(alarmDealwithType);
        return (parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED)) ? R.color.C_T2 : R.color.text_msg_undeal;
    }

    /**
     * Creates the instance lazily with double-checked locking: the unlocked check skips
     * synchronization once the instance exists, and the second check inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static AlarmManager getInstance() {
        if (instance == null) {
            synchronized (AlarmManager.class) {
                if (instance == null) {
                    instance = new AlarmManager();
                }
            }
        }
        return instance;
    }

    /**
     * Values above 80 give C10, values below 50 give C9, and 50 through 80 inclusive give C13; for
     * example, 80 gives C13, 81 gives C10 and 49 gives C9.
     */
    public static int getPercentColorRes(int i) {
        return i > 80 ? R.color.C10 : i < 50 ? R.color.C9 : R.color.C13;
    }

    // 0: last hour to tomorrow, 1: today, 2: yesterday, otherwise: last seven days to tomorrow.
    // Returns {start, end} in seconds.
    public static long[] getQueryTimeRange(int rangeType) {
        // The constants are spans in milliseconds: 3600000 is one hour, 86400000 is one day and
        // 518400000 is six days, so the default range starts six days before the start of today
        // and covers seven calendar days including today.
        String start;
        String end;
        if (rangeType == 0) {
            start = TimeFormatter.formatTime(System.currentTimeMillis() - 3600000L);
            end = TimeFormatter.formatTime(System.currentTimeMillis() + 86400000L);
        } else if (rangeType == 1) {
            start = TimeFormatter.formatTime(TimeFormatter.getDayStart(Calendar.getInstance()));
            end = TimeFormatter.formatTime(TimeFormatter.getDayEnd(Calendar.getInstance()));
        } else if (rangeType == 2) {
            // Yesterday is today's start and today's end, each moved back by one day.
            start = TimeFormatter.formatTime(TimeFormatter.getDayStart(Calendar.getInstance()) - 86400000L);
            end = TimeFormatter.formatTime(TimeFormatter.getDayEnd(Calendar.getInstance()) - 86400000L);
        } else {
            start = TimeFormatter.formatTime(TimeFormatter.getDayStart(Calendar.getInstance()) - 518400000L);
            end = TimeFormatter.formatTime(System.currentTimeMillis() + 86400000L);
        }
        // Each bound is formatted to a string, parsed back to milliseconds and then divided by
        // 1000, which truncates to whole seconds.
        long[] timeRange = new long[2];
        timeRange[0] = TimeFormatter.parseTime(start) / 1000L;
        timeRange[1] = TimeFormatter.parseTime(end) / 1000L;
        return timeRange;
    }

    /**
     * Fetches the REST token on every call; a BusinessException or an empty token produces a plain
     * GlideUrl for the bare url.
     */
    public static GlideUrl buildUrlSource(String url) {
        String restToken;
        try {
            restToken = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
            restToken = null;
        }
        if (!TextUtils.isEmpty(restToken)) {
            // Passes TokenUrl both the bare url and url + "?token=" + token; for example, token T
            // on url u gives u?token=T.
            return new TokenUrl(url, url + "?token=" + restToken);
        }
        return new GlideUrl(url);
    }

    /**
     * Returns true for RESOLVE, IGNORED or SUGGESTTED, compared by their parseToInt codes; this is
     * the same grouping used in getProcessStatusRes and getProcessStatusColorRes.
     */
    public static boolean isProcessed(AlarmDealwithType alarmDealwithType) {
        int parseToInt = AlarmDealwithType.parseToInt(alarmDealwithType);
        return parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED) || parseToInt == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED);
    }

    /**
     * Exactly seven group types count as device groups, and each comparison is an exact,
     * case-sensitive string match.
     */
    public static boolean isDeviceGroupType(String str) {
        return TextUtils.equals(str, AlarmGroupType.DEVICE) || TextUtils.equals(str, AlarmGroupType.EMERGENCY) || TextUtils.equals(str, AlarmGroupType.COMMON_DEVICE) || TextUtils.equals(str, AlarmGroupType.EVS_NVR_DEVICE) || TextUtils.equals(str, AlarmGroupType.VTT) || TextUtils.equals(str, AlarmGroupType.AC_DEVICE) || TextUtils.equals(str, AlarmGroupType.MCS);
    }

    /**
     * Fills in the name only when it is empty, so an existing name is never overwritten.
     */
    public static void fillSourceName(AlarmMessageInfo alarmMessageInfo) {
        if (!TextUtils.isEmpty(alarmMessageInfo.getName())) {
            return;
        }
        String str = "";
        try {
            // When the alarm source id is non-empty and equals the device id, the name comes from
            // the device module; otherwise the source id is looked up as a channel.
            if (!TextUtils.isEmpty(alarmMessageInfo.getAlarmSourceId()) && TextUtils.equals(alarmMessageInfo.getAlarmSourceId(), alarmMessageInfo.getDeviceId())) {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(alarmMessageInfo.getDeviceId());
                if (device != null) {
                    str = device.getName();
                }
            } else {
                ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(alarmMessageInfo.getAlarmSourceId());
                if (channel != null) {
                    str = channel.getName();
                }
            }
            // An empty string is stored when the lookup finds nothing, so a later call will try
            // again; on BusinessException, setName is skipped and the name stays as it was.
            alarmMessageInfo.setName(str);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    public void setQueryParam(BaseMsgGroup.AlarmQueryParam alarmQueryParam) {
        this.queryParam = alarmQueryParam;
    }

    public void setCallback(AlarmCallback alarmCallback) {
        this.callback = alarmCallback;
    }

    public void setFilteredList(List<AlarmMessageInfo> list) {
        this.filteredList = list;
    }

    /**
     * indexOf matches by equals against the list held right now, so calling this before
     * setVisibleList leaves selectedIndex pointing into the old list.
     */
    public void setCurrentAlarm(AlarmMessageInfo alarmMessageInfo) {
        this.currentAlarm = alarmMessageInfo;
        this.selectedIndex = getVisibleList().indexOf(alarmMessageInfo);
    }

    public void setSelectedList(List<AlarmMessageInfo> list) {
        this.selectedList = list;
    }

    public void setGroupItems(List<CheckableItem> list) {
        this.groupItems = list;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the mapped drawable, or the urgent-help icon for any type that has no entry.
     */
    public int getIconResByType(String str) {
        Integer num = this.iconResByType.get(str);
        return num != null ? num : R.drawable.icon_alarm_urgent_help;
    }

    public List<AlarmMessageInfo> getVisibleList() {
        return this.visibleList;
    }

    /**
     * Autoboxes i to an Integer key and returns null when no name is mapped for it.
     */
    public String getNameById(int i) {
        return this.nameById.get(i);
    }

    public BaseMsgGroup.AlarmQueryParam getQueryParam() {
        return this.queryParam;
    }

    public AlarmCallback getCallback() {
        return this.callback;
    }

    public List<AlarmMessageInfo> getFilteredList() {
        return this.filteredList;
    }

    public AlarmMessageInfo getCurrentAlarm() {
        return this.currentAlarm;
    }

    public List<AlarmMessageInfo> getSelectedList() {
        return this.selectedList;
    }

    public List<CheckableItem> getGroupItems() {
        return this.groupItems;
    }

    /**
     * Returns true once a non-empty map has been given to setNameMap.
     */
    public boolean hasNames() {
        return this.nameById.size() > 0;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setVisibleList(List<AlarmMessageInfo> list) {
        this.visibleList = list;
    }

    /**
     * Replaces the map by reference, so later changes the caller makes to it show through
     * getNameById.
     */
    public void setNameMap(ArrayMap<Integer, String> arrayMap) {
        this.nameById = arrayMap;
    }
}
