/*
 * Wraps the platform's account and user endpoints around the IMobileApi held by DataAdapterImpl,
 * and keeps the session state that login fills: who logged in, the platform info, the AES key and
 * IV and the reused flag. login must come first, since modifyPassword reads the stored user name
 * and the getters return empty defaults until then. Subclasses supply getFunctionConfig,
 * getUserData, hasMenuRight and initLicense, and login calls getFunctionConfig and initLicense.
 * Each request builds a string map body or a formatted path, hands the call to
 * ResponseHelper.execute and returns the answer's data, with null lists turned into empty ones.
 */
package com.android.business.adapter.userexp;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserInfo;
import com.talberel.autonet.dataadapterexpress.IMobileApi;
import com.talberel.autonet.dataadapterexpress.bean.AccountUserSecondLoginResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The user side of the platform: log in and out, the password, what the platform is, the menu
 * rights and the user's settings. A login keeps who logged in, the platform info and the keys
 * that decrypt device passwords (secretKey, secretVector of the login answer). The module gating
 * (moduleKeyMap, hasMenuRight) and the platform-generation specific calls are left to the
 * implementation.
 */
public abstract class UserAdapterImp {
    public static final String ACCOUNT_LOGIN = "/brms/api/v1.1/accounts/authorize";
    public static final String ACCOUNT_LOGOUT = "/brms/api/v1.1/accounts/unauthorize";
    public static final String ACCOUNT_PASSWORD = "/brms/api/v1.1/accounts/password";
    public static final String PLATFORM_INFO = "/brms/api/v1.1/common/platform/info";
    public static final String MAP_SERVER_INFO = "/brms/api/v1.1/config/map-server";
    public static final String USER_MENU_RIGHTS = "/brms/api/v1.1/user/menu-right/list";
    public static final String USER_CHECKED_MENUS = "/brms/api/v1.1/user/menu/checked/list";
    public static final String DICTIONARY_LIST = "/brms/api/v1.1/dictionary/list";
    public static final String USER_CALL_NUMBER = "/brms/api/v1.1/user/call-number";
    public static final String USERS_BY_RESOURCE = "/brms/api/v1.1/user/resource/%s/user/list";
    public static final String USER_SUBSCRIBE_STATUS = "/brms/api/v1.1/user/alarm/subscribe-status";
    public static final String PUSH_DEVICE_REGISTER = "/brms/api/v1.1/push/device/register";
    public static final String BRMS_LICENSE_GET_LICENSE = "/brms/api/v1.1/license/info";

    protected final HashMap<String, String[]> moduleKeyMap = new HashMap<>();
    protected PlatformInfo mPlatformInfo = new PlatformInfo();
    protected LoginInfo mLoginInfo = new LoginInfo();
    /**
     * Null until getUserGetMenuRights runs, and set back to null by every login so an earlier
     * user's rights are not kept.
     */
    protected MenuRightInfo mMenuRight;
    /**
     * These three start empty and are set to "" when the login answer lacks them, so their getters
     * return "" instead of null.
     */
    private String aesKey = "";
    private String aesKeyIV = "";
    private String reused = "";

    public abstract String getFunctionConfig() throws BusinessException;

    public abstract CustomGroup getUserData() throws BusinessException;

    public abstract boolean hasMenuRight(String moduleKey);

    public abstract void initLicense() throws BusinessException;

    /**
     * Looked up from DataAdapterImpl on every call rather than kept in a field.
     */
    protected IMobileApi api() {
        return DataAdapterImpl.getInstance().getiMobileApi();
    }

    /**
     * Logs in and keeps the session: the token goes to the environment at once, so the calls that
     * follow (platform info, function config, licence) already carry it. The user's token and
     * keys are also in the returned user's extra attributes ("token", "secretKey", "secretVector").
     */
    public UserInfo login(String userName, String password, String appId, String clientMac, String userType) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("userName", userName);
        body.put("password", password);
        body.put("appId", appId);
        body.put("clientMac", clientMac);
        body.put("userType", userType);
        AccountUserSecondLoginResp resp = ResponseHelper.execute(api().accountLogin(ACCOUNT_LOGIN, body));
        DataAdapterImpl.getInstance().setToken(resp.token);

        // A fresh LoginInfo replaces the previous user's, so no field of an earlier session
        // survives.
        mLoginInfo = new LoginInfo();
        mLoginInfo.userName = userName;
        mLoginInfo.userId = resp.userId;
        mLoginInfo.userType = userType;
        mLoginInfo.setPassword(password);
        mMenuRight = null;
        aesKey = resp.secretKey == null ? "" : resp.secretKey;
        aesKeyIV = resp.secretVector == null ? "" : resp.secretVector;
        reused = resp.reused == null ? "" : resp.reused;

