package com.android.business.entity.retail;

/**
 * All codes are Strings. The allowed values are in the field comments.
 */
public class RetailDemographicsParam {
    public String countType; //  1-进客量 2-进店数据
    public String date; // 日期
    public String sex; // 性别  1-男 2-女 null 没有性别差异
    public String shopCode; // 店铺编号
    public String dataType; //  1-日 2-周 3-月 4-年
}
