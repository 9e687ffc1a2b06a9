/*
 * Holds one page of a shop listing plus a count, as a Serializable value object whose public
 * fields and matching getters and setters read and write the same state without checks. The nested
 * PageDataBean carries each listed shop's id, code and name. toString places each shop's own
 * brace-and-colon text inside the page's bracketed list, built by listToString. @Keep stops code
 * shrinking from renaming or removing the annotated members.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiShopMngGetShopPageResp*/
@Keep
public class RetailSmrtApiShopMngGetShopPageResp  implements Serializable {
    /**
     * Shops on this page; null until set, and toString prints a null or empty list as [].
     */
    public List<PageDataBean> pageData;

     /*zdyhcd:getPageData*/
    @Keep
    public List<PageDataBean> getPageData() {
        return this.pageData;
    }

    /**
     * Kept apart from pageData: nothing here ties it to the list's size, and it reads 0 when never
     * set.
     */
    public int totalCount;

     /*zdyhcd:getTotalCount*/
    @Keep
    public int getTotalCount() {
        return this.totalCount;
    }

    public String listToString(List list) {
        // Null and empty lists return [] early; without this guard the trailing-comma delete below
        // would remove the opening bracket and yield ].
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            // Each element must be non-null, since it is printed through its own toString, and
            // each one is followed by a comma.
            sb.append(obj.toString()).append(",");
        }
        // Drops the last comma and closes the bracket: for elements a and b the buffer goes from
        // [a,b, to [a,b].
        sb.delete(sb.length() - 1, sb.length()).append("]");
        return sb.toString();
    }

     /*zdyhcd:RetailSmrtApiShopMngGetShopPageResp*/
    public RetailSmrtApiShopMngGetShopPageResp() {
    }

     /*zdyhcd:setPageData*/
    @Keep
    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

     /*zdyhcd:setTotalCount*/
    @Keep
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        return "{totalCount:" + totalCount + ",pageData:" + listToString(pageData) + "}";
    }

     /*zdyhcd:pageData*//*zdyhcd:totalCount*/
    public RetailSmrtApiShopMngGetShopPageResp(int totalCount, List<PageDataBean> pageData) {
        this.totalCount = totalCount;
        this.pageData = pageData;
    }

     /*zdyhcd:PageDataBean*/
    @Keep
    public static class PageDataBean  implements Serializable {

        public String id;

         /*zdyhcd:getId*/
        @Keep
        public String getId() {
            return this.id;
        }

        public String shopCode;

         /*zdyhcd:getShopCode*/
        @Keep
        public String getShopCode() {
            return this.shopCode;
        }

        public String shopName;

         /*zdyhcd:getShopName*/
        @Keep
        public String getShopName() {
            return this.shopName;
        }

         /*zdyhcd:PageDataBean*/
        public PageDataBean() {
        }

         /*zdyhcd:setId*/
        @Keep
        public void setId(String id) {
            this.id = id;
        }

         /*zdyhcd:setShopCode*/
        @Keep
        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

         /*zdyhcd:setShopName*/
        @Keep
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

         /*zdyhcd:toString*/
        @Keep
        public String toString() {
            // Fields are concatenated as-is, so an unset id prints as id:null.
            return "{id:" + id + ",shopCode:" + shopCode + ",shopName:" + shopName + "}";
        }

         /*zdyhcd:id*//*zdyhcd:shopCode*//*zdyhcd:shopName*/
        public PageDataBean(String id, String shopCode, String shopName) {
            this.id = id;
            this.shopCode = shopCode;
            this.shopName = shopName;
        }
    }
}
