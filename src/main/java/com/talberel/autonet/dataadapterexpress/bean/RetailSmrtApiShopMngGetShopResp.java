/*
 * Models a single-shop response: a status code, a desc text and a DataBean with the shop's
 * settings. DataBean holds a list of FloorInfosBean, and each floor holds a list of
 * DeviceInfosBean; all three are static nested types, so the innermost is named
 * RetailSmrtApiShopMngGetShopResp.DataBean.FloorInfosBean.DeviceInfosBean. Every level exposes
 * public fields plus getters and setters over the same state with no validation. toString walks
 * the tree top-down: the outer object concatenates data, DataBean renders floorInfos through its
 * own listToString, and each floor renders deviceInfos the same way, so one call prints the whole
 * hierarchy.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

 /*zdyhcd:RetailSmrtApiShopMngGetShopResp*/
@Keep
public class RetailSmrtApiShopMngGetShopResp  implements Serializable {

    /**
     * An int, so it reads 0 when never set; nothing in this class interprets its value.
     */
    public int code;

     /*zdyhcd:getCode*/
    @Keep
    public int getCode() {
        return this.code;
    }

    /**
     * Nested payload; when null, toString prints the text null for it instead of failing.
     */
    public DataBean data;

     /*zdyhcd:getData*/
    @Keep
    public DataBean getData() {
        return this.data;
    }

    /**
     * Text returned alongside code; null unless set.
     */
    public String desc;

     /*zdyhcd:getDesc*/
    @Keep
    public String getDesc() {
        return this.desc;
    }

