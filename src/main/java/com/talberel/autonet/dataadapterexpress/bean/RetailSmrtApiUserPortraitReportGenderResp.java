/*
 * Carries a report reply. code and desc report the outcome, and data holds two lists of name/value
 * pairs, one under sex and one under age, with each value kept as a string.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiUserPortraitReportGenderResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * SexBean and AgeBean have the same fields but are separate types, so code that handles
         * both lists has to treat each type on its own.
         */
        public List<SexBean> sex;
        public List<AgeBean> age;

        public static class SexBean implements Serializable {
            public String name;
            public String value;
        }

        public static class AgeBean implements Serializable {
            public String name;
            public String value;
        }
    }
}
