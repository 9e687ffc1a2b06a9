/*
 * Sends the intelligent search requests and turns the answers into entity objects. Each public
 * method packs its conditions into a query map, a JSON body or extra URL parameters and passes
 * them to get or post. Those two take an IntelligentApi from DataAdapterImpl's instance on every
 * call, run the call through ResponseHelper.execute, and have read convert the answer's data with
 * Gson into the requested type. List results pass through list, so an absent answer becomes an
 * empty list, while single-object lookups can return null. All callers share the one eager
 * INSTANCE and its Gson.
 */
package com.android.business.adapter.intelligentexp;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.PltmDictionaryInfo;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The intelligent search calls of the platform: face repositories and snapshots, person and
 * vehicle archives with their captures, the case library, the vehicle watch list and the video
 * analysis captures. Each call sends its conditions to one path and reads the answer's data.
 */
public class IntelligentAdapterImpl {
    /**
     * Every path sits under the same /brms/api/v1.1 prefix. The paths are package-private, so
     * other classes in this package can use the same constants.
     */
    static final String FACE_REPOSITORY_PAGE = "/brms/api/v1.1/face/repository/page";
    static final String FACE_PERSON_PAGE = "/brms/api/v1.1/face/person/page";
    static final String FACE_PERSON_TYPES = "/brms/api/v1.1/face/person-type/list";
    static final String FACE_PERSON_ORGS = "/brms/api/v1.1/face/person-org/list";
    static final String FACE_PERSON_ADD = "/brms/api/v1.1/face/person/add";
    static final String FACE_PERSON_UPDATE = "/brms/api/v1.1/face/person/update";
    static final String FACE_PERSON_DELETE = "/brms/api/v1.1/face/person/delete";
    static final String FACE_PERSON_DETAIL = "/brms/api/v1.1/face/person/detail";
    static final String FACE_PERSON_FIELDS = "/brms/api/v1.1/face/person/field-config";
    static final String FACE_PERSON_BY_PICTURE = "/brms/api/v1.1/face/person/search-by-picture";
    static final String FACE_PERSON_BY_FEATURE = "/brms/api/v1.1/face/person/search-by-feature";
    static final String FACE_SNAP_SESSION = "/brms/api/v1.1/face/snap/picture-session";
    static final String FACE_SNAP_BY_PICTURE = "/brms/api/v1.1/face/snap/search-by-picture";
    static final String FACE_SNAP_BY_FEATURE = "/brms/api/v1.1/face/snap/search-by-feature";
    static final String ARCHIVES_PERSON_PAGE = "/brms/api/v1.1/archives/person/page";
    static final String ARCHIVES_PERSON_DETAIL = "/brms/api/v1.1/archives/person/detail";
    static final String ARCHIVES_VEHICLE_PAGE = "/brms/api/v1.1/archives/vehicle/page";
    static final String ARCHIVES_PERSON_CAPTURES = "/brms/api/v1.1/archives/person/capture/page";
    static final String ARCHIVES_ACCESS_CAPTURES = "/brms/api/v1.1/archives/person/access/page";
    static final String ARCHIVES_VEHICLE_CAPTURES = "/brms/api/v1.1/archives/vehicle/capture/page";
    static final String CASE_PAGE = "/brms/api/v1.1/archives/case/page";
    static final String CASE_DETAIL = "/brms/api/v1.1/archives/case/detail";
    static final String CASE_TYPES = "/brms/api/v1.1/archives/case/type/list";
    static final String WATCH_GROUP_PAGE = "/brms/api/v1.1/vehicle/watch/group/page";
    static final String WATCH_VEHICLE_PAGE = "/brms/api/v1.1/vehicle/watch/vehicle/page";
    static final String WATCH_VEHICLE_REMOVE = "/brms/api/v1.1/vehicle/watch/vehicle/remove";
    static final String WATCH_VEHICLE_ADD = "/brms/api/v1.1/vehicle/watch/vehicle/add";
    static final String WATCH_OTHER_VEHICLE_PAGE = "/brms/api/v1.1/vehicle/watch/vehicle/other-page";
    static final String VA_HUMAN_PAGE = "/brms/api/v1.1/video-analyse/human/page";
    static final String VA_VEHICLE_PAGE = "/brms/api/v1.1/video-analyse/vehicle/page";

