/*
 * Holds the response for a people-flow pressure pie chart as a list of DataBean entries, each
 * pairing a pressure level string with a shop count. The outer object and its entries are plain
 * mutable holders with public fields plus matching getters and setters. They are Serializable so
 * they can be passed whole, and @Keep stops the code shrinker from removing or renaming them.
 * toString on the outer object walks the list through listToString, which calls each entry's
 * toString to give a compact brace-and-colon text for logging.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 人流压力饼图-门店个数和分组 返回类
 */
@Keep
public class RetailSmrtApiPeopleFlowPressurePieResp implements Serializable {

    /**
     * data : [{"shopCount":0,"level":"string"}]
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
     * Returns "[]" for null or empty input; otherwise joins each element's toString with commas
     * inside brackets, e.g. two entries give "[{level:high,shopCount:3},{level:low,shopCount:5}]".
     * Elements must be non-null because each one is dereferenced.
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

    public RetailSmrtApiPeopleFlowPressurePieResp() {

    }

    public RetailSmrtApiPeopleFlowPressurePieResp(List data) {
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * shopCount : 0
         * level : string
         */

        public String level;//人流压力等级
        public int shopCount;//门店数量

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getShopCount() {
            return shopCount;
        }

        public void setShopCount(int shopCount) {
            this.shopCount = shopCount;
        }

        @NonNull
        @Override
        public String toString() {
            // String concatenation prints a null level as the text null, and shopCount as 0 when
            // it was never set.
            return "{" +
                    "level:" + level +
                    ",shopCount:" + shopCount +
                    "}";
        }

        public DataBean() {

        }

        public DataBean(String level, int shopCount) {
            this.level = level;
            this.shopCount = shopCount;
        }
    }
}
