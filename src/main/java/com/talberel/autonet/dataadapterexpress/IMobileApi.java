/*
 * Declares the platform's HTTP endpoints for a Retrofit client. Each abstract method sends one
 * request, and the caller supplies the full path, so one method can serve any endpoint with the
 * same shape. Each call returns an RxJava Observable of a response bean; the generic calls wrap
 * their payload in DataResp, and the others use a response class of their own. Two default methods
 * first build a path from a template and then call their abstract overload of the same name.
 * Retrofit invokes default methods directly, so only the abstract ones become requests.
 */
package com.talberel.autonet.dataadapterexpress;

import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.talberel.autonet.dataadapterexpress.bean.*;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The platform's REST API. Every call takes its path first (relative to the server the client
 * was built for); a call with a body is a POST of JSON, one with plain values a GET with query
 * parameters. Answers are JSON {code, desc, data}; 1000 is success.
 */
public interface IMobileApi {

    // ---- account, platform and user (paths in DataAdapterImpl)
    @POST
    Observable<AccountUserSecondLoginResp> accountLogin(@Url String url, @Body Map<String, String> body);

    /**
     * Logout and password change post a flat string map in the same way as login. Their data is
     * typed as Object, so callers get no typed payload.
     */
    @POST
    Observable<DataResp<Object>> accountLogout(@Url String url, @Body Map<String, String> body);

    @POST
    Observable<DataResp<Object>> accountModifyPassword(@Url String url, @Body Map<String, String> body);

    /**
     * No query or body: everything the request needs must already be in url.
     */
    @GET
    Observable<DataResp<PlatformInfo>> platformInfo(@Url String url);

    @GET
    Observable<DataResp<MapServerInfo>> mapServerInfo(@Url String url, @Query("isWebs") String isWebs);

    @GET
    Observable<DataResp<List<String>>> userMenuRights(@Url String url);

    @GET
    Observable<DataResp<List<MenuItem>>> userCheckedMenus(@Url String url);

    /**
     * language and type work the same way: a null one is left out of the query string.
     */
    @GET
    Observable<DataResp<List<PltmDictionaryInfo>>> dictionary(@Url String url, @Query("language") String language, @Query("type") String type);

    /**
     * getString, putValues, postValues and getStringList fit any endpoint whose data is a single
     * string, a string list, or ignored; the endpoint is chosen entirely by url.
     */
    @GET
    Observable<DataResp<String>> getString(@Url String url);

    /**
     * PUT and POST of the same string-map body; the caller must choose the method whose verb the
     * endpoint behind url expects.
     */
    @PUT
    Observable<DataResp<Object>> putValues(@Url String url, @Body Map<String, String> body);

    @POST
    Observable<DataResp<Object>> postValues(@Url String url, @Body Map<String, String> body);

    @GET
    Observable<DataResp<List<String>>> getStringList(@Url String url);

    /**
     * timeoutSeconds is sent only as the query value timeout; it does not change the HTTP client's
     * own read timeout.
     */
    @GET
    Observable<DataResp<List<PushMessage>>> pushPoll(@Url String url, @Query("timeout") String timeoutSeconds);

    /**
     * From here on most calls return a dedicated response class instead of DataResp, so success
     * checks read that class's own fields.
     */
    @GET
    Observable<BRMSConfiggetpushmessageconfigResp> bRMSConfigGetPushMessageConfig(@Url String url);

    @GET
    Observable<BRMSLicenseGetLicenseResp> bRMSLicenseGetLicense(@Url String url);

    @GET
    Observable<GetFunctionConfigJsonResp> getFunctionConfigJson(@Url String url);

    /**
     * Unlike getFunctionConfigJson, which sends only its path, this call posts a
     * GetFunctionConfigParam as the body.
     */
    @POST
    Observable<GetFunctionConfigResp> getFunctionConfig(@Url String url, @Body GetFunctionConfigParam param);

