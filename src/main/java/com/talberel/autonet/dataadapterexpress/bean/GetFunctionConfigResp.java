package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class GetFunctionConfigResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String xmlData;
    }
}
