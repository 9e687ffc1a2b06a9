/*
 * Response for queue duration distribution by queue channel, holding a status code, a description
 * and a RetailSmrtApiQueueByQueueData payload. toString concatenates the three fields and prints
 * the payload through its own toString, or as null when it is absent. Members are public mutable
 * fields with getters and setters, Serializable and kept by @Keep.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Desc: 排队时长分布-排队通道维度 返回类
 */
@Keep
public class RetailSmrtApiQueueByQueueResp implements Serializable {

    /**
     * code : 200
     * desc : string
     * data : {"peopleFlows":[{"name":"string","data":[{"x":0,"y":0}]}]}
     */

    public int code;
    public String desc;
    public RetailSmrtApiQueueByQueueData data;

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

    public RetailSmrtApiQueueByQueueData getData() {
        return data;
    }

    public void setData(RetailSmrtApiQueueByQueueData data) {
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

    public RetailSmrtApiQueueByQueueResp() {

    }

    /**
     * Takes its arguments in the order code, desc, data, which is the same order toString prints
     * them in.
     */
    public RetailSmrtApiQueueByQueueResp(int code, String desc, RetailSmrtApiQueueByQueueData data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
}
