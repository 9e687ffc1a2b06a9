/*
 * Request parameters for ranking shops by people flow: a count type number and a date string.
 * getUrlEncodedParam renders them as key=value lines for the request, and toString gives a brace
 * form for logging. Both read the current field values on each call, so the setters or the
 * constructor must run before either is used.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Desc: 人流统计门店排名 请求类
 */
@Keep
public class RetailSmrtApiPeopleFlowRankParam implements Serializable {

    /**
     * countType : 0
     * date : 2022-03-03
     */
    public int countType;
    public String date;

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Each pair ends with a newline and values are appended unescaped. For example, countType 0
     * and date 2022-03-03 give "countType=0\ndate=2022-03-03\n", and a null date gives
     * "date=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("countType=").append(countType).append("\n");
        sb.append("date=").append(date).append("\n");
        return sb.toString();
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "countType:" + countType +
                ",date:" + date +
                "}";
    }

    public RetailSmrtApiPeopleFlowRankParam() {

    }

    public RetailSmrtApiPeopleFlowRankParam(int countType, String date) {
        this.countType = countType;
        this.date = date;
    }
}
