/*
 * Manages the app's single login session. It logs a user in through the data adapter, keeps the
 * resulting user, platform info and map server info, and stores the login name, password, host,
 * token and user type in encrypted preferences. Every login path (loginWithParam, loginInner,
 * isFirstLogin) ends in loginServer and then loginInit, which records the token, sets
 * mLoginSuccess, fetches menu rights, starts device-token registration and notifies listeners. Its
 * notify method handles push codes. A disconnect clears mLoginSuccess and starts a retry loop that
 * uses the stored credentials, and the license, password, frozen and delete codes set
 * userInfoChanged, which stops that loop. The remaining public methods forward to the data adapter
 * or to the local user DAO.
 */
package com.android.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.common.PushMessageCode;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginListener;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.MenuItem;
import com.android.business.entity.MenuRightInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.android.business.user.dao.UserInfoDao;
import com.talberel.base.brocast.BroadCase;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.BaseHandler;
import com.talberel.base.common.BaseRunnable;
import com.talberel.base.common.PushWatcher;
import com.google.gson.JsonObject;

import network.AppSession;

import logging.AppLogger;

import app.permission.util.EncryptedPrefs;
import app.permission.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class UserManager extends PushWatcher {
    private static final String TAG = "UserManager";
    /**
     * Passed to queryDictionary as the dictionary type by getCounties.
     */
    private static final String Type_Country = "9046";// 国家
    /**
     * Set by the license, password-change, frozen and delete push codes, and by a login failing
     * with errorCode 2011. While it is true, handleReconnectServe starts no retries and a running
     * retry loop exits after its pause.
     */
    private boolean userInfoChanged;
    private UserInfoDao mUserInfoDao;
    private User mUser;
    private MapServerInfo mMapServerInfo;
    private PlatformInfo mPlatformInfo;
    /**
     * True from a successful loginInit until a logout or a disconnect push. The retry loop keeps
     * going only while it is false.
     */
    private boolean mLoginSuccess = false;
    /**
     * Guarded by synchronizing on the list itself, both in addListener and in notifyListeners.
     */
    private List<LoginListener> mLoginListeners = new ArrayList<>();
    /**
     * Cache for getCounties. Null or an empty list means the next call queries the server again.
     */
    private List<PltmDictionaryInfo> countries = null;
    private EnvironmentInfo mEnvironmentInfo;
    private Context envApplication;
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();

    /**
     * Any exception from the environment lookup is printed and swallowed, so envApplication can
     * still be null when the DAO is built and the preference calls run.
     */
    private UserManager() {
        try {
            mEnvironmentInfo = UserModuleAbilityIndex.getEnvironmentInfo();
            envApplication = mEnvironmentInfo.getApplication();
            UserModuleAbilityIndex.addEventWatcher(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mUserInfoDao = new UserInfoDao(envApplication);
    }

    /**
     * Writes an empty string instead of removing the key. Readers test it with TextUtils.isEmpty,
     * so an empty string and a missing key both count as no token.
     */
    private void clearToken() {
        EncryptedPrefs.getInstance(envApplication).putString("USER_TOKEN", "");
    }

    /**
     * Ends a session left over from an earlier run. The stored token is set as the current token
     * on both the environment info and AppSession before logout(userName, token) is sent, and it
     * is wiped only after that call returns. A failed logout is only logged, and the token stays
     * in place for the next attempt.
     */
    private void delLastUserSession(String userName) throws BusinessException {
        String token = EncryptedPrefs.getInstance(envApplication).getString("USER_TOKEN");
        if (!TextUtils.isEmpty(token)) {
            try {
                mEnvironmentInfo.setRestToken(token);
                AppSession.getInstance().setToken(token);
                dataAdapterInterface.logout(userName, token);
                EncryptedPrefs.getInstance(envApplication).putString("USER_TOKEN", "");
            } catch (BusinessException e) {
                AppLogger.debug(TAG, "delLastUserSession error = " + e.errorDescription);
            }
        }
        // The log shows the token only when it is empty, and "***" otherwise.
        AppLogger.debug(TAG, "delLastUserSession TOKEN = " + (TextUtils.isEmpty(token) ? token : "***"));
    }

    /**
     * Retries the login with the stored credentials after a disconnect push, unless a push has
     * already set userInfoChanged.
     */
    private void handleReconnectServe() {
        if (userInfoChanged) {
            return;
        }

        // handleBusiness does nothing with any message it receives.
        BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {

            }
        };
        new BaseRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int times = 1;

                // Each round calls loginInner, which throws BusinessException(10) when the stored
                // host, name or password is empty. Such failures just lead to another round.
                while (!mLoginSuccess && !userInfoChanged) {
                    try {
                        AppLogger.debug(TAG, "reconnect server,login! ");
                        times++;
                        loginInner();

                        BroadCase.send("SERVER_RECONNECT_SUCCESS", null, envApplication);
                        AppLogger.debug(TAG, "reconnect  success! ");
                    } catch (BusinessException e1) {
                        // Only errorCode 2011 ends the retries. Every other BusinessException
                        // leads to another attempt after the pause.
                        if (e1.errorCode == 2011) {
                            UserManager.this.userInfoChanged = true;
                        }
                    }
                    try {
                        // times is raised before each attempt, so the pauses are 2000, 3000 and
                        // 4000 ms, then 5000 ms for every later round. The pause also follows a
                        // success, and the loop then stops because loginInit set mLoginSuccess.
                        Thread.sleep(Math.min(times * 1000, 5000));
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }

                AppLogger.warn(TAG, "reconnect quit! ");
            }
        };

    }

    /**
     * Holder idiom: the JVM builds the single instance when Instance is first loaded, which
     * happens on the first call here.
     */
    public static UserManager instance() {
        return Instance.instance;
    }

    /**
     * Runs after a server login, and a null info skips every step. The token, mUser and
     * mLoginSuccess are set before the menu rights query. If that query throws, the user counts as
     * logged in, but device registration and the listener notification are skipped.
     */
    private void loginInit(UserInfo info) throws BusinessException {
        if (null != info) {
            PlatformInfo platformInfo = dataAdapterInterface.getPlatform();
            // getPlatform is called on every login, but its result is stored only while no
            // platform info is held yet, including an object created by getPlatformInfo.
            if (this.mPlatformInfo == null) {
                this.mPlatformInfo = platformInfo;
            }

            // Map server info is fetched only if a Protocel value was stored. Any value other than
            // 1001 asks for it with isWebs true.
            if (EncryptedPrefs.getInstance(envApplication).hasKey("Protocel")) {
                int nProtocol = EncryptedPrefs.getInstance(envApplication).getInt("Protocel");
                boolean isWebs = nProtocol != 1001;
                mMapServerInfo = dataAdapterInterface.getMapServerInfo(isWebs);
            }

            // A failure here, including one caused by mPlatformInfo being null, is printed and
            // does not stop the login.
            try {
                UserModuleAbilityIndex.setPlatform(mPlatformInfo.getPlatform());
            } catch (Exception e) {
                e.printStackTrace();
            }
            info.setLoginTime(System.currentTimeMillis());

            // The token comes from the "token" extended attribute and is persisted under
            // USER_TOKEN, which delLastUserSession reads at the next automatic login.
            String strToken = (String) info.getExtandAttributeValue("token");
            mEnvironmentInfo.setRestToken(strToken);
            EncryptedPrefs.getInstance(envApplication).putString("USER_TOKEN", strToken);

            this.mUser = new User();
            this.mUser.setData(info);
            mLoginSuccess = true;

            //查询
            MenuRightInfo menuRightInfo = dataAdapterInterface.getUserGetMenuRights();
            info.setMenuRightInfo(menuRightInfo);

            // Users whose menu rights include Retail are also logged in to the retail API. userId
            // is parsed as a long and the user level as an int, and any parse or call failure is
            // printed and ignored.
            if (info.getMenuRightInfo().getMenuRights().contains("Retail")) {
                try {
                    dataAdapterInterface.retailSmrtApiUserLogin(Long.parseLong(info.userId), info.getName(), Integer.parseInt(info.getUserLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //注册Token(调用注册设备接口)
            registerDeviceToken();

            // 通知观察者登录成功
            notifyListeners();

        }
    }

    /**
     * Synchronized, so manual logins, automatic logins and the retry loop do not overlap on this
     * instance. initServer points the adapter at the configured IP and port before each login. A
     * missing user type is stored as "0", so later reads see the same value that was sent.
     */
    private synchronized UserInfo loginServer(String userName, String userPassword, boolean isResetPassword) throws BusinessException {
        dataAdapterInterface.initServer(mEnvironmentInfo.getServerIp(), mEnvironmentInfo.getServerPort());

        String userType = EncryptedPrefs.getInstance(envApplication).getString("USER_TYPE_KEY");
        if (TextUtils.isEmpty(userType)) {
            userType = "0";
            EncryptedPrefs.getInstance(envApplication).putString("USER_TYPE_KEY", "0");
        }

        UserInfo info = dataAdapterInterface.login(userName, userPassword, mEnvironmentInfo.getAppId(), mEnvironmentInfo.getClientMac(), userType);

        // Credentials are saved only for logins made through loginWithParam, and only after
        // dataAdapterInterface.login has returned. A login that throws leaves the stored
        // credentials untouched.
        if (isResetPassword) {
            EncryptedPrefs.getInstance(envApplication).putString("USER_NAME_HELP", userName);
            EncryptedPrefs.getInstance(envApplication).putString("USER_PSW_HELP", userPassword);
        }

        loginInit(info);

        return info;
    }

    /**
     * Starts a new thread on every call. The thread polls PUSH_FCM_DEVICEID every 5 s until it is
     * non-empty, then registers the device and returns on success. A BusinessException sends it
     * back to the top with no pause, so a stored token is retried at once.
     */
    private void registerDeviceToken() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    String strToken = EncryptedPrefs.getInstance(envApplication).getString("PUSH_FCM_DEVICEID");
                    if (TextUtils.isEmpty(strToken)) {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    try {
                        dataAdapterInterface.registerDevice(strToken, mEnvironmentInfo.getClientMac(), String.valueOf(1));
                        AppLogger.info("46085", "try registerDeviceToken success");
                        return;
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        AppLogger.info("46085", "try registerDeviceToken failed");
                    }
                }

            }
        }.start();
    }

    /**
     * Expects msg to be a JSON object with a string "id". For example, {"id":"42"} broadcasts
     * USER_INFO_CHANGED with userId "42". Invalid JSON or a missing id is printed, and no
     * broadcast is sent.
     */
    private void sendUserInfoChangedMsg(String msg, Context context) {
        try {
            JSONObject json = new JSONObject(msg);
            String userId = json.getString("id");
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            BroadCase.send("USER_INFO_CHANGED", bundle, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // User Module Interface method call.
    public void addListener(LoginListener listener) {
        synchronized (mLoginListeners) {
            mLoginListeners.add(listener);
        }
    }

    public boolean checkLocalPassWord(String password) {
        // USER_PSW_HELP holds the password as typed (the next start logs in with it), so the input
        // is compared as typed.
        String hasPasswordStr = password;

        String passwordStr = EncryptedPrefs.getInstance(envApplication).getString("USER_PSW_HELP");
        // This returns false for a missing or empty password.
        if (TextUtils.isEmpty(hasPasswordStr)) {
            return false;
        }
        // A null stored password with a non-empty input returns false.
        return hasPasswordStr.equals(passwordStr);
    }

    /**
     * Leaves the user name in place. With an empty USER_PSW_HELP, isFirstLogin returns true and
     * loginInner throws.
     */
    public boolean clearPswd() throws BusinessException {

        EncryptedPrefs.getInstance(envApplication).putString("USER_PSW_HELP", "");

        return true;
    }

    public boolean deleteUserInfo(List<UserDBInfo> infos) throws BusinessException {
        return mUserInfoDao.deleteUserInfo(infos);
    }

    public String getCacheUserName(Context context) {
        return EncryptedPrefs.getInstance(context).getString("USER_NAME_HELP");
    }

    public String getCallNumber() throws BusinessException {
        return dataAdapterInterface.getCallNumber();
    }

    public List<MenuItem> getCheckedMenuList() throws BusinessException {
        return dataAdapterInterface.getCheckedMenuList();
    }

    /**
     * The language is "en" by default and "zh_CN" when LocaleUtils.isChinese() is true. It becomes
     * "zh-TW" when the default locale is exactly zh_TW, which overrides zh_CN. The cache ignores
     * the language, so after a locale change the first list stays in use until it is empty.
     */
    public List<PltmDictionaryInfo> getCounties() throws BusinessException {
        if (countries == null || countries.size() == 0) {
            String language = "en";
            if (LocaleUtils.isChinese()) {
                language = "zh_CN";
            }

            Locale l = Locale.getDefault();
            String tmpLanguage = l.getLanguage() + "_" + l.getCountry();
            // Locale.TRADITIONAL_CHINESE prints as zh_TW, the same language_country form built
            // above. A zh_HK locale gives zh_HK and does not match.
            String checkLang = Locale.TRADITIONAL_CHINESE.toString();
            if (tmpLanguage.equals(checkLang)) {
                language = "zh-TW";
            }

            countries = dataAdapterInterface.queryDictionary(language, Type_Country);
        }
        return countries;
    }

    public MapServerInfo getMapServerInfo() {

        return mMapServerInfo;
    }

    /**
     * Never returns null: before the first login it creates an empty PlatformInfo. loginInit only
     * fills the field while it is null, so an object created here stays in place after login.
     */
    public PlatformInfo getPlatformInfo() {
        if (mPlatformInfo == null) {
            mPlatformInfo = new PlatformInfo();
        }
        return mPlatformInfo;
    }

    public String getReusedStatus() throws BusinessException {
        return dataAdapterInterface.getReusedStatus();
    }

    public User getUser() {
        return mUser;
    }

    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        return dataAdapterInterface.getUserGetMenuRights();
    }

    /**
     * Throws BusinessException(10), the same code loginInner uses for missing credentials, when no
     * login has completed or after a logout has cleared mUser.
     */
    public UserInfo getUserInfo() throws BusinessException {
        if (null != mUser) {
            return mUser.getData();
        }
        throw new BusinessException(10);
    }

    public UserDBInfo getUser(String userName, String userType, String appId) {
        return mUserInfoDao.getUser(userName, userType, appId);
    }

    /**
     * A null or empty userName returns every stored user and ignores userType.
     */
    public List<UserDBInfo> getUserInfoFromDB(String userName, String userType) {
        if (TextUtils.isEmpty(userName)) {
            return mUserInfoDao.getUserInfos();
        } else {
            return mUserInfoDao.getUserInfos(userName, userType);
        }
    }

    String getUserSubscribeStatus() throws BusinessException {
        return dataAdapterInterface.getUserSubscribeStatus();
    }

    public List<String> getUsersByResourceId(String channelID) throws BusinessException {
        return dataAdapterInterface.getUsersByResourceId(channelID);
    }

    public boolean hasMenuRight(String name) {
        return dataAdapterInterface.hasMenuRight(name);
    }

    /**
     * Returns true without contacting the server when the stored host, name or password is empty,
     * so the caller must ask for credentials. Otherwise it ends the previous run's session, logs
     * in again with the stored credentials and returns false. A failed login throws instead of
     * returning. The stored credentials are not rewritten, because loginServer gets
     * isResetPassword false.
     */
    public synchronized boolean isFirstLogin() throws BusinessException {
        String userName = EncryptedPrefs.getInstance(envApplication).getString("USER_NAME_HELP");
        String userPassword = EncryptedPrefs.getInstance(envApplication).getString("USER_PSW_HELP");
        String strIp = EncryptedPrefs.getInstance(envApplication).getString("HOST_HELP");

        try {
            if (TextUtils.isEmpty(strIp) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
                return true;
            } else {//直接登录
                // initServer is called before delLastUserSession, so its logout is sent after the
                // adapter already has the configured IP and port.
                dataAdapterInterface.initServer(mEnvironmentInfo.getServerIp(), mEnvironmentInfo.getServerPort());
                try {
                    delLastUserSession(userName);
                } catch (BusinessException e) {
                    AppLogger.debug(TAG, "delLastUserSession error = " + e.errorDescription);
                }
                loginServer(userName, userPassword, false);
            }
        } catch (BusinessException e) {
            throw e;
        }
        return false;
    }

    public boolean isLogin() {
        return mLoginSuccess;
    }

    /**
     * Automatic login with the saved name and password. HOST_HELP is only checked for presence,
     * because loginServer takes the address from the environment info.
     */
    public UserInfo loginInner() throws BusinessException {
        String userName = EncryptedPrefs.getInstance(envApplication).getString("USER_NAME_HELP");
        String userPassword = EncryptedPrefs.getInstance(envApplication).getString("USER_PSW_HELP");
        String strIp = EncryptedPrefs.getInstance(envApplication).getString("HOST_HELP");
        if (TextUtils.isEmpty(strIp) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            throw new BusinessException(10);
        }
        return loginServer(userName, userPassword, false);
    }

    /**
     * Manual login. After the server login returns, the given name and password replace the stored
     * ones used by later automatic logins.
     */
    public UserInfo loginWithParam(String userName, String userPassword) throws BusinessException {
        return loginServer(userName, userPassword, true);
    }

    public boolean logout() throws BusinessException {
        boolean ret = dataAdapterInterface.logout();
        // The user, token and login state are cleared only when the server confirms.
        if (ret) {
            mUser = null;
            mLoginSuccess = false;
            clearToken();
        }
        return ret;
    }

    public boolean logout(boolean focused) throws BusinessException {
        // focused clears the user and the stored password before the server call. The token and
        // the login state are cleared whatever the result, unless logout throws.
        if (focused) {
            mUser = null;
            clearPswd();
        }
        boolean ret = dataAdapterInterface.logout();

        mLoginSuccess = false;
        clearToken();
        return ret;
    }

    public boolean modifyPassword(String oldpwd, String newpwd) throws BusinessException {
        return dataAdapterInterface.modifyPassword(oldpwd, newpwd);
    }

    /**
     * A single attempt, made only while not logged in. A failure is printed and not retried,
     * unlike the loop in handleReconnectServe.
     */
    public void needInnerLogin() {
        if (!mLoginSuccess) {
            try {
                AppLogger.debug(TAG, "needInnerLogin---reconnect server,login! ");
                loginInner();

                BroadCase.send("SERVER_RECONNECT_SUCCESS", null, envApplication);
                AppLogger.debug(TAG, "needInnerLogin---reconnect  success! ");
            } catch (BusinessException e1) {
                e1.printStackTrace();
            }
        }
    }

    //PushWatcher interface method call.
    @Override
    public void notify(Context context, Intent intent, int code, String msg, String data) throws BusinessException {
        // The code is compared with each handled push code in turn, and any other code is ignored.
        if (code == PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue()) {
            //发送服务器断开的通知给界面
            BroadCase.send("SERVER_DISCONNECTED", null, context);
            // Cleared before handleReconnectServe is called, so the retry loop's condition lets it
            // run.
            mLoginSuccess = false;
            //尝试重新连接服务器
            handleReconnectServe();
        }
        else if (code == PushMessageCode.CMD_LICENSE_EXPIRED.getValue()) {
            // The license, password, frozen and delete cases all set userInfoChanged, which stops
            // reconnect attempts from then on. The UI learns of each case through its broadcast.
            userInfoChanged = true;
            BroadCase.send("LICENSE_EXPIRED", null, context);
        }
        //用户修改密码
        else if (code == PushMessageCode.DPSKD_CMD_USERPSW_CHANGE.getValue()) {
            userInfoChanged = true;
            BroadCase.send("USER_INFO_CHANGED2", null, context);
        }
        else if (code == PushMessageCode.DPSDK_CMD_USER_FROZEN.getValue()) {
            userInfoChanged = true;
            BroadCase.send("USER_FROZEN", null, context);
        }
        //如果账号被删除
        else if (code == PushMessageCode.DPSDK_CMD_DELETE_USER.getValue()) {
            userInfoChanged = true;
            // data must be a JSON object with an "id" field, parsed by sendUserInfoChangedMsg.
            sendUserInfoChangedMsg(data, context);
        }
        // The user's role changed: the channels the user may see are loaded again before the
        // pages hear of it (the live view closes a window whose channel is gone).
        else if (code == PushMessageCode.DPSDK_CMD_USER_ROLE_CHANGE.getValue()) {
            DeviceModuleImpl.getInstance().loadAll();
            BroadCase.send("USER_ROLE_CHANGED", null, context);
        }
    }

    /**
     * Called by loginInit after every successful login, so listeners also hear about automatic and
     * reconnect logins. Listeners run on the caller's thread while the list lock is held.
     * Afterwards a message whose cmd is the First_Login_Sucess value goes to the ability index,
     * and a failure there is printed.
     */
    public void notifyListeners() {
        synchronized (mLoginListeners) {
            for (LoginListener listener : mLoginListeners) {
                AppLogger.info(TAG, "notifyListeners: " + listener);
                listener.loginSusNotify();
            }
        }

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("cmd", Integer.valueOf(PushMessageCode.First_Login_Sucess.getValue()));

        try {
            UserModuleAbilityIndex.addMsg(jsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveUserToDB(UserDBInfo userInfoDB) {
        mUserInfoDao.addUserInfo(userInfoDB);
    }

    /**
     * Always returns true. The new pair is what isFirstLogin and loginInner log in with next.
     */
    public boolean setNewUserNameAndPassword(String newName, String newPsw) {

        EncryptedPrefs.getInstance(envApplication).putString("USER_NAME_HELP", newName);
        EncryptedPrefs.getInstance(envApplication).putString("USER_PSW_HELP", newPsw);
        return true;
    }

    void setUserSubscribeStatus(String status) throws BusinessException {
        dataAdapterInterface.setUserSubscribeStatus(status);
    }

    public void stopMQ() throws BusinessException {
        dataAdapterInterface.stopMQ();
    }

    /**
     * Holder for the lazily created singleton returned by instance().
     */
    static class Instance {
        static UserManager instance = new UserManager();
    }
}
