/*
 * Holds the settings the business layer runs with, all through plain accessors except the host.
 * setHost splits an "ip:port" string into serverIp and serverPort, and getHost joins them again.
 * Other code, such as the map module, builds server addresses from the ip, the port and the https
 * flag.
 */
package com.android.business.entity;

import android.content.Context;

/**
 * The app's environment as the business layer sees it: the application, who the client is, the
 * server it talks to (host "ip:port", http or https) and the session token.
 */
public class EnvironmentInfo {
    private Context application;
    private String versionName;
    private String clientType;
    private String project;
    private String appId;
    private String language;
    /**
     * clientMac, serverIp and restToken start empty rather than null, and https starts true.
     */
    private String clientMac = "";
    private String serverIp = "";
    /**
     * 0 means no port was given; the map server address then leaves the port out.
     */
    private int serverPort;
    private boolean https = true;
    private String restToken = "";
    private Object pushWatcher;

    public Context getApplication() {
        return application;
    }

    public void setApplication(Context application) {
        this.application = application;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }

    /**
     * The host as "ip:port"; empty until a host is set.
     */
    public String getHost() {
        // Once an ip is set the port is always appended, so ip "h" with port 0 gives "h:0".
        return serverIp == null || serverIp.isEmpty() ? "" : serverIp + ":" + serverPort;
    }

    /**
     * Splits "ip:port" into the server ip and port; without a port the port is 0 (the scheme's
     * default).
     */
    public void setHost(String host) {
        // null counts as empty, which sets the ip to "" and the port to 0, so getHost then returns
        // "".
        if (host == null) {
            host = "";
        }
        // Only the last colon splits the string. Example: "h:8080" gives ip "h" and port 8080; "h:
        // 81" gives port 81 after trim; "h:x" gives port 0; ":80" has its colon at index 0, so the
        // whole string becomes the ip and the port is 0.
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            serverIp = host.substring(0, colon);
            try {
                serverPort = Integer.parseInt(host.substring(colon + 1).trim());
            } catch (NumberFormatException e) {
                serverPort = 0;
            }
        } else {
            serverIp = host;
            serverPort = 0;
        }
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public String getRestToken() {
        return restToken;
    }

    public void setRestToken(String restToken) {
        this.restToken = restToken;
    }

    public Object getPushWatcher() {
        return pushWatcher;
    }

    public void setPushWatcher(Object pushWatcher) {
        this.pushWatcher = pushWatcher;
    }
}
