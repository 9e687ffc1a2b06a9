package com.android.business.entity;

import java.io.Serializable;

/**
 * What the platform told about itself at login: its kind ("Express", "Free", ...), its version
 * such as "V8.3.0" and its licence state. The overVxxPlatform checks compare the version numbers.
 */
public class PlatformInfo implements Serializable {
    private String platform = "";
    private String version = "";
    private double protocolVersion;
    private boolean expired;
    private String expireDate = "";
    private int platformType;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(double protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The kind of video server the platform uses: 1 and 2 name the two direct kinds, any other
     * value the DPS kind.
     */
    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public boolean isExpress() {
        return "Express".equalsIgnoreCase(platform);
    }

    public boolean isFree() {
        return "Free".equalsIgnoreCase(platform);
    }

    public boolean isV8Platform() {
        return compareVersion("8") >= 0;
    }

    public boolean overV81Platform() {
        return compareVersion("8.1") >= 0;
    }

    public boolean overV803Platform() {
        return compareVersion("8.0.3") > 0;
    }

    public boolean overV811Platform() {
        return compareVersion("8.1.1") >= 0;
    }

    public boolean overV82Platform() {
        return compareVersion("8.2") >= 0;
    }

    public boolean overV830Platform() {
        return compareVersion("8.3.0") >= 0;
    }

    /**
     * Compares the version with another dotted version number part by part, as numbers; a
     * leading "V" and anything that is not a digit are ignored, missing parts count as 0.
     */
    int compareVersion(String other) {
        String[] a = numbers(version);
        String[] b = numbers(other);
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static String[] numbers(String v) {
        String s = v == null ? "" : v.replaceAll("[^0-9.]", "");
        return s.isEmpty() ? new String[0] : s.split("\\.");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "PlatformInfo{platform=" + platform + ", version=" + version + ", expired=" + expired
                + ", expireDate=" + expireDate + "}";
    }
}
