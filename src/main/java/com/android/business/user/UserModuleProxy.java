package com.android.business.user;

import com.android.business.entity.LoginInfo;
import com.android.business.entity.PlatformInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The user module for the screens: the logged-in user, what the login used and the users kept on
 * this phone. Every call goes to UserModuleImpl.
 */
public class UserModuleProxy {
    private static final UserModuleProxy INSTANCE = new UserModuleProxy();

    private UserModuleProxy() {
    }

    public static UserModuleProxy instance() {
        return INSTANCE;
    }

    private UserModuleInterface module() {
        return UserModuleImpl.getInstance();
    }

    public UserInfo getUserInfo() throws BusinessException {
        return module().getUserInfo();
    }

    public LoginInfo getLoginInfo() throws BusinessException {
        return module().getUserLoginInfo();
    }

    public PlatformInfo getPlatformInfo() {
        return module().getPlatformInfo();
    }

    public User getUser() {
        return UserManager.instance().getUser();
    }

    /**
     * The user kept for this server, name and user type.
     */
    public UserDBInfo getUser(String host, String userName, String userType) {
        return module().getUser(userName, userType, host);
    }

    public void saveUserToDB(UserDBInfo info) throws BusinessException {
        module().saveUserToDB(info);
    }

    public boolean deleteUserInfo(List<UserDBInfo> infos) throws BusinessException {
        return module().deleteUserInfo(infos);
    }

    /**
     * The users kept on this phone with this name; an empty name gives all of them.
     */
    public List<UserDBInfo> getUserInfoFromDB(String userName) throws BusinessException {
        return module().getUserInfoFromDB(userName, "");
    }

    public boolean setNewUserNameAndPassword(String userName, String password) throws BusinessException {
        return module().setNewUserNameAndPassword(userName, password);
    }
}
