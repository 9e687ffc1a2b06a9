/*
 * Holds a shop's people-flow answer: current and entered totals as ints, plus a list of dates and
 * a list of entered subtotals as strings.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowByShopResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public int currentTotal;
        public int enteredTotal;
        public List<String> dateList;
        public List<String> enteredSubtotalList;
    }
}
