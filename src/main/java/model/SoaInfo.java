/*
 * A serializable bean whose fields are filled through setters and read back through getters, with
 * no checks on any value. The static of method turns a stored number into a Type.
 */
package model;

import java.io.Serializable;

/**
 * What a web application screen opens: platform, server, name, kind and address.
 */
public class SoaInfo implements Serializable {
    /**
     * The order of these constants fixes what of returns: 0 gives kNative and 1 gives kWebApp.
     */
    public enum Type {
        kNative, kWebApp
    }

    private String platform;
    private String ip;
    private String name;
    private String port;
    private Type type;
    private String url;

    /**
     * Any number outside the valid ordinals, such as -1 or 2, falls back to kNative instead of
     * throwing.
     */
    public static Type of(int ordinal) {
        return ordinal >= 0 && ordinal < Type.values().length ? Type.values()[ordinal] : Type.kNative;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
