/*
 * Carries the shop code and date for an area data table request. getUrlEncodedParam renders them
 * as key=value lines, and toString gives a brace form for logging.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 掌上通区域数据表格接口请求参数
 */

@Keep
public class RetailSmrtApiAreaTableParam implements Serializable {

    /**
     * 店铺编号
     */
    public String shopCode;

    /**
     * 日期
     */
    public String date;

    public RetailSmrtApiAreaTableParam() {}

    public String getDate() {
        return date;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Appends values as they are, each pair ending in a newline, so shopCode "S1" and date "d1"
     * give "shopCode=S1\ndate=d1\n". A null value becomes the text "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("shopCode").append("=").append(shopCode).append("\n");
        sb.append("date").append("=").append(date).append("\n");
        return sb.toString();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String toString() {
        return "{shopCode:" + shopCode +
                ",date:" + date +
                '}';
    }

    public RetailSmrtApiAreaTableParam(String shopCode, String date) {
        this.shopCode = shopCode;
        this.date = date;
    }
}
