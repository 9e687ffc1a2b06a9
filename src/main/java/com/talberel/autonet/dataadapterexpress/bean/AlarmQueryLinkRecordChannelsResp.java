/*
 * Holds an answer with a status code, its text, and per-channel recording settings nested under
 * data.results; every nested type is static and Serializable, so the whole tree can be serialized.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class AlarmQueryLinkRecordChannelsResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ResultsBean> results;

        public static class ResultsBean implements Serializable {
            public String channelId;
            /**
             * An int key missing from the JSON leaves 0 here, which reads the same as a real 0.
             */
            public int streamType;
            public int recordTime;
            public int preRecordTime;
            public int alarmRecordPosition;
        }
    }
}
