/*
 * Routes every outbound call of the settings module through AbilityRouter.call, naming the target
 * unit by its ability key string and the method by name, with the arguments passed on in order.
 * Each target is reached only by these strings, so a renamed key or method on the other side
 * surfaces at run time, not at compile time. The methods either return nothing or cast or convert
 * the returned Object. Most rethrow router failures to the caller; startPasswordModifyActivity
 * alone swallows them.
 */
package com.talberel.settingcomponet.ability;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.business.LocalFileLoadCallback;
import com.talberel.utils.RecordDownloadListener;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

/**
 * The calls of the settings module into other modules, by ability key and method name.
 */
public class SettingComponentAbilityIndex {
    /**
     * Ability keys of the target units; each must equal the string that unit's getAbilityKey
     * returns.
     */
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";
    private static final String LOCAL_FILE = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbility";
    private static final String FAVOURITE = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility";
    private static final String LOGIN = "com.mm.dss.login.ability.LoginComponentAbility";
    private static final String VERIFY = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility";
    private static final String ALARM = "com.talberel.alarm.ability.AlarmComponentAbility";
    private static final String EVRONEX_MODULE = "com.talberel.videotalkmodule.ability.EvroNexModuleAbility";

    public static void addRecordDownloadListener(RecordDownloadListener listener) throws Exception {
        // The listener object itself is passed, so the remote unit keeps a reference to it until
        // removeRecordDownloadListener.
        AbilityRouter.call(DSS_PLAY, "addRecordDownloadListener", listener);
    }

    public static void removeRecordDownloadListener(RecordDownloadListener listener) throws Exception {
        AbilityRouter.call(DSS_PLAY, "removeRecordDownloadListener", listener);
    }

    public static void pauseDownload(int downloadIndex) throws Exception {
        AbilityRouter.call(DSS_PLAY, "pauseDownload", downloadIndex);
    }

    public static void resumeDownload(int downloadIndex) throws Exception {
        AbilityRouter.call(DSS_PLAY, "resumeDownload", downloadIndex);
    }

    public static void restartDownload(int downloadIndex, String restToken) throws Exception {
        // Arguments go on in this order, which must match the parameter order of the target
        // method.
        AbilityRouter.call(DSS_PLAY, "restartDownload", downloadIndex, restToken);
    }

    public static String getDownloadStateDes(Context context, String stateFlag) throws Exception {
        // Unchecked cast; a result of any other type throws ClassCastException here.
        return (String) AbilityRouter.call(DSS_PLAY, "getDownloadStateDes", context, stateFlag);
    }

    public static boolean hasDownloadTask() throws Exception {
        // Conversions.booleanValue turns the returned Object into a primitive boolean.
        return Conversions.booleanValue(AbilityRouter.call(DSS_PLAY, "hasDownloadTask"));
    }

    public static void startLocalPlayBackActivity(Activity activity, String filePath) throws Exception {
        AbilityRouter.call(DSS_PLAY, "startLocalPlayBackActivity", activity, filePath);
    }

    public static void getLocalFiles(LocalFileLoadCallback callback, Activity activity) throws Exception {
        AbilityRouter.call(LOCAL_FILE, "getLocalFiles", callback, activity);
    }

    public static void startLocalFileActivity(Activity activity) throws Exception {
        AbilityRouter.call(LOCAL_FILE, "startLocalFileActivity", activity);
    }

    public static void startPhotoBrowserActivity(Activity activity, String filePath) throws Exception {
        AbilityRouter.call(LOCAL_FILE, "startPhotoBrowserActivity", activity, filePath);
    }

    public static void startFavoritesFolderActivity(Activity activity) throws Exception {
        AbilityRouter.call(FAVOURITE, "startFavoritesFolderActivity", activity);
    }

    public static void startGuideActivity(Activity activity) throws Exception {
        AbilityRouter.call(LOGIN, "startGuideActivity", activity);
    }

    /**
     * Unlike its neighbours this declares no exception: a failed call is printed and the screen
     * simply does not open.
     */
    public static void startPasswordModifyActivity(Activity activity, boolean checkOldPassword) {
        try {
            AbilityRouter.call(LOGIN, "startPasswordModifyActivity", activity, checkOldPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startVerifyActivityForResult(Activity activity, int verifyType, int requestCode) throws Exception {
        AbilityRouter.call(VERIFY, "startVerifyActivityForResult", activity, verifyType, requestCode);
    }

    public static void startVerifyActivityForResultByFragment(Fragment fragment, int verifyType, int requestCode) throws Exception {
        // Fragment variant, so the verify screen can deliver its result to the fragment's
        // onActivityResult.
        AbilityRouter.call(VERIFY, "startVerifyActivityForResultByFragment", fragment, verifyType, requestCode);
    }

    public static void startGestureSettingActivityForResult(Activity activity, boolean showSkipTitle, int requestCode) throws Exception {
        AbilityRouter.call(VERIFY, "startGestureSettingActivityForResult", activity, showSkipTitle, requestCode);
    }

    public static String getGesturePswd() throws Exception {
        String password = (String) AbilityRouter.call(VERIFY, "getGesturePswd");
        // A null result becomes the empty string, so callers can test isEmpty() without a null
        // check.
        return password == null ? "" : password;
    }

    public static void setGesturePswd(String password) throws Exception {
        AbilityRouter.call(VERIFY, "setGesturePswd", password);
    }

    public static void closeGestureLock() throws Exception {
        AbilityRouter.call(VERIFY, "closeGestureLock");
    }

    public static void setAlarmVoiceEnable(boolean enable) throws Exception {
        AbilityRouter.call(ALARM, "setAlarmVoiceEnable", enable);
    }

    public static boolean getEvroNexOfflineSubscribeStatus() throws Exception {
        // Same Object-to-boolean conversion as hasDownloadTask.
        return Conversions.booleanValue(AbilityRouter.call(EVRONEX_MODULE, "getEvroNexOfflineSubscribeStatus"));
    }

    public static void setEvroNexOfflineSubscribeStatus(boolean subscribe) throws Exception {
        AbilityRouter.call(EVRONEX_MODULE, "setEvroNexOfflineSubscribeStatus", subscribe);
    }
}
