/*
 * Gives the frame typed static wrappers over AbilityRouter.call. Each wrapper names a target
 * module key and a method string, then passes its own arguments in order. Where a value comes
 * back, it casts the Object result to the expected type. The user, message, common, scheme, alarm,
 * playback, container and video-talk modules are all reached this way. Router exceptions reach the
 * caller unchanged, except in getCheckedMenuNavList.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.android.business.AbilityDefine;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.braranix.container.ability.HOCContainerAbilityIndex;
import com.braranix.entity.MenuNavBean;
import com.velvara.ability.AbilityRouter;

import java.util.List;

/**
 * The frame's calls to other modules, through the ability router.
 */
public class FrameComponentAbilityIndex {

    /**
     * A result of another type fails here with ClassCastException, while a null result passes
     * through as null.
     */
    public static LoginInfo getUserLoginInfo() throws Exception {
        return (LoginInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserLoginInfo");
    }

    public static UserInfo getUserInfo() throws Exception {
        return (UserInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserInfo");
    }

    public static void saveUserToDB(UserDBInfo userDBInfo) throws Exception {
        AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "saveUserToDB", userDBInfo);
    }

    public static void logoutClearPswd() throws Exception {
        AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "logoutClearPswd");
    }

    public static void stopMQ() throws Exception {
        AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "stopMQ");
    }

    /**
     * Unlike its neighbours, this wrapper declares no checked exception. Any router failure is
     * rethrown as an IllegalStateException carrying the cause, so callers need no try block but
     * may get a runtime exception.
     */
    @SuppressWarnings("unchecked")
    public static List<MenuNavBean> getCheckedMenuNavList() {
        try {
            return (List<MenuNavBean>) AbilityRouter.call(HOCContainerAbilityIndex.HOC_CONTAINER_ABILITY, "getCheckedMenuNavList");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void connectSCSWithoutPort(Context context) throws Exception {
        AbilityRouter.call(AbilityDefine.MESSAGE_MODULE_ABILITY, "connectSCSWithoutPort", context);
    }

    public static void uninit() throws Exception {
        AbilityRouter.call(AbilityDefine.MESSAGE_MODULE_ABILITY, "uninit");
    }

    /**
     * The boolean is boxed into the router's argument list.
     */
    public static void setCMSOnline(boolean online) throws Exception {
        AbilityRouter.call(AbilityDefine.COMMON_MODULE_ABILITY, "setCMSOnline", online);
    }

    public static void loadSchemeList(Context context) throws Exception {
        AbilityRouter.call(AbilityDefine.SCHEME_MODULE_ABILITY, "loadSchemeList", context);
    }

    /**
     * Arguments go by position, so their order must match the target's parameters: context, alarm
     * code, alarm date, request code.
     */
    public static void startAlarmPendingActivityForResult(Context context, String alarmCode, String alarmDate, int requestCode) throws Exception {
        AbilityRouter.call(AbilityDefine.ALARM_COMPONENT_ABILITY, "startAlarmPendingActivityForResult", context, alarmCode, alarmDate, requestCode);
    }

    public static void initDownload(Context context, String ip, int port, String userName) throws Exception {
        AbilityRouter.call(AbilityDefine.DSSPLAY_CCOMPONENT_ABILITY, "initDownload", context, ip, port, userName);
    }

    public static void startPlayPreviewActivityWithParam(Context context, Bundle bundle) throws Exception {
        AbilityRouter.call(AbilityDefine.DSSPLAY_CCOMPONENT_ABILITY, "startPlayPreviewActivityWithParam", context, bundle);
    }

    /**
     * The generic cast is erased at run time. Only the Pair type is checked here, and wrong
     * element types fail later, where they are read.
     */
    @SuppressWarnings("unchecked")
    public static Pair<String, Long> getCacheCallNotifyInfo() throws Exception {
        return (Pair<String, Long>) AbilityRouter.call(AbilityDefine.VIDEO_TALK_COMPONENT_ABILITY, "getCacheCallNotifyInfo");
    }

    public static void clearCacheCallNotifyInfo() throws Exception {
        AbilityRouter.call(AbilityDefine.VIDEO_TALK_COMPONENT_ABILITY, "clearCacheCallNotifyInfo");
    }

    public static void startEvroNexCallInActivity(Context context, String callInfo) throws Exception {
        AbilityRouter.call(AbilityDefine.VIDEO_TALK_COMPONENT_ABILITY, "startEvroNexCallInActivity", context, callInfo);
    }
}