        UserInfo info = new UserInfo();
        info.setName(userName);
        info.setUuid(resp.userId);
        info.userId = resp.userId;
        info.setUserLevel(resp.userLevel);
        info.setSipNum(resp.sipNum);
        info.setSipPassword(resp.sipPassword);
        info.setPersonId(resp.personId);
        // The token is stored as received, while the key and vector are the null-mapped values
        // kept above.
        info.setExtandAttributeValue("token", resp.token);
        info.setExtandAttributeValue("secretKey", aesKey);
        info.setExtandAttributeValue("secretVector", aesKeyIV);
        info.setExtandAttributeValue("emapUrl", resp.emapUrl);
        info.setExtandAttributeValue("forceResetPassword", resp.forceResetPassword);

        // This call is not guarded, so if it fails login throws even though the token has already
        // been set in DataAdapterImpl; a null answer becomes an empty PlatformInfo.
        PlatformInfo platform = ResponseHelper.execute(api().platformInfo(PLATFORM_INFO)).data;
        mPlatformInfo = platform == null ? new PlatformInfo() : platform;
        // Failures of function config and licence are only printed, so login still returns the
        // user when either of them throws BusinessException.
        try {
            getFunctionConfig();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        try {
            initLicense();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Clears none of the stored session state; it returns true whenever execute returns.
     */
    public boolean logout(String userName, String token) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("userName", userName);
        body.put("token", token);
        ResponseHelper.execute(api().accountLogout(ACCOUNT_LOGOUT, body));
        return true;
    }

    /**
     * The stored password changes only after the request comes back, so a request that throws
     * leaves the old one in place.
     */
    public boolean modifyPassword(String oldPassword, String newPassword) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("userName", mLoginInfo.userName);
        body.put("oldPassword", oldPassword);
        body.put("newPassword", newPassword);
        ResponseHelper.execute(api().accountModifyPassword(ACCOUNT_PASSWORD, body));
        mLoginInfo.setPassword(newPassword);
        return true;
    }

    public PlatformInfo getPlatform() {
        return mPlatformInfo;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getAesKeyIV() {
        return aesKeyIV;
    }

    public String getReusedStatus() {
        return reused;
    }

    /**
     * Keeps a copy of the rights list in mMenuRight; a null answer gives an empty list.
     */
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        List<String> rights = ResponseHelper.execute(api().userMenuRights(USER_MENU_RIGHTS)).data;
        MenuRightInfo info = new MenuRightInfo();
        info.setMenuRights(rights == null ? new ArrayList<>() : new ArrayList<>(rights));
        mMenuRight = info;
        return info;
    }

    /**
     * The flag is sent as the text "true" or "false".
     */
    public MapServerInfo getMapServerInfo(boolean isWebs) throws BusinessException {
        return ResponseHelper.execute(api().mapServerInfo(MAP_SERVER_INFO, String.valueOf(isWebs))).data;
    }

    public List<MenuItem> getCheckedMenuList() throws BusinessException {
        List<MenuItem> list = ResponseHelper.execute(api().userCheckedMenus(USER_CHECKED_MENUS)).data;
        return list == null ? new ArrayList<>() : list;
    }

    public List<PltmDictionaryInfo> queryDictionary(String language, String type) throws BusinessException {
        List<PltmDictionaryInfo> list = ResponseHelper.execute(api().dictionary(DICTIONARY_LIST, language, type)).data;
        return list == null ? new ArrayList<>() : list;
    }

    public String getCallNumber() throws BusinessException {
        return ResponseHelper.execute(api().getString(USER_CALL_NUMBER)).data;
    }

    /**
     * The id fills the %s of the path: "42" gives "/brms/api/v1.1/user/resource/42/user/list".
     */
    public List<String> getUsersByResourceId(String resourceId) throws BusinessException {
        List<String> list = ResponseHelper.execute(api().getStringList(String.format(USERS_BY_RESOURCE, resourceId))).data;
        return list == null ? new ArrayList<>() : list;
    }

    public String getUserSubscribeStatus() throws BusinessException {
        return ResponseHelper.execute(api().getString(USER_SUBSCRIBE_STATUS)).data;
    }

    /**
     * Uses the same path as the read above, but with a put carrying the "status" value.
     */
    public void setUserSubscribeStatus(String status) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("status", status);
        ResponseHelper.execute(api().putValues(USER_SUBSCRIBE_STATUS, body));
    }

    public void registerDevice(String deviceToken, String clientMac, String clientType) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("deviceToken", deviceToken);
        body.put("clientMac", clientMac);
        body.put("clientType", clientType);
        ResponseHelper.execute(api().postValues(PUSH_DEVICE_REGISTER, body));
    }
}
