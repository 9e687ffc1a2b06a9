/*
 * Declares the Retrofit calls of the device module. Each method takes the full path through @Url,
 * so callers fill the placeholders of the path constants with String.format and pass the result.
 * Every answer comes as an RxJava Observable of a DataResp.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.TemperatureInfo;
import com.android.business.entity.VictoryKey;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The platform calls of the device module (path first, as in IMobileApi).
 */
public interface DeviceApi {
    String DEVICE_LIST = "/brms/api/v1.1/device/list";
    String CHANNEL_LIST = "/brms/api/v1.1/device/channel/list";
    /**
     * The %s takes the channel id, as in ChannelModuleImpl.loadChannel.
     */
    String CHANNEL_DETAIL = "/brms/api/v1.1/device/channel/%s";
    String PTZ_OPERATE = "/brms/api/v1.1/device/channel/ptz/operate";
    String PRESET_LIST = "/brms/api/v1.1/device/channel/%s/preset/list";
    String PRESET_OPERATE = "/brms/api/v1.1/device/channel/preset/operate";
    String SIT_POSITION = "/brms/api/v1.1/device/channel/ptz/sit-position";
    /**
     * The %s takes the device code; the current-key path below takes it the same way.
     */
    String MEDIA_VK_LIST = "/brms/api/v1.1/device/%s/media-vk/list";
    String MEDIA_VK_CURRENT = "/brms/api/v1.1/device/%s/media-vk/current";
    /**
     * The %s takes the device id and the %d the channel index as an int; for example, device "d1"
     * and channel 2 give /brms/api/v1.1/device/d1/channel/2/temperature/point.
     */
    String POINT_TEMPERATURE = "/brms/api/v1.1/device/%s/channel/%d/temperature/point";

    @GET
    Observable<DataResp<List<DeviceInfo>>> devices(@Url String url);

    @GET
    Observable<DataResp<List<ChannelInfo>>> channels(@Url String url);

    @GET
    Observable<DataResp<ChannelInfo>> channel(@Url String url);

    @GET
    Observable<DataResp<List<PtzPrePointInfo>>> presets(@Url String url);

    /**
     * PTZ, preset and 3D-position commands share this call; the body is the flat string map
     * ChannelModuleImpl builds, and those callers ignore the data.
     */
    @POST
    Observable<DataResp<Object>> operate(@Url String url, @Body Map<String, String> body);

    /**
     * startTime and endTime are sent as query parameters after the formatted path.
     */
    @GET
    Observable<DataResp<List<VictoryKey>>> mediaVks(@Url String url, @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET
    Observable<DataResp<VictoryKey>> mediaVk(@Url String url);

    @POST
    Observable<DataResp<TemperatureInfo>> temperature(@Url String url, @Body Map<String, String> body);
}
