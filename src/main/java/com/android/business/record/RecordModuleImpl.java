/*
 * Fetches a channel's recordings, its recording days, an alarm's recordings and the device's
 * record status from the platform through RecordApi, and converts times between UTC and a device's
 * time line with DstTimeHelper. queryRecord wraps queryRecordWithoutTimeZone: for device
 * recordings it moves the requested range onto the device's time line before the request, then
 * moves each returned start and end back to UTC. Every list query returns an empty list rather
 * than null when the response has no data.
 */
package com.android.business.record;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.DstTimeHelper;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.RecordInfo;
import com.talberel.autonet.dataadapterexpress.bean.BRMSGetDeviceRecordStatusResp;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import network.ResponseHelper;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Recordings of a channel kept on the platform or on the device. Times are seconds; a device keeps
 * its recordings on its own time line (its time zone and DST), which queryRecord turns into UTC
 * and queryRecordWithoutTimeZone leaves as they are.
 */
public class RecordModuleImpl {
    static final String RECORD_LIST = "/brms/api/v1.1/record/fetch/list";
    static final String RECORD_DATES = "/brms/api/v1.1/record/fetch/date/list";
    static final String ALARM_RECORDS = "/brms/api/v1.1/alarm/record/%s/record/list";
    static final String DEVICE_RECORD_STATUS = "/brms/api/v1.1/device/channel/record/status";

    /** The platform calls of the record module. */
    interface RecordApi {
        @POST
        Observable<DataResp<List<RecordInfo>>> records(@Url String url, @Body Map<String, String> query);

        @POST
        Observable<DataResp<List<Integer>>> recordDays(@Url String url, @Body Map<String, String> query);

        @GET
        Observable<DataResp<List<RecordInfo>>> alarmRecords(@Url String url);

        @GET
        Observable<BRMSGetDeviceRecordStatusResp> recordStatus(@Url String url, @Query("channelId") String channelId);
    }

    private RecordModuleImpl() {
    }

    /**
     * Holder class: the JVM creates the single instance on the first getInstance call, and class
     * initialisation makes that creation happen once even across threads.
     */
    private static class Instance {
        static final RecordModuleImpl instance = new RecordModuleImpl();
    }

    public static RecordModuleImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Asks DataAdapterImpl for a RecordApi on every call; this class keeps no reference to it.
     */
    private RecordApi api() {
        return DataAdapterImpl.getInstance().createApi(RecordApi.class);
    }

    private static Map<String, String> query(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType type,
                                             long startTime, long endTime) {
        // These are the fields shared by the list and day queries. Source and type must not be
        // null, since their name() and getValue() are read here. Times go as decimal strings of
        // seconds.
        Map<String, String> query = new HashMap<>();
        query.put("channelId", channelId);
        query.put("recordSource", source.name());
        query.put("eventType", type.getValue());
        query.put("startTime", String.valueOf(startTime));
        query.put("endTime", String.valueOf(endTime));
        return query;
    }

    /**
     * The recordings between the two times (UTC); device recordings get UTC times.
     */
    public List<RecordInfo> queryRecord(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType type,
                                        long startTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        // Only device recordings need the device; for other sources device stays null and the
        // range is sent unchanged.
        DeviceInfo device = null;
        long queryStart = startTime;
        long queryEnd = endTime;
        if (source == RecordInfo.RecordResource.Device) {
            device = DeviceModuleImpl.getInstance().getDevice(ChannelModuleImpl.getInstance().getChannel(channelId).getDeviceUuid());
            queryStart = convertProgress(startTime, device);
            queryEnd = convertProgress(endTime, device);
        }
        List<RecordInfo> records = queryRecordWithoutTimeZone(channelId, source, type, queryStart, queryEnd, streamType);
        if (source == RecordInfo.RecordResource.Device && !records.isEmpty()) {
            // Records are changed in place, so the returned list holds the same objects the
            // response held, now with UTC times.
            for (RecordInfo record : records) {
                long[] times = convertFromDeviceTimes(record.getStartTime(), record.getEndTime(), device);
                record.setStartTime(times[0]);
                record.setEndTime(times[1]);
            }
        }
        return records;
    }

    public List<RecordInfo> queryRecordWithoutTimeZone(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType type,
                                                       long startTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        Map<String, String> query = query(channelId, source, type, startTime, endTime);
        // A null stream type asks for All_Type.
        query.put("streamType", streamType == null ? RecordInfo.StreamType.All_Type.name() : streamType.name());
        List<RecordInfo> records = ResponseHelper.execute(api().records(RECORD_LIST, query)).data;
        // Null data gives a fresh empty list, so callers can iterate without a null check.
        return records == null ? new ArrayList<>() : records;
    }

    /**
     * The recordings linked to an alarm.
     */
    public List<RecordInfo> queryAlarmRecord(String alarmId) throws BusinessException {
        // The alarm id fills the %s of the path; a null id becomes the text "null" in it.
        List<RecordInfo> records = ResponseHelper.execute(api().alarmRecords(String.format(ALARM_RECORDS, alarmId))).data;
        return records == null ? new ArrayList<>() : records;
    }

    /**
     * For each day of the month from startTime (index 0 = day 1), whether it holds a recording.
     */
    public boolean[] queryRecordDate(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType type,
                                     long startTime, long endTime) throws BusinessException {
        List<Integer> days = ResponseHelper.execute(api().recordDays(RECORD_DATES, query(channelId, source, type, startTime, endTime))).data;
        // There is one slot per possible day of a month. Each reported day from 1 to 31 sets slot
        // day - 1, so days [1, 15] set slots 0 and 14. Null or out-of-range entries are skipped,
        // and no data leaves all 31 slots false.
        boolean[] result = new boolean[31];
        if (days != null) {
            for (Integer day : days) {
                if (day != null && day >= 1 && day <= 31) {
                    result[day - 1] = true;
                }
            }
        }
        return result;
    }

    /**
     * Whether the device records this channel (status "1").
     */
    public boolean getDeviceRecordStatus(String channelId) throws BusinessException {
        BRMSGetDeviceRecordStatusResp resp = ResponseHelper.execute(api().recordStatus(DEVICE_RECORD_STATUS, channelId));
        // Missing data or results count as not recording.
        if (resp.data == null || resp.data.results == null) {
            return false;
        }
        for (BRMSGetDeviceRecordStatusResp.DataBean.ResultsBean result : resp.data.results) {
            // The first result for this channel decides: status "1" gives true and any other
            // status gives false. A null channelId matches no result, so it gives false.
            if (channelId != null && channelId.equals(result.channelId)) {
                return "1".equals(result.status);
            }
        }
        return false;
    }

    /**
     * Start and end on the device's time line as UTC seconds.
     */
    public static long[] convertFromDeviceTimes(long startTime, long endTime, DeviceInfo device) {
        // Each end is converted separately; the start goes at index 0 and the end at index 1.
        return new long[]{DstTimeHelper.timelineToUtcTime(startTime, device), DstTimeHelper.timelineToUtcTime(endTime, device)};
    }

    /**
     * A play position picked on the phone's time line (UTC seconds) as a time on the device's time
     * line, the time line of its record files.
     */
    public static long convertProgress(long progress, DeviceInfo device) {
        // Works in the opposite direction to convertFromDeviceTimes; queryRecord uses it to move
        // the requested range onto the device's time line before asking for device recordings.
        return DstTimeHelper.utcTimeToTimeline(progress, device);
    }
}
