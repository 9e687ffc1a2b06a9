/*
 * Carries the values for a gender-specific portrait report request: a count type, a date, a data
 * type, a list of shop codes and a sex value, all held as text or a list of text. Public fields
 * and matching getters and setters share the same state without checks. toString prints the list
 * through listToString, while getUrlEncodedParam gives key=value lines using the list's own
 * toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiUserPortraitReportGenderParam*/
@Keep
public class RetailSmrtApiUserPortraitReportGenderParam  implements Serializable {

    /**
     * A String here, whereas RetailSmrtApiUserPortraitReportParam stores countType as an int.
     */
    public String countType;

     /*zdyhcd:getCountType*/
    @Keep
    public String getCountType() {
        return this.countType;
    }

    public String date;

     /*zdyhcd:getDate*/
    @Keep
    public String getDate() {
        return this.date;
    }

    public String dataType;

     /*zdyhcd:getDataType*/
    @Keep
    public String getDataType() {
        return this.dataType;
    }

    /**
     * Several shops in one request; null until set and stored by reference.
     */
    public List<String> shopCodes;

     /*zdyhcd:getShopCodes*/
    @Keep
    public List<String> getShopCodes() {
        return this.shopCodes;
    }

    public String sex;

     /*zdyhcd:getSex*/
    @Keep
    public String getSex() {
        return this.sex;
    }

    public String listToString(List list) {
        // Null or empty gives [], since the delete below would otherwise take away the opening
        // bracket.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            // Codes must be non-null, as each is printed through toString and followed by a comma.
            sb.append(obj.toString()).append(",");
        }
        // Codes A and B build [A,B, and dropping the final comma gives [A,B].
        sb.delete(sb.length() - 1, sb.length()).append("]");
        return sb.toString();
    }

     /*zdyhcd:RetailSmrtApiUserPortraitReportGenderParam*/
    public RetailSmrtApiUserPortraitReportGenderParam() {
    }

     /*zdyhcd:setCountType*/
    @Keep
    public void setCountType(String countType) {
        this.countType = countType;
    }

     /*zdyhcd:setDataType*/
    @Keep
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

     /*zdyhcd:setDate*/
    @Keep
    public void setDate(String date) {
        this.date = date;
    }

     /*zdyhcd:setSex*/
    @Keep
    public void setSex(String sex) {
        this.sex = sex;
    }

     /*zdyhcd:setShopCodes*/
    @Keep
    public void setShopCodes(List<String> shopCodes) {
        this.shopCodes = shopCodes;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        // Prints sex after shopCodes, following field declaration order.
        return "{countType:" + countType + ",date:" + date + ",dataType:" + dataType + ",shopCodes:" + listToString(shopCodes) + ",sex:" + sex + "}";
    }

     /*zdyhcd:countType*//*zdyhcd:date*//*zdyhcd:dataType*//*zdyhcd:shopCodes*//*zdyhcd:sex*/
    public RetailSmrtApiUserPortraitReportGenderParam(String countType, String date, String dataType, List<String> shopCodes, String sex) {
        this.countType = countType;
        this.date = date;
        this.dataType = dataType;
        this.shopCodes = shopCodes;
        this.sex = sex;
    }

     /*zdyhcd:getUrlEncodedParam*/
    @Keep
    public String getUrlEncodedParam() {
        // Lines end in a newline and keep declaration order; shopCodes uses the list's own
        // toString, so a java.util.ArrayList of A and B gives [A, B] with a space, unlike
        // listToString's [A,B], and a null list gives null.
        return ("countType=" + countType + "\n" + "date=" + date + "\n" + "dataType=" + dataType + "\n" + "shopCodes=" + shopCodes + "\n" + "sex=" + sex + "\n");
    }

}
