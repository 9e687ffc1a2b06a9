/*
 * Request parameters for the per-channel queue heat pie chart: a shop code, a date string and an
 * int count type. getUrlEncodedParam and toString both read the current fields. The first gives
 * newline-terminated key=value lines for the request, and the second gives a brace form for
 * logging.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Desc: 排队统计热力饼图（通道） 请求类
 */
@Keep
public class RetailSmrtApiQueueQueuePieParam implements Serializable {

    /**
     * shopCode : string
     * date : 00:06:35
     * countType : 0
     */

    public String shopCode;
    /**
     * Passed through as given; nothing here checks or reformats the value, so its format is
     * whatever the caller supplies.
     */
    public String date;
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
     * For example, shopCode S1, date 2021-06-27 and countType 1 produce
     * "shopCode=S1\ndate=2021-06-27\ncountType=1\n". The order is fixed and nothing is escaped.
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

    public RetailSmrtApiQueueQueuePieParam() {

    }

    public RetailSmrtApiQueueQueuePieParam(String shopCode, String date, int countType) {
        this.shopCode = shopCode;
        this.date = date;
        this.countType = countType;
    }
}
