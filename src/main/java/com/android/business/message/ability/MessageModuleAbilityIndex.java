package com.android.business.message.ability;

import com.android.business.entity.UserInfo;
import com.velvara.ability.AbilityRouter;

/**
 * The calls of the message module into other modules, by ability key and method name.
 */
public class MessageModuleAbilityIndex {
    private static final String USER_MODULE = "com.android.business.user.ability.UserModuleAbility";

    public static UserInfo getUserInfo() throws Exception {
        return (UserInfo) AbilityRouter.call(USER_MODULE, "getUserInfo");
    }
}
