/*
 * Holds an alarm summary answer: overall counts by handling state in data, and under data.level
 * the same four states each split into high, medium and low counts.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class BRMSAlarmOverviewGetSummaryResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Counts arrive as strings, so callers must parse them and handle null when a key is
         * absent.
         */
        public String total;
        public String pending;
        public String processed;
        public String untreated;
        public LevelBean level;
    }

    public static class LevelBean implements Serializable {
        public CountBean total;
        public CountBean pending;
        public CountBean processed;
        public CountBean untreated;
    }

    public static class CountBean implements Serializable {
        public String high;
        public String medium;
        public String low;
    }
}
