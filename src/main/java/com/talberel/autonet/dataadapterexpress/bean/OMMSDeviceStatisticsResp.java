/*
 * Carries a device statistics reply in three nested levels: the outer code and desc wrap a
 * DataBean whose results list holds one ResultsBean per device category, and each ResultsBean
 * holds its own list of DeviceTypesBean entries alongside device and online counts. All classes
 * share the same pattern of public fields, getters, setters, an empty constructor and an
 * all-fields constructor. Printing starts at the outer toString and descends through each level,
 * with DataBean and ResultsBean each using their own identical listToString to render their lists.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class OMMSDeviceStatisticsResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public OMMSDeviceStatisticsResp() {}

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Nested output for one category with one type:
        // {code:0,desc:ok,data:{results:[{deviceCategory:c,deviceCategoryName:n,deviceTypes:[{deviceType:t,deviceTypeName:tn}],deviceCount:5,onlineDeviceCount:3}]}};
        // values are unquoted, so this is not JSON.
        return "{"
                + "code:"
                + code
                + "," + "desc:"
                + desc
                + "," + "data:"
                + data
                + "}";
    }

    public OMMSDeviceStatisticsResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<ResultsBean> results;

        public DataBean() {}

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Returns [] for a null or empty list; otherwise it appends each element's toString plus a
         * comma and then trims the last comma, so elements x and y give [x,y]. The non-empty check
         * guarantees that the final trim removes a comma.
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
            return "[]";
        }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Elements must be non-null, since each one is dereferenced for toString.
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Accepts a raw List, so nothing checks at storing time that the elements are ResultsBean;
         * reading one through getResults can then throw ClassCastException.
         */
        public void setResults(List results) {
            this.results = results;
        }

        @Override
        public String toString() {
            return "{results:" + listToString(results) + "}";
        }

        public DataBean(List results) {
            this.results = results;
        }

        /**
         * deviceCount and onlineDeviceCount are separate strings with no link enforced between
         * them, so the online figure is not checked against the total, and both need parsing
         * before any arithmetic.
         */
        public static class ResultsBean implements Serializable {
            public String deviceCategory;
            public String deviceCategoryName;
            public List<DeviceTypesBean> deviceTypes;
            public String deviceCount;
            public String onlineDeviceCount;

            public ResultsBean() {}

            public String getDeviceCategory() {
                return deviceCategory;
            }

            public String getDeviceCategoryName() {
                return deviceCategoryName;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public List<DeviceTypesBean> getDeviceTypes() {
                return deviceTypes;
            }

            public String getOnlineDeviceCount() {
                return onlineDeviceCount;
            }

            /**
             * Same code as DataBean.listToString but a separate copy, so a change to the list
             * format has to be made in both places to keep the nested output consistent.
             */
            public String listToString(List list){
                if (list == null || list.size() == 0) {
                return "[]";
            }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object item : list) {
                    sb.append(item.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            public void setDeviceCategory(String deviceCategory) {
                this.deviceCategory = deviceCategory;
            }

            public void setDeviceCategoryName(String deviceCategoryName) {
                this.deviceCategoryName = deviceCategoryName;
            }

            public void setDeviceCount(String deviceCount) {
                this.deviceCount = deviceCount;
            }

            public void setDeviceTypes(List deviceTypes) {
                this.deviceTypes = deviceTypes;
            }

            public void setOnlineDeviceCount(String onlineDeviceCount) {
                this.onlineDeviceCount = onlineDeviceCount;
            }

            @Override
            public String toString() {
                return "{"
                        + "deviceCategory:"
                        + deviceCategory
                        + "," + "deviceCategoryName:"
                        + deviceCategoryName
                        + "," + "deviceTypes:"
                        + listToString(deviceTypes)
                        + "," + "deviceCount:"
                        + deviceCount
                        + "," + "onlineDeviceCount:"
                        + onlineDeviceCount
                        + "}";
            }

            /**
             * Parameter order is deviceCategory, deviceCategoryName, deviceTypes, deviceCount,
             * onlineDeviceCount, matching toString. The two counts are adjacent strings, so
             * passing them swapped still compiles.
             */
            public ResultsBean(String deviceCategory, String deviceCategoryName, List deviceTypes, String deviceCount, String onlineDeviceCount) {
                this.deviceCategory = deviceCategory;
                this.deviceCategoryName = deviceCategoryName;
                this.deviceTypes = deviceTypes;
                this.deviceCount = deviceCount;
                this.onlineDeviceCount = onlineDeviceCount;
            }

            /**
             * Innermost level: a pair of strings for one device type, printed as
             * {deviceType:…,deviceTypeName:…} inside its category's deviceTypes list.
             */
            public static class DeviceTypesBean implements Serializable {
                public String deviceType;
                public String deviceTypeName;

                public DeviceTypesBean() {}

                public String getDeviceType() {
                    return deviceType;
                }

                public String getDeviceTypeName() {
                    return deviceTypeName;
                }

                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                public void setDeviceTypeName(String deviceTypeName) {
                    this.deviceTypeName = deviceTypeName;
                }

                @Override
                public String toString() {
                    return "{"
                            + "deviceType:"
                            + deviceType
                            + "," + "deviceTypeName:"
                            + deviceTypeName
                            + "}";
                }

                public DeviceTypesBean(String deviceType, String deviceTypeName) {
                    this.deviceType = deviceType;
                    this.deviceTypeName = deviceTypeName;
                }
            }
        }
    }
}
