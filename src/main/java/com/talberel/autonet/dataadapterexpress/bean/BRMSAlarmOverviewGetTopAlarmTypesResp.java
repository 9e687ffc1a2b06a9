/*
 * Holds a list of alarm types under data.results, each with its id, its name and an alarm count
 * kept as a string.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSAlarmOverviewGetTopAlarmTypesResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Stays null, not an empty list, when the answer has no results key.
         */
        public List<ResultsBean> results;

        public static class ResultsBean implements Serializable {
            public String alarmTypeId;
            public String alarmTypeName;
            public String alarmCount;
        }
    }
}
