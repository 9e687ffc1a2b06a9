package com.talberel.videotalkmodule.ability;

import com.android.business.AbilityDefine;
import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.AbilityRouter;

/** The intercom module's calls into the user module: the login, the user and the user's call number. */
public class EvroNexModuleAbilityIndex {
    public static LoginInfo getUserLoginInfo() throws Exception {
        return (LoginInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserLoginInfo");
    }

    public static UserInfo getUserInfo() throws Exception {
        return (UserInfo) AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "getUserInfo");
    }

    public static String getCallNumber() throws Exception {
        return DataAdapterImpl.getInstance().getCallNumber();
    }
}
