/*
 * Holds a list of alarm sources under data.results, each with its id, its name, a total alarm
 * count, and that count split into high, medium and low level.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSAlarmOverviewGetTopAlarmSourcesResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ResultsBean> results;

        public static class ResultsBean implements Serializable {
            public String resourceId;
            public String resourceName;
            /**
             * Counts are strings, and a missing key leaves null.
             */
            public String alarmCount;
            public String highAlarmCount;
            public String mediumAlarmCount;
            public String lowAlarmCount;
        }
    }
}
