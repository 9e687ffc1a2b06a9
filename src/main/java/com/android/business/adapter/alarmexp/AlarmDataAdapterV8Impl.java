/*
 * Adapts the app's alarm operations to a v1.1 REST API and a method-style admin API. Methods build
 * a request path or parameter bean, run the call on the shared mobile API from DataAdapterImpl
 * through ResponseHelper.execute, and in several cases check the response code. They then map the
 * response beans into the app's alarm entities. The constructor rewrites two static endpoint paths
 * of AlarmDataAdapterImpl, so those paths change once the singleton is created. Alarm list
 * queries, the lookup by alarm code and the latest-alarm lookup all go through queryAlarmsInner,
 * which converts paging, time filters and deal-with flags in both directions.
 */
package com.android.business.adapter.alarmexp;

import android.text.TextUtils;
import android.util.Log;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmCommentConfig;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSpecialSource;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.OpAlarmOutputStatus;
import com.android.business.entity.SoftTriggerInfo;
import com.talberel.autonet.dataadapterexpress.bean.AlarmConfigHandleCommentResp;
import com.talberel.autonet.dataadapterexpress.bean.AlarmQueryLinkRecordChannelsResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmGenerateSoftTriggerAlarmParam;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmGenerateSoftTriggerAlarmResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSAlarmPlanGetSourceSoftTriggerAlarmTypesResp;
import com.talberel.autonet.dataadapterexpress.bean.DMSAlarmSetAlarmOutStatusParam;
import com.talberel.autonet.dataadapterexpress.bean.DMSAlarmSetAlarmOutStatusResp;
import com.talberel.autonet.dataadapterexpress.bean.FetchChannelVolumeParam;
import com.talberel.autonet.dataadapterexpress.bean.FetchChannelVolumeResp;
import com.talberel.autonet.dataadapterexpress.bean.GetPageAlarmRecordsParam;
import com.talberel.autonet.dataadapterexpress.bean.GetPageAlarmRecordsResp;
import com.talberel.autonet.dataadapterexpress.bean.IPMSParkingLotGetPositionsResp;
import com.talberel.autonet.dataadapterexpress.bean.OBMSAlarmVehicleDetailResp;
import com.talberel.autonet.dataadapterexpress.bean.RegulateChannelVolumeParam;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMAlarmSoundLightParam;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMAlarmSoundLightResp;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMSAlarmPlanGetAlarmTypesResp;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMUserGetUserDataParam;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMUserGetUserDataResp;
import com.talberel.base.business.BusinessException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import network.AppSession;
import network.ResponseHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import util.CollectionUtils;

/**
 * Overrides the parent adapter's alarm calls with the v1.1 endpoints while inheriting everything
 * it does not override.
 */
public class AlarmDataAdapterV8Impl extends AlarmDataAdapterImpl {

    /**
     * Public, non-final path to the parking lot position list, read by getParkingLotPositions.
     */
    public static String IPMS_PARKINGLOT_GETPOSITIONS = "/ipms/api/v1.1/parking-lot/position/list";

    /**
     * Path that receives a manually raised (soft-trigger) alarm in generateSoftTriggerAlarm.
     */
    public static String SOFT_TRIGGER_ALARM = "/brms/api/v1.1/alarm/soft-trigger/generate";

    /**
     * Format template whose single %s is filled with the source id in getSoftTriggerList.
     */
    public static String SOFT_TRIGGER_LIST = "/brms/api/v1.1/alarm/plan/source/%s/alarm-type/soft-trigger/list";

    /**
     * Writes into static fields of the parent class rather than instance fields. After the first
     * construction, any code reading AlarmDataAdapterImpl.BRM_ALARM_GETALARMTYPES or
     * BRM_ALARM_QUERYALARMS gets these v1.1 paths.
     */
    public AlarmDataAdapterV8Impl() {
        AlarmDataAdapterImpl.BRM_ALARM_GETALARMTYPES = "/brms/api/v1.1/alarm/plan/alarm-type/list";
        AlarmDataAdapterImpl.BRM_ALARM_QUERYALARMS = "/brms/api/v1.1/alarm/record/fetch/page";
    }

