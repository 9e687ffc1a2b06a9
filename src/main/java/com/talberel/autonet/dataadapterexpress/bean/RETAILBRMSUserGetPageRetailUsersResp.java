/*
 * Models one page of a user listing reply: code and desc wrap a DataBean holding totalCount and a
 * pageData list of PageDataBean entries, each with id, username, userType and groupId as strings.
 * Classes expose public fields, getters, setters, an empty constructor and an all-fields
 * constructor. toString descends from the reply through listToString to each user entry.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The Keep annotation stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class RETAILBRMSUserGetPageRetailUsersResp implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public RETAILBRMSUserGetPageRetailUsersResp() {}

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
        return "{"
                + "code:"
                + code
                + "," + "desc:"
                + desc
                + "," + "data:"
                + data
                + "}";
    }

    public RETAILBRMSUserGetPageRetailUsersResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * totalCount comes before pageData here, in both the constructor and the toString output, and
     * it is text that must be parsed before any arithmetic.
     */
    public static class DataBean implements Serializable {
        public String totalCount;
        public List<PageDataBean> pageData;

        public DataBean() {}

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Gives [] for a null or empty list; otherwise it writes each element's toString with a
         * trailing comma and trims the last one, so users printing {a} and {b} give [{a},{b}].
         */
        public String listToString(List list){
            if (list == null || list.size() == 0) {
            return "[]";
        }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Null elements are not allowed, since toString is called on each one directly.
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
         * Raw List parameter, so elements are not checked to be PageDataBean until they are read
         * through getPageData.
         */
        public void setPageData(List pageData) {
            this.pageData = pageData;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            return "{"
                    + "totalCount:"
                    + totalCount
                    + "," + "pageData:"
                    + listToString(pageData)
                    + "}";
        }

        public DataBean(String totalCount, List pageData) {
            this.totalCount = totalCount;
            this.pageData = pageData;
        }

        /**
         * One user row. id and groupId are strings, so comparisons between users or against a
         * group must use equals rather than ==.
         */
        public static class PageDataBean implements Serializable {
            public String id;
            public String username;
            public String userType;
            public String groupId;

            public PageDataBean() {}

            public String getGroupId() {
                return groupId;
            }

            public String getId() {
                return id;
            }

            public String getUserType() {
                return userType;
            }

            public String getUsername() {
                return username;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            @Override
            public String toString() {
                return "{"
                        + "id:"
                        + id
                        + "," + "username:"
                        + username
                        + "," + "userType:"
                        + userType
                        + "," + "groupId:"
                        + groupId
                        + "}";
            }

            /**
             * Parameter order id, username, userType, groupId matches the fields; since all are
             * strings, swapped arguments compile unnoticed.
             */
            public PageDataBean(String id, String username, String userType, String groupId) {
                this.id = id;
                this.username = username;
                this.userType = userType;
                this.groupId = groupId;
            }
        }
    }
}
