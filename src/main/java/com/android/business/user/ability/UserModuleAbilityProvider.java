/*
 * Answers other modules' user calls by handing each registered method to the UserModuleImpl
 * singleton and returning its result unchanged, so results and exceptions are those of
 * UserModuleImpl.
 */
package com.android.business.user.ability;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.UserModuleImpl;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The user module's calls for other modules (key AbilityDefine.USER_MODULE_ABILITY).
 */
public class UserModuleAbilityProvider {

    /**
     * MessageModuleAbilityIndex calls this by the name "getUserInfo", under the key that
     * UserModuleAbility$$AUImpl reports.
     */
    @RegMethod
    public UserInfo getUserInfo() throws BusinessException {
        return UserModuleImpl.getInstance().getUserInfo();
    }

    @RegMethod
    public LoginInfo getUserLoginInfo() throws BusinessException {
        return UserModuleImpl.getInstance().getUserLoginInfo();
    }

    @RegMethod
    public void saveUserToDB(UserDBInfo userDBInfo) throws BusinessException {
        UserModuleImpl.getInstance().saveUserToDB(userDBInfo);
    }

    @RegMethod
    public boolean logoutClearPswd() throws BusinessException {
        return UserModuleImpl.getInstance().logoutClearPswd();
    }

    @RegMethod
    public boolean clearPswd() throws BusinessException {
        return UserModuleImpl.getInstance().clearPswd();
    }

    @RegMethod
    public void stopMQ() throws BusinessException {
        UserModuleImpl.getInstance().stopMQ();
    }

    @RegMethod
    public List<PltmDictionaryInfo> getCounties() throws BusinessException {
        return UserModuleImpl.getInstance().getCounties();
    }

    /** Whether the server grants the user the menu right with this key. */
    @RegMethod
    public boolean hasMenuRightByKey(String key) {
        // The registered name differs from the UserModuleImpl method it calls. Unlike the other
        // methods here, it declares no BusinessException.
        return UserModuleImpl.getInstance().hasMenuRight(key);
    }
}
