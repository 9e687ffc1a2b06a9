package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiShopAreaListResp implements Serializable {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String areaCode;
        public String areaName;
    }
}
