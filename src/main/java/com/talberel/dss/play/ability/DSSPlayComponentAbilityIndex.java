/*
 * Wraps calls into other modules as typed static methods. Each method hands AbilityRouter.call an
 * AbilityDefine key, a method name and the arguments, then casts the Object result to the type it
 * expects. A wrong key or name shows up only at run time. The routed methods pass on the router's
 * Exception, and a result of another type fails at the cast with ClassCastException.
 */
package com.talberel.dss.play.ability;

import android.content.Context;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.android.business.AbilityDefine;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.BaseFragment;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

import java.util.List;

/**
 * The play module's calls into other modules (user, recent plays, alarm and map briefs,
 * favourites, local files), by ability key and method name.
 */
public class DSSPlayComponentAbilityIndex {

    public static LoginInfo getUserLoginInfo() throws Exception {
        return (LoginInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserLoginInfo");
    }

    /**
     * The one method that skips the router: it asks UserModuleProxy directly, so it declares no
     * exception.
     */
    public static PlatformInfo getPlatformInfo() {
        return UserModuleProxy.instance().getPlatformInfo();
    }

    public static boolean hasMenuRightByKey(String key) throws Exception {
        // Conversions.booleanValue turns the router's Object result into a primitive boolean.
        return Conversions.booleanValue(AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "hasMenuRightByKey", key));
    }

    public static void addRecentChannels(List<RecentChannel> channels) throws Exception {
        // Sent under the DHPLAY module key, not the DSSPLAY key that local playback uses below.
        AbilityRouter.call(AbilityDefine.DHPLAY_MODULE_ABILITY, "addRecentChannels", channels);
    }

    public static BaseFragment getAlarmBriefInfoFragment(Bundle args) throws Exception {
        // The brief fragments are built by other modules from the Bundle passed here.
        return (BaseFragment) AbilityRouter.call(AbilityDefine.ALARM_COMPONENT_ABILITY, "getAlarmBriefInfoFragment", args);
    }

    public static BaseFragment getMapBriefFragment(Bundle args) throws Exception {
        return (BaseFragment) AbilityRouter.call(AbilityDefine.MAP_COMPONENT_ABILITY, "getMapBriefFragment", args);
    }

    public static PopupWindow getFavoriteHorPopWindow(Context context, ChannelInfo channelInfo) throws Exception {
        return (PopupWindow) AbilityRouter.call(AbilityDefine.FAVOURITE_COMPONENT_ABILITY, "getFavoriteHorPopWindow", context, channelInfo);
    }

    public static DialogFragment getFavoriteVerDialog(Context context, ChannelInfo channelInfo) throws Exception {
        return (DialogFragment) AbilityRouter.call(AbilityDefine.FAVOURITE_COMPONENT_ABILITY, "getFavoriteVerDialog", context, channelInfo);
    }

    public static void startLocalFileActivity(Context context) throws Exception {
        AbilityRouter.call(AbilityDefine.LOCAL_FILE_COMPONENT_ABILITY, "startLocalFileActivity", context);
    }

    public static void startPhotoBrowserActivity(Context context, String filePath) throws Exception {
        AbilityRouter.call(AbilityDefine.LOCAL_FILE_COMPONENT_ABILITY, "startPhotoBrowserActivity", context, filePath);
    }

    public static void startLocalPlayBackActivity(Context context, String filePath) throws Exception {
        // The method name and the argument order (context, then file path) match
        // DSSPlayComponentAbilityProvider.startLocalPlayBackActivity.
        AbilityRouter.call(AbilityDefine.DSSPLAY_CCOMPONENT_ABILITY, "startLocalPlayBackActivity", context, filePath);
    }
}
