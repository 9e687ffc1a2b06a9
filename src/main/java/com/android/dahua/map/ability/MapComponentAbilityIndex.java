/*
 * Gets the logged-in user's details through the ability router, and the platform details directly
 * from UserModuleProxy.
 */
package com.android.dahua.map.ability;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.user.UserModuleProxy;
import com.velvara.ability.AbilityRouter;

/**
 * The calls of the map module into other modules.
 */
public class MapComponentAbilityIndex {
    private static final String USER_MODULE = "com.android.business.user.ability.UserModuleAbility";

    public static LoginInfo getUserLoginInfo() throws Exception {
        // The router's answer is cast unchecked; a null answer stays null.
        return (LoginInfo) AbilityRouter.call(USER_MODULE, "getUserLoginInfo");
    }

    public static PlatformInfo getPlatformInfo() {
        return UserModuleProxy.instance().getPlatformInfo();
    }

    /** The platform's product name, e.g. "DSS Express". */
    public static String getPlatform() {
        PlatformInfo info = getPlatformInfo();
        // Returns null, not an empty string, when there is no platform info.
        return info == null ? null : info.getPlatform();
    }
}
