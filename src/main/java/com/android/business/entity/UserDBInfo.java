/*
 * Stores an account remembered on the phone as a serializable value: server address and port as
 * strings, credentials, user type, app id and last login time. The six-argument constructor fills
 * everything except appId and lastLoginTime, which stay null and 0 until their setters run.
 */
package com.android.business.entity;

/**
 * A user remembered on this phone.
 */
public class UserDBInfo implements java.io.Serializable {
    private String username;
    private String userId;
    private String password;
    private String address;
    /**
     * Kept as text, unlike the int port in LoginInfo, so code moving a value between the two must
     * convert it.
     */
    private String port;
    private String userType;
    private String appId;
    /**
     * Stays 0 until setLastLoginTime is called; the unit is whatever the caller passes.
     */
    private long lastLoginTime;

    public UserDBInfo() {
    }

    /**
     * The argument order is address, port, username, userId, password, userType, which differs
     * from the field order. All six are strings, so mixing them up still compiles.
     */
    public UserDBInfo(String address, String port, String username, String userId, String password, String userType) {
        this.address = address;
        this.port = port;
        this.username = username;
        this.userId = userId;
        this.password = password;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
