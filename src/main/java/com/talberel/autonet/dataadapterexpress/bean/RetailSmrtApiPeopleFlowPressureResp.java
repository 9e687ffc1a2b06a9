/*
 * Holds the detail response for the people-flow pressure analysis of a single shop: one DataBean
 * with the shop code and name plus stay count, pressure rate and pressure level. Every one of
 * these values is kept as a String, so any numeric use needs parsing by the caller. The outer
 * object wraps a single DataBean rather than a list, and its toString embeds that bean's own
 * toString. All members are public mutable fields with getters and setters, Serializable and
 * marked @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Desc: 人流压力分析明细 返回类
 */
@Keep
public class RetailSmrtApiPeopleFlowPressureResp implements Serializable {

    /**
     * data : {"shopCode":"string","shopName":"string","stayNumber":"string","pressRate":"string","pressLevel":"string"}
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation calls data's toString, so a set bean prints nested as
        // data:{shopCode:...}; an unset one prints data:null without throwing.
        return "{" +
                "data:" + data +
                "}";
    }

    public RetailSmrtApiPeopleFlowPressureResp() {

    }

    public RetailSmrtApiPeopleFlowPressureResp(DataBean data) {
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * shopCode : string
         * shopName : string
         * stayNumber : string
         * pressRate : string
         * pressLevel : string
         */

        public String shopCode;//门店编码
        public String shopName;//门店名称
        /**
         * Counts and rates arrive as text, so a stayNumber such as "12" must be parsed before any
         * arithmetic.
         */
        public String stayNumber;//驻足数
        public String pressRate;//压力值
        public String pressLevel;//压力等级

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getStayNumber() {
            return stayNumber;
        }

        public void setStayNumber(String stayNumber) {
            this.stayNumber = stayNumber;
        }

        public String getPressRate() {
            return pressRate;
        }

        public void setPressRate(String pressRate) {
            this.pressRate = pressRate;
        }

        public String getPressLevel() {
            return pressLevel;
        }

        public void setPressLevel(String pressLevel) {
            this.pressLevel = pressLevel;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "shopCode:" + shopCode +
                    ",shopName:" + shopName +
                    ",stayNumber:" + stayNumber +
                    ",pressRate:" + pressRate +
                    ",pressLevel:" + pressLevel +
                    "}";
        }

        public DataBean() {

        }

        /**
         * Arguments follow the field order shopCode, shopName, stayNumber, pressRate, pressLevel.
         * All five are String, so swapping two still compiles, and callers must keep this order.
         */
        public DataBean(String shopCode, String shopName, String stayNumber, String pressRate, String pressLevel) {
            this.shopCode = shopCode;
            this.shopName = shopName;
            this.stayNumber = stayNumber;
            this.pressRate = pressRate;
            this.pressLevel = pressLevel;
        }
    }
}
