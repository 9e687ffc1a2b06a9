/*
 * Holds a license answer whose data carries an expiry flag, a version and an expiry date string,
 * readable through the public fields or the plain getters.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSLicenseGetLicenseResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * A missing key leaves this false.
         */
        public boolean expired;
        public String version;
        public String expireDate;
        public boolean getExpired() { return expired; }
        public String getVersion() { return version; }
        public String getExpireDate() { return expireDate; }
    }
}
