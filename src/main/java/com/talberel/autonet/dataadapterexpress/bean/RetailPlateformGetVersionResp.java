package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取平台版本信息响应bean
 */

@Keep
public class RetailPlateformGetVersionResp implements Serializable {

    /**
     * 响应码
     */
    public int code;

    /**
     * 响应描述
     */
    public String desc;

    /**
     * 响应数据
     */
    public DataBean data;

    public RetailPlateformGetVersionResp() {}

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Relies on string concatenation, so a null desc or data prints as "null" and does not throw.
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public RetailPlateformGetVersionResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * All six values stay strings exactly as received, and none of them is parsed or compared
     * here.
     */
    public static class DataBean implements Serializable {

        /**
         * 协议版本号
         */
        public String protocolVersion;

        /**
         * 软件版本号
         */
        public String softwareVersion;

        /**
         * 补丁版本号
         */
        public String patchVersion;

        /**
         * 平台
         */
        public String platform;

        /**
         * 版权
         */
        public String copyright;

        /**
         * 基础版本
         */
        public String baseVersion;

        public DataBean() {}

        public String getBaseVersion() {
            return baseVersion;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getPatchVersion() {
            return patchVersion;
        }

        public String getPlatform() {
            return platform;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }

        public String getSoftwareVersion() {
            return softwareVersion;
        }

        public void setBaseVersion(String baseVersion) {
            this.baseVersion = baseVersion;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setPatchVersion(String patchVersion) {
            this.patchVersion = patchVersion;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProtocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public void setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
        }

        /**
         * Lists fields in declaration order, not getter order, so the text lines up with the
         * constructor's parameters.
         */
        @Override
        public String toString() {
            return "{" +
                    "protocolVersion:" + protocolVersion +
                    ",softwareVersion:" + softwareVersion +
                    ",patchVersion:" + patchVersion +
                    ",platform:" + platform +
                    ",copyright:" + copyright +
                    ",baseVersion:" + baseVersion +
                    '}';
        }

        /**
         * All six parameters are Strings in declaration order, so swapped arguments still compile,
         * e.g. passing softwareVersion first stores it as protocolVersion.
         */
        public DataBean(String protocolVersion, String softwareVersion, String patchVersion, String platform, String copyright, String baseVersion) {
            this.protocolVersion = protocolVersion;
            this.softwareVersion = softwareVersion;
            this.patchVersion = patchVersion;
            this.platform = platform;
            this.copyright = copyright;
            this.baseVersion = baseVersion;
        }
    }
}
