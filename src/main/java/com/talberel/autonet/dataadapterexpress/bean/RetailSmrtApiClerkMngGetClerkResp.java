/*
 * Holds one sales clerk's details: identifiers, name, picture data, gender, phone number,
 * department, email, and a list of the shops linked to the clerk. Each shop is a ShopRelInfosBean
 * pairing a shop code with a shop name. Both classes are Serializable beans with public fields,
 * getters, setters and two constructors. toString renders every field, with the shop list
 * formatted by listToString through each element's toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 查询导购员详情接口响应bean
 */

@Keep
public class RetailSmrtApiClerkMngGetClerkResp implements Serializable {

    /**
     * 表Id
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
     * 图片data
     */
    public String picData;

    /**
     * 性别
     */
    public String gender;

    /**
     * 联系方式
     */
    public String tel;

    /**
     * 所属部门
     */
    public String ministry;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 所属门店
     */
    public List<ShopRelInfosBean> shopRelInfos;

    public RetailSmrtApiClerkMngGetClerkResp() {}

    public String getEmail() {
        return email;
    }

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

    public List<ShopRelInfosBean> getShopRelInfos() {
        return shopRelInfos;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Gives "[]" for a null or empty list. Otherwise it joins each element's toString with commas
     * and drops the trailing one, so two shops give
     * "[{shopCode:A,shopName:X},{shopCode:B,shopName:Y}]". A null element throws
     * NullPointerException.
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

    public void setEmail(String email) {
        this.email = email;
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

    /**
     * Accepts a raw List and stores that same reference, so elements are not checked to be
     * ShopRelInfosBean.
     */
    public void setShopRelInfos(List shopRelInfos) {
        this.shopRelInfos = shopRelInfos;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Prints every field, including the full picData, in declaration order, and the shop list goes
     * last through listToString.
     */
    @Override
    public String toString() {
        return "{" +
                "id:" + id +
                ",personId:" + personId +
                ",personName:" + personName +
                ",picData:" + picData +
                ",gender:" + gender +
                ",tel:" + tel +
                ",ministry:" + ministry +
                ",email:" + email +
                ",shopRelInfos:" + listToString(shopRelInfos) +
                '}';
    }

    /**
     * The first eight parameters are Strings in declaration order, and the raw shop list comes
     * last. Misordered string arguments compile and fill the wrong fields.
     */
    public RetailSmrtApiClerkMngGetClerkResp(String id, String personId, String personName, String picData, String gender, String tel, String ministry, String email, List shopRelInfos) {
        this.id = id;
        this.personId = personId;
        this.personName = personName;
        this.picData = picData;
        this.gender = gender;
        this.tel = tel;
        this.ministry = ministry;
        this.email = email;
        this.shopRelInfos = shopRelInfos;
    }

    /**
     * One shop linked to the clerk, identified by its code and display name.
     */
    public static class ShopRelInfosBean implements Serializable {

        /**
         * 所属门店编号
         */
        public String shopCode;

        /**
         * 所属门店名称
         */
        public String shopName;

        public ShopRelInfosBean() {}

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        @Override
        public String toString() {
            return "{" +
                    "shopCode:" + shopCode +
                    ",shopName:" + shopName +
                    '}';
        }

        public ShopRelInfosBean(String shopCode, String shopName) {
            this.shopCode = shopCode;
            this.shopName = shopName;
        }
    }
}
