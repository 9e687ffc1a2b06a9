/*
 * Models the reply to a dwell threshold query: a status code, a desc text and a DataBean holding a
 * shop code, an overall dwell threshold and a list of zone bounds. Fields are public and mirrored
 * by getters and setters without checks. toString prints the outer fields and then data, whose own
 * toString renders the zone list through listToString. The nested DwellZoneThresholdBean is a
 * separate type from the one in the edit parameter, and its constructor takes max before min.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiShopThresholdInfoResp*/
@Keep
public class RetailSmrtApiShopThresholdInfoResp  implements Serializable {

    /**
     * Reads 0 when never set; this class attaches no meaning to its values.
     */
    public int code;

     /*zdyhcd:getCode*/
    @Keep
    public int getCode() {
        return this.code;
    }

    /**
     * Payload; when null, toString prints the text null for it.
     */
    public DataBean data;

     /*zdyhcd:getData*/
    @Keep
    public DataBean getData() {
        return this.data;
    }

    public String desc;

     /*zdyhcd:getDesc*/
    @Keep
    public String getDesc() {
        return this.desc;
    }

     /*zdyhcd:RetailSmrtApiShopThresholdInfoResp*/
    public RetailSmrtApiShopThresholdInfoResp() {
    }

     /*zdyhcd:setCode*/
    @Keep
    public void setCode(int code) {
        this.code = code;
    }

     /*zdyhcd:setData*/
    @Keep
    public void setData(DataBean data) {
        this.data = data;
    }

     /*zdyhcd:setDesc*/
    @Keep
    public void setDesc(String desc) {
        this.desc = desc;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        // Concatenating data calls DataBean.toString, which also prints each zone's bounds.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

     /*zdyhcd:code*//*zdyhcd:desc*//*zdyhcd:data*/
    public RetailSmrtApiShopThresholdInfoResp(int code, String desc, DataBean data) {
        // Arguments come in the order code, desc, data, which differs from the field order of
        // code, data, desc.
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

     /*zdyhcd:DataBean*/
    @Keep
    public static class DataBean  implements Serializable {

        public String shopCode;

         /*zdyhcd:getShopCode*/
        @Keep
        public String getShopCode() {
            return this.shopCode;
        }

        /**
         * An int that reads 0 when never set.
         */
        public int dwellThreshold;

         /*zdyhcd:getDwellThreshold*/
        @Keep
        public int getDwellThreshold() {
            return this.dwellThreshold;
        }

        /**
         * Zone bounds for the shop, stored by reference; a null or empty list prints as [].
         */
        public List<DwellZoneThresholdBean> dwellZoneThreshold;

         /*zdyhcd:getDwellZoneThreshold*/
        @Keep
        public List<DwellZoneThresholdBean> getDwellZoneThreshold() {
            return this.dwellZoneThreshold;
        }

        public String listToString(List list) {
            // Returning [] here keeps the delete below from removing the opening bracket of an
            // empty result.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                // Zones must be non-null, since each one's toString is called and followed by a
                // comma.
                sb.append(obj.toString()).append(",");
            }
            // Two zones build [z1,z2, and trimming the final comma gives [z1,z2].
            sb.delete(sb.length() - 1, sb.length()).append("]");
            return sb.toString();
        }

         /*zdyhcd:DataBean*/
        public DataBean() {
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

         /*zdyhcd:toString*/
        @Keep
        public String toString() {
            return "{shopCode:" + shopCode + ",dwellThreshold:" + dwellThreshold + ",dwellZoneThreshold:" + listToString(dwellZoneThreshold) + "}";
        }

         /*zdyhcd:shopCode*//*zdyhcd:dwellThreshold*//*zdyhcd:dwellZoneThreshold*/
        public DataBean(String shopCode, int dwellThreshold, List<DwellZoneThresholdBean> dwellZoneThreshold) {
            this.shopCode = shopCode;
            this.dwellThreshold = dwellThreshold;
            this.dwellZoneThreshold = dwellZoneThreshold;
        }

         /*zdyhcd:DwellZoneThresholdBean*/
        @Keep
        public static class DwellZoneThresholdBean  implements Serializable {

            /**
             * Declared max before min, the reverse of the edit parameter's nested bean.
             */
            public int max;

             /*zdyhcd:getMax*/
            @Keep
            public int getMax() {
                return this.max;
            }

            public int min;

             /*zdyhcd:getMin*/
            @Keep
            public int getMin() {
                return this.min;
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
                // Prints max first, e.g. {max:10,min:5}, while the edit parameter's bean prints
                // min first.
                return "{max:" + max + ",min:" + min + "}";
            }

             /*zdyhcd:max*//*zdyhcd:min*/
            public DwellZoneThresholdBean(int max, int min) {
                // Order is max then min: new DwellZoneThresholdBean(10, 5) gives max 10 and min 5,
                // while the edit parameter's constructor with the same arguments would give min 10
                // and max 5.
                this.max = max;
                this.min = min;
            }
        }

    }

}
