/*
 * Holds the server settings and the session token in one EnvironmentInfo and keeps a Retrofit
 * client whose URL matches them. initServer and getiMobileApi rebuild that client only when the
 * URL changes, and createApi hands out further interfaces on the same client. Most public methods
 * forward unchanged to an area singleton, while the door, device, parking and alarm-host calls are
 * built here and run through ResponseHelper.execute; several of them turn a missing response body
 * into an empty value. The push channel is a daemon thread that keeps polling only while mqThread
 * refers to it, so stopMQ or a new startMQ ends an old loop just by replacing that field. login
 * stops the channel before signing in and starts it afterwards; logout stops it before signing out
 * and then clears the token.
 */
package com.android.business.adapter;

import android.util.Pair;

import com.android.business.adapter.alarmexp.AlarmDataAdapterImpl;
import com.android.business.adapter.alarmexp.AlarmDataAdapterV8Impl;
import com.android.business.adapter.retail.RetailAdapterImpl;
import com.android.business.adapter.retail.RetailAdapterInterface;
import com.android.business.adapter.visitorexp.VisitorAdapterImpl;
import com.android.business.adapter.statistics.StatisticsImpl;
import com.android.business.adapter.statistics.StatisticsInterface;
import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.adapter.userexp.UserAdapterV8Imp;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.AlarmCommentConfig;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSpecialSource;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.OpAlarmOutputStatus;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.SoftTriggerInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.retail.RetailArea;
import com.android.business.entity.retail.RetailAreaDorreVio;
import com.android.business.entity.retail.RetailClerkMngGetclerk;
import com.android.business.entity.retail.RetailDemographicsParam;
import com.android.business.entity.retail.RetailHeatMapInfo;
import com.android.business.entity.retail.RetailOrganizationTotal;
import com.android.business.entity.retail.RetailPeopleFlowByShop;
import com.android.business.entity.retail.RetailPeopleFlowParam;
import com.android.business.entity.retail.RetailPersonInfo;
import com.android.business.entity.retail.RetailPressure;
import com.android.business.entity.retail.RetailPressurePie;
import com.android.business.entity.retail.RetailQueue;
import com.android.business.entity.retail.RetailQueueByQueue;
import com.android.business.entity.retail.RetailQueueByThreshold;
import com.android.business.entity.retail.RetailQueuePie;
import com.android.business.entity.retail.RetailShopDetail;
import com.android.business.entity.retail.RetailShopFlowRank;
import com.android.business.entity.retail.RetailShopThresholdInfo;
import com.android.business.entity.retail.RetailUserPortrait;
import com.android.business.entity.retail.RetailVersionInfo;
import com.android.business.push.PushModuleProxy;
import com.talberel.autonet.dataadapterexpress.IMobileApi;
import com.talberel.autonet.dataadapterexpress.MobileRetrofitClient;
import com.talberel.autonet.dataadapterexpress.bean.BRMSConfiggetpushmessageconfigResp;
import com.talberel.autonet.dataadapterexpress.bean.PushMessage;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopMngGetShopPageResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserShopPageResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.business.entity.alarmhost.DefenceAreasInfo;
import com.android.business.entity.alarmhost.MileDorSubInfo;
import com.android.business.entity.alarmhost.SubSystemsInfo;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import io.reactivex.Observable;

import network.ResponseHelper;
import com.android.business.adapter.intelligentexp.IntelligentAdapterImpl;
import com.android.business.entity.archives.ArchivesCaptureInfo;
import com.android.business.entity.archives.ArchivesPerson;
import com.android.business.entity.archives.ArchivesPersonDetail;
import com.android.business.entity.archives.ArchivesVehicle;
import com.android.business.entity.archives.CaseLib;
import com.android.business.entity.archives.CaseLibDetail;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.PersonOrg;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.android.business.entity.vehicles.RemoveVehicleParam;
import com.android.business.entity.vehicles.VehicleInfo;
import com.android.business.entity.vehicles.VehicleQueryParam;
import com.android.business.entity.vehicles.VehicleWatchGroup;

/**
 * The one way the app talks to the platform server. It keeps the server (address, port,
 * http/https) and the session token, builds the Retrofit client for them (again when the server
 * changes), and hands each call to the adapter of its area: user, alarm, statistics, retail. After
 * a login it keeps the platform's push channel (MQ) open: a long poll whose messages go to
 * PushModuleProxy; losing it is reported as DPSDK_CMD_CMS_CLOSE.
 */
public class DataAdapterImpl implements DataAdapterInterface, RetailAdapterInterface {
    /**
     * Long-poll path; startMQ calls it with PUSH_POLL_SECONDS as the second argument.
     */
    public static final String PUSH_MESSAGE_POLL = "/brms/api/v1.1/push/message/poll";
    public static final String PUSH_MESSAGE_CONFIG = "/brms/api/v1.1/config/push-message";
    /**
     * Sent as the string "10" with each poll request.
     */
    private static final int PUSH_POLL_SECONDS = 10;

    /**
     * Starts as a new empty EnvironmentInfo so that the getters work before initEnvironmentInfo;
     * the server address, port, scheme and token are all read from this one object.
     */
    private EnvironmentInfo envInfo = new EnvironmentInfo();
    /**
     * Built from envInfo and replaced only when its URL differs from the one envInfo now gives.
     */
    private MobileRetrofitClient client;
    /**
     * Made from client in the same step as client is replaced, so the two always belong together.
     */
    private IMobileApi mobileApi;
    /**
     * Only stored and read back; no request in this class sends it.
     */
    private boolean compressDeviceTreeXMLData;
    /**
     * The poll thread that owns the push channel; null means the channel is closed. It is volatile
     * because callers change it while the poll thread reads it on every pass of its loop.
     */
    private volatile Thread mqThread;

