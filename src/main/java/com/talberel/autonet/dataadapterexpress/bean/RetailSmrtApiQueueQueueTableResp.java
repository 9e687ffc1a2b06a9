/*
 * Response for the per-channel queue statistics table: a list of DataBean rows. Each row pairs a
 * queue area name and a channel name with people flow and the number who entered, both ints, and
 * with the entry rate and average time, both strings. Nothing here derives dwellRate from the two
 * counts; every value is stored as received. toString prints the list through listToString and
 * each row's toString. All members are public mutable fields, Serializable and kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 排队信息统计表（通道）接口
 * 返回类
 */
@Keep
public class RetailSmrtApiQueueQueueTableResp implements Serializable {

    /**
     * data : [{"queueName":"string","channelName":"string","peopleFlow":0,"dwellPeopleCount":0,"dwellRate":"string","averageDwellTime":"string"}]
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
     * Null or empty gives "[]". One row gives
     * "[{queueName:A,channelName:C,peopleFlow:100,dwellPeopleCount:25,dwellRate:r,averageDwellTime:t}]"
     * with the values as set. Rows must be non-null because each one is dereferenced.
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

    public RetailSmrtApiQueueQueueTableResp() {

    }

    public RetailSmrtApiQueueQueueTableResp(List data) {
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * queueName : string
         * channelName : string
         * peopleFlow : 0
         * dwellPeopleCount : 0
         * dwellRate : string
         * averageDwellTime : string
         */

        public String queueName;//排队区域名称
        public String channelName;//渠道名称
        /**
         * Both counts are int and read 0 when absent. The rate and time below are String, so any
         * arithmetic on them needs parsing first.
         */
        public int peopleFlow;//人流量
        public int dwellPeopleCount;//进入人数
        public String dwellRate;//进入率
        public String averageDwellTime;//平均时长

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getPeopleFlow() {
            return peopleFlow;
        }

        public void setPeopleFlow(int peopleFlow) {
            this.peopleFlow = peopleFlow;
        }

        public int getDwellPeopleCount() {
            return dwellPeopleCount;
        }

        public void setDwellPeopleCount(int dwellPeopleCount) {
            this.dwellPeopleCount = dwellPeopleCount;
        }

        public String getDwellRate() {
            return dwellRate;
        }

        public void setDwellRate(String dwellRate) {
            this.dwellRate = dwellRate;
        }

        public String getAverageDwellTime() {
            return averageDwellTime;
        }

        public void setAverageDwellTime(String averageDwellTime) {
            this.averageDwellTime = averageDwellTime;
        }

        @NonNull
        @Override
        public String toString() {
            // Fields print in declaration order, and null strings print as the text null.
            return "{" +
                    "queueName:" + queueName +
                    ",channelName:" + channelName +
                    ",peopleFlow:" + peopleFlow +
                    ",dwellPeopleCount:" + dwellPeopleCount +
                    ",dwellRate:" + dwellRate +
                    ",averageDwellTime:" + averageDwellTime +
                    "}";
        }

        public DataBean() {

        }

        /**
         * Parameters follow the field order. queueName, channelName, dwellRate and
         * averageDwellTime are all String, and peopleFlow and dwellPeopleCount are both int, so a
         * swap within either group compiles without any warning.
         */
        public DataBean(String queueName, String channelName, int peopleFlow, int dwellPeopleCount, String dwellRate, String averageDwellTime) {
            this.queueName = queueName;
            this.channelName = channelName;
            this.peopleFlow = peopleFlow;
            this.dwellPeopleCount = dwellPeopleCount;
            this.dwellRate = dwellRate;
            this.averageDwellTime = averageDwellTime;
        }
    }
}