    /**
     * Built eagerly when the class loads, and the constructor is implicit, so nothing here
     * prevents a second instance from within the package.
     */
    private static final IntelligentAdapterImpl INSTANCE = new IntelligentAdapterImpl();
    /**
     * Gson instances are thread-safe, so one shared instance serves every request.
     */
    private final Gson gson = new Gson();

    public static IntelligentAdapterImpl getInstance() {
        return INSTANCE;
    }

    private IntelligentApi api() {
        return DataAdapterImpl.getInstance().createApi(IntelligentApi.class);
    }

    /**
     * Takes alternating keys and values and keeps only pairs whose value is non-null, so a missing
     * condition is left out of the URL instead of sent empty. An odd trailing key is dropped by
     * the i + 1 bound: query("a", "1", "b", null, "c") gives {a=1}. LinkedHashMap keeps the
     * parameters in the order given.
     */
    private static Map<String, String> query(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private <T> T get(String path, Map<String, String> query, Type type) throws BusinessException {
        // Whatever ResponseHelper.execute returns is handed to read with the caller's type, so a
        // failure it raises leaves before any parsing.
        return read(ResponseHelper.execute(api().get(path, query)), type);
    }

    private <T> T post(String path, Object body, Type type) throws BusinessException {
        return read(ResponseHelper.execute(api().post(path, body)), type);
    }

    /**
     * Returns null when there is no response, no data, JSON null data or no type. A null type is
     * how the write calls (delete, remove, add) drop the answer. Otherwise Gson maps the data tree
     * straight to the type, so the answer's field names must match the entity's.
     */
    private <T> T read(DataResp<JsonElement> resp, Type type) {
        if (resp == null || resp.data == null || resp.data.isJsonNull() || type == null) {
            return null;
        }
        return gson.fromJson(resp.data, type);
    }

    private <T> List<T> list(List<T> list) {
        // An empty ArrayList stands in for null so callers can iterate without a check; a non-null
        // list is returned as it came.
        return list == null ? new ArrayList<>() : list;
    }

    private static Type listOf(Class<?> item) {
        // Builds the full generic type List<item>, because List.class alone loses the element type
        // and Gson would then fill the list with maps instead of entities.
        return TypeToken.getParameterized(List.class, item).getType();
    }

    // ---- face repositories and persons

    public List<FaceRepositoryInfo> queryFaceRepositories(String language, String keyword, int pageNo, int pageSize) throws BusinessException {
        return list(get(FACE_REPOSITORY_PAGE, query("language", language, "keyword", keyword, "page", String.valueOf(pageNo),
                "pageSize", String.valueOf(pageSize)), listOf(FaceRepositoryInfo.class)));
    }

    public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String language, String keyword, int pageNo, int pageSize) throws BusinessException {
        return list(get(FACE_PERSON_PAGE, query("repositoryId", repositoryId, "language", language, "keyword", keyword,
                "page", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize)), listOf(FacePersonInfo.class)));
    }

    public List<FacePersonType> getFacePersonTypes(String language) throws BusinessException {
        return list(get(FACE_PERSON_TYPES, query("language", language), listOf(FacePersonType.class)));
    }

    public List<PersonOrg> queryFacePersonOrgs() throws BusinessException {
        return list(get(FACE_PERSON_ORGS, query(), listOf(PersonOrg.class)));
    }

    public String addFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException {
        // Overwrites the repository id on the caller's own object before it is sent as the body,
        // and language goes into the URL as given.
        person.repositoryId = repositoryId;
        return post(FACE_PERSON_ADD + "?language=" + language, person, String.class);
    }

    public String updateFacePerson(String repositoryId, String language, FacePersonInfo person) throws BusinessException {
        // Same shape as addFacePerson, but sent to the update path; the returned String is the
        // answer's data, or null if there is none.
        person.repositoryId = repositoryId;
        return post(FACE_PERSON_UPDATE + "?language=" + language, person, String.class);
    }

    public boolean deleteFacePerson(String repositoryId, List<String> personUids, String language) throws BusinessException {
        Map<String, Object> body = new HashMap<>();
        body.put("repositoryId", repositoryId);
        body.put("personUids", personUids);
        body.put("language", language);
        // The answer is read with no type and dropped, so the method returns true whenever post
        // returns without an exception.
        post(FACE_PERSON_DELETE, body, null);
        return true;
    }

    public FacePersonInfo getFacePersonDetail(String repositoryId, String personUUID) throws BusinessException {
        // The UUID argument is sent under the key personId; the result is not passed through list,
        // so an absent answer yields null.
        return get(FACE_PERSON_DETAIL, query("repositoryId", repositoryId, "personId", personUUID), FacePersonInfo.class);
    }

    public List<FacePersonInfo.Field> getPersonFieldConfig() throws BusinessException {
        return list(get(FACE_PERSON_FIELDS, query(), listOf(FacePersonInfo.Field.class)));
    }

    public List<FacePersonInfo> queryFacePersonsByPicture(String repositoryId, String base64Image, String snapshotUrl, String startTime,
                                                          String endTime, String language) throws BusinessException {
        // The picture goes in the body as base64 text under "image", beside an optional
        // snapshotUrl and the time range.
        Map<String, Object> body = new HashMap<>();
        body.put("repositoryId", repositoryId);
        body.put("image", base64Image);
        body.put("snapshotUrl", snapshotUrl);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("language", language);
        return list(post(FACE_PERSON_BY_PICTURE, body, listOf(FacePersonInfo.class)));
    }

    public List<FacePersonInfo> queryFacePersonsByFeature(String repositoryId, String faceFileId, String personName, String imageUid,
                                                          String gender, String featureId, String pageSize, String personId, String page, String language) throws BusinessException {
        Map<String, Object> body = new HashMap<>();
        body.put("repositoryId", repositoryId);
        body.put("faceFileId", faceFileId);
        // The person name travels under the key "name", and page and pageSize go as the Strings
        // the caller passed.
        body.put("name", personName);
        body.put("imageUid", imageUid);
        body.put("gender", gender);
        body.put("featureId", featureId);
        body.put("pageSize", pageSize);
        body.put("personId", personId);
        body.put("page", page);
        body.put("language", language);
        return list(post(FACE_PERSON_BY_FEATURE, body, listOf(FacePersonInfo.class)));
    }

    // ---- face snapshots

    public String getSnapFacePersonByPictureSession(RecordSearchInfo searchInfo) throws BusinessException {
        // Posts the whole RecordSearchInfo as the body and returns the answer's data as a String,
        // or null.
        return post(FACE_SNAP_SESSION, searchInfo, String.class);
    }

    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo searchInfo) throws BusinessException {
        return list(post(FACE_SNAP_BY_PICTURE, searchInfo, listOf(SnapFaceInfo.class)));
    }

    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo searchInfo) throws BusinessException {
        return list(post(FACE_SNAP_BY_FEATURE, searchInfo, listOf(SnapFaceInfo.class)));
    }

    // ---- person and vehicle archives

    public List<ArchivesPerson> getArchivesPersonList(String page, String personId, String name, String cardNo, String keyword) throws BusinessException {
        // The page size is fixed at "20" whatever the caller wants; null conditions are left out
        // by query.
        return list(get(ARCHIVES_PERSON_PAGE, query("page", page, "pageSize", "20", "personId", personId, "name", name,
                "cardNo", cardNo, "keyword", keyword), listOf(ArchivesPerson.class)));
    }

    public ArchivesPersonDetail getArchivesPersonDetail(String personId) throws BusinessException {
        // Like the other detail lookups, the result can be null when the answer carries no data.
        return get(ARCHIVES_PERSON_DETAIL, query("personId", personId), ArchivesPersonDetail.class);
    }

    public List<ArchivesVehicle> getArchivesVehicleList(String page, String plateNo, String ownerName, String brand, String color,
                                                        String keyword) throws BusinessException {
        return list(get(ARCHIVES_VEHICLE_PAGE, query("page", page, "pageSize", "20", "plateNo", plateNo, "ownerName", ownerName,
                "brand", brand, "color", color, "keyword", keyword), listOf(ArchivesVehicle.class)));
    }

    public List<ArchivesCaptureInfo> getPersonCaptureList(String page, String personId, String startTime, String endTime,
                                                          String personName, String personCode) throws BusinessException {
        return list(get(ARCHIVES_PERSON_CAPTURES, query("page", page, "pageSize", "20", "personId", personId, "startTime", startTime,
                "endTime", endTime, "personName", personName, "personCode", personCode), listOf(ArchivesCaptureInfo.class)));
    }

    public List<ArchivesCaptureInfo> getAccessCaptureList(String page, String personId, String startTime, String endTime) throws BusinessException {
        return list(get(ARCHIVES_ACCESS_CAPTURES, query("page", page, "pageSize", "20", "personId", personId, "startTime", startTime,
                "endTime", endTime), listOf(ArchivesCaptureInfo.class)));
    }

    public List<ArchivesCaptureInfo> getVehicleCaptureList(int page, VehicleSearchInfo searchInfo) throws BusinessException {
        // Paging goes in the URL with the size fixed at 20, while the search conditions travel as
        // the body: page 3 posts to ...vehicle/capture/page?page=3&pageSize=20.
        return list(post(ARCHIVES_VEHICLE_CAPTURES + "?page=" + page + "&pageSize=20", searchInfo, listOf(ArchivesCaptureInfo.class)));
    }

    // ---- case library

    public List<CaseLib> getVelvoVelList(String page, String keyword, String caseType, String state) throws BusinessException {
        // The case library list also uses a fixed page size of 20; keyword, caseType and state are
        // dropped when null.
        return list(get(CASE_PAGE, query("page", page, "pageSize", "20", "keyword", keyword, "caseType", caseType, "state", state),
                listOf(CaseLib.class)));
    }

    public CaseLibDetail getVelvoVelDetail(String caseId) throws BusinessException {
        return get(CASE_DETAIL, query("caseId", caseId), CaseLibDetail.class);
    }

    public List<PltmDictionaryInfo> getVelvoVelType() throws BusinessException {
        return list(get(CASE_TYPES, query(), listOf(PltmDictionaryInfo.class)));
    }

    // ---- vehicle watch list

    public List<VehicleWatchGroup> getVehicleWatchList(int page, int pageSize, String keyword) throws BusinessException {
        // Unlike the archive lists, the caller sets the page size, and both numbers are turned
        // into text for the query.
        return list(get(WATCH_GROUP_PAGE, query("page", String.valueOf(page), "pageSize", String.valueOf(pageSize), "keyword", keyword),
                listOf(VehicleWatchGroup.class)));
    }

    public List<VehicleInfo> getVehicleList(VehicleQueryParam param) throws BusinessException {
        return list(post(WATCH_VEHICLE_PAGE, param, listOf(VehicleInfo.class)));
    }

    public void removeVehicle(List<RemoveVehicleParam> params) throws BusinessException {
        // The list of RemoveVehicleParam is sent as the JSON body, and any answer data is dropped.
        post(WATCH_VEHICLE_REMOVE, params, null);
    }

    public void addVehicle(String groupId, List<String> vehicleIds) throws BusinessException {
        // Sends the group id and the ids of the vehicles to add as one JSON body, and drops any
        // answer data.
        Map<String, Object> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("vehicleIds", vehicleIds);
        post(WATCH_VEHICLE_ADD, body, null);
    }

    public List<VehicleInfo> getOtherVehicleList(int page, int pageSize, String groupId, String keyword) throws BusinessException {
        // Takes the same paging and keyword as getVehicleWatchList, plus the groupId the other
        // vehicles are listed against.
        return list(get(WATCH_OTHER_VEHICLE_PAGE, query("page", String.valueOf(page), "pageSize", String.valueOf(pageSize),
                "groupId", groupId, "keyword", keyword), listOf(VehicleInfo.class)));
    }

    // ---- video analysis

    /** A page of human captures; a later page follows the capture with lastId and lastTime (the list's last one). */
    public List<VAHumanInfo> queryVdoAysHumanList(int page, int limit, String lastId, String lastTime, HumanSearchInfo searchInfo) throws BusinessException {
        // The cursor fields are appended only when non-null: page 2, limit 20, lastId "a" and
        // lastTime null post to ...human/page?page=2&pageSize=20&lastId=a. The filter conditions
        // go as the body.
        return list(post(VA_HUMAN_PAGE + "?page=" + page + "&pageSize=" + limit + (lastId == null ? "" : "&lastId=" + lastId)
                + (lastTime == null ? "" : "&lastTime=" + lastTime), searchInfo, listOf(VAHumanInfo.class)));
    }

    public List<VAVehicleInfo> queryVdoAysVehicleList(int page, int limit, VehicleSearchInfo searchInfo) throws BusinessException {
        // Offers no lastId or lastTime, so vehicle pages are chosen by page and limit alone.
        return list(post(VA_VEHICLE_PAGE + "?page=" + page + "&pageSize=" + limit, searchInfo, listOf(VAVehicleInfo.class)));
    }
}