    private DataAdapterImpl() {
    }

    /**
     * Holder class: the JVM creates the instance once, when getInstance first touches this class,
     * without any locking here.
     */
    private static class Instance {
        static final DataAdapterImpl instance = new DataAdapterImpl();
    }

    public static DataAdapterImpl getInstance() {
        return Instance.instance;
    }

    // ---- server and session

    @Override
    public void initEnvironmentInfo(EnvironmentInfo envInfo) {
        // Replaces the whole object; the client is not rebuilt now but on the next getiMobileApi,
        // which then sees a different URL.
        this.envInfo = envInfo;
    }

    public EnvironmentInfo getEnvironmentInfo() {
        return envInfo;
    }

    /**
     * Points the client at this server; the Retrofit client is built again when the address,
     * port or scheme changed.
     */
    @Override
    public synchronized void initServer(String ip, int port) {
        // The host becomes "ip:port" only for a non-empty ip when no server ip is stored yet or
        // the stored host differs, e.g. port 443 gives ip + ":443". A null or empty ip leaves
        // envInfo as it is, and the client is still checked against it.
        if (ip != null && !ip.isEmpty() && (envInfo.getServerIp() == null || !envInfo.getHost().equals(ip + ":" + port))) {
            envInfo.setHost(ip + ":" + port);
        }
        // A candidate client is built on every call just to read its URL; it receives getToken
        // itself rather than the current token string.
        MobileRetrofitClient newClient = new MobileRetrofitClient(envInfo.isHttps(), envInfo.getServerIp(), envInfo.getServerPort(), this::getToken);
        // Example: two calls with the same server keep the first client and its mobileApi; a
        // change of only the scheme in envInfo gives another URL and swaps both.
        if (client == null || !client.getUrl().equals(newClient.getUrl())) {
            client = newClient;
            // Created right after client is replaced, so mobileApi never refers to a client that
            // was dropped.
            mobileApi = client.create(IMobileApi.class);
        }
    }

    /**
     * Shares the lock of initServer, which it may call; Java monitors are reentrant, so that
     * nested call does not block.
     */
    public synchronized IMobileApi getiMobileApi() {
        // The throwaway client, with a null token source, serves only to compare URLs, which
        // catches a change of envInfo made through initEnvironmentInfo or any other setter.
        if (mobileApi == null || client == null || !client.getUrl().equals(
                new MobileRetrofitClient(envInfo.isHttps(), envInfo.getServerIp(), envInfo.getServerPort(), null).getUrl())) {
            // Rebuilds from envInfo's own ip and port, so the client is brought in line with
            // whatever envInfo holds now.
            initServer(envInfo.getServerIp(), envInfo.getServerPort());
        }
        return mobileApi;
    }

    /**
     * Another Retrofit interface on the same server, scheme and token (for the adapters of other
     * modules).
     */
    public <T> T createApi(Class<T> api) {
        // Called for its effect of bringing client up to date with envInfo; the returned interface
        // is not needed here.
        getiMobileApi();
        // Not synchronized, so it reads client as the call above left it.
        return client.create(api);
    }

    public String getToken() {
        return envInfo.getRestToken();
    }

    public void setToken(String token) {
        // A null token is stored as "".
        envInfo.setRestToken(token == null ? "" : token);
    }

    /**
     * Always the V8 user adapter, returned as its base type; getAlarmAdapter does the same for the
     * alarm adapter.
     */
    public UserAdapterImp getUserImpl() {
        return UserAdapterV8Imp.getInstance();
    }

    public AlarmDataAdapterImpl getAlarmAdapter() {
        return AlarmDataAdapterV8Impl.getInstance();
    }

    public StatisticsInterface getStatistics() {
        return StatisticsImpl.getInstance();
    }

    /**
     * Stops any running channel first so that no poll of the previous session keeps going; the new
     * channel starts only after login returns, so a login that throws leaves the channel closed.
     */
    @Override
    public UserInfo login(String userName, String password, String appId, String clientMac, String userType) throws BusinessException {
        stopMQ();
        UserInfo info = getUserImpl().login(userName, password, appId, clientMac, userType);
        startMQ();
        return info;
    }

    @Override
    public boolean logout() throws BusinessException {
        // Takes the user name from the current login info and the current token, both of the
        // session about to end.
        return logout(getUserImpl().getLoginInfo().userName, getToken());
    }

    @Override
    public boolean logout(String userName, String token) throws BusinessException {
        // Stopping first clears mqThread, so when the server later refuses the old session the
        // poll thread ends without delivering DPSDK_CMD_CMS_CLOSE.
        stopMQ();
        boolean ret = getUserImpl().logout(userName, token);
        // The token is cleared whatever ret is, but not when the logout call throws.
        setToken("");
        return ret;
    }

    @Override
    public boolean modifyPassword(String oldPassword, String newPassword) throws BusinessException {
        // Both passwords go straight to the user adapter; this class keeps no copy of either.
        return getUserImpl().modifyPassword(oldPassword, newPassword);
    }

    @Override
    public PlatformInfo getPlatform() {
        return getUserImpl().getPlatform();
    }

    @Override
    public int getPlatformType() {
        return getPlatform().getPlatformType();
    }

    @Override
    public boolean isV8Platform() {
        return getPlatform().isV8Platform();
    }

    @Override
    public MapServerInfo getMapServerInfo(boolean isWebs) throws BusinessException {
        return getUserImpl().getMapServerInfo(isWebs);
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return getUserImpl().getUserGetMenuRights();
    }

    @Override
    public boolean hasMenuRight(String moduleKey) {
        return getUserImpl().hasMenuRight(moduleKey);
    }

