/*
 * Declares the operations the user module offers to other modules. They cover logging in and out,
 * the saved credentials and stored users, the logged-in user's info and menu rights, and server
 * lookups such as countries, the call number and subscription status. UserModuleImpl implements it
 * by forwarding to UserManager.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

public interface UserModuleInterface {

    /**
     * In UserModuleImpl, listeners are called after every successful login, including automatic
     * and reconnect logins.
     */
    void addListener(LoginListener listener) throws BusinessException;

    /**
     * 校验密码
     */
    boolean checkLocalPassWord(String passWord) throws BusinessException;

    /**
     * 清除登录密码
     */
    boolean clearPswd() throws BusinessException;

    boolean deleteUserInfo(List<UserDBInfo> infoList) throws BusinessException;

    String getCacheUserName(Context context) throws BusinessException;

    String getCallNumber() throws BusinessException;

    List<MenuItem> getCheckedMenuList() throws BusinessException;

    List<PltmDictionaryInfo> getCounties() throws BusinessException;

    MapServerInfo getMapServerInfo();

    PlatformInfo getPlatformInfo();

    String getReusedStatus() throws BusinessException;

    UserDBInfo getUser(String userName, String userType, String strHostUrl);

    MenuRightInfo getUserGetMenuRights() throws BusinessException;

    /**
     * 获取用户信息
     */
    UserInfo getUserInfo() throws BusinessException;

    /**
     * Returns every stored user without filtering.
     */
    List<UserDBInfo> getUserInfoFromDB() throws BusinessException;

    List<UserDBInfo> getUserInfoFromDB(String userName, String userType) throws BusinessException;

    /**
     * Combines the logged-in user's name with the saved address, password and user type, and
     * throws when no one is logged in.
     */
    LoginInfo getUserLoginInfo() throws BusinessException;

    String getUserSubscribeStatus() throws BusinessException;

    List<String> getUsersByResourceId(String channelID) throws BusinessException;

    /**
     * 判断用户是否有该权限
     */
    boolean hasMenuRight(String menuID);

    /**
     * True when the saved host, name or password is missing. Otherwise it logs in with them and
     * returns false, or throws if that login fails.
     */
    boolean isFirstLogin() throws BusinessException;

    boolean isLogin();

    /**
     * A successful login stores userName and userPsw for later automatic logins.
     */
    UserInfo login(String userName, String userPsw) throws BusinessException;

    /**
     * 再次登录
     */
    UserInfo loginInner() throws BusinessException;

    boolean logout() throws BusinessException;

    /**
     * Also clears the current user and the saved password before the server logout.
     */
    boolean logoutClearPswd() throws BusinessException;

    /**
     * 修改密码
     */
    boolean modifyPassword(String oldpwd, String newpwd) throws BusinessException;

    /**
     * 事件通知：自动登录
     */
    void needInnerLogin() throws BusinessException;

    void saveUserToDB(UserDBInfo mUserInfoDB) throws BusinessException;

    boolean setNewUserNameAndPassword(String newName, String newPsw) throws BusinessException;

    /**
     * 是否允许接受服务器消息
     */
    void setUserSubscribeStatus(String status) throws BusinessException;

    void stopMQ() throws BusinessException;

}
