/*
 * Carries the shop code, date and floor number for a heat map list request. getUrlEncodedParam
 * renders them as key=value lines, and toString gives a brace form.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 掌上通热力图列表接口请求参数
 */

@Keep
public class RetailSmrtApiHeatMapListParam implements Serializable {

    /**
     * 所属门店编号
     */
    public String shopCode;

    /**
     * 日期
     */
    public String date;

    /**
     * 所属楼层编号
     */
    public String floorNo;

    public RetailSmrtApiHeatMapListParam() {}

    public String getDate() {
        return date;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Emits the three pairs in fixed order, each ending in a newline, with values appended as they
     * are. For example, shopCode "S1", date "d1" and floorNo "2" give
     * "shopCode=S1\ndate=d1\nfloorNo=2\n", and a null value becomes "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("shopCode").append("=").append(shopCode).append("\n");
        sb.append("date").append("=").append(date).append("\n");
        sb.append("floorNo").append("=").append(floorNo).append("\n");
        return sb.toString();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String toString() {
        return "{" +
                "shopCode:" + shopCode +
                ",date:" + date +
                ",floorNo:" + floorNo +
                '}';
    }

    public RetailSmrtApiHeatMapListParam(String shopCode, String date, String floorNo) {
        this.shopCode = shopCode;
        this.date = date;
        this.floorNo = floorNo;
    }
}
