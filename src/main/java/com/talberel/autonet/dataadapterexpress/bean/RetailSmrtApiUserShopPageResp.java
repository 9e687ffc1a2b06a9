/*
 * Carries one page of a shop listing. code and desc report the outcome, totalCount is kept as a
 * string, and pageData lists each shop's code, name and orgCode.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class RetailSmrtApiUserShopPageResp implements Serializable {
    public int code;
    public String desc;
    public String totalCount;
    /**
     * Sits at the top level, not under a data field as in the other replies.
     */
    public List<PageDataBean> pageData;

    public static class PageDataBean implements Serializable {
        public String shopCode;
        public String shopName;
        public String orgCode;
    }
}
