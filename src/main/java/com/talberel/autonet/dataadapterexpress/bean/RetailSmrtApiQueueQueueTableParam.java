/*
 * Request parameters for the per-channel queue statistics table: a shop code, a date string and an
 * int count type. The fields are public and mutable. getUrlEncodedParam turns them into
 * newline-terminated key=value lines, and toString turns them into a brace form for logging, each
 * reading the fields when it is called.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Desc: 排队信息统计表（通道）接口
 * 请求类
 */
@Keep
public class RetailSmrtApiQueueQueueTableParam implements Serializable {

    /**
     * shopCode : string
     * date : 2021-06-27
     * countType : 0
     */

    public String shopCode;
    public String date;
    /**
     * Left unset, it stays 0, which is then sent as countType=0.
     */
    public int countType;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    /**
     * Fields are written in the fixed order shopCode, date, countType, one per line ending in a
     * newline. For S1, 2021-06-27 and 2 the result is
     * "shopCode=S1\ndate=2021-06-27\ncountType=2\n". Unset strings appear as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("shopCode=").append(shopCode).append("\n");
        sb.append("date=").append(date).append("\n");
        sb.append("countType=").append(countType).append("\n");
        return sb.toString();
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "shopCode:" + shopCode +
                ",date:" + date +
                ",countType:" + countType +
                "}";
    }

    public RetailSmrtApiQueueQueueTableParam() {

    }

    public RetailSmrtApiQueueQueueTableParam(String shopCode, String date, int countType) {
        this.shopCode = shopCode;
        this.date = date;
        this.countType = countType;
    }
}
