/*
 * Keeps the parameters of one login as a serializable value. userName, userId, ip and userType are
 * public fields, while password and port can only be reached through accessors.
 */
package com.android.business.entity;

/**
 * What a login used: server, port, name, password and user type.
 */
public class LoginInfo implements java.io.Serializable {
    public String userName;
    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public String userId;
    private String password;
    public String ip;
    /**
     * An int here, while UserDBInfo keeps its port as a string.
     */
    private int port;
    public String userType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
