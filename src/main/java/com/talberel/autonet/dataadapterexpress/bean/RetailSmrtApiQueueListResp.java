/*
 * Response for the list of a shop's queue channels: a list of DataBean entries, each with a
 * channel id, a queue code and a queue name, all strings. toString prints the list through
 * listToString, which calls each entry's toString to give a compact bracketed text for logs.
 * Entries stay in the order of the list as set, since nothing here sorts, filters or removes
 * duplicates. All members are public mutable fields with getters and setters, Serializable and
 * kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 门店排队通道列表 返回类
 */
@Keep
public class RetailSmrtApiQueueListResp implements Serializable {

    /**
     * data : [{"channelId":"string","queueCode":"string","queueName":"string"}]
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
     * Null or empty input gives "[]"; two channels give
     * "[{channelId:c1,queueCode:q1,queueName:A},{channelId:c2,queueCode:q2,queueName:B}]". No
     * element may be null, because each one is dereferenced.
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

    public RetailSmrtApiQueueListResp() {

    }

    public RetailSmrtApiQueueListResp(List data) {
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * channelId : string
         * queueCode : string
         * queueName : string
         */

        public String channelId;
        public String queueCode;
        public String queueName;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getQueueCode() {
            return queueCode;
        }

        public void setQueueCode(String queueCode) {
            this.queueCode = queueCode;
        }

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "channelId:" + channelId +
                    ",queueCode:" + queueCode +
                    ",queueName:" + queueName +
                    "}";
        }

        public DataBean() {

        }

        /**
         * All three arguments are String, so the compiler cannot catch a swap; pass them as
         * channelId, queueCode, queueName.
         */
        public DataBean(String channelId, String queueCode, String queueName) {
            this.channelId = channelId;
            this.queueCode = queueCode;
            this.queueName = queueName;
        }
    }
}
