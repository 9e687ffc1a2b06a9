/*
 * Request parameters for the queue length curve chart: shop code, date, count type and a list of
 * queue codes. getUrlEncodedParam turns them into newline-terminated key=value lines, and toString
 * turns them into a brace form for logging. The two render the list differently: the parameter
 * string uses the list's own toString, while toString goes through listToString. Both read the
 * fields at call time, so the setters or the constructor must fill them first.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 排队长曲线图 请求类
 */
@Keep
public class RetailSmrtApiQueueByThresholdParam implements Serializable {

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

    public void setQueueCodes(List queueCodes) {
        this.queueCodes = queueCodes;
    }

    /**
     * Values are appended as they are. queueCodes comes out in the list's own format, e.g. an
     * ArrayList of Q1 and Q2 gives "queueCodes=[Q1, Q2]" with a space, and a null list gives
     * "queueCodes=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("shopCode=").append(shopCode).append("\n");
        sb.append("date=").append(date).append("\n");
        sb.append("countType=").append(countType).append("\n");
        sb.append("queueCodes=").append(queueCodes).append("\n");
        return sb.toString();
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "shopCode:" + shopCode +
                ",date:" + date +
                ",countType:" + countType +
                ",queueCodes:" + listToString(queueCodes) +
                "}";
    }

    /**
     * Joins with commas and no space, so Q1 and Q2 give "[Q1,Q2]". Null or empty gives "[]" rather
     * than null, unlike getUrlEncodedParam. Codes in the list must be non-null since each one is
     * dereferenced.
     */
    public String listToString(List list) {
        if(list == null || list.size() == 0 ){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object obj : list) {
            sb.append(obj.toString()).append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1,sb.length());
        sb.append("]");
        return sb.toString();
    }

    public RetailSmrtApiQueueByThresholdParam() {

    }

    public RetailSmrtApiQueueByThresholdParam(String shopCode, String date, int countType, List queueCodes) {
        this.shopCode = shopCode;
        this.date = date;
        this.countType = countType;
        this.queueCodes = queueCodes;
    }
}
