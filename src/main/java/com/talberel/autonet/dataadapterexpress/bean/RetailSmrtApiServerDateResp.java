/*
 * Response for fetching the server's date and time in the newer queue statistics module: a status
 * code, a description and a DataBean wrapping one date string. The date is kept as text exactly as
 * set; nothing here parses it or applies a time zone. toString nests the bean's own text inside
 * the outer brace form and prints data:null when no bean is present. All members are public
 * mutable fields with getters and setters, Serializable and kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 排队模块-新版排队统计
 * 获取服务的日期时间接口
 * 返回类
 */
@Keep
public class RetailSmrtApiServerDateResp implements Serializable {

    /**
     * code : 200
     * desc : string
     * data : {"date":"2021-01-01 00:34:44"}
     */

    public int code;
    public String desc;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                "}";
    }

    public RetailSmrtApiServerDateResp() {

    }

    public RetailSmrtApiServerDateResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    // 为了方便访问数据而使用固定的类
    public static class DataBean implements Serializable {
        /**
         * date : 2021-01-01 00:34:44
         */

        public String date;

        /**
         * Returns the raw string. Callers that need a date object must parse it themselves and
         * handle a null bean or a null date.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "date:" + date +
                    "}";
        }

        public DataBean() {

        }

        public DataBean(String date) {
            this.date = date;
        }
    }
}
