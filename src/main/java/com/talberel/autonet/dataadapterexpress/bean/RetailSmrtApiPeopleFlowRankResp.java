/*
 * Response for the shop ranking by people flow: a list of DataBean entries, each with a shop code,
 * a shop name and an int count of people. The list keeps the order in which it was set, since
 * nothing here sorts it, so any ranking order comes from whoever fills the list. toString passes
 * the list to listToString, which prints each entry's own toString in sequence. All members are
 * public mutable fields with getters and setters, Serializable and kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 人流统计门店排名 返回类
 */
@Keep
public class RetailSmrtApiPeopleFlowRankResp implements Serializable {

    /**
     * data : [{"shopCode":"string","shopName":"string","number":0}]
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "data:" + listToString(data) +
                "}";
    }

    /**
     * A null or empty list yields "[]"; otherwise elements are joined by commas, e.g. one shop
     * gives "[{shopCode:S1,shopName:North,number:42}]". Every element must be non-null because its
     * toString is called.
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

    public RetailSmrtApiPeopleFlowRankResp() {

    }

    public RetailSmrtApiPeopleFlowRankResp(List data) {
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * shopCode : string
         * shopName : string
         * number : 0
         */

        public String shopCode;//门店编码
        public String shopName;//门店名称
        /**
         * This is an int, so it reads 0 when the value was never set.
         */
        public int number;//人流数量

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "shopCode:" + shopCode +
                    ",shopName:" + shopName +
                    ",number:" + number +
                    "}";
        }

        public DataBean() {

        }

        public DataBean(String shopCode, String shopName, int number) {
            this.shopCode = shopCode;
            this.shopName = shopName;
            this.number = number;
        }
    }
}