    /**
     * The Java parameter userName is bound to the query name searchKey. page and pageSize are
     * strings, so the caller formats the numbers, e.g. "1" and "20".
     */
    @GET
    Observable<RETAILBRMSUserGetPageRetailUsersResp> rETAILBRMSUserGetPageRetailUsers(@Url String url, @Query("page") String page, @Query("pageSize") String pageSize, @Query("searchKey") String userName);

    /**
     * type is the only query value, and it is omitted when null.
     */
    @GET
    Observable<BRMSMonitorViewTreeResp> bRMSMonitorViewTree(@Url String url, @Query("type") String type);

    @POST
    Observable<V8BRMUserGetUserDataResp> v8BRMUserGetUserData(@Url String url, @Body V8BRMUserGetUserDataParam param);

    // ---- doors, parking, low-power devices (paths in DataAdapterImpl)
    @GET
    Observable<OBMSACPAreaListResp> oBMSACPAreaList(@Url String url);

    @POST
    Observable<OBMSACPAreaPointResp> oBMSACPAreaPoint(@Url String url, @Body com.android.business.entity.DoorAreaPointParam param);

    /**
     * A PUT with a typed body; data is Object, so only code and desc report the outcome.
     */
    @PUT
    Observable<DataResp<Object>> oBMSAreaGlobalStatus(@Url String url, @Body OBMSAreaGlobalStatusParam param);

    @GET
    Observable<DataResp<com.android.business.entity.EnergyInfo>> energyInfo(@Url String url);

    @GET
    Observable<DataResp<com.android.business.entity.CustomGroup>> parkingLotTree(@Url String url);

    /**
     * The body is a map from keys to string lists, so it serializes as a JSON object with array
     * values, e.g. {"k":["a","b"]}; the caller chooses the key names.
     */
    @POST
    Observable<DataResp<com.android.business.common.DeviceWithChannelList>> deviceWithChannels(@Url String url, @Body Map<String, List<String>> body);

    // ---- alarms and device actions
    @GET
    Observable<V8BRMSAlarmPlanGetAlarmTypesResp> v8BRMSAlarmPlanGetAlarmTypes(@Url String url);

    /**
     * Paging and filters travel in the GetPageAlarmRecordsParam body, not as query values.
     */
    @POST
    Observable<GetPageAlarmRecordsResp> getPageAlarmRecords(@Url String url, @Body GetPageAlarmRecordsParam param);

    @GET
    Observable<AlarmQueryLinkRecordChannelsResp> alarmQueryLinkRecordChannels(@Url String url);

    /**
     * alarmId is the only query value; a null id is left out of the URL rather than sent empty.
     */
    @GET
    Observable<OBMSAlarmVehicleDetailResp> oBMSAlarmVehicleDetail(@Url String url, @Query("alarmId") String alarmId);

    @POST
    Observable<V8BRMAlarmSoundLightResp> v8BRMAlarmSoundLight(@Url String url, @Body V8BRMAlarmSoundLightParam param);

    @POST
    Observable<DMSAlarmSetAlarmOutStatusResp> dMSAlarmSetAlarmOutStatus(@Url String url, @Body DMSAlarmSetAlarmOutStatusParam param);

    @GET
    Observable<AlarmConfigHandleCommentResp> alarmConfigHandleComment(@Url String url);

    /**
     * Two optional query values; either is dropped when null.
     */
    @GET
    Observable<IPMSParkingLotGetPositionsResp> iPMSParkingLotGetPositions(@Url String url, @Query("parkingLotName") String parkingLotName, @Query("type") String type);

    @POST
    Observable<BRMSAlarmGenerateSoftTriggerAlarmResp> bRMSAlarmGenerateSoftTriggerAlarm(@Url String url, @Body BRMSAlarmGenerateSoftTriggerAlarmParam param);

    @GET
    Observable<BRMSAlarmPlanGetSourceSoftTriggerAlarmTypesResp> bRMSAlarmPlanGetSourceSoftTriggerAlarmTypes(@Url String url);