     /*zdyhcd:RetailSmrtApiShopMngGetShopResp*/
    public RetailSmrtApiShopMngGetShopResp() {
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
        // Concatenating data calls DataBean.toString, which in turn prints every floor and device,
        // so the output size grows with the nested lists.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }

     /*zdyhcd:code*//*zdyhcd:desc*//*zdyhcd:data*/
    public RetailSmrtApiShopMngGetShopResp(int code, String desc, DataBean data) {
        // Arguments come in the order code, desc, data, which differs from the field declaration
        // order of code, data, desc.
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

     /*zdyhcd:DataBean*/
    @Keep
    public static class DataBean  implements Serializable {

        /**
         * An int here, while the listing response's PageDataBean holds id as a String, so moving a
         * value between the two needs a conversion.
         */
        public int id;

         /*zdyhcd:getId*/
        @Keep
        public int getId() {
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

        public String orgCode;

         /*zdyhcd:getOrgCode*/
        @Keep
        public String getOrgCode() {
            return this.orgCode;
        }

        /**
         * Like the other int fields of this bean, reads 0 when never set, which cannot be told
         * apart from an explicit 0.
         */
        public int storeArea;

         /*zdyhcd:getStoreArea*/
        @Keep
        public int getStoreArea() {
            return this.storeArea;
        }

        public int security;

         /*zdyhcd:getSecurity*/
        @Keep
        public int getSecurity() {
            return this.security;
        }

        public String unit;

         /*zdyhcd:getUnit*/
        @Keep
        public String getUnit() {
            return this.unit;
        }

        /**
         * This and the two business time fields are kept as raw text; no parsing or format check
         * happens here, so any time comparison is up to callers.
         */
        public String clearTime;

         /*zdyhcd:getClearTime*/
        @Keep
        public String getClearTime() {
            return this.clearTime;
        }

        public String businessStartTime;

         /*zdyhcd:getBusinessStartTime*/
        @Keep
        public String getBusinessStartTime() {
            return this.businessStartTime;
        }

        public String businessEndTime;

         /*zdyhcd:getBusinessEndTime*/
        @Keep
        public String getBusinessEndTime() {
            return this.businessEndTime;
        }

        public int peopleFlowType;

         /*zdyhcd:getPeopleFlowType*/
        @Keep
        public int getPeopleFlowType() {
            return this.peopleFlowType;
        }

        /**
         * Floors of the shop; null until set, and stored by reference, so changes to the list
         * object show through this field.
         */
        public List<FloorInfosBean> floorInfos;

         /*zdyhcd:getFloorInfos*/
        @Keep
        public List<FloorInfosBean> getFloorInfos() {
            return this.floorInfos;
        }

        public String listToString(List list) {
            // Same empty handling as the other listToString copies: null or empty gives [], and
            // without the guard the delete below would strip the opening bracket.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                // Each floor must be non-null because its own toString is called, which also
                // prints that floor's devices.
                sb.append(obj.toString()).append(",");
            }
            // Removes the trailing comma before closing, e.g. two floors f1 and f2 give [f1,f2]
            // rather than [f1,f2,].
            sb.delete(sb.length() - 1, sb.length()).append("]");
            return sb.toString();
        }

         /*zdyhcd:DataBean*/
        public DataBean() {
        }

         /*zdyhcd:setBusinessEndTime*/
        @Keep
        public void setBusinessEndTime(String businessEndTime) {
            this.businessEndTime = businessEndTime;
        }

         /*zdyhcd:setBusinessStartTime*/
        @Keep
        public void setBusinessStartTime(String businessStartTime) {
            this.businessStartTime = businessStartTime;
        }

         /*zdyhcd:setClearTime*/
        @Keep
        public void setClearTime(String clearTime) {
            this.clearTime = clearTime;
        }

         /*zdyhcd:setFloorInfos*/
        @Keep
        public void setFloorInfos(List<FloorInfosBean> floorInfos) {
            this.floorInfos = floorInfos;
        }

         /*zdyhcd:setId*/
        @Keep
        public void setId(int id) {
            this.id = id;
        }

         /*zdyhcd:setOrgCode*/
        @Keep
        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

         /*zdyhcd:setPeopleFlowType*/
        @Keep
        public void setPeopleFlowType(int peopleFlowType) {
            this.peopleFlowType = peopleFlowType;
        }

         /*zdyhcd:setSecurity*/
        @Keep
        public void setSecurity(int security) {
            this.security = security;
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

         /*zdyhcd:setStoreArea*/
        @Keep
        public void setStoreArea(int storeArea) {
            this.storeArea = storeArea;
        }

         /*zdyhcd:setUnit*/
        @Keep
        public void setUnit(String unit) {
            this.unit = unit;
        }

         /*zdyhcd:toString*/
        @Keep
        public String toString() {
            // Prints fields in declaration order, ending with floorInfos through listToString, so
            // a null floor list and an empty one both print as [].
            return "{id:" + id + ",shopCode:" + shopCode + ",shopName:" + shopName + ",orgCode:" + orgCode + ",storeArea:" + storeArea + ",security:" + security + ",unit:" + unit + ",clearTime:" + clearTime + ",businessStartTime:" + businessStartTime + ",businessEndTime:" + businessEndTime + ",peopleFlowType:" + peopleFlowType + ",floorInfos:" + listToString(floorInfos) + "}";
        }

         /*zdyhcd:id*//*zdyhcd:shopCode*//*zdyhcd:shopName*//*zdyhcd:orgCode*//*zdyhcd:storeArea*//*zdyhcd:security*//*zdyhcd:unit*//*zdyhcd:clearTime*//*zdyhcd:businessStartTime*//*zdyhcd:businessEndTime*//*zdyhcd:peopleFlowType*//*zdyhcd:floorInfos*/
        public DataBean(int id, String shopCode, String shopName, String orgCode, int storeArea, int security, String unit, String clearTime, String businessStartTime, String businessEndTime, int peopleFlowType, List<FloorInfosBean> floorInfos) {
            // Parameters follow field declaration order; the list argument is stored by reference,
            // not copied.
            this.id = id;
            this.shopCode = shopCode;
            this.shopName = shopName;
            this.orgCode = orgCode;
            this.storeArea = storeArea;
            this.security = security;
            this.unit = unit;
            this.clearTime = clearTime;
            this.businessStartTime = businessStartTime;
            this.businessEndTime = businessEndTime;
            this.peopleFlowType = peopleFlowType;
            this.floorInfos = floorInfos;
        }

         /*zdyhcd:FloorInfosBean*/
        @Keep
        public static class FloorInfosBean  implements Serializable {

            /**
             * Kept as a String, so any ordering of floors by this value is textual, not numeric.
             */
            public String floorNo;

             /*zdyhcd:getFloorNo*/
            @Keep
            public String getFloorNo() {
                return this.floorNo;
            }

            /**
             * An int that reads 0 when never set; nothing in this class checks it against mapPic.
             */
            public int mapFlag;

             /*zdyhcd:getMapFlag*/
            @Keep
            public int getMapFlag() {
                return this.mapFlag;
            }

            public String mapPic;

             /*zdyhcd:getMapPic*/
            @Keep
            public String getMapPic() {
                return this.mapPic;
            }

            /**
             * Width and height are stored as plain ints; nothing here checks that they are
             * positive or relates them to mapPic.
             */
            public int picWidth;

             /*zdyhcd:getPicWidth*/
            @Keep
            public int getPicWidth() {
                return this.picWidth;
            }

            public int picHeight;

             /*zdyhcd:getPicHeight*/
            @Keep
            public int getPicHeight() {
                return this.picHeight;
            }

            /**
             * Devices on this floor; printed by this floor's own listToString, so a null or empty
             * list shows as [].
             */
            public List<DeviceInfosBean> deviceInfos;

             /*zdyhcd:getDeviceInfos*/
            @Keep
            public List<DeviceInfosBean> getDeviceInfos() {
                return this.deviceInfos;
            }

            public String listToString(List list) {
                // Null and empty lists return [] early, since deleting the last character of a
                // lone [ would leave only ].
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object obj : list) {
                    // Devices must be non-null; each is printed through its own toString followed
                    // by a comma.
                    sb.append(obj.toString()).append(",");
                }
                // Trims the final comma: devices d1 and d2 build [d1,d2, which becomes [d1,d2].
                sb.delete(sb.length() - 1, sb.length()).append("]");
                return sb.toString();
            }

             /*zdyhcd:FloorInfosBean*/
            public FloorInfosBean() {
            }

             /*zdyhcd:setDeviceInfos*/
            @Keep
            public void setDeviceInfos(List<DeviceInfosBean> deviceInfos) {
                this.deviceInfos = deviceInfos;
            }

             /*zdyhcd:setFloorNo*/
            @Keep
            public void setFloorNo(String floorNo) {
                this.floorNo = floorNo;
            }

             /*zdyhcd:setMapFlag*/
            @Keep
            public void setMapFlag(int mapFlag) {
                this.mapFlag = mapFlag;
            }

             /*zdyhcd:setMapPic*/
            @Keep
            public void setMapPic(String mapPic) {
                this.mapPic = mapPic;
            }

             /*zdyhcd:setPicHeight*/
            @Keep
            public void setPicHeight(int picHeight) {
                this.picHeight = picHeight;
            }

             /*zdyhcd:setPicWidth*/
            @Keep
            public void setPicWidth(int picWidth) {
                this.picWidth = picWidth;
            }

             /*zdyhcd:toString*/
            @Keep
            public String toString() {
                // Each floor prints its scalar fields first, then its device list, so nesting
                // depth in the output follows the object tree.
                return "{floorNo:" + floorNo + ",mapFlag:" + mapFlag + ",mapPic:" + mapPic + ",picWidth:" + picWidth + ",picHeight:" + picHeight + ",deviceInfos:" + listToString(deviceInfos) + "}";
            }

             /*zdyhcd:floorNo*//*zdyhcd:mapFlag*//*zdyhcd:mapPic*//*zdyhcd:picWidth*//*zdyhcd:picHeight*//*zdyhcd:deviceInfos*/
            public FloorInfosBean(String floorNo, int mapFlag, String mapPic, int picWidth, int picHeight, List<DeviceInfosBean> deviceInfos) {
                // Parameters follow field declaration order; deviceInfos is kept as the same list
                // object the caller passed.
                this.floorNo = floorNo;
                this.mapFlag = mapFlag;
                this.mapPic = mapPic;
                this.picWidth = picWidth;
                this.picHeight = picHeight;
                this.deviceInfos = deviceInfos;
            }

             /*zdyhcd:DeviceInfosBean*/
            @Keep
            public static class DeviceInfosBean  implements Serializable {

                /**
                 * The five String fields of this bean are null until set and print as the text
                 * null.
                 */
                public String deviceCode;

                 /*zdyhcd:getDeviceCode*/
                @Keep
                public String getDeviceCode() {
                    return this.deviceCode;
                }

                public String deviceType;

                 /*zdyhcd:getDeviceType*/
                @Keep
                public String getDeviceType() {
                    return this.deviceType;
                }

                public String channelId;

                 /*zdyhcd:getChannelId*/
                @Keep
                public String getChannelId() {
                    return this.channelId;
                }

                public String channelName;

                 /*zdyhcd:getChannelName*/
                @Keep
                public String getChannelName() {
                    return this.channelName;
                }

                public String customName;

                 /*zdyhcd:getCustomName*/
                @Keep
                public String getCustomName() {
                    return this.customName;
                }

                /**
                 * pointX, pointY and radius are ints that default to 0, so an unset position
                 * prints as 0.
                 */
                public int pointX;

                 /*zdyhcd:getPointX*/
                @Keep
                public int getPointX() {
                    return this.pointX;
                }

                public int pointY;

                 /*zdyhcd:getPointY*/
                @Keep
                public int getPointY() {
                    return this.pointY;
                }

                public int radius;

                 /*zdyhcd:getRadius*/
                @Keep
                public int getRadius() {
                    return this.radius;
                }

                /**
                 * giX and giY are floats, unlike the int pointX and pointY, while giRadius stays
                 * an int.
                 */
                public float giX;

                 /*zdyhcd:getGiX*/
                @Keep
                public float getGiX() {
                    return this.giX;
                }

                public float giY;

                 /*zdyhcd:getGiY*/
                @Keep
                public float getGiY() {
                    return this.giY;
                }

                public int giRadius;

                 /*zdyhcd:getGiRadius*/
                @Keep
                public int getGiRadius() {
                    return this.giRadius;
                }

                 /*zdyhcd:DeviceInfosBean*/
                public DeviceInfosBean() {
                }

                 /*zdyhcd:setChannelId*/
                @Keep
                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                 /*zdyhcd:setChannelName*/
                @Keep
                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                 /*zdyhcd:setCustomName*/
                @Keep
                public void setCustomName(String customName) {
                    this.customName = customName;
                }

                 /*zdyhcd:setDeviceCode*/
                @Keep
                public void setDeviceCode(String deviceCode) {
                    this.deviceCode = deviceCode;
                }

                 /*zdyhcd:setDeviceType*/
                @Keep
                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                 /*zdyhcd:setGiRadius*/
                @Keep
                public void setGiRadius(int giRadius) {
                    this.giRadius = giRadius;
                }

                 /*zdyhcd:setGiX*/
                @Keep
                public void setGiX(float giX) {
                    this.giX = giX;
                }

                 /*zdyhcd:setGiY*/
                @Keep
                public void setGiY(float giY) {
                    this.giY = giY;
                }

                 /*zdyhcd:setPointX*/
                @Keep
                public void setPointX(int pointX) {
                    this.pointX = pointX;
                }

                 /*zdyhcd:setPointY*/
                @Keep
                public void setPointY(int pointY) {
                    this.pointY = pointY;
                }

                 /*zdyhcd:setRadius*/
                @Keep
                public void setRadius(int radius) {
                    this.radius = radius;
                }

                 /*zdyhcd:toString*/
                @Keep
                public String toString() {
                    // Prints in declaration order; because giX and giY are float, a value of 12
                    // prints as 12.0 while the int fields print without a decimal point.
                    return "{deviceCode:" + deviceCode + ",deviceType:" + deviceType + ",channelId:" + channelId + ",channelName:" + channelName + ",customName:" + customName + ",pointX:" + pointX + ",pointY:" + pointY + ",radius:" + radius + ",giX:" + giX + ",giY:" + giY + ",giRadius:" + giRadius + "}";
                }

                 /*zdyhcd:deviceCode*//*zdyhcd:deviceType*//*zdyhcd:channelId*//*zdyhcd:channelName*//*zdyhcd:customName*//*zdyhcd:pointX*//*zdyhcd:pointY*//*zdyhcd:radius*//*zdyhcd:giX*//*zdyhcd:giY*//*zdyhcd:giRadius*/
                public DeviceInfosBean(String deviceCode, String deviceType, String channelId, String channelName, String customName, int pointX, int pointY, int radius, float giX, float giY, int giRadius) {
                    // Takes eleven values in declaration order; int arguments passed for giX and
                    // giY widen to float automatically.
                    this.deviceCode = deviceCode;
                    this.deviceType = deviceType;
                    this.channelId = channelId;
                    this.channelName = channelName;
                    this.customName = customName;
                    this.pointX = pointX;
                    this.pointY = pointY;
                    this.radius = radius;
                    this.giX = giX;
                    this.giY = giY;
                    this.giRadius = giRadius;
                }
            }

        }

    }

}
