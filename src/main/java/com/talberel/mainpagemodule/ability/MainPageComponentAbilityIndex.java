/*
 * Every method is a thin wrapper over AbilityRouter.call: a fixed ability key, the method name as
 * a string, the arguments, and a cast of the returned Object to the expected type. Any exception
 * from the router reaches the caller. Two methods replace a null result with a default value.
 */
package com.talberel.mainpagemodule.ability;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.business.entity.RecentChannel;
import com.android.business.entity.UserInfo;
import com.braranix.entity.MenuNavBean;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The calls of the main page into other modules, by ability key and method name.
 */
public class MainPageComponentAbilityIndex {
    /**
     * Each key is the full class name of the ability it addresses.
     */
    private static final String USER_MODULE = "com.android.business.user.ability.UserModuleAbility";
    private static final String FRAME = "com.talberel.framecomponent.ability.FrameComponentAbility";
    private static final String HOC_CONTAINER = "com.braranix.container.ability.HOCContainerAbility";
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";
    private static final String DH_PLAY_MODULE = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility";
    private static final String INTELLIGENT_SEARCH = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility";

    public static UserInfo getUserInfo() throws Exception {
        return (UserInfo) AbilityRouter.call(USER_MODULE, "getUserInfo");
    }

    /** The main frame's bottom tab bar, hidden while the home page is customised. */
    public static View getTabLayout() throws Exception {
        return (View) AbilityRouter.call(FRAME, "getTabLayout");
    }

    @SuppressWarnings("unchecked")
    public static List<MenuNavBean> getCheckedMenuNavList() throws Exception {
        // The cast is unchecked: the element type is not verified here, so a wrong type shows up
        // only when elements are read.
        return (List<MenuNavBean>) AbilityRouter.call(HOC_CONTAINER, "getCheckedMenuNavList");
    }

    public static void startPlayOnlineActivityWithShareElementAnim(Activity activity, List<String> channelIds, View view) throws Exception {
        // channelIds is copied into an ArrayList, so the callee gets an ArrayList whatever list
        // type the caller passed. A null list throws here.
        AbilityRouter.call(DSS_PLAY, "startPlayOnlineActivityWithShareElementAnim", activity, new ArrayList<>(channelIds), view);
    }

    /** The recent-play history: play time to the channels played together. */
    @SuppressWarnings("unchecked")
    public static Map<String, List<RecentChannel>> queryAllChannelMaps() throws Exception {
        return (Map<String, List<RecentChannel>>) AbilityRouter.call(DH_PLAY_MODULE, "queryAllChannelMaps");
    }

    public static String getCameraCoverPath(String channelId) throws Exception {
        String path = (String) AbilityRouter.call(DH_PLAY_MODULE, "getCameraCoverPath", channelId);
        // Null becomes an empty string, so callers only need an emptiness check.
        return path == null ? "" : path;
    }

    public static int deleteAllChannelRecords() throws Exception {
        // The router returns an Object, which Conversions.intValue unboxes to int.
        return Conversions.intValue(AbilityRouter.call(DH_PLAY_MODULE, "deleteAllChannelRecords"));
    }

    /** The key under which a value is kept for the current server and user. */
    public static String getSpecialKey(String key) throws Exception {
        String specialKey = (String) AbilityRouter.call(USER_MODULE, "getSpecialKey", key);
        // With no special key the plain key is used, so the value is then not kept apart by server
        // and user.
        return specialKey == null ? key : specialKey;
    }

    public static Fragment getFacePreviewFragment() throws Exception {
        return (Fragment) AbilityRouter.call(INTELLIGENT_SEARCH, "getFacePreviewFragment");
    }
}
