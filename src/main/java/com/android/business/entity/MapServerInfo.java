/*
 * Serializable location of the map server. It keeps a URL string and separate ip, port and https
 * fields, which are set on their own and never checked against each other.
 */
package com.android.business.entity;

/**
 * Where the map server of the platform is.
 */
public class MapServerInfo implements java.io.Serializable {
    private String mapUrl;
    private String ip;
    private int port;
    /**
     * Defaults to false until setHttps is called.
     */
    private boolean https;

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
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

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }
}
