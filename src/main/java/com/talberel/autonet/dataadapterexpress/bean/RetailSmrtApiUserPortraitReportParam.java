/*
 * Carries the values for a portrait report request about one shop: an int count type, a date kept
 * as text and a shop code. Public fields and matching getters and setters share the same state
 * without checks; toString gives a brace-and-colon text and getUrlEncodedParam gives key=value
 * lines.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

 /*zdyhcd:RetailSmrtApiUserPortraitReportParam*/
@Keep
public class RetailSmrtApiUserPortraitReportParam  implements Serializable {

    /**
     * An int that reads 0 when never set, unlike the String countType of the gender request.
     */
    public int countType;

     /*zdyhcd:getCountType*/
    @Keep
    public int getCountType() {
        return this.countType;
    }

    public String date;

     /*zdyhcd:getDate*/
    @Keep
    public String getDate() {
        return this.date;
    }

    public String shopCode;

     /*zdyhcd:getShopCode*/
    @Keep
    public String getShopCode() {
        return this.shopCode;
    }

     /*zdyhcd:RetailSmrtApiUserPortraitReportParam*/
    public RetailSmrtApiUserPortraitReportParam() {
    }

     /*zdyhcd:setCountType*/
    @Keep
    public void setCountType(int countType) {
        this.countType = countType;
    }

     /*zdyhcd:setDate*/
    @Keep
    public void setDate(String date) {
        this.date = date;
    }

     /*zdyhcd:setShopCode*/
    @Keep
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        return "{countType:" + countType + ",date:" + date + ",shopCode:" + shopCode + "}";
    }

     /*zdyhcd:countType*//*zdyhcd:date*//*zdyhcd:shopCode*/
    public RetailSmrtApiUserPortraitReportParam(int countType, String date, String shopCode) {
        // Arguments follow field declaration order: countType, date, shopCode.
        this.countType = countType;
        this.date = date;
        this.shopCode = shopCode;
    }

     /*zdyhcd:getUrlEncodedParam*/
    @Keep
    public String getUrlEncodedParam() {
        // Each field becomes a key=value line ending in a newline; values are concatenated as-is,
        // so countType 3 and an unset date give countType=3 and date=null.
        return ("countType=" + countType + "\n" + "date=" + date + "\n" + "shopCode=" + shopCode + "\n");
    }

}