    /**
     * regulateChannelVolume and fetchChannelVolume are both POSTs, each with its own param and
     * response class.
     */
    @POST
    Observable<RegulateChannelVolumeResp> regulateChannelVolume(@Url String url, @Body RegulateChannelVolumeParam param);

    @POST
    Observable<FetchChannelVolumeResp> fetchChannelVolume(@Url String url, @Body FetchChannelVolumeParam param);

    // ---- statistics
    @GET
    Observable<BRMSAlarmOverviewGetSummaryResp> bRMSAlarmOverviewGetSummary(@Url String url, @Query("moduleType") String moduleType, @Query("orgCode") String orgCode, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * alarmGrades is a single query string, so several grades must already be joined into one
     * value. topN is also a string, e.g. "5".
     */
    @GET
    Observable<BRMSAlarmOverviewGetTopAlarmSourcesResp> bRMSAlarmOverviewGetTopAlarmSources(@Url String url, @Query("moduleType") String moduleType, @Query("orgCode") String orgCode, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("alarmGrades") String alarmGrades, @Query("topN") String topN);

    @GET
    Observable<BRMSAlarmOverviewGetTopAlarmTypesResp> bRMSAlarmOverviewGetTopAlarmTypes(@Url String url, @Query("moduleType") String moduleType, @Query("orgCode") String orgCode, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("topN") String topN);

    /**
     * Adds lang and days to the four shared values. lang sits between orgCode and startDate, so
     * positional arguments must follow this order.
     */
    @GET
    Observable<BRMSAlarmOverviewGetTrendResp> bRMSAlarmOverviewGetTrend(@Url String url, @Query("moduleType") String moduleType, @Query("orgCode") String orgCode, @Query("lang") String lang, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("days") String days);

    /**
     * This call and the next three take only a path.
     */
    @GET
    Observable<BRMSOMCGetChannelStatisticsByChannelTypeResp> bRMSOMCGetChannelStatisticsByChannelType(@Url String url);

    @GET
    Observable<BRMSOMCGetDeviceStatisticsByDeviceCategoryResp> bRMSOMCGetDeviceStatisticsByDeviceCategory(@Url String url);

    @GET
    Observable<OMMSDeviceStatisticsResp> oMMSDeviceStatistics(@Url String url);

    @GET
    Observable<BRMSOMCGetLastDaysFaultStatisticsResp> bRMSOMCGetLastDaysFaultStatistics(@Url String url);

    /**
     * keyword, status, field and direction are optional strings, and any null one is dropped from
     * the query.
     */
    @GET
    Observable<BRMSOMCGetPageServersResp> bRMSOMCGetPageServers(@Url String url, @Query("keyword") String keyword, @Query("status") String status, @Query("field") String field, @Query("direction") String direction);

    @GET
    Observable<OMMSServerGetServersResp> oMMSServerGetServers(@Url String url);

    @GET
    Observable<OMMSServerGetServerMonitorInfoResp> oMMSServerGetServerMonitorInfo(@Url String url);

    @GET
    Observable<BRMSStorageGetDiskStatisticsResp> bRMSStorageGetDiskStatistics(@Url String url);

    // ---- retail
    @GET
    Observable<RetailPlateformGetVersionResp> retailPlateformGetVersion(@Url String url);

    /**
     * The path is a template with the three values in the order userId, userName, userType.
     */
    default Observable<RetailSmrtApiUserLoginResp> retailSmrtApiUserLogin(String urlTemplate, long userId, String userName, int userType) {
        // Fills the template with String.format, so it needs specifiers for userId, userName and
        // userType in that order. The name is URL-encoded first with the platform default charset
        // (a space becomes "+"), and null becomes empty. Unused extra values are ignored, but a
        // template with more specifiers than values throws MissingFormatArgumentException.
        return retailSmrtApiUserLogin(String.format(urlTemplate, userId, java.net.URLEncoder.encode(userName == null ? "" : userName), userType));
    }

    /**
     * The overload that becomes the request: a POST with no body, since every value is already in
     * the path.
     */
    @POST
    Observable<RetailSmrtApiUserLoginResp> retailSmrtApiUserLogin(@Url String url);

    @GET
    Observable<RetailSmrtApiShopAreaListResp> retailSmrtApiShopAreaList(@Url String url, @Query("shopCode") String shopCode);

    @POST
    Observable<RetailSmrtApiAreaTableResp> retailSmrtApiAreaTable(@Url String url, @Body RetailSmrtApiAreaTableParam param);

    /**
     * The path holds the placeholder {personId}.
     */
    default Observable<RetailSmrtApiClerkMngGetClerkResp> retailSmrtApiClerkMngGetClerk(String urlTemplate, String personId) {
        // Replaces every "{personId}" with the id exactly as given, without encoding. A null id
        // leaves an empty segment, so a template ending in /{personId} ends in /.
        return retailSmrtApiClerkMngGetClerk(urlTemplate.replace("{personId}", personId == null ? "" : personId));
    }

    /**
     * With no query values the clerk is chosen by the path alone, which the template overload
     * above builds.
     */
    @GET
    Observable<RetailSmrtApiClerkMngGetClerkResp> retailSmrtApiClerkMngGetClerk(@Url String url);

    /**
     * pageNum and pageSize are ints and are always sent; name, orgCode and ministry are dropped
     * when null.
     */
    @GET
    Observable<RetailSmrtApiClerkMngGetClerkPageResp> retailSmrtApiClerkMngGetClerkPage(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("name") String name, @Query("orgCode") String orgCode, @Query("ministry") String ministry);

    @POST
    Observable<RetailSmrtApiHeatMapListResp> retailSmrtApiHeatMapList(@Url String url, @Body RetailSmrtApiHeatMapListParam param);

    @GET
    Observable<RetailSmrtApiOrganizationTotalResp> retailSmrtApiOrganizationTotal(@Url String url);

    @GET
    Observable<RetailSmrtApiOrganizationTreeResp> retailSmrtApiOrganizationTree(@Url String url, @Query("orgCode") String orgCode, @Query("ministry") String ministry);

    @POST
    Observable<RetailSmrtApiPeopleFlowPeopleCountingResp> retailSmrtApiPeopleFlowPeopleCounting(@Url String url, @Body RetailSmrtApiPeopleFlowPeopleCountingParam param);

    @POST
    Observable<RetailSmrtApiPeopleFlowByShopResp> retailSmrtApiPeopleFlowByShop(@Url String url, @Body RetailSmrtApiPeopleFlowByShopParam param);

    @GET
    Observable<RetailSmrtApiPeopleFlowCurrentTotalResp> retailSmrtApiPeopleFlowCurrentTotal(@Url String url, @Query("shopCode") String shopCode);

    @GET
    Observable<RetailSmrtApiPeopleFlowPressureResp> retailSmrtApiPeopleFlowPressure(@Url String url, @Query("shopCode") String shopCode);

    /**
     * Posts a param body, while retailSmrtApiPeopleFlowPressurePie below sends only its path; each
     * has its own response class.
     */
    @POST
    Observable<RetailSmrtApiPeopleFlowPressurePie830Resp> retailSmrtApiPeopleFlowPressurePie830(@Url String url, @Body RetailSmrtApiPeopleFlowPressurePie830Param param);

    @GET
    Observable<RetailSmrtApiPeopleFlowPressurePieResp> retailSmrtApiPeopleFlowPressurePie(@Url String url);

    @POST
    Observable<RetailSmrtApiPeopleFlowRankResp> retailSmrtApiPeopleFlowRank(@Url String url, @Body RetailSmrtApiPeopleFlowRankParam param);

    @POST
    Observable<RetailSmrtApiUserPortraitReportGenderResp> retailSmrtApiUserPortraitReportGender(@Url String url, @Body RetailSmrtApiUserPortraitReportGenderParam param);

    @POST
    Observable<RetailSmrtApiUserPortraitReportResp> retailSmrtApiUserPortraitReport(@Url String url, @Body RetailSmrtApiUserPortraitReportParam param);

    /**
     * This call and retailSmrtApiQueueByQueue post the same param class but parse the answer into
     * different response classes, so the path and the method must be chosen together.
     */
    @POST
    Observable<RetailSmrtApiQueueByQueueNewResp> retailSmrtApiQueueByQueueNew(@Url String url, @Body RetailSmrtApiQueueByQueueParam param);

    @POST
    Observable<RetailSmrtApiQueueByQueueResp> retailSmrtApiQueueByQueue(@Url String url, @Body RetailSmrtApiQueueByQueueParam param);

    @POST
    Observable<RetailSmrtApiQueueByThresholdResp> retailSmrtApiQueueByThreshold(@Url String url, @Body RetailSmrtApiQueueByThresholdParam param);

    @POST
    Observable<RetailSmrtApiQueueListResp> retailSmrtApiQueueList(@Url String url, @Body RetailSmrtApiQueueListParam param);

    /**
     * shopCode and date are both optional query strings, and a null one is left out.
     */
    @GET
    Observable<RetailSmrtApiQueueQueueChartResp> retailSmrtApiQueueQueueChart(@Url String url, @Query("shopCode") String shopCode, @Query("date") String date);

    @POST
    Observable<RetailSmrtApiQueueQueuePieResp> retailSmrtApiQueueQueuePie(@Url String url, @Body RetailSmrtApiQueueQueuePieParam param);

    @POST
    Observable<RetailSmrtApiQueueQueueTableResp> retailSmrtApiQueueQueueTable(@Url String url, @Body RetailSmrtApiQueueQueueTableParam param);

    @GET
    Observable<RetailSmrtApiQueueThresholdPieResp> retailSmrtApiQueueThresholdPie(@Url String url, @Query("shopCode") String shopCode);

    /**
     * The page numbers are ints and always sent, while shopName and orgCode are dropped when null.
     */
    @GET
    Observable<RetailSmrtApiShopMngGetShopPageResp> retailSmrtApiShopMngGetShopPage(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("shopName") String shopName, @Query("orgCode") String orgCode);

    /**
     * Takes no query values, so the shop must be identified in url itself.
     */
    @GET
    Observable<RetailSmrtApiShopMngGetShopResp> retailSmrtApiShopMngGetShop(@Url String url);

    @GET
    Observable<RetailSmrtApiShopMngGetUseChannelCodeResp> retailSmrtApiShopMngGetUseChannelCode(@Url String url, @Query("shopCode") String shopCode);

    @GET
    Observable<RetailSmrtApiShopThresholdInfoResp> retailSmrtApiShopThresholdInfo(@Url String url, @Query("shopCode") String shopCode);

    @POST
    Observable<RetailSmrtApiShopThresholdEditResp> retailSmrtApiShopThresholdEdit(@Url String url, @Body RetailSmrtApiShopThresholdEditParam param);

    @GET
    Observable<RetailSmrtApiServerDateResp> retailSmrtApiServerDate(@Url String url);

    /**
     * key is the only optional value; pageNum and pageSize are always sent.
     */
    @GET
    Observable<RetailSmrtApiUserShopPageResp> retailSmrtApiUserShopPage(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("key") String key);

    // ---- passenger flow (paths in business.PassengerFlowImpl)
    @GET
    Observable<DataResp<List<com.android.business.entity.passenger.PassengerGroup>>> passengerFlowGroups(@Url String url, @Query("keyword") String keyword);

    /**
     * groupId is omitted from the query when null.
     */
    @GET
    Observable<DataResp<com.android.business.entity.passenger.PassengerRealInfo>> passengerFlowReal(@Url String url, @Query("groupId") String groupId);

    /**
     * The body is a map from names to any objects, serialized as one JSON object, so its keys and
     * value types are up to the caller.
     */
    @POST
    Observable<DataResp<com.android.business.entity.passenger.PassengerFlowStatistic>> passengerFlowStatistic(@Url String url, @Body Map<String, Object> body);
}
