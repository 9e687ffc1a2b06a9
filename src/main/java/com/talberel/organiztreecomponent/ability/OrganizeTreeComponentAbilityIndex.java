/*
 * Static wrappers that reach other modules through AbilityRouter.call by ability key and method
 * name, casting the untyped result. Any exception from the router or the target passes straight to
 * the caller.
 */
package com.talberel.organiztreecomponent.ability;

import android.content.Context;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.AbilityRouter;

import java.util.ArrayList;

/**
 * The calls of the organisation tree into other modules, by ability key and method name.
 */
public class OrganizeTreeComponentAbilityIndex {
    /**
     * Each key must equal the target unit's getAbilityKey value, which is its class's fully
     * qualified name.
     */
    private static final String USER_MODULE = "com.android.business.user.ability.UserModuleAbility";
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";

    public static void startPlayOnlineActivity(Context context, ArrayList<String> channelIds) throws Exception {
        AbilityRouter.call(DSS_PLAY, "startPlayOnlineActivity", context, channelIds);
    }

    public static UserInfo getUserInfo() throws Exception {
        // A result of another type throws ClassCastException at this cast.
        return (UserInfo) AbilityRouter.call(USER_MODULE, "getUserInfo");
    }

    public static LoginInfo getUserLoginInfo() throws Exception {
        return (LoginInfo) AbilityRouter.call(USER_MODULE, "getUserLoginInfo");
    }
}
