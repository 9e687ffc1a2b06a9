/*
 * Serves as the user module's singleton entry point. Each interface call is forwarded to the one
 * shared UserManager, so all callers see the same login state, stored credentials and listeners.
 * getUserLoginInfo is the only method that builds its result here: it combines the logged-in
 * user's name with the server address from the environment info and the password and user type
 * saved in encrypted preferences. A few calls are adapted on the way through: the no-argument
 * getUserInfoFromDB passes empty filters, login uses the credential-saving path, and
 * logoutClearPswd uses the forced logout.
 */
package com.android.business.user;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.talberel.base.business.BusinessException;

import java.util.List;

import app.permission.util.EncryptedPrefs;

public class UserModuleImpl implements UserModuleInterface {
    private static final String TAG = "UserModuleImpl";
    /**
     * Every method below forwards to this one UserManager, fetched when this singleton is built.
     */
    private UserManager userManager = UserManager.instance();

    private UserModuleImpl() {

    }

    /**
     * Holder idiom: the single instance is built when Instance is first loaded.
     */
    public static UserModuleInterface getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        static UserModuleImpl instance = new UserModuleImpl();
    }

    @Override
    public void addListener(LoginListener listener) throws BusinessException {
        userManager.addListener(listener);
    }

    @Override
    public boolean checkLocalPassWord(String password) throws BusinessException {
        return userManager.checkLocalPassWord(password);
    }

    @Override
    public boolean clearPswd() throws BusinessException {
        return userManager.clearPswd();
    }

    @Override
    public boolean deleteUserInfo(List<UserDBInfo> infos) throws BusinessException {
        return userManager.deleteUserInfo(infos);
    }


    @Override
    public String getCacheUserName(Context context) {
        return userManager.getCacheUserName(context);
    }

    @Override
    public String getCallNumber() throws BusinessException {
        return userManager.getCallNumber();
    }

    @Override
    public List<MenuItem> getCheckedMenuList() throws BusinessException {
        return userManager.getCheckedMenuList();
    }

    @Override
    public List<PltmDictionaryInfo> getCounties() throws BusinessException {
        return userManager.getCounties();
    }

    @Override
    public MapServerInfo getMapServerInfo() {
        return userManager.getMapServerInfo();
    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return userManager.getPlatformInfo();
    }

    @Override
    public String getReusedStatus() throws BusinessException {
        return userManager.getReusedStatus();
    }

    @Override
    public UserDBInfo getUser(String userName, String userType, String strHostUrl) {
        // strHostUrl is passed on as UserManager's appId argument.
        return userManager.getUser(userName, userType, strHostUrl);
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return userManager.getUserGetMenuRights();
    }

    @Override
    public UserInfo getUserInfo() throws BusinessException {
        return userManager.getUserInfo();
    }

    @Override
    public List<UserDBInfo> getUserInfoFromDB() throws BusinessException {
        // Empty strings make UserManager return every stored user.
        return userManager.getUserInfoFromDB("", "");
    }

    @Override
    public List<UserDBInfo> getUserInfoFromDB(String userName, String userType) throws BusinessException {
        return userManager.getUserInfoFromDB(userName, userType);
    }

    @Override
    public LoginInfo getUserLoginInfo() throws BusinessException {
        // Throws BusinessException(10) from getUserInfo when no one is logged in. If the
        // environment lookup throws or returns null, the result holds only the name, and a thrown
        // error is printed.
        UserInfo userInfo = getUserInfo();
        LoginInfo info = new LoginInfo();
        info.setUserName(userInfo.getName());
        try {
            EnvironmentInfo environmentInfo = UserModuleAbilityIndex.getEnvironmentInfo();
            if (environmentInfo != null) {
                info.setIp(environmentInfo.getServerIp());
                info.setPort(environmentInfo.getServerPort());

                Context context = environmentInfo.getApplication();

                // These values are the ones written by loginServer: the password only for logins
                // made through loginWithParam, and the user type defaulting to "0".
                String password = EncryptedPrefs.getInstance(context).getString("USER_PSW_HELP");
                info.setPassword(password);
                String userType = EncryptedPrefs.getInstance(context).getString("USER_TYPE_KEY");
                info.setUserType(userType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public String getUserSubscribeStatus() throws BusinessException {
        return userManager.getUserSubscribeStatus();
    }

    @Override
    public List<String> getUsersByResourceId(String channelID) throws BusinessException {
        return userManager.getUsersByResourceId(channelID);
    }

    @Override
    public boolean hasMenuRight(String menuID) {
        return userManager.hasMenuRight(menuID);
    }

    @Override
    public boolean isFirstLogin() throws BusinessException {
        // True means the saved credentials are incomplete. False means an automatic login with
        // them succeeded.
        return userManager.isFirstLogin();
    }

    @Override
    public boolean isLogin() {
        return userManager.isLogin();
    }

    @Override
    public UserInfo login(String userName, String userPsw) throws BusinessException {
        // Goes through loginWithParam, so a successful login saves the name and password for later
        // automatic logins.
        return userManager.loginWithParam(userName, userPsw);
    }

    @Override
    public UserInfo loginInner() throws BusinessException {
        return userManager.loginInner();
    }

    @Override
    public boolean logout() throws BusinessException {
        // The session is cleared only when the server confirms the logout.
        return userManager.logout();
    }

    @Override
    public boolean logoutClearPswd() throws BusinessException {
        // Maps to the forced logout in UserManager.
        return userManager.logout(true);
    }

    @Override
    public boolean modifyPassword(String oldpwd, String newpwd) throws BusinessException {
        return userManager.modifyPassword(oldpwd, newpwd);
    }

    @Override
    public void needInnerLogin() throws BusinessException {
        // A BusinessException from the login is caught inside UserManager and does not reach the
        // caller.
        userManager.needInnerLogin();
    }

    @Override
    public void saveUserToDB(UserDBInfo userInfoDB) throws BusinessException {
        userManager.saveUserToDB(userInfoDB);
    }

    @Override
    public boolean setNewUserNameAndPassword(String newName, String newPsw) throws BusinessException {
        return userManager.setNewUserNameAndPassword(newName, newPsw);
    }

    @Override
    public void setUserSubscribeStatus(String status) throws BusinessException {
        userManager.setUserSubscribeStatus(status);
    }

    @Override
    public void stopMQ() throws BusinessException {
        userManager.stopMQ();
    }


}
