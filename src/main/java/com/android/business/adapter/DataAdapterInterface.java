package com.android.business.adapter;

import com.android.business.entity.CustomGroup;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The business layer's view of the platform server: the session (server, login, logout), what the
 * platform is, the user's rights and settings, and the platform's push channel (MQ).
 */
public interface DataAdapterInterface {

    void initEnvironmentInfo(EnvironmentInfo envInfo);

    void initServer(String ip, int port);

    UserInfo login(String userName, String password, String appId, String clientMac, String userType) throws BusinessException;

    boolean logout() throws BusinessException;

    boolean logout(String userName, String token) throws BusinessException;

    boolean modifyPassword(String oldPassword, String newPassword) throws BusinessException;

    PlatformInfo getPlatform();

    int getPlatformType();

    boolean isV8Platform();

    MapServerInfo getMapServerInfo(boolean isWebs) throws BusinessException;

    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    boolean hasMenuRight(String moduleKey);

    List<MenuItem> getCheckedMenuList() throws BusinessException;

    List<PltmDictionaryInfo> queryDictionary(String language, String type) throws BusinessException;

    String getCallNumber() throws BusinessException;

    String getReusedStatus() throws BusinessException;

    List<String> getUsersByResourceId(String resourceId) throws BusinessException;

    String getUserSubscribeStatus() throws BusinessException;

    void setUserSubscribeStatus(String status) throws BusinessException;

    void registerDevice(String deviceToken, String clientMac, String clientType) throws BusinessException;

    boolean platformPushEnabled();

    void setCompressDeviceTreeXMLData(boolean compress) throws BusinessException;

    CustomGroup getUserData() throws BusinessException;

    long retailSmrtApiUserLogin(long userId, String userName, int userType) throws BusinessException;

    void stopMQ() throws BusinessException;
}
