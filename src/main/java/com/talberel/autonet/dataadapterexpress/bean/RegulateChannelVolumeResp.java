/*
 * Holds the reply to a request that adjusts video channel volume: an integer code, a description,
 * and a data payload whose list pairs each video channel id with its own result string. The outer
 * class, DataBean and ResultsBean are nested beans with public fields and matching getters and
 * setters, and each implements Serializable. Each can be built empty and filled field by field, or
 * filled in one call by its all-args constructor. Their toString methods nest: the outer form
 * embeds data's text, and DataBean renders its list through listToString, which calls each
 * ResultsBean's toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 调节视频通道音量响应bean
 */

@Keep
public class RegulateChannelVolumeResp implements Serializable {

    /**
     * 响应码
     */
    public int code;

    /**
     * 响应描述
     */
    public String desc;

    /**
     * 响应数据
     */
    public DataBean data;

    public RegulateChannelVolumeResp() {}

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A null data prints as "null", e.g. "{code:0,desc:ok,data:null}".
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public RegulateChannelVolumeResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * Wraps the per-channel results so the response can report one outcome for each channel in a
     * single reply.
     */
    public static class DataBean implements Serializable {

        /**
         * 结果列表
         */
        public List<ResultsBean> results;

        public DataBean() {}

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Returns "[]" for a null or empty list. Otherwise it appends each element's toString and
         * a comma, removes the last comma and closes the bracket, so two results give
         * "[{channelId:a,result:r1},{channelId:b,result:r2}]". A null element is not guarded, and
         * t.toString() then throws NullPointerException.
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
         * Takes a raw List and stores that reference, so element types are not checked until an
         * element is read as a ResultsBean.
         */
        public void setResults(List results) {
            this.results = results;
        }

        @Override
        public String toString() {
            return "{" +
                    "results:" + listToString(results) +
                    '}';
        }

        /**
         * Uses the same raw-List assignment as setResults.
         */
        public DataBean(List results) {
            this.results = results;
        }

        public static class ResultsBean implements Serializable {

            /**
             * 视频通道编码
             */
            public String channelId;

            /**
             * 执行结果
             */
            public String result;

            public ResultsBean() {}

            public String getChannelId() {
                return channelId;
            }

            public String getResult() {
                return result;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setResult(String result) {
                this.result = result;
            }

            @Override
            public String toString() {
                return "{" +
                        "channelId:" + channelId +
                        ",result:" + result +
                        '}';
            }

            public ResultsBean(String channelId, String result) {
                this.channelId = channelId;
                this.result = result;
            }
        }
    }
}
