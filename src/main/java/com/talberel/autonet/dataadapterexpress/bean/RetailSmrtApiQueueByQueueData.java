/*
 * Holds one chart's data: a named x-axis with a list of string labels, and any number of named
 * y-axis series, each holding a list of string values.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiQueueByQueueData implements Serializable {
    public XAxisBean xAxis;
    /**
     * A list, so one chart can carry several series.
     */
    public List<YAxisBean> yAxis;

    public static class XAxisBean implements Serializable {
        public String name;
        public List<String> data;
    }

    public static class YAxisBean implements Serializable {
        public String name;
        public List<String> data;
    }
}
