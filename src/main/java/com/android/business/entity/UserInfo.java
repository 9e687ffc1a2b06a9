/*
 * Holds the logged-in user's id, level, SIP account, person id, name, address and login time,
 * together with the menu rights granted to them. Only userId is a public field; everything else
 * goes through accessors.
 */
package com.android.business.entity;

/**
 * The logged-in user as the login answer describes it; the token and keys stay in the extra attributes.
 */
public class UserInfo extends DataInfo {
    public String userId;
    private String userLevel;
    /**
     * SIP number and password are separate strings, and nothing checks that both are present.
     */
    private String sipNum;
    private String sipPassword;
    private String personId;
    private String username;
    private String address;
    /**
     * Set by the caller; this class never records the time itself.
     */
    private long loginTime;
    /**
     * Null until setMenuRightInfo is called. The reference is stored as given, and MenuRightInfo
     * hands out its own list, so changes to that list show through this user.
     */
    private MenuRightInfo menuRightInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getSipNum() {
        return sipNum;
    }

    public void setSipNum(String sipNum) {
        this.sipNum = sipNum;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public MenuRightInfo getMenuRightInfo() {
        return menuRightInfo;
    }

    public void setMenuRightInfo(MenuRightInfo menuRightInfo) {
        this.menuRightInfo = menuRightInfo;
    }
}
