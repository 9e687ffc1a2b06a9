/*
 * Implements VisitorAdapterInterface as a singleton that sends each request through a VisitorApi
 * made by DataAdapterImpl and decodes the JsonElement data of the answer with Gson. Every method
 * passes its call to ResponseHelper.execute. It then reads the data as one type, reads it as a
 * list of VisitorInfo, or ignores it and returns true or the given id. read turns a missing
 * answer, missing data or JSON null into null, and list turns that null into an empty list.
 */
package com.android.business.adapter.visitorexp;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.VisitorConfigInfo;
import com.android.business.entity.VisitorInfo;
import com.android.business.entity.VisitorQRCodeInfo;
import com.android.business.entity.VisitorQueryBean;
import com.android.business.entity.VisitorQueryInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The visitor calls of the platform: passes (QR code, create, read, update), the visitor records
 * and the visitor settings. Each call sends its conditions to one path and reads the answer's data.
 */
public class VisitorAdapterImpl implements VisitorAdapterInterface {
    static final String VISITOR = "/brms/api/v1.1/visitor";
    static final String VISITOR_DETAIL = "/brms/api/v1.1/visitor/%s";
    static final String VISITOR_QRCODE = "/brms/api/v1.1/visitor/qrcode";
    static final String VISITOR_RECORDS = "/brms/api/v1.1/visitor/record/page";
    static final String VISITOR_PAGE = "/brms/api/v1.1/visitor/page";
    static final String VISITOR_APP_USER_RECORDS = "/brms/api/v1.1/visitor/app-user/record/list";
    static final String VISITOR_CONFIG = "/brms/api/v1.1/visitor/config";
    static final String VISITOR_CLEAR_OVERDUE = "/brms/api/v1.1/visitor/overdue/clear";
    static final String VISITOR_ROOM_PAGE = "/brms/api/v1.1/visitor/config/room/page";

    private static final VisitorAdapterImpl INSTANCE = new VisitorAdapterImpl();
    /**
     * A TypeToken keeps the element type of List<VisitorInfo>, which a plain class literal loses
     * to erasure, so Gson builds VisitorInfo objects.
     */
    private static final Type VISITOR_LIST = new TypeToken<List<VisitorInfo>>() { }.getType();
    private final Gson gson = new Gson();

    public static VisitorAdapterImpl getInstance() {
        return INSTANCE;
    }

    /**
     * The API object is asked of DataAdapterImpl on every call instead of being kept.
     */
    private VisitorApi api() {
        return DataAdapterImpl.getInstance().createApi(VisitorApi.class);
    }

    /**
     * The generic return lets one helper serve every type: for data {"visitorId":"7"} and
     * VisitorInfo.class it gives a VisitorInfo, and for data null it gives null.
     */
    private <T> T read(DataResp<JsonElement> resp, Type type) {
        if (resp == null || resp.data == null || resp.data.isJsonNull()) {
            return null;
        }
        return gson.fromJson(resp.data, type);
    }

    private List<VisitorInfo> list(DataResp<JsonElement> resp) {
        List<VisitorInfo> visitors = read(resp, VISITOR_LIST);
        return visitors == null ? new ArrayList<>() : visitors;
    }

    @Override
    public List<VisitorInfo> queryVisitors(VisitorQueryInfo visitorInfo) throws BusinessException {
        // This and queryVisitorsList post to the same page path and differ only in the body type
        // sent.
        return list(ResponseHelper.execute(api().post(VISITOR_PAGE, visitorInfo)));
    }

    @Override
    public VisitorInfo queryVisitor(String id) throws BusinessException {
        // The id fills the path, so "7" asks "/brms/api/v1.1/visitor/7", with an empty query map.
        return read(ResponseHelper.execute(api().get(String.format(VISITOR_DETAIL, id), new HashMap<>())), VisitorInfo.class);
    }

    /** The platform answers the new visitor's id. */
    @Override
    public String createVisitor(VisitorInfo visitorInfo) throws BusinessException {
        return read(ResponseHelper.execute(api().post(VISITOR, visitorInfo)), String.class);
    }

    @Override
    public String updateVisitor(VisitorInfo visitorInfo) throws BusinessException {
        // The answer's data is not read; the returned id is the one the caller passed in.
        ResponseHelper.execute(api().put(String.format(VISITOR_DETAIL, visitorInfo.visitorId), visitorInfo));
        return visitorInfo.visitorId;
    }

    @Override
    public VisitorConfigInfo queryVisitorConfigInfo() throws BusinessException {
        return read(ResponseHelper.execute(api().get(VISITOR_CONFIG, new HashMap<>())), VisitorConfigInfo.class);
    }

    @Override
    public boolean updateVisitorConfigInfo(VisitorConfigInfo visitorConfigInfo) throws BusinessException {
        // Returns true whenever execute returns, since the answer's data is ignored.
        ResponseHelper.execute(api().put(VISITOR_CONFIG, visitorConfigInfo));
        return true;
    }

    @Override
    public VisitorQRCodeInfo generateVisitorQRCodeInfo() throws BusinessException {
        // An empty map is posted as the body because the request needs no conditions.
        return read(ResponseHelper.execute(api().post(VISITOR_QRCODE, new HashMap<>())), VisitorQRCodeInfo.class);
    }

    @Override
    public boolean clearOverdueVisitor() throws BusinessException {
        // As with the config update, success is reported as true without reading any data.
        ResponseHelper.execute(api().post(VISITOR_CLEAR_OVERDUE, new HashMap<>()));
        return true;
    }

    @Override
    public List<VisitorInfo> queryVisitorRecords(VisitorQueryInfo info) throws BusinessException {
        return list(ResponseHelper.execute(api().post(VISITOR_RECORDS, info)));
    }

    @Override
    public List<VisitorInfo> queryVisitorsList(VisitorQueryBean bean) throws BusinessException {
        return list(ResponseHelper.execute(api().post(VISITOR_PAGE, bean)));
    }

    @Override
    public List<VisitorInfo> queryAppUserVisitorRecords() throws BusinessException {
        return list(ResponseHelper.execute(api().get(VISITOR_APP_USER_RECORDS, new HashMap<>())));
    }

    @Override
    public CustomGroup getConfigRoomPage(String topGroupId, String buildingCode, String unit1Code) throws BusinessException {
        // The three codes go to the room page as query parameters of the same names.
        Map<String, String> query = new HashMap<>();
        query.put("topGroupId", topGroupId);
        query.put("buildingCode", buildingCode);
        query.put("unit1Code", unit1Code);
        return read(ResponseHelper.execute(api().get(VISITOR_ROOM_PAGE, query)), CustomGroup.class);
    }
}
