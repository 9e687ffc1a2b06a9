/*
 * Holds the reply to an area data table request as a list of DataBean rows. Each row carries an
 * area name, an integer visitor count and three strings for the stay rate, the total stay time and
 * the average stay time. Both classes are Serializable beans with public fields, getters, setters
 * and two constructors. toString renders the list through listToString, which calls each row's
 * toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 掌上通区域数据表格接口响应bean
 */

@Keep
public class RetailSmrtApiAreaTableResp implements Serializable {

    /**
     * 列表数据
     */
    public List<DataBean> data;

    public RetailSmrtApiAreaTableResp() {}

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns "[]" for null or empty input. Otherwise it joins each element's toString with
     * commas, deletes the final comma and adds "]", so one row gives
     * "[{areaName:A,peopleFlow:3,...}]". A null element makes t.toString() throw
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object t : list) {
            sb.append(t.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * The raw List is stored as given, without checking that its elements are DataBean.
     */
    public void setData(List data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + listToString(data) +
                '}';
    }

    public RetailSmrtApiAreaTableResp(List data) {
        this.data = data;
    }

    /**
     * Only peopleFlow is numeric, and it defaults to 0 when left unset. The rate and time fields
     * stay strings, so no unit or format is enforced here.
     */
    public static class DataBean implements Serializable {

        /**
         * 区域名称
         */
        public String areaName;

        /**
         * 客流量
         */
        public int peopleFlow;

        /**
         * 驻留率
         */
        public String stayRate;

        /**
         * 驻留总时长
         */
        public String totalStayTime;

        /**
         * 平均驻留时长
         */
        public String averageStayTime;

        public DataBean() {}

        public String getAreaName() {
            return areaName;
        }

        public String getAverageStayTime() {
            return averageStayTime;
        }

        public int getPeopleFlow() {
            return peopleFlow;
        }

        public String getStayRate() {
            return stayRate;
        }

        public String getTotalStayTime() {
            return totalStayTime;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAverageStayTime(String averageStayTime) {
            this.averageStayTime = averageStayTime;
        }

        public void setPeopleFlow(int peopleFlow) {
            this.peopleFlow = peopleFlow;
        }

        public void setStayRate(String stayRate) {
            this.stayRate = stayRate;
        }

        public void setTotalStayTime(String totalStayTime) {
            this.totalStayTime = totalStayTime;
        }

        @Override
        public String toString() {
            return "{" +
                    "areaName:" + areaName +
                    ",peopleFlow:" + peopleFlow +
                    ",stayRate:" + stayRate +
                    ",totalStayTime:" + totalStayTime +
                    ",averageStayTime:" + averageStayTime +
                    '}';
        }

        /**
         * The parameter order matches the field order, and three of the five are adjacent Strings,
         * so swapping stayRate and the time values still compiles.
         */
        public DataBean(String areaName, int peopleFlow, String stayRate, String totalStayTime, String averageStayTime) {
            this.areaName = areaName;
            this.peopleFlow = peopleFlow;
            this.stayRate = stayRate;
            this.totalStayTime = totalStayTime;
            this.averageStayTime = averageStayTime;
        }
    }
}
