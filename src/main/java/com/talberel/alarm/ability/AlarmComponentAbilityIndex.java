/*
 * Wraps the alarm module's calls into the user, playback and main-page modules. Each call goes
 * through AbilityRouter.call, which takes an ability key and a method name plus positional
 * arguments. The keys and method names are plain strings, so a typo only shows up at run time.
 */
package com.talberel.alarm.ability;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecordInfo;
import com.velvara.ability.AbilityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the alarm module into other modules, by ability key and method name.
 */
public class AlarmComponentAbilityIndex {
    /**
     * The ability keys of the target modules. Each must match the key its unit returns.
     */
    private static final String USER_MODULE = "com.android.business.user.ability.UserModuleAbility";
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";
    private static final String MAIN_PAGE = "com.talberel.mainpagemodule.ability.MainPageComponentAbility";

    public static LoginInfo getUserLoginInfo() throws Exception {
        // The router returns an untyped result, and the cast assumes a LoginInfo. Router
        // exceptions propagate to the caller.
        return (LoginInfo) AbilityRouter.call(USER_MODULE, "getUserLoginInfo");
    }

    public static void startPlayOnlineActivity(Activity activity, ArrayList<String> channelIds) throws Exception {
        // The activity and the channel ids are passed in this order; a different order would not
        // match the target method.
        AbilityRouter.call(DSS_PLAY, "startPlayOnlineActivity", activity, channelIds);
    }

    public static void startPlayRecordActivity(Activity activity, List<RecordInfo> records) throws Exception {
        AbilityRouter.call(DSS_PLAY, "startPlayRecordActivity", activity, records);
    }

    /** Offers a card to the home page under a module key. */
    public static void registerCustomWidgetFragment(String moduleKey, Fragment fragment) {
        // Failures are printed and swallowed here, so a menu-right callback that registers a card
        // keeps running even if the main page module cannot be reached.
        try {
            AbilityRouter.call(MAIN_PAGE, "registerCustomWidgetFragment", moduleKey, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
