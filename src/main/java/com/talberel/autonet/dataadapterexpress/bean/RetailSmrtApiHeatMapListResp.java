/*
 * Holds the reply to a heat map list request as a list of DataBean entries. Each entry gives a
 * floor number, channel id, picture type and picture URL, all strings. Both classes are
 * Serializable beans with public fields, getters, setters and two constructors. toString renders
 * the list through listToString, which calls each entry's toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 掌上通热力图列表接口响应bean
 */

@Keep
public class RetailSmrtApiHeatMapListResp implements Serializable {

    /**
     * 列表数据
     */
    public List<DataBean> data;

    public RetailSmrtApiHeatMapListResp() {}

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns "[]" for null or empty input. Otherwise it appends each element's toString plus a
     * comma, removes the last comma and closes with "]". A null element throws
     * NullPointerException at t.toString().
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
     * Stores the raw List reference unchecked, so a wrong element type surfaces only when an
     * element is read as a DataBean.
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

    public RetailSmrtApiHeatMapListResp(List data) {
        this.data = data;
    }

    /**
     * One heat map entry. picUrl is kept as a string and is not fetched or validated here.
     */
    public static class DataBean implements Serializable {

        /**
         * 所属楼层编号
         */
        public String floorNo;

        /**
         * 所属热力图通道
         */
        public String channelId;

        /**
         * 热力图类型
         */
        public String picType;

        /**
         * 图片地址
         */
        public String picUrl;

        public DataBean() {}

        public String getChannelId() {
            return channelId;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public String getPicType() {
            return picType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public String toString() {
            return "{" +
                    "floorNo:" + floorNo +
                    ",channelId:" + channelId +
                    ",picType:" + picType +
                    ",picUrl:" + picUrl +
                    '}';
        }

        /**
         * The four String parameters follow declaration order, from floorNo through picUrl, so
         * positional mistakes compile silently.
         */
        public DataBean(String floorNo, String channelId, String picType, String picUrl) {
            this.floorNo = floorNo;
            this.channelId = channelId;
            this.picType = picType;
            this.picUrl = picUrl;
        }
    }
}