    /**
     * Holder class: the JVM creates the singleton only when Instance is first touched, which makes
     * getInstance lazy and thread-safe without locking.
     */
    static class Instance {
        static AlarmDataAdapterV8Impl instance = new AlarmDataAdapterV8Impl();
    }

    /**
     * The first call triggers construction and therefore the static path rewrite in the
     * constructor.
     */
    public static AlarmDataAdapterV8Impl getInstance() {
        return Instance.instance;
    }

    /**
     * Flattens result → group → alarm type into a list of groups. It returns null when the
     * response has no data or no results, and an empty list when results exist but hold no usable
     * groups.
     */
    @Override
    public List<AlarmTypeGroupInfo> queryAlarmTyps(String encryptGpsId) throws BusinessException {

        V8BRMSAlarmPlanGetAlarmTypesResp resp = ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi().v8BRMSAlarmPlanGetAlarmTypes(AlarmDataAdapterImpl.BRM_ALARM_GETALARMTYPES));

        if (resp.data != null && resp.data.results != null) {

            List<AlarmTypeGroupInfo> alarmTypeGroupInfos = new ArrayList<>();
            for (V8BRMSAlarmPlanGetAlarmTypesResp.DataBean.ResultsBean result : resp.data.results) {
                for (V8BRMSAlarmPlanGetAlarmTypesResp.DataBean.ResultsBean.GroupsBean group : result.groups) {
                    AlarmTypeGroupInfo groupInfo = new AlarmTypeGroupInfo();
                    groupInfo.setGroupName(group.groupName);
                    groupInfo.setGroupId(group.groupId);
                    // Group name and id are already set, but a group with no alarm types is
                    // dropped before it is added, so callers never see empty groups.
                    if (group.alarmTypes == null || group.alarmTypes.isEmpty()) {
                        continue;
                    }

                    List<AlarmTypeInfo> infos = new ArrayList<>();

                    for (V8BRMSAlarmPlanGetAlarmTypesResp.DataBean.ResultsBean.GroupsBean.AlarmTypesBean type : group.alarmTypes) {
                        // Type ids arrive as strings; an id that is not a decimal integer (e.g.
                        // "abc") is silently skipped while the rest of the group is kept.
                        try {
                            AlarmTypeInfo info = new AlarmTypeInfo();
                            info.setAlarmTypeId(Integer.parseInt(type.alarmTypeId));
                            info.setAlarmName(type.alarmTypeName);
                            infos.add(info);
                        }catch (NumberFormatException ignored){}
                    }
                    groupInfo.setAlarmTypeInfoList(infos);
                    alarmTypeGroupInfos.add(groupInfo);
                }
            }
            return alarmTypeGroupInfos;

        }
        return null;
    }

    /**
     * Plain delegation; the complicated flag is not forwarded, and alarmCode is passed as null.
     */
    @Override
    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceCodeList, List<String> channelIdList, long startTime, long endTime, List<Integer> alarmTypeList, List<Integer> alarmLevelList, List<Integer> alarmFlagList, String handleUser, int curPage, int pagePerNum, boolean complicated, String splitId, String splitTime) throws BusinessException {
        return queryAlarmsInner(deviceCodeList,channelIdList,alarmFlagList,handleUser,startTime,endTime,alarmTypeList,alarmLevelList,curPage,pagePerNum,null,splitId,splitTime);
    }

    /**
     * Builds one page request, sends it to the alarm record page endpoint and maps each record to
     * an AlarmMessageInfo. It throws BusinessException(1) when the response or its data or
     * pageData is null, and returns an empty list for an empty page.
     */
    private List<AlarmMessageInfo> queryAlarmsInner(List<String> deviceCodeList, List<String> channelIdList, List<Integer> alarmFlagList, String handleUser, long startTime, long endTime, List<Integer> alarmTypeList, List<Integer> alarmLevelList, int curPage, int pagePerNum,String alarmCode,String splitId,String splitTime) throws BusinessException {
        List<AlarmMessageInfo>  alarmInfos = new ArrayList<>();
        GetPageAlarmRecordsParam param = new GetPageAlarmRecordsParam();
        param.orderType = "1";
        param.orderDirection = "1";
        // Paging is sent twice with different bases: curPage 0 gives page "1" and currentPage "1";
        // curPage 2 gives page "3" and currentPage "2".
        param.page = String.valueOf(curPage + 1);
        param.pageSize = String.valueOf(pagePerNum);
        param.currentPage = String.valueOf(curPage == 0 ? 1 : curPage);
        // A non-positive time means no bound and is sent as an empty string instead of "0".
        param.endAlarmTime = endTime > 0 ?  String.valueOf(endTime) : "";
        param.startAlarmTime = startTime > 0 ? String.valueOf(startTime) : "";
        param.channelIds = channelIdList;
        param.deviceCodes = deviceCodeList;

        // Deal-with flags are powers of two; the server expects log2(flag) + 1, with "0" for unprocessed
        List<String> handleStatus = new ArrayList<>();
        if(!CollectionUtils.isEmpty(alarmFlagList)){
            for(int status : alarmFlagList){
                if (status == AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)) {
                    handleStatus.add("0");
                } else {
                    // Flag 8 gives log2(8)=3, so "4" is sent; flag 2 gives "2". The cast
                    // truncates, so a non-power-of-two such as 6 maps like 4, to "3".
                    handleStatus.add(String.valueOf((int) (Math.log(status) / Math.log(2)) + 1));
                }
            }
        }

        param.handleStatus = handleStatus;
        param.handleUser = handleUser;

        List<String> alarmTypes = new ArrayList<>();
        if(!CollectionUtils.isEmpty(alarmTypeList)){
            for(int type : alarmTypeList){
                alarmTypes.add(String.valueOf(type));
            }
        }

        param.alarmTypes = alarmTypes;

        // Only the first alarm level is sent
        List<String> alarmGrades = new ArrayList<>();
        if(!CollectionUtils.isEmpty(alarmLevelList)){
            for(int level : alarmLevelList){
                alarmGrades.add(String.valueOf(level));
                break;
            }
        }

        param.alarmGrade = alarmGrades;

        param.splitId =splitId;
        param.splitTime = splitTime;

        // The response is read only after ResponseHelper.execute returns; any error it raises
        // propagates out of this method.
        GetPageAlarmRecordsResp resp = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().getPageAlarmRecords(AlarmDataAdapterImpl.BRM_ALARM_QUERYALARMS, param));

        if ( resp != null && resp.data!=null) {
            if(resp.data.pageData != null){
                for (GetPageAlarmRecordsResp.DataBean.PageDataBean result : resp.data.pageData) {
                    AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();
                    alarmMessageInfo.setAlarmId(result.alarmCode);
                    alarmMessageInfo.setAlarmDBId(result.alarmId);
                    // Date, grade and type are parsed without guarding, so a non-numeric value
                    // throws NumberFormatException out of the whole query.
                    alarmMessageInfo.setTime(Long.parseLong(result.alarmDate) );
                    alarmMessageInfo.setLevel(Integer.parseInt(result.alarmGrade));
                    alarmMessageInfo.setAlarmType(Integer.parseInt(result.alarmType));
                    alarmMessageInfo.setChannelId(result.channelId);

                    alarmMessageInfo.setMessage(result.handleMessage);
                    alarmMessageInfo.setHandleUser(result.handleUser);
                    alarmMessageInfo.setHandleDate(result.handleDate);
                    // Channel-level alarms use the channel id as source; device-level alarms with
                    // an empty channelId fall back to the device code.
                    alarmMessageInfo.setAlarmSourceId(TextUtils.isEmpty(result.channelId) ? result.deviceCode : result.channelId);
                    // Records from this query are all marked as already read.
                    alarmMessageInfo.setReadType(AlarmMessageInfo.ReadType.Readed);
                    // Example: device "Gate" with channel "Cam1" becomes "Gate-Cam1"; without a
                    // channel id it is just "Gate".
                    alarmMessageInfo.setName(TextUtils.isEmpty(result.channelId) ? result.deviceName : result.deviceName + "-" + result.channelName);

                    // Reverse of the flag encoding above: server status n maps to flag 2^(n-1). A
                    // missing status or "0" uses 5, i.e. flag 16. Status "5" is folded to 1, i.e.
                    // flag 1, and status "3" gives flag 4.
                    int newAlarmFlag = 5;
                    if (!TextUtils.isEmpty(result.handleStatus)) {
                        int oldAlarmFlag = Integer.parseInt(result.handleStatus);
                        if (oldAlarmFlag != 0) {
                            newAlarmFlag = oldAlarmFlag == 5 ? 1 : oldAlarmFlag;
                        }
                    }

                    alarmMessageInfo.setDealWith(AlarmDealwithType.getValue((int)Math.pow(2,(newAlarmFlag-1))));

                    if(!TextUtils.isEmpty(result.picture)){
                        String picurlStr = result.picture;
                        // Multiple picture URLs come in one string separated by semicolons, e.g.
                        // "a.jpg;b.jpg" adds two entries.
                        String[] urls = picurlStr.split(";");
                        for(String url: urls){
                            alarmMessageInfo.getPicurlArray().add(url);
                        }
                    }
                    if(!TextUtils.isEmpty(result.extData)){
                        // extData is a JSON document decoded by Gson into AlarmExtData; malformed
                        // JSON makes Gson throw out of the query.
                        AlarmMessageInfo.AlarmExtData extData = new Gson().fromJson(result.extData, AlarmMessageInfo.AlarmExtData.class);
                        alarmMessageInfo.setExtData(extData);
                    }

                    alarmInfos.add(alarmMessageInfo);

                }
                return alarmInfos;
            }
        }
        throw new BusinessException(1);
    }

    @Override
    public List<AlarmMessageInfo.LinkVideoChannel> getAlarmLinkRecordChannels(String alarmId) throws BusinessException {

        // The alarm id is placed in the path itself, not in a parameter bean.
        String interfaceId = String.format("/brms/api/v1.1/alarm/record/%s/link-record-channel/list", alarmId);
        AlarmQueryLinkRecordChannelsResp resp = ResponseHelper.execute(
                DataAdapterImpl.getInstance().getiMobileApi().alarmQueryLinkRecordChannels(interfaceId));
        // Code 1000 is the success code; any other code, or a success without data, is raised as
        // BusinessException carrying the server code.
        if (resp.code != 1000 || resp.data == null) {
            throw new BusinessException(resp.code);
        }
        List<AlarmMessageInfo.LinkVideoChannel> dataList = new ArrayList<>();
        List<AlarmQueryLinkRecordChannelsResp.DataBean.ResultsBean> results =  resp.data.results;
        // Null or empty results yield an empty list, not null.
        if(results != null  && results.size() != 0){
            for(AlarmQueryLinkRecordChannelsResp.DataBean.ResultsBean result : resp.data.results){
                AlarmMessageInfo.LinkVideoChannel channel = new AlarmMessageInfo.LinkVideoChannel();
                channel.channelId = result.channelId;
                // The numeric stream type is kept as its string form, e.g. 1 becomes "1".
                channel.streamType = String.valueOf(result.streamType);
                channel.recordTime = result.recordTime;
                channel.preRecordTime = result.preRecordTime;
                channel.alarmRecordPosition = result.alarmRecordPosition;
                dataList.add(channel);
            }

        }
        return dataList;

    }

    @Override
    public AlarmMessageInfo.VehicleSurveyAlarmInfo getAlarmVehicleInfo(String alarmId) throws BusinessException {

        // The alarm id travels as an argument beside the fixed survey-vehicle detail path.
        OBMSAlarmVehicleDetailResp resp = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().oBMSAlarmVehicleDetail("/brms/api/v1.1/alarm/record/survey-vehicle/detail",alarmId));
        if( resp.code != 1000 || resp.data == null){
            throw new BusinessException(resp.code);
        }
        AlarmMessageInfo.VehicleSurveyAlarmInfo vehicleInfo = new AlarmMessageInfo.VehicleSurveyAlarmInfo();
        vehicleInfo.plateNo = resp.data.plateNo;
        // The response's vehicleColor is stored as carColor; only plate and color are copied.
        vehicleInfo.carColor = resp.data.vehicleColor;
        return vehicleInfo;
    }

    @Override
    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode,String time) throws BusinessException {
        // Uses the given time, parsed as a long, as both start and end bound, and fetches up to
        // 100 records of the first page. A non-numeric time throws NumberFormatException here.
        List<AlarmMessageInfo> result = queryAlarmsInner(null,null,null,null,Long.valueOf(time),Long.valueOf(time),null,null,0,100,alarmCode,null,"0");
        // The first returned record whose alarm id equals alarmCode is returned; null if none
        // matches.
        for (AlarmMessageInfo info : result){
            if(info.getAlarmId().equals(alarmCode)){
                return info;
            }
        }
        return null;
    }

    @Override
    public void controlSoundLight(List<String> channelIds, String command) throws BusinessException {
        // One command is applied to all listed channels in a single request.
        V8BRMAlarmSoundLightParam param = new V8BRMAlarmSoundLightParam();
        param.channelIds = channelIds;
        param.command = command;

        V8BRMAlarmSoundLightResp resp = ResponseHelper.execute(
                DataAdapterImpl.getInstance().getiMobileApi().v8BRMAlarmSoundLight("/brms/api/v1.1/device/channel/audio-light/regulate", param)
        );

        if(resp.code != 1000){
            throw new BusinessException(resp.code);
        }
    }

    @Override
    public OpAlarmOutputStatus controlAlarmOutput(String channelId, String operateType, String command) throws BusinessException {

        // Unlike the REST calls, this admin-API request wraps its payload in an envelope that
        // carries the session's client identity and a method name.
        DMSAlarmSetAlarmOutStatusParam param = new DMSAlarmSetAlarmOutStatusParam();
        DMSAlarmSetAlarmOutStatusParam.DataBean dataBean = new DMSAlarmSetAlarmOutStatusParam.DataBean();

        dataBean.channelId = channelId;
        dataBean.operateType = operateType;
        dataBean.command = command;

        param.clientMac = AppSession.getInstance().getClientMac();
        param.clientPushId = AppSession.getInstance().getClientPushId();
        param.clientType = AppSession.getInstance().getClientType();
        param.project = AppSession.getInstance().getProject();
        param.method = "DMS.Alarm.SetAlarmOutStatus";
        param.data = dataBean;

        DMSAlarmSetAlarmOutStatusResp resp = ResponseHelper.execute(
                DataAdapterImpl.getInstance().getiMobileApi().dMSAlarmSetAlarmOutStatus("/admin/API/DMS/Alarm/SetAlarmOutStatus", param)
                );

        // Only missing data counts as failure here; the response code itself is not checked.
        if(resp.data == null){
            throw new BusinessException(resp.code);
        }

        OpAlarmOutputStatus outputStatus = new OpAlarmOutputStatus();
        // Success means the result field is exactly "1"; any other value or null gives false.
        outputStatus.success = "1".equals(resp.data.result);

        DMSAlarmSetAlarmOutStatusResp.LockUserBean lockUserBean = resp.data.lockUser;

        // Lock user details are filled only when the server reports one; otherwise those fields
        // stay at their defaults.
        if(lockUserBean != null){
            outputStatus.lockUserName = lockUserBean.userName;
            outputStatus.lockUserLevel = lockUserBean.userLevel;
        }

        return outputStatus;
    }

    @Override
    public boolean getHandleCommentEnable() throws BusinessException {

        AlarmConfigHandleCommentResp resp = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().alarmConfigHandleComment("/brms/api/v1.1/config/alarm/handle/comment"));

        // Returns true only when enableForceComment is 1; any other value means comments are
        // optional. A non-1000 code or missing data throws.
        if(1000 == resp.code && resp.data != null){
            return resp.data.enableForceComment == 1;
        }else
            throw new BusinessException(resp.code);
    }

    @Override
    public AlarmCommentConfig getAlarmHandleCommentTemplate() throws BusinessException {
        // Requests a stored user data file by name through the admin API, using the same
        // session-identity envelope as controlAlarmOutput.
        V8BRMUserGetUserDataParam.DataBean bean = new V8BRMUserGetUserDataParam.DataBean();
        bean.fileName = "alarmHandleCommentTemplate.xml";
        V8BRMUserGetUserDataParam userDataBean = new V8BRMUserGetUserDataParam();
        userDataBean.clientMac = AppSession.getInstance().getClientMac();
        userDataBean.clientPushId = AppSession.getInstance().getClientPushId();
        userDataBean.clientType = AppSession.getInstance().getClientType();
        userDataBean.project = AppSession.getInstance().getProject();
        userDataBean.method = "V8.BRM.User.GetUserData";
        userDataBean.data = bean;

        V8BRMUserGetUserDataResp resp = ResponseHelper.execute(DataAdapterImpl.getInstance().getiMobileApi().v8BRMUserGetUserData("/admin/API/BRM/User/GetUserData", userDataBean));
        if (1000 != resp.code)
            throw new BusinessException(resp.code);
        // A missing file is not an error: callers get a config whose three comment templates are
        // empty strings rather than null.
        if (resp.data == null || resp.data.fileData == null) {
            AlarmCommentConfig config = new AlarmCommentConfig();
            config.setForwardAlarmComment("");
            config.setFalseAlarmComment("");
            config.setConfirmAlarmComment("");
            return config;
        }
        // getBytes() without a charset encodes with the platform default charset before the XML
        // parser reads the bytes.
        ByteArrayInputStream stringInput = new ByteArrayInputStream(resp.data.fileData.getBytes());
        AlarmCommentConfig config = null;
        try {
            // A parse failure is thrown as BusinessException.
            config = AlarmHandleXMLPullParser.parser(stringInput);
        } catch (XmlPullParserException | IOException e) {
            throw new BusinessException(e);
        }
        // 关闭输入流
        try {
            stringInput.close();
        } catch (IOException e) {
            // A failure while closing is only printed, since the parsed config is already
            // available.
            e.printStackTrace();
        }
        return config;
    }

    @Override
    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        List<Integer> status  = new ArrayList<>();

        // Works in seconds: the window runs from 7 days (604800 s) before now to 1 day (86400 s)
        // after now.
        long curMillis = System.currentTimeMillis() / 1000l;
        long endTime = curMillis + 24 * 3600;
        long startTime = curMillis - 7* 24 * 3600;
        // Only unprocessed alarms are requested, which queryAlarmsInner sends as status "0".
        status.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));

        // The source id is sent as the only channel id, with one record per page. Because curPage
        // is 1, page is sent as "2" and currentPage as "1".
        List<AlarmMessageInfo> messages = queryAlarmsInner(null,new ArrayList<String>(){{add(sourceId);}},status,null,startTime,endTime,
                null,null,1,1,null,null,null);
        // Returns the first record of that page, or null when the page is empty.
        if (messages.size() > 0)
            return messages.get(0);
        else
            return null;
    }

    @Override
    public List<AlarmSpecialSource> getParkingLotPositions() throws BusinessException {
        // The two trailing arguments are fixed values passed with every call.
        IPMSParkingLotGetPositionsResp resp = ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi().
                iPMSParkingLotGetPositions(IPMS_PARKINGLOT_GETPOSITIONS,"","0"));


        // Returns null, not an empty list, when there is no data or no results.
        if(resp.data == null || resp.data.results == null){
            return null;
        }

        List<AlarmSpecialSource> sourceList = new ArrayList<>();

        for(IPMSParkingLotGetPositionsResp.DataBean.ResultsBean result : resp.data.results){
            AlarmSpecialSource source = new AlarmSpecialSource();
            // Each parking lot becomes a special alarm source keyed by its lot id.
            source.setId(result.parkingLotId);
            source.setName(result.parkingLotName);
            sourceList.add(source);
        }
        return sourceList;
    }

    @Override
    public boolean generateSoftTriggerAlarm(String sourceCode, String alarmTypeId, String alarmDesc) throws BusinessException {
        BRMSAlarmGenerateSoftTriggerAlarmParam param = new BRMSAlarmGenerateSoftTriggerAlarmParam();
        param.setSourceCode(sourceCode);
        param.setAlarmTypeId(alarmTypeId);
        param.setRemark(alarmDesc);
        BRMSAlarmGenerateSoftTriggerAlarmResp resp = ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi()
                .bRMSAlarmGenerateSoftTriggerAlarm(SOFT_TRIGGER_ALARM, param));
        // This never returns false: success returns true and any other code throws
        // BusinessException with that code.
        if (1000 == resp.code) {
            return true;
        }
        throw new BusinessException(resp.code);
    }

    @Override
    public List<SoftTriggerInfo> getSoftTriggerList(String encryptGpsId) throws BusinessException {
        BRMSAlarmPlanGetSourceSoftTriggerAlarmTypesResp resp = ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi().
                bRMSAlarmPlanGetSourceSoftTriggerAlarmTypes(String.format(SOFT_TRIGGER_LIST, encryptGpsId)));
        // A non-1000 code throws before data is touched.
        if (1000 != resp.code)
            throw new BusinessException(resp.code);

        Gson gson = new Gson();
        // Serializing the results to JSON and reading them back maps bean fields onto
        // SoftTriggerInfo fields with the same JSON names. If results is null, Gson writes "null"
        // and reads back null.
        ArrayList<SoftTriggerInfo> list = gson.fromJson(gson.toJson(resp.data.results), new TypeToken<ArrayList<SoftTriggerInfo>>() {}.getType());
        return list;
    }

    @Override
    public void regulateChannelVolume(String channelId, int volume) throws BusinessException {
        RegulateChannelVolumeParam param = new RegulateChannelVolumeParam();

        RegulateChannelVolumeParam.ChannelsBean channelsBean = new RegulateChannelVolumeParam.ChannelsBean();
        channelsBean.channelId = channelId;
        String volumeStr = String.valueOf(volume);
        // Volume is sent as a string inside a one-element list, e.g. 30 becomes ["30"], for a
        // single channel.
        channelsBean.volumes = Collections.singletonList(volumeStr);

        param.channels = Collections.singletonList(channelsBean);
        // ResponseHelper.execute already throws on a non-1000 code; the code is only logged here.
        Log.d("TAG", "regulateChannelVolume: "+ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi().
                regulateChannelVolume("/brms/api/v1.1/device/channel/volume/regulate/batch", param)).code);
    }

    @Override
    public int fetchChannelVolume(String channelId) throws BusinessException {
        FetchChannelVolumeParam param = new FetchChannelVolumeParam();

        param.channelIds = Collections.singletonList(channelId);

        FetchChannelVolumeResp resp = ResponseHelper.execute(com.android.business.adapter.DataAdapterImpl.getInstance().getiMobileApi().
                fetchChannelVolume("/brms/api/v1.1/device/channel/volume/fetch/batch", param));

        try {
            // Reads the first volume of the first result. Null data, empty lists or a non-numeric
            // value each throw here, and the catch turns them into BusinessException.
            String volumeStr = resp.data.results.get(0).volumes.get(0);
            return Integer.parseInt(volumeStr);
        } catch (Exception e) {
            throw new BusinessException(e);
        }
    }
}
