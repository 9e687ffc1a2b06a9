/*
 * Request parameters for queue duration distribution by queue channel: a shop code, a date string,
 * an int count type and a list of queue codes. It only stores values, through public fields,
 * getters, setters and two constructors. Unlike the other parameter classes here it builds no
 * parameter string and keeps the default toString inherited from Object.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 排队时长分布-排队通道维度 请求类
 */
@Keep
public class RetailSmrtApiQueueByQueueParam implements Serializable {

    /**
     * shopCode : string
     * date : 2021-06-01
     * countType : 0
     * queueCodes : ["string"]
     */

    public String shopCode;
    public String date;
    public int countType;
    public List<String> queueCodes;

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

    public List<String> getQueueCodes() {
        return queueCodes;
    }

    public void setQueueCodes(List<String> queueCodes) {
        this.queueCodes = queueCodes;
    }

    public RetailSmrtApiQueueByQueueParam() {

    }

    /**
     * Stores the given queueCodes list by reference, so later edits the caller makes to that list
     * change this request too.
     */
    public RetailSmrtApiQueueByQueueParam(String shopCode, String date, int countType, List<String> queueCodes) {
        this.shopCode = shopCode;
        this.date = date;
        this.countType = countType;
        this.queueCodes = queueCodes;
    }
}
