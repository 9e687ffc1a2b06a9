/*
 * Stores protocol and software version strings and reports whether the software version is at
 * least V1.003.0000000.
 */
package com.android.business.entity.retail;

import android.text.TextUtils;

public class RetailVersionInfo {
    private String protocolVersion;
    private String softwareVersion;

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * 判断当前版本是否在支持1.3.0 功能平台（目前支持是firmware 版本号 V1.003.0000000）
     * @return true 则支持
     */
    public boolean overV130Platform() {
        // A null or empty version counts as unsupported.
        if(TextUtils.isEmpty(softwareVersion))return false;

        // Compares text, not numbers, so V1.004.0000000 passes and V1.002.9999999 fails; this
        // holds only for the same fixed-width format.
        if(softwareVersion.compareTo("V1.003.0000000") >= 0) {
            return true;
        }

        return false;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
