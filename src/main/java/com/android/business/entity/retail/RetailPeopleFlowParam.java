package com.android.business.entity.retail;

import java.util.List;

/**
 * countType is an int here but a String in RetailDemographicsParam, though it holds the same
 * codes.
 */
public class RetailPeopleFlowParam {
    public int countType; //  1-进客量 2-进店数据
    public String shopCode; // 店铺编号
    public String dataType; //  1-日 2-周 3-月 4-年
    public String date; // 日期 yyyy-MM-dd
    public String shopName; // 商店名称
    public List<String> shopAreaCodes; // 商店区域编号集合
}
