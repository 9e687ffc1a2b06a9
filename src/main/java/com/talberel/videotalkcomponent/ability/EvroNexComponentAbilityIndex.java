/*
 * Fetches the logged-in user's info from the user module through AbilityRouter, by ability key and
 * method name.
 */
package com.talberel.videotalkcomponent.ability;

import com.android.business.AbilityDefine;
import com.android.business.entity.LoginInfo;
import com.velvara.ability.AbilityRouter;

/** The intercom screens' calls into the user module. */
public class EvroNexComponentAbilityIndex {
    public static LoginInfo getUserLoginInfo() throws Exception {
        // Router exceptions and a failed cast propagate to the caller.
        return (LoginInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserLoginInfo");
    }
}
