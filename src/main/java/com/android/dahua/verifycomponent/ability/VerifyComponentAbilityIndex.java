package com.android.dahua.verifycomponent.ability;

import com.velvara.ability.AbilityRouter;

/**
 * The calls of the verify module into other modules.
 */
public class VerifyComponentAbilityIndex {
    private static final String USER_MODULE_ABILITY = "com.android.business.user.ability.UserModuleAbility";

    /** Forgets the saved login password, so that the next start asks for it. */
    public static void clearPswd() throws Exception {
        AbilityRouter.call(USER_MODULE_ABILITY, "clearPswd");
    }
}
