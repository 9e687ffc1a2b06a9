/*
 * Declares the calls the business layer makes to the platform server: setting the environment and
 * server address, logging in and out, platform, rights, dictionary and subscription queries, the
 * intelligent search calls and the alarm host operations. Seven methods are declared without
 * BusinessException: the two init calls, getPlatform, getPlatformType, isV8Platform, hasMenuRight
 * and platformPushEnabled. No implementation of those can throw a checked exception, so callers
 * need no handler for them, while every other method here can fail with BusinessException. The
 * interface also inherits every member of VisitorAdapterInterface, which an implementation must
 * provide as well. Each intelligent search declaration matches a public method of
 * IntelligentAdapterImpl in name, parameters, return type and throws clause.
 */
package com.android.business.adapter;

import com.android.business.entity.CustomGroup;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserInfo;
import com.android.business.entity.alarmhost.MileDorSubInfo;
import com.android.business.entity.alarmhost.SubSystemsInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;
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
 * The business layer's view of the platform server: the session (server, login, logout), what the
 * platform is, the user's rights and settings, and the platform's push channel (MQ).
 */
public interface DataAdapterInterface extends com.android.business.adapter.visitorexp.VisitorAdapterInterface {

    void initEnvironmentInfo(EnvironmentInfo envInfo);

    /**
     * The address comes as a host string plus an int port, and with no checked exception declared,
     * a bad value cannot be reported through BusinessException here.
     */
    void initServer(String ip, int port);

    /**
     * Five String parameters in a row, so the compiler cannot catch two of them swapped; keep
     * userName, password, appId, clientMac and userType in this order at every call.
     */
    UserInfo login(String userName, String password, String appId, String clientMac, String userType) throws BusinessException;

    boolean logout() throws BusinessException;

    /**
     * Unlike the no-argument form, this overload receives the user name and token to log out as
     * arguments.
     */
    boolean logout(String userName, String token) throws BusinessException;

    boolean modifyPassword(String oldPassword, String newPassword) throws BusinessException;

    PlatformInfo getPlatform();

    /**
     * The interface does not tie this int to the PlatformInfo from getPlatform or to isV8Platform,
     * so check the implementation before deriving one from another.
     */
    int getPlatformType();

    boolean isV8Platform();

    MapServerInfo getMapServerInfo(boolean isWebs) throws BusinessException;

    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    /**
     * Answers for a single module key with no checked exception, while getUserGetMenuRights
     * fetches the whole MenuRightInfo and can throw.
     */
    boolean hasMenuRight(String moduleKey);

    List<MenuItem> getCheckedMenuList() throws BusinessException;

    /**
     * Returns the same entry type, PltmDictionaryInfo, that getVelvoVelType returns for case
     * types.
     */
    List<PltmDictionaryInfo> queryDictionary(String language, String type) throws BusinessException;

    String getCallNumber() throws BusinessException;

    String getReusedStatus() throws BusinessException;

    List<String> getUsersByResourceId(String resourceId) throws BusinessException;

    String getUserSubscribeStatus() throws BusinessException;

    /**
     * Status is a plain String both ways, and the interface fixes no set of valid values.
     */
    void setUserSubscribeStatus(String status) throws BusinessException;

    /**
     * Three String parameters whose order the compiler cannot check.
     */
    void registerDevice(String deviceToken, String clientMac, String clientType) throws BusinessException;

    boolean platformPushEnabled();

    void setCompressDeviceTreeXMLData(boolean compress) throws BusinessException;

    CustomGroup getUserData() throws BusinessException;

    long retailSmrtApiUserLogin(long userId, String userName, int userType) throws BusinessException;

    void stopMQ() throws BusinessException;

