/*
 * Holds a trend as five string lists under data: axis plus total, high, medium and low; nothing
 * here checks that their lengths match, so index access needs a bounds check.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSAlarmOverviewGetTrendResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<String> axis;
        public List<String> total;
        public List<String> high;
        public List<String> medium;
        public List<String> low;
    }
}
