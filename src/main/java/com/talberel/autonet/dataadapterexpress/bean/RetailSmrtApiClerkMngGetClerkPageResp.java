/*
 * Holds one page of sales clerk records. The outer class wraps a DataBean that holds the total
 * count as a string and the page rows as a list of PageDataBean. Each row gives a record id,
 * person id, name, picture data, gender, department and shop name. All three classes are
 * Serializable beans with public fields, getters, setters and two constructors. toString nests
 * from the outer class down to each row, using DataBean.listToString for the page list.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 根据分页查询导购员接口响应bean
 */

@Keep
public class RetailSmrtApiClerkMngGetClerkPageResp implements Serializable {

    /**
     * 数据
     */
    public DataBean data;

    public RetailSmrtApiClerkMngGetClerkPageResp() {}

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A null data prints as "{data:null}" rather than throwing.
     */
    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                '}';
    }

    public RetailSmrtApiClerkMngGetClerkPageResp(DataBean data) {
        this.data = data;
    }

    /**
     * totalCount is a string taken as given and is not derived from pageData's size, so it can
     * exceed the rows held in this page.
     */
    public static class DataBean implements Serializable {

        /**
         * 总条数
         */
        public String totalCount;

        /**
         * 分页数据集合
         */
        public List<PageDataBean> pageData;

        public DataBean() {}

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Returns "[]" when the list is null or empty. Otherwise it appends each element's
         * toString followed by a comma, removes the last comma and closes the bracket, e.g.
         * "[{id:1,...},{id:2,...}]". A null row throws NullPointerException at t.toString().
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object t : list) {
                sb.append(t.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Stores the raw List reference as given, and element types are not checked until a row is
         * read as a PageDataBean.
         */
        public void setPageData(List pageData) {
            this.pageData = pageData;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * The count comes first and the rows follow through listToString, so an empty page still
         * renders as "pageData:[]".
         */
        @Override
        public String toString() {
            return "{" +
                    "totalCount:" + totalCount +
                    ",pageData:" + listToString(pageData) +
                    '}';
        }

        /**
         * The arguments are taken in field order: the count string first, then the raw row list.
         */
        public DataBean(String totalCount, List pageData) {
            this.totalCount = totalCount;
            this.pageData = pageData;
        }

        /**
         * One row of the page. Every field is a String, including gender and id.
         */
        public static class PageDataBean implements Serializable {

            /**
             * 表ID
             */
            public String id;

            /**
             * 人员编号
             */
            public String personId;

            /**
             * 导购员名称
             */
            public String personName;

            /**
             * 图片数据
             */
            public String picData;

            /**
             * 性别
             */
            public String gender;

            /**
             * 所属部门
             */
            public String ministry;

            /**
             * 所属门店
             */
            public String shopName;

            public PageDataBean() {}

            public String getGender() {
                return gender;
            }

            public String getId() {
                return id;
            }

            public String getMinistry() {
                return ministry;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPicData() {
                return picData;
            }

            public String getShopName() {
                return shopName;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMinistry(String ministry) {
                this.ministry = ministry;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setPicData(String picData) {
                this.picData = picData;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * picData is concatenated in full, so the length of this text grows with the picture
             * payload.
             */
            @Override
            public String toString() {
                return "{" +
                        "id:" + id +
                        ",personId:" + personId +
                        ",personName:" + personName +
                        ",picData:" + picData +
                        ",gender:" + gender +
                        ",ministry:" + ministry +
                        ",shopName:" + shopName +
                        '}';
            }

            /**
             * All seven arguments are Strings in declaration order, so swapping arguments still
             * compiles while storing values in the wrong fields.
             */
            public PageDataBean(String id, String personId, String personName, String picData, String gender, String ministry, String shopName) {
                this.id = id;
                this.personId = personId;
                this.personName = personName;
                this.picData = picData;
                this.gender = gender;
                this.ministry = ministry;
                this.shopName = shopName;
            }
        }
    }
}
