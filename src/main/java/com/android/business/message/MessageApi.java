/*
 * Declares Retrofit calls that take their full path through @Url, with every reply wrapped in
 * DataResp. A path holding %s must first go through String.format with an id, as MessageModuleImpl
 * does for procedures, face details and subscribe status.
 */
package com.android.business.message;

import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The platform calls of the alarm message module that the data adapter does not hold.
 */
public interface MessageApi {
    String ALARM_HANDLE = "/brms/api/v1.1/alarm/record/handle";
    String ALARM_PROCEDURES = "/brms/api/v1.1/alarm/record/%s/procedure/list";
    String ALARM_FACE_DETAIL = "/brms/api/v1.1/alarm/record/%s/face/detail";
    String ALARM_SUBSCRIBE_STATUS = "/brms/api/v1.1/alarm/subscribe/%s/status";

    /**
     * Posts the AlarmConfirmInfo as the request body; the data is typed Object because dealMsg
     * discards what comes back.
     */
    @POST
    Observable<DataResp<Object>> handleAlarm(@Url String url, @Body AlarmConfirmInfo confirmInfo);

    @GET
    Observable<DataResp<List<AlarmHandleInfo>>> getAlarmProcedures(@Url String url);

    @GET
    Observable<DataResp<AlarmMessageInfo.FaceInfo>> getFaceAlarmDetail(@Url String url);

    @GET
    Observable<DataResp<AlarmSubscribeStatus>> getAlarmSubscribeStatus(@Url String url);
}
