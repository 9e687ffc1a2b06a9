package com.android.business.entity.retail;

import java.util.List;

//零售分析--人脸模型-营业员管理 列表 查询条件参数
public class RetailClerkMngGetclerk {
    public List<ShopRelInfosBean> shopRelInfos;
    /**
     * Each instance holds its own list. The field has the same name as
     * the nested DataBean type.
     */
    public List<DataBean> DataBean ;

    public RetailClerkMngGetclerk() {
    }

    public RetailClerkMngGetclerk(List<ShopRelInfosBean> shopRelInfos,List<DataBean> DataBean) {
        this.shopRelInfos = shopRelInfos;
        // This sets the list of this instance only.
        this.DataBean = DataBean;
    }

    public static class ShopRelInfosBean {
        public String shopCode;
        public String shopName;

        public ShopRelInfosBean(String shopCode,String shopName) {
            this.shopCode = shopCode;
            this.shopName = shopName;
        }
    }

    public static class DataBean {
        public String id;
        public String personId;
        public String personName;
        public String picData;  //图片（base64字符串）
        public String gender;   //性别
        public String tel;      //电话
        public String ministry;
        public String email;

        public DataBean(String id, String personId, String personName, String picData, String gender, String tel, String ministry, String email) {
            this.id = id;
            this.personId = personId;
            this.personName = personName;
            this.picData = picData;
            this.gender = gender;
            this.tel = tel;
            this.ministry = ministry;
            this.email = email;
        }
    }


    /**
     * A working-time group of a clerk.
     */
    public static class TimeGroupInfosBean {
    }
}
