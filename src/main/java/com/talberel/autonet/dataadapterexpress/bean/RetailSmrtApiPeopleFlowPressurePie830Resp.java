package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowPressurePie830Resp implements Serializable {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String level;
        public String shopCount;
    }
}
