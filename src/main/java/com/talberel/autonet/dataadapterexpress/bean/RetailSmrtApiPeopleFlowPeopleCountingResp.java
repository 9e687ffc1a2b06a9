/*
 * Holds a people-counting answer under data.current: an entered total, a date list, shop counts,
 * and per-area count lists each named by its area.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiPeopleFlowPeopleCountingResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public CurrentBean current;
    }

    public static class CurrentBean implements Serializable {
        public int enteredTotal;
        public List<String> dateList;
        public List<String> shopCountList;
        /**
         * Each entry pairs an area name with its own count list; nothing here ties the list
         * lengths to dateList.
         */
        public List<ShopAreaCountListBean> shopAreaCountList;

        public static class ShopAreaCountListBean implements Serializable {
            public String shopAreaName;
            public List<String> countList;
        }
    }
}
