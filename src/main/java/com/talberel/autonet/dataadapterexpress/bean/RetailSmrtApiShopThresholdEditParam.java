/*
 * Carries the values sent when editing a shop's dwell thresholds: a shop code, a type text, one
 * overall threshold and a list of min and max bounds held in the nested DwellZoneThresholdBean.
 * Fields are public and mirrored by getters and setters without checks. toString gives a
 * brace-and-colon text with the list rendered by listToString, while getUrlEncodedParam gives
 * key=value lines.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiShopThresholdEditParam*/
@Keep
public class RetailSmrtApiShopThresholdEditParam  implements Serializable {

    public String shopCode;

     /*zdyhcd:getShopCode*/
    @Keep
    public String getShopCode() {
        return this.shopCode;
    }

    public String type;

     /*zdyhcd:getType*/
    @Keep
    public String getType() {
        return this.type;
    }

    /**
     * An int that reads 0 when never set; nothing here relates it to the zone bounds.
     */
    public int dwellThreshold;

     /*zdyhcd:getDwellThreshold*/
    @Keep
    public int getDwellThreshold() {
        return this.dwellThreshold;
    }

    /**
     * Zone bounds; null until set, and stored by reference from the setter or constructor.
     */
    public List<DwellZoneThresholdBean> dwellZoneThreshold;

     /*zdyhcd:getDwellZoneThreshold*/
    @Keep
    public List<DwellZoneThresholdBean> getDwellZoneThreshold() {
        return this.dwellZoneThreshold;
    }

    public String listToString(List list) {
        // Null or empty returns [], since the delete below would otherwise strip the lone opening
        // bracket.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj : list) {
            sb.append(obj.toString()).append(",");
        }
        // Zones {min:1,max:5} and {min:6,max:9} end up as [{min:1,max:5},{min:6,max:9}] once the
        // trailing comma goes.
        sb.delete(sb.length() - 1, sb.length()).append("]");
        return sb.toString();
    }

     /*zdyhcd:RetailSmrtApiShopThresholdEditParam*/
    public RetailSmrtApiShopThresholdEditParam() {
    }

     /*zdyhcd:setDwellThreshold*/
    @Keep
    public void setDwellThreshold(int dwellThreshold) {
        this.dwellThreshold = dwellThreshold;
    }

     /*zdyhcd:setDwellZoneThreshold*/
    @Keep
    public void setDwellZoneThreshold(List<DwellZoneThresholdBean> dwellZoneThreshold) {
        this.dwellZoneThreshold = dwellZoneThreshold;
    }

     /*zdyhcd:setShopCode*/
    @Keep
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

     /*zdyhcd:setType*/
    @Keep
    public void setType(String type) {
        this.type = type;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        return "{shopCode:" + shopCode + ",type:" + type + ",dwellThreshold:" + dwellThreshold + ",dwellZoneThreshold:" + listToString(dwellZoneThreshold) + "}";
    }

     /*zdyhcd:shopCode*//*zdyhcd:type*//*zdyhcd:dwellThreshold*//*zdyhcd:dwellZoneThreshold*/
    public RetailSmrtApiShopThresholdEditParam(String shopCode, String type, int dwellThreshold, List<DwellZoneThresholdBean> dwellZoneThreshold) {
        // Arguments follow field declaration order: shopCode, type, dwellThreshold, then the list.
        this.shopCode = shopCode;
        this.type = type;
        this.dwellThreshold = dwellThreshold;
        this.dwellZoneThreshold = dwellZoneThreshold;
    }

     /*zdyhcd:getUrlEncodedParam*/
    @Keep
    public String getUrlEncodedParam() {
        // One key=value line per field in declaration order, each ending in a newline; values are
        // concatenated as-is, so a null field shows as null and the list uses its own toString
        // rather than listToString.
        return ("shopCode=" + shopCode + "\n" + "type=" + type + "\n" + "dwellThreshold=" + dwellThreshold + "\n" + "dwellZoneThreshold=" + dwellZoneThreshold + "\n");
    }

     /*zdyhcd:DwellZoneThresholdBean*/
    @Keep
    public static class DwellZoneThresholdBean  implements Serializable {

        /**
         * Plain int bounds; nothing checks that min is at most max.
         */
        public int min;

         /*zdyhcd:getMin*/
        @Keep
        public int getMin() {
            return this.min;
        }

        public int max;

         /*zdyhcd:getMax*/
        @Keep
        public int getMax() {
            return this.max;
        }

         /*zdyhcd:DwellZoneThresholdBean*/
        public DwellZoneThresholdBean() {
        }

         /*zdyhcd:setMax*/
        @Keep
        public void setMax(int max) {
            this.max = max;
        }

         /*zdyhcd:setMin*/
        @Keep
        public void setMin(int min) {
            this.min = min;
        }

         /*zdyhcd:toString*/
        @Keep
        public String toString() {
            return "{min:" + min + ",max:" + max + "}";
        }

         /*zdyhcd:min*//*zdyhcd:max*/
        public DwellZoneThresholdBean(int min, int max) {
            // Order is min then max, so new DwellZoneThresholdBean(5, 10) gives min 5 and max 10.
            this.min = min;
            this.max = max;
        }
    }

}