    @Override
    public List<MenuItem> getCheckedMenuList() throws BusinessException {
        return getUserImpl().getCheckedMenuList();
    }

    @Override
    public List<PltmDictionaryInfo> queryDictionary(String language, String type) throws BusinessException {
        return getUserImpl().queryDictionary(language, type);
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return getUserImpl().getCallNumber();
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        return getUserImpl().getReusedStatus();
    }

    @Override
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        return getUserImpl().getUsersByResourceId(resourceId);
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        return getUserImpl().getUserSubscribeStatus();
    }

    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        getUserImpl().setUserSubscribeStatus(status);
    }

    @Override
    public void registerDevice(String deviceToken, String clientMac, String clientType) throws BusinessException {
        getUserImpl().registerDevice(deviceToken, clientMac, clientType);
    }

    /**
     * Whether the platform sends push messages to phones; a failed query counts as enabled.
     */
    @Override
    public boolean platformPushEnabled() {
        try {
            // A config GET on the push-message path.
            BRMSConfiggetpushmessageconfigResp resp = ResponseHelper.execute(getiMobileApi().bRMSConfigGetPushMessageConfig(PUSH_MESSAGE_CONFIG));
            // Only the exact string "0" disables; null data, "1" or any other value counts as
            // enabled.
            return resp.data == null || !"0".equals(resp.data.enablePushMessage);
        } catch (BusinessException e) {
            // The failure is not passed on; the caller just sees true.
            return true;
        }
    }

    @Override
    public void setCompressDeviceTreeXMLData(boolean compress) throws BusinessException {
        // No request is made despite the throws clause; the flag is only stored for
        // isCompressDeviceTreeXMLData.
        compressDeviceTreeXMLData = compress;
    }

    public boolean isCompressDeviceTreeXMLData() {
        return compressDeviceTreeXMLData;
    }

    @Override
    public CustomGroup getUserData() throws BusinessException {
        return getUserImpl().getUserData();
    }

    // ---- the platform's push channel

    /**
     * Opens the push channel of the current session. Each answer of the long poll holds the
     * messages queued since the last one; when the server cannot be reached or refuses the
     * session, the channel closes and DPSDK_CMD_CMS_CLOSE is delivered.
     */
    private synchronized void startMQ() {
        // Named thread whose loop runs only while mqThread still refers to it.
        final Thread thread = new Thread("platform-mq") {
            @Override
            public void run() {
                // The ownership check: stopMQ sets mqThread to null and a later startMQ replaces
                // it; either one makes this loop stop once the poll in flight returns.
                while (mqThread == this) {
                    List<PushMessage> messages;
                    try {
                        // Each pass blocks on one poll; the data may be null when nothing arrived.
                        messages = ResponseHelper.execute(getiMobileApi().pushPoll(PUSH_MESSAGE_POLL, String.valueOf(PUSH_POLL_SECONDS))).data;
                    } catch (BusinessException e) {
                        // Error code 13 starts the next poll at once, without closing the channel
                        // or dispatching anything.
                        if (e.errorCode == 13) {
                            continue;
                        }
                        // Only the current owner reports the close, so a stopped or replaced
                        // thread ends quietly; mqThread is cleared before listeners hear of the
                        // close, so the channel already reads as closed.
                        if (mqThread == this) {
                            mqThread = null;
                            // The close code is dispatched with empty message and data strings.
                            PushModuleProxy.getInstance().dispatch(PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue(), "", "");
                        }
                        // Any other failure ends this thread, and the channel stays closed until
                        // the next startMQ.
                        return;
                    }
                    // Checked again after the poll, so messages that arrive after stopMQ are
                    // dropped instead of dispatched.
                    if (messages != null && mqThread == this) {
                        for (PushMessage message : messages) {
                            // Messages are delivered on this thread, in the order the poll
                            // returned them.
                            PushModuleProxy.getInstance().dispatch(message.cmd, message.msg, message.data);
                        }
                    }
                }
            }
        };
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        // Set before start so the loop's first check already sees this thread; done the other way
        // round, the loop could read the old value and end at once. The assignment also makes any
        // earlier poll thread stop.
        mqThread = thread;
        thread.start();
    }

    @Override
    public synchronized void stopMQ() {
        // Does not interrupt the thread; a poll in flight finishes and its result is dropped by
        // the checks in run.
        mqThread = null;
    }

    // ---- doors, parking, low-power devices, device lists

    public static final String ACS_AREA_LIST = "/obms/api/v1.1/acs/area/list";
    public static final String ACS_AREA_POINT = "/obms/api/v1.1/acs/area/point/page";
    public static final String ACS_AREA_GLOBAL_STATUS = "/obms/api/v1.1/acs/area/%s/global-status";
    /**
     * Paths with %s take an id through String.format, e.g. ACS_DOOR_OPEN with channel "7" gives
     * "/obms/api/v1.1/acs/door/7/open".
     */
    public static final String ACS_DOOR_OPEN = "/obms/api/v1.1/acs/door/%s/open";
    public static final String DEVICE_ENERGY = "/brms/api/v1.1/device/%s/energy";
    public static final String DEVICE_SLEEP_CONFIRM = "/brms/api/v1.1/device/%s/sleep/confirm";
    public static final String PARKING_LOT_TREE = "/ipms/api/v1.1/parking-lot/tree";
    public static final String DEVICE_WITH_CHANNELS = "/brms/api/v1.1/device/channel/list-by-device";

    /**
     * The door areas as a tree of groups (area code as id, the area's global state as its
     * description); a single area without a known parent is the root, several are the children
     * of a root without id.
     */
    public CustomGroup getAreaList() throws BusinessException {
        // One GET returns the flat list of areas; the tree is built here from parent codes.
        com.talberel.autonet.dataadapterexpress.bean.OBMSACPAreaListResp resp = ResponseHelper.execute(getiMobileApi().oBMSACPAreaList(ACS_AREA_LIST));
        CustomGroup root = new CustomGroup();
        root.groupList = new java.util.ArrayList<>();
        // Keyed by area code in server order; a repeated code replaces the earlier group but keeps
        // its position.
        java.util.Map<String, CustomGroup> byCode = new java.util.LinkedHashMap<>();
        // A missing body or result list gives no areas.
        List<com.talberel.autonet.dataadapterexpress.bean.OBMSACPAreaListResp.DataBean.ResultsBean> areas =
                resp.data == null || resp.data.results == null ? new java.util.ArrayList<>() : resp.data.results;
        for (com.talberel.autonet.dataadapterexpress.bean.OBMSACPAreaListResp.DataBean.ResultsBean area : areas) {
            CustomGroup group = new CustomGroup();
            // The area code serves as both uuid and group id, and the second pass links children
            // to it through their parent code.
            group.setUuid(area.areaCode);
            group.setGroupId(area.areaCode);
            group.setGroupName(area.areaName);
            group.setParentUuid(area.parentAreaCode);
            // The group description carries the area's global state.
            group.setGroupDesc(area.globalStatus);
            byCode.put(area.areaCode, group);
        }
        // A second pass, run after every group exists, so a child listed before its parent still
        // finds it.
        for (CustomGroup group : byCode.values()) {
            // A null or unknown parent code puts the group at the root.
            CustomGroup parent = group.getParentUuid() == null ? null : byCode.get(group.getParentUuid());
            CustomGroup target = parent == null ? root : parent;
            // Lists are made only for groups that receive children.
            if (target.groupList == null) {
                target.groupList = new java.util.ArrayList<>();
            }
            target.groupList.add(group);
        }
        // Example: areas A (no parent) and B (parent A) leave only A at the root, so A is returned
        // with B below it; A and C both without a known parent return the id-less root holding
        // both. With no areas the root is returned with an empty list.
        return root.groupList.size() == 1 ? root.groupList.get(0) : root;
    }

    public List<com.talberel.autonet.dataadapterexpress.bean.OBMSACPAreaPointResp.DataBean.PageDataBean> getAreaPoint(com.android.business.entity.DoorAreaPointParam param) throws BusinessException {
        com.talberel.autonet.dataadapterexpress.bean.OBMSACPAreaPointResp resp = ResponseHelper.execute(getiMobileApi().oBMSACPAreaPoint(ACS_AREA_POINT, param));
        // A missing body or page gives an empty list; only this one page is returned.
        return resp.data == null || resp.data.pageData == null ? new java.util.ArrayList<>() : resp.data.pageData;
    }

    /**
     * Sets the global state of a door area; the platform's answer code (1000 when accepted).
     */
    public int controlGlobalAreaStatus(String areaId, String status) throws BusinessException {
        com.talberel.autonet.dataadapterexpress.bean.OBMSAreaGlobalStatusParam param = new com.talberel.autonet.dataadapterexpress.bean.OBMSAreaGlobalStatusParam();
        param.globalStatus = status;
        // The area id goes into the path; the response code is returned as it is and not checked
        // here.
        return ResponseHelper.execute(getiMobileApi().oBMSAreaGlobalStatus(String.format(ACS_AREA_GLOBAL_STATUS, areaId), param)).code;
    }

    public boolean onDoorOpen(String doorChannelId, String status) throws BusinessException {
        java.util.Map<String, String> body = new java.util.HashMap<>();
        body.put("channelId", doorChannelId);
        body.put("status", status);
        // The door channel id travels both in the path and in the body.
        ResponseHelper.execute(getiMobileApi().postValues(String.format(ACS_DOOR_OPEN, doorChannelId), body));
        // True only means that the request completed; failures throw.
        return true;
    }

    public com.android.business.entity.EnergyInfo getEnergyInfo(String deviceCode) throws BusinessException {
        com.android.business.entity.EnergyInfo info = ResponseHelper.execute(getiMobileApi().energyInfo(String.format(DEVICE_ENERGY, deviceCode))).data;
        if (info == null) {
            // A missing body becomes an error with code 24 rather than a null return.
            throw new BusinessException(24);
        }
        return info;
    }

    /**
     * Answers a low-power device's request to sleep: the session of the request, the sleep mode
     * and, to be asked again later, the delay.
     */
    public void confirmDeviceSleepRequest(String deviceCode, String session, String sleepModel, String delay) throws BusinessException {
        java.util.Map<String, String> body = new java.util.HashMap<>();
        body.put("session", session);
        body.put("sleepModel", sleepModel);
        body.put("delay", delay);
        // All three values go as strings in one map body; the response is not read.
        ResponseHelper.execute(getiMobileApi().postValues(String.format(DEVICE_SLEEP_CONFIRM, deviceCode), body));
    }

    public CustomGroup getParkingLotTree() throws BusinessException {
        CustomGroup tree = ResponseHelper.execute(getiMobileApi().parkingLotTree(PARKING_LOT_TREE)).data;
        // A missing tree becomes an empty CustomGroup, so callers need no null check.
        return tree == null ? new CustomGroup() : tree;
    }

    public com.android.business.common.DeviceWithChannelList getDeviceList(List<String> deviceCodes) throws BusinessException {
        java.util.Map<String, List<String>> body = new java.util.HashMap<>();
        body.put("deviceCodes", deviceCodes);
        // The data is returned as it is and may be null.
        return ResponseHelper.execute(getiMobileApi().deviceWithChannels(DEVICE_WITH_CHANNELS, body)).data;
    }

    // ---- alarm hosts: arm / disarm hosts and subsystems, bypass / isolate / restore zones

    public static final String MILEDOR_CONTROL = "/brms/api/v1.1/alarm-host/control";
    /**
     * The %s slots take the device code and, for the zone page, also the subsystem id.
     */
    public static final String MILEDOR_REFRESH = "/brms/api/v1.1/alarm-host/%s/refresh";
    public static final String MILEDOR_SUBSYSTEM_LIST = "/brms/api/v1.1/alarm-host/%s/subsystem/list";
    public static final String MILEDOR_SUBSYSTEM_CONTROL = "/brms/api/v1.1/alarm-host/subsystem/control";
    public static final String MILEDOR_ZONE_PAGE = "/brms/api/v1.1/alarm-host/%s/subsystem/%s/zone/page";
    public static final String MILEDOR_ZONE_CONTROL = "/brms/api/v1.1/alarm-host/zone/control";

    /** The platform calls about alarm hosts. */
    interface MileDorApi {
        /**
         * Used for operate commands and, with an empty map, for the refresh request.
         */
        @retrofit2.http.POST
        Observable<DataResp<Object>> control(@retrofit2.http.Url String url, @retrofit2.http.Body Map<String, Object> body);

        @retrofit2.http.GET
        Observable<DataResp<MileDorSubInfo>> subInfo(@retrofit2.http.Url String url);

        /**
         * Filters travel as query parameters; Retrofit leaves out a query parameter whose value is
         * null.
         */
        @retrofit2.http.GET
        Observable<DataResp<List<DefenceAreasInfo>>> zones(@retrofit2.http.Url String url, @retrofit2.http.Query("pageNo") int pageNo,
                @retrofit2.http.Query("pageSize") int pageSize, @retrofit2.http.Query("keyword") String keyword,
                @retrofit2.http.Query("bypassStatus") String bypassStatus, @retrofit2.http.Query("faultStatus") String faultStatus,
                @retrofit2.http.Query("realTimeStatus") String realTimeStatus);
    }

    /** Sends one operate code for these ids; the ids the platform took (all, once it accepts). */
    private List<String> mileDorControl(String url, String idsKey, List<String> ids, String operate) throws BusinessException {
        // The key for the ids depends on the target: deviceCodes, subSystemIds or zoneIds.
        Map<String, Object> body = new HashMap<>();
        body.put(idsKey, ids);
        body.put("operate", operate);
        // A new proxy per call, built on the current client through createApi.
        ResponseHelper.execute(createApi(MileDorApi.class).control(url, body));
        // A copy of the ids the caller passed, not a list read from the response; a null list
        // would make this copy throw NullPointerException.
        return new ArrayList<>(ids);
    }

    @Override
    public List<String> mileDorConfig(List<String> deviceCodes, String operate) throws BusinessException {
        // Example: codes ["D1"] send {"deviceCodes": ["D1"], "operate": operate} to the host
        // control path.
        return mileDorControl(MILEDOR_CONTROL, "deviceCodes", deviceCodes, operate);
    }

    /** 1 when the platform accepted to fetch the host's state again. */
    @Override
    public int mileDorRefreshMileDorSubInfo(String deviceCode) throws BusinessException {
        // POST with an empty map body to the host's refresh path.
        ResponseHelper.execute(createApi(MileDorApi.class).control(String.format(MILEDOR_REFRESH, deviceCode), new HashMap<>()));
        // Reached only when the request did not throw.
        return 1;
    }

    @Override
    public MileDorSubInfo mileDorSubInfo(String deviceCode) throws BusinessException {
        // Returns the response data as it is; it may be null.
        return ResponseHelper.execute(createApi(MileDorApi.class).subInfo(String.format(MILEDOR_SUBSYSTEM_LIST, deviceCode))).data;
    }

    @Override
    public List<String> mileDorConfigSubSystem(List<String> subSystemIds, String operate) throws BusinessException {
        // Same body shape as mileDorConfig, under the key "subSystemIds".
        return mileDorControl(MILEDOR_SUBSYSTEM_CONTROL, "subSystemIds", subSystemIds, operate);
    }

    /** The subsystem with one page of its zones that pass the filters ("-1": any). */
    @Override
    public SubSystemsInfo mileDorQuerySubSystem(SubSystemsInfo subSystem, int pageNo, int pageSize, String keyword, String deviceCode, String subSystemId, String bypassStatus, String faultStatus, String realTimeStatus) throws BusinessException {
        // Example: device "D1" and subsystem "2" request
        // "/brms/api/v1.1/alarm-host/D1/subsystem/2/zone/page".
        List<DefenceAreasInfo> zones = ResponseHelper.execute(createApi(MileDorApi.class).zones(String.format(MILEDOR_ZONE_PAGE, deviceCode, subSystemId),
                pageNo, pageSize, keyword, bypassStatus, faultStatus, realTimeStatus)).data;
        // The caller's object is filled in place and returned; a null one is replaced by a new
        // SubSystemsInfo.
        SubSystemsInfo info = subSystem == null ? new SubSystemsInfo() : subSystem;
        // A missing page gives an empty zone list, and either way any zones the object held before
        // are replaced.
        info.defenceAreasInfos = zones == null ? new ArrayList<>() : zones;
        return info;
    }

    @Override
    public List<String> mileDorConfigSydaZa(List<String> zoneIds, String operate) throws BusinessException {
        // Zone commands use the key "zoneIds".
        return mileDorControl(MILEDOR_ZONE_CONTROL, "zoneIds", zoneIds, operate);
    }

    // ---- alarms and device actions (AlarmDataAdapterV8Impl)

    public List<AlarmTypeGroupInfo> queryAlarmTyps(String encryptGpsId) throws BusinessException {
        // This and the alarm methods below forward their arguments unchanged to the V8 alarm
        // adapter and return its result; nothing is cached or converted here.
        return getAlarmAdapter().queryAlarmTyps(encryptGpsId);
    }

    public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> deviceCodeList, List<String> channelIdList, long startTime, long endTime, List<Integer> alarmTypeList, List<Integer> alarmLevelList, List<Integer> alarmFlagList, String handleUser, int curPage, int pagePerNum, boolean complicated, String splitId, String splitTime) throws BusinessException {
        // The thirteen filter and paging arguments pass through in the same order.
        return getAlarmAdapter().queryMulSrcAlarm(deviceCodeList, channelIdList, startTime, endTime, alarmTypeList, alarmLevelList, alarmFlagList, handleUser, curPage, pagePerNum, complicated, splitId, splitTime);
    }

    public List<AlarmMessageInfo.LinkVideoChannel> getAlarmLinkRecordChannels(String alarmId) throws BusinessException {
        return getAlarmAdapter().getAlarmLinkRecordChannels(alarmId);
    }

    public AlarmMessageInfo.VehicleSurveyAlarmInfo getAlarmVehicleInfo(String alarmId) throws BusinessException {
        return getAlarmAdapter().getAlarmVehicleInfo(alarmId);
    }

    public AlarmMessageInfo getAlarmDetailByCode(String alarmCode,String time) throws BusinessException {
        return getAlarmAdapter().getAlarmDetailByCode(alarmCode, time);
    }

    public void controlSoundLight(List<String> channelIds, String command) throws BusinessException {
        // No return value; a failure arrives only as BusinessException.
        getAlarmAdapter().controlSoundLight(channelIds, command);
    }

    public OpAlarmOutputStatus controlAlarmOutput(String channelId, String operateType, String command) throws BusinessException {
        return getAlarmAdapter().controlAlarmOutput(channelId, operateType, command);
    }

    public boolean getHandleCommentEnable() throws BusinessException {
        return getAlarmAdapter().getHandleCommentEnable();
    }

    public AlarmCommentConfig getAlarmHandleCommentTemplate() throws BusinessException {
        return getAlarmAdapter().getAlarmHandleCommentTemplate();
    }

    public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) throws BusinessException {
        return getAlarmAdapter().getLastAlarmBySourceId(sourceId);
    }

    public List<AlarmSpecialSource> getParkingLotPositions() throws BusinessException {
        return getAlarmAdapter().getParkingLotPositions();
    }

    public boolean generateSoftTriggerAlarm(String sourceCode, String alarmTypeId, String alarmDesc) throws BusinessException {
        return getAlarmAdapter().generateSoftTriggerAlarm(sourceCode, alarmTypeId, alarmDesc);
    }

    public List<SoftTriggerInfo> getSoftTriggerList(String encryptGpsId) throws BusinessException {
        return getAlarmAdapter().getSoftTriggerList(encryptGpsId);
    }

    public void regulateChannelVolume(String channelId, int volume) throws BusinessException {
        // The volume is passed on unchanged, with no range check here.
        getAlarmAdapter().regulateChannelVolume(channelId, volume);
    }

    public int fetchChannelVolume(String channelId) throws BusinessException {
        return getAlarmAdapter().fetchChannelVolume(channelId);
    }

    // ---- retail (RetailAdapterImpl)

    @Override
    public String retailSmrtApiServerDate() throws BusinessException {
        // Every retail method below looks up RetailAdapterImpl.getInstance() on each call and
        // forwards its arguments unchanged.
        return RetailAdapterImpl.getInstance().retailSmrtApiServerDate();
    }

    @Override
    public long retailSmrtApiUserLogin(long userGuid, String password, int credentialsType) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiUserLogin(userGuid, password, credentialsType);
    }

    @Override
    public List<RetailShopFlowRank> retailSmrtApiPeopleFlowRank(int pageSize, String keyword) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiPeopleFlowRank(pageSize, keyword);
    }

    @Override
    public List<RetailHeatMapInfo> retailSmrtApiHeatMapList(String keyword, String startTime, String endTime) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiHeatMapList(keyword, startTime, endTime);
    }

    @Override
    public List<RetailAreaDorreVio> retailSmrtApiAreaTable(String shopID, String mapKey) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiAreaTable(shopID, mapKey);
    }

    @Override
    public List<RetailPressurePie> retailSmrtApiPeopleFlowPressurePie() throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiPeopleFlowPressurePie();
    }

    @Override
    public RetailPressure retailSmrtApiPeopleFlowPressure(String keyWord) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiPeopleFlowPressure(keyWord);
    }

    @Override
    public List<RetailQueue> retailSmrtApiQueueList(String keyword, String date, int index) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueList(keyword, date, index);
    }

    @Override
    public RetailQueueByQueue retailSmrtApiQueueByQueue(int index, String date, String keyWord, List<String> queueName) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueByQueue(index, date, keyWord, queueName);
    }

    @Override
    public RetailQueueByThreshold retailSmrtApiQueueByThreshold(int index, String date, String keyWord, List<String> queueName) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueByThreshold(index, date, keyWord, queueName);
    }

    @Override
    public RetailQueueByQueue retailSmrtApiQueueQueueChart(String date, String queueId) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueQueueChart(date, queueId);
    }

    @Override
    public List<RetailQueuePie> retailSmrtApiQueueQueuePie(int index, String keyWord, String date) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueQueuePie(index, keyWord, date);
    }

    @Override
    public List<RetailSmrtApiQueueQueueTableResp.DataBean> retailSmrtApiQueueQueueTable(int index, String keyWord, String date) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueQueueTable(index, keyWord, date);
    }

    @Override
    public List<RetailQueuePie> retailSmrtApiQueueThresholdPie(String keyWord) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiQueueThresholdPie(keyWord);
    }

    @Override
    public List<RetailSmrtApiShopMngGetShopPageResp.PageDataBean> retailSmrtApiShopMngGetShopPage(int page, int pageSize, String shopCode, String shopName) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiShopMngGetShopPage(page, pageSize, shopCode, shopName);
    }

    @Override
    public RetailShopDetail retailSmrtApiShopMngGetShop(String id) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiShopMngGetShop(id);
    }

    @Override
    public void retailSmrtApiShopMngGetUseChannelCode(String code) throws BusinessException {
        RetailAdapterImpl.getInstance().retailSmrtApiShopMngGetUseChannelCode(code);
    }

    @Override
    public List<RetailSmrtApiUserShopPageResp.PageDataBean> retailSmrtApiUserShopPage(int page, int pageSize, String keyWord) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiUserShopPage(page, pageSize, keyWord);
    }

    @Override
    public RetailClerkMngGetclerk retailSmrtApiClerkMngGetClerk(String id) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiClerkMngGetClerk(id);
    }

    @Override
    public List<RetailPersonInfo> retailSmrtApiClerkMngGetClerkPage(int page, int pageSize, String shopName, String name, String clerkCode) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiClerkMngGetClerkPage(page, pageSize, shopName, name, clerkCode);
    }

    @Override
    public RetailUserPortrait retailSmrtApiUserPortraitReport(RetailDemographicsParam retailDemographicsParam) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiUserPortraitReport(retailDemographicsParam);
    }

    @Override
    public List<CustomGroup> retailSmrtApiOrganizationTree(String groupName, String keyword) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiOrganizationTree(groupName, keyword);
    }

    @Override
    public RetailPeopleFlowByShop retailSmrtApiPeopleFlowByShop(RetailPeopleFlowParam retailPeopleFlowParam) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiPeopleFlowByShop(retailPeopleFlowParam);
    }

    @Override
    public List<RetailArea> getShopAreaList(String shopId) throws BusinessException {
        return RetailAdapterImpl.getInstance().getShopAreaList(shopId);
    }

    @Override
    public RetailShopThresholdInfo retailSmrtApiShopThresholdInfo(String keyword) throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiShopThresholdInfo(keyword);
    }

    @Override
    public boolean retailSmrtApiShopThresholdEdit(String keyword, String serverDate, int weekIndex, List<Pair<Integer, Integer>> pairList) throws BusinessException {
        // pairList is forwarded as it is, with no check of its size or order here.
        return RetailAdapterImpl.getInstance().retailSmrtApiShopThresholdEdit(keyword, serverDate, weekIndex, pairList);
    }

    @Override
    public RetailOrganizationTotal retailSmrtApiOrganizationTotal() throws BusinessException {
        return RetailAdapterImpl.getInstance().retailSmrtApiOrganizationTotal();
    }

    @Override
    public RetailVersionInfo getRetailVersionInfo(){
        // The only retail method here without a throws clause.
        return RetailAdapterImpl.getInstance().getRetailVersionInfo();
    }

    // SRCH: intelligent search (face, archives, case library, vehicle watch list, video analysis)
    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String language, String keyword, int pageNo, int pageSize) throws BusinessException {
        // The intelligent-search methods below forward unchanged to IntelligentAdapterImpl's
        // singleton, looked up on every call.
        return IntelligentAdapterImpl.getInstance().queryFaceRepositories(language, keyword, pageNo, pageSize);
    }

    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String language, String keyword, int pageNo, int pageSize) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().queryFaceRepositoryPersons(repositoryId, language, keyword, pageNo, pageSize);
    }

    @Override
    public List<FacePersonType> getFacePersonTypes(String language) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getFacePersonTypes(language);
    }

    @Override
    public List<PersonOrg> queryFacePersonOrgs() throws BusinessException {
        return IntelligentAdapterImpl.getInstance().queryFacePersonOrgs();
    }

    @Override
    public String addFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().addFacePerson(repositoryId, language, person);
    }

    @Override
    public String updateFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().updateFacePerson(repositoryId, language, person);
    }

    @Override
    public boolean deleteFacePerson(String repositoryId, List<String> personUids, String language) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().deleteFacePerson(repositoryId, personUids, language);
    }

    @Override
    public FacePersonInfo getFacePersonDetail(String repositoryId, String personUUID) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getFacePersonDetail(repositoryId, personUUID);
    }

    @Override
    public List<FacePersonInfo.Field> getPersonFieldConfig() throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getPersonFieldConfig();
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String base64Image, String snapshotUrl, String startTime, String endTime, String language) throws BusinessException {
        // The image goes on as the caller's base64 string and snapshot URL; nothing is encoded or
        // fetched here.
        return IntelligentAdapterImpl.getInstance().queryFacePersonsByPicture(repositoryId, base64Image, snapshotUrl, startTime, endTime, language);
    }

    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String faceFileId, String personName, String imageUid, String gender, String featureId, String pageSize, String personId, String page, String language) throws BusinessException {
        // pageSize and page arrive as strings and are passed on as strings.
        return IntelligentAdapterImpl.getInstance().queryFacePersonsByFeature(repositoryId, faceFileId, personName, imageUid, gender, featureId, pageSize, personId, page, language);
    }

    @Override
    public String getSnapFacePersonByPictureSession(RecordSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getSnapFacePersonByPictureSession(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().querySnapFacePersonsByPicture(searchInfo);
    }

    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().querySnapFacePersonsByFeature(searchInfo);
    }

    @Override
    public List<ArchivesPerson> getArchivesPersonList(String page, String personId, String name, String cardNo, String keyword) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getArchivesPersonList(page, personId, name, cardNo, keyword);
    }

    @Override
    public ArchivesPersonDetail getArchivesPersonDetail(String personId) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getArchivesPersonDetail(personId);
    }

    @Override
    public List<ArchivesVehicle> getArchivesVehicleList(String page, String plateNo, String ownerName, String brand, String color, String keyword) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getArchivesVehicleList(page, plateNo, ownerName, brand, color, keyword);
    }

    @Override
    public List<ArchivesCaptureInfo> getPersonCaptureList(String page, String personId, String startTime, String endTime, String personName, String personCode) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getPersonCaptureList(page, personId, startTime, endTime, personName, personCode);
    }

    @Override
    public List<ArchivesCaptureInfo> getAccessCaptureList(String page, String personId, String startTime, String endTime) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getAccessCaptureList(page, personId, startTime, endTime);
    }

    @Override
    public List<ArchivesCaptureInfo> getVehicleCaptureList(int page, VehicleSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVehicleCaptureList(page, searchInfo);
    }

    @Override
    public List<CaseLib> getVelvoVelList(String page, String keyword, String caseType, String state) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVelvoVelList(page, keyword, caseType, state);
    }

    @Override
    public CaseLibDetail getVelvoVelDetail(String caseId) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVelvoVelDetail(caseId);
    }

    @Override
    public List<PltmDictionaryInfo> getVelvoVelType() throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVelvoVelType();
    }

    @Override
    public List<VehicleWatchGroup> getVehicleWatchList(int page, int pageSize, String keyword) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVehicleWatchList(page, pageSize, keyword);
    }

    @Override
    public List<VehicleInfo> getVehicleList(VehicleQueryParam param) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getVehicleList(param);
    }

    @Override
    public void removeVehicle(List<RemoveVehicleParam> params) throws BusinessException {
        // No return value; success is a call that returns without throwing.
        IntelligentAdapterImpl.getInstance().removeVehicle(params);
    }

    @Override
    public void addVehicle(String groupId, List<String> vehicleIds) throws BusinessException {
        IntelligentAdapterImpl.getInstance().addVehicle(groupId, vehicleIds);
    }

    @Override
    public List<VehicleInfo> getOtherVehicleList(int page, int pageSize, String groupId, String keyword) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().getOtherVehicleList(page, pageSize, groupId, keyword);
    }

    @Override
    public List<VAHumanInfo> queryVdoAysHumanList(int page, int limit, String lastId, String lastTime, HumanSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().queryVdoAysHumanList(page, limit, lastId, lastTime, searchInfo);
    }

    @Override
    public List<VAVehicleInfo> queryVdoAysVehicleList(int page, int limit, VehicleSearchInfo searchInfo) throws BusinessException {
        return IntelligentAdapterImpl.getInstance().queryVdoAysVehicleList(page, limit, searchInfo);
    }
    // OTH: visitors (VisitorAdapterImpl)
    @Override
    public List<com.android.business.entity.VisitorInfo> queryVisitors(com.android.business.entity.VisitorQueryInfo visitorInfo) throws BusinessException {
        // The visitor methods below forward unchanged to VisitorAdapterImpl's singleton, looked up
        // on every call.
        return VisitorAdapterImpl.getInstance().queryVisitors(visitorInfo);
    }

    @Override
    public com.android.business.entity.VisitorInfo queryVisitor(String id) throws BusinessException {
        return VisitorAdapterImpl.getInstance().queryVisitor(id);
    }

    @Override
    public String createVisitor(com.android.business.entity.VisitorInfo visitorInfo) throws BusinessException {
        return VisitorAdapterImpl.getInstance().createVisitor(visitorInfo);
    }

    @Override
    public String updateVisitor(com.android.business.entity.VisitorInfo visitorInfo) throws BusinessException {
        return VisitorAdapterImpl.getInstance().updateVisitor(visitorInfo);
    }

    @Override
    public com.android.business.entity.VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException {
        return VisitorAdapterImpl.getInstance().queryVisitorConfigInfo();
    }

    @Override
    public boolean updateVisitorConfigInfo(com.android.business.entity.VisitorConfigInfo visitorConfigInfo) throws BusinessException {
        return VisitorAdapterImpl.getInstance().updateVisitorConfigInfo(visitorConfigInfo);
    }

    @Override
    public com.android.business.entity.VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException {
        return VisitorAdapterImpl.getInstance().generateVisitorQRCodeInfo();
    }

    @Override
    public boolean clearOverdueVisitor() throws BusinessException {
        return VisitorAdapterImpl.getInstance().clearOverdueVisitor();
    }

    @Override
    public List<com.android.business.entity.VisitorInfo> queryVisitorRecords(com.android.business.entity.VisitorQueryInfo info) throws BusinessException {
        return VisitorAdapterImpl.getInstance().queryVisitorRecords(info);
    }

    @Override
    public List<com.android.business.entity.VisitorInfo> queryVisitorsList(com.android.business.entity.VisitorQueryBean bean) throws BusinessException {
        return VisitorAdapterImpl.getInstance().queryVisitorsList(bean);
    }

    @Override
    public List<com.android.business.entity.VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        return VisitorAdapterImpl.getInstance().queryAppUserVisitorRecords();
    }

    @Override
    public CustomGroup getConfigRoomPage(String topGroupId, String buildingCode, String unit1Code) throws BusinessException {
        // The three codes are forwarded in the same order, and the CustomGroup comes straight from
        // the visitor adapter.
        return VisitorAdapterImpl.getInstance().getConfigRoomPage(topGroupId, buildingCode, unit1Code);
    }
}