    // SRCH: intelligent search (face, archives, case library, vehicle watch list, video analysis)
    List<FaceRepositoryInfo> queryFaceRepositories(String language, String keyword, int pageNo, int pageSize) throws BusinessException;
    /**
     * All five inputs except pageSize pass through as given; repositoryId picks the repository
     * whose persons are paged.
     */
    List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String language, String keyword, int pageNo, int pageSize) throws BusinessException;
    List<FacePersonType> getFacePersonTypes(String language) throws BusinessException;
    List<PersonOrg> queryFacePersonOrgs() throws BusinessException;
    String addFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException;
    String updateFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException;
    boolean deleteFacePerson(String repositoryId, List<String> personUids, String language) throws BusinessException;
    FacePersonInfo getFacePersonDetail(String repositoryId, String personUUID) throws BusinessException;
    List<FacePersonInfo.Field> getPersonFieldConfig() throws BusinessException;
    List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String base64Image, String snapshotUrl, String startTime, String endTime, String language) throws BusinessException;
    /**
     * Ten String parameters, with pageSize placed before personId and page, so a swapped argument
     * still compiles; page and pageSize travel as text, not numbers.
     */
    List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String faceFileId, String personName, String imageUid, String gender, String featureId, String pageSize, String personId, String page, String language) throws BusinessException;
    String getSnapFacePersonByPictureSession(RecordSearchInfo searchInfo) throws BusinessException;
    List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException;
    List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException;
    /**
     * Page is a String here and in the other archive and case list queries, with no page size
     * parameter, while getVehicleCaptureList, the watch list and the video analysis queries take
     * an int page.
     */
    List<ArchivesPerson> getArchivesPersonList(String page, String personId, String name, String cardNo, String keyword) throws BusinessException;
    ArchivesPersonDetail getArchivesPersonDetail(String personId) throws BusinessException;
    List<ArchivesVehicle> getArchivesVehicleList(String page, String plateNo, String ownerName, String brand, String color, String keyword) throws BusinessException;
    List<ArchivesCaptureInfo> getPersonCaptureList(String page, String personId, String startTime, String endTime, String personName, String personCode) throws BusinessException;
    List<ArchivesCaptureInfo> getAccessCaptureList(String page, String personId, String startTime, String endTime) throws BusinessException;
    List<ArchivesCaptureInfo> getVehicleCaptureList(int page, VehicleSearchInfo searchInfo) throws BusinessException;
    List<CaseLib> getVelvoVelList(String page, String keyword, String caseType, String state) throws BusinessException;
    CaseLibDetail getVelvoVelDetail(String caseId) throws BusinessException;
    List<PltmDictionaryInfo> getVelvoVelType() throws BusinessException;
    List<VehicleWatchGroup> getVehicleWatchList(int page, int pageSize, String keyword) throws BusinessException;
    List<VehicleInfo> getVehicleList(VehicleQueryParam param) throws BusinessException;
    void removeVehicle(List<RemoveVehicleParam> params) throws BusinessException;
    void addVehicle(String groupId, List<String> vehicleIds) throws BusinessException;
    List<VehicleInfo> getOtherVehicleList(int page, int pageSize, String groupId, String keyword) throws BusinessException;
    /**
     * Besides page and limit, lastId and lastTime let a caller continue after the last capture of
     * the previous page.
     */
    List<VAHumanInfo> queryVdoAysHumanList(int page, int limit, String lastId, String lastTime, HumanSearchInfo searchInfo) throws BusinessException;
    List<VAVehicleInfo> queryVdoAysVehicleList(int page, int limit, VehicleSearchInfo searchInfo) throws BusinessException;

    // ALM: alarm hosts, their subsystems and zones (operate codes: "1" arm, "2" arm one / stay,
    // "3" arm two, "5" disarm; zones "7" restore, "8" bypass, "9" isolate)
    List<String> mileDorConfig(List<String> deviceCodes, String operate) throws BusinessException;
    /**
     * Returns an int for one device code, unlike the config calls, which return a List<String>.
     */
    int mileDorRefreshMileDorSubInfo(String deviceCode) throws BusinessException;
    MileDorSubInfo mileDorSubInfo(String deviceCode) throws BusinessException;
    /**
     * Takes subsystem ids instead of device codes, with the same arm and disarm codes as
     * mileDorConfig.
     */
    List<String> mileDorConfigSubSystem(List<String> subSystemIds, String operate) throws BusinessException;
    /**
     * The SubSystemsInfo comes in and a SubSystemsInfo comes back; the three status filters are
     * Strings, like the ids.
     */
    SubSystemsInfo mileDorQuerySubSystem(SubSystemsInfo subSystem, int pageNo, int pageSize, String keyword, String deviceCode, String subSystemId, String bypassStatus, String faultStatus, String realTimeStatus) throws BusinessException;
    /**
     * Zone ids take the zone codes from the group comment, not the arm codes.
     */
    List<String> mileDorConfigSydaZa(List<String> zoneIds, String operate) throws BusinessException;
}
