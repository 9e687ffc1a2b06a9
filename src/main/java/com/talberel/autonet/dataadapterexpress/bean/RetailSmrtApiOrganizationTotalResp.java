/*
 * Holds the reply for an organization's totals: an integer code, a description, and a DataBean
 * with the total shop count and total area count as ints. Both classes are Serializable beans with
 * public fields, getters, setters, an empty constructor and an all-args constructor. The outer
 * toString embeds DataBean's text.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 组织门店及区域总数接口响应bean
 */

@Keep
public class RetailSmrtApiOrganizationTotalResp implements Serializable {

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

    public RetailSmrtApiOrganizationTotalResp() {}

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
     * Concatenation makes a null desc or data print as "null", e.g.
     * "{code:0,desc:null,data:null}".
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public RetailSmrtApiOrganizationTotalResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * Both counts are plain ints that default to 0 when unset, so an absent value cannot be told
     * apart from a real zero.
     */
    public static class DataBean implements Serializable {

        /**
         * 门店总数
         */
        public int totalShop;

        /**
         * 区域总数
         */
        public int totalArea;

        public DataBean() {}

        public int getTotalArea() {
            return totalArea;
        }

        public int getTotalShop() {
            return totalShop;
        }

        public void setTotalArea(int totalArea) {
            this.totalArea = totalArea;
        }

        public void setTotalShop(int totalShop) {
            this.totalShop = totalShop;
        }

        /**
         * Prints totalShop before totalArea, matching field and constructor order, e.g.
         * "{totalShop:4,totalArea:9}".
         */
        @Override
        public String toString() {
            return "{" +
                    "totalShop:" + totalShop +
                    ",totalArea:" + totalArea +
                    '}';
        }

        /**
         * Shop count comes first, then area count. Both are ints, so swapped arguments compile
         * unnoticed.
         */
        public DataBean(int totalShop, int totalArea) {
            this.totalShop = totalShop;
            this.totalArea = totalArea;
        }
    }
}
