/*
 * Declares the contract through which retail screens read from and write to the retail smart API:
 * server date, login, people-flow maps and heat, queue statistics, shop, clerk and organization
 * lookups, customer portraits and shop thresholds. Every method except getRetailVersionInfo
 * declares BusinessException, so a failed remote call reaches the caller as that checked
 * exception. Most results come back as this app's retail entity types, but the queue table, shop
 * page and user shop page calls return nested beans of the data adapter's response classes
 * directly. Dates, times, ids and search keywords all pass as plain strings, and paged lists take
 * a page number and a page size.
 */
package com.android.business.adapter.retail;

import android.util.Pair;

import com.android.business.entity.CustomGroup;
import com.android.business.entity.retail.RetailArea;
import com.android.business.entity.retail.RetailAreaDorreVio;
import com.android.business.entity.retail.RetailClerkMngGetclerk;
import com.android.business.entity.retail.RetailDemographicsParam;
import com.android.business.entity.retail.RetailHeatMapInfo;
import com.android.business.entity.retail.RetailOrganizationTotal;
import com.android.business.entity.retail.RetailPeopleFlowByShop;
import com.android.business.entity.retail.RetailPeopleFlowParam;
import com.android.business.entity.retail.RetailPersonInfo;
import com.android.business.entity.retail.RetailPressure;
import com.android.business.entity.retail.RetailPressurePie;
import com.android.business.entity.retail.RetailQueue;
import com.android.business.entity.retail.RetailQueueByQueue;
import com.android.business.entity.retail.RetailQueueByThreshold;
import com.android.business.entity.retail.RetailQueuePie;
import com.android.business.entity.retail.RetailShopDetail;
import com.android.business.entity.retail.RetailShopFlowRank;
import com.android.business.entity.retail.RetailShopThresholdInfo;
import com.android.business.entity.retail.RetailUserPortrait;
import com.android.business.entity.retail.RetailVersionInfo;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopMngGetShopPageResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserShopPageResp;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * A pure method contract with no constants or default methods, so an implementation must supply
 * every member. The queue statistics methods share the index, date and keyWord inputs.
 * retailSmrtApiQueueQueueChart returns the same RetailQueueByQueue type as the multi-queue
 * retailSmrtApiQueueByQueue, so single-queue and multi-queue charts share one result shape.
 * retailSmrtApiShopThresholdEdit takes a server date string, and retailSmrtApiServerDate is the
 * only method here that returns one. getRetailVersionInfo is the one member with no checked
 * exception, so it cannot report a failure through BusinessException.
 */
public interface RetailAdapterInterface {

    /**
     * 获取服务器日期
     */
    String retailSmrtApiServerDate() throws BusinessException;

    /**
     * 用户鉴权
     */
    long retailSmrtApiUserLogin(long userGuid, String password, int credentialsType) throws BusinessException;

    /**
     * 客流地图 - 获取店铺列表
     */
    List<RetailShopFlowRank> retailSmrtApiPeopleFlowRank(int pageSize, String keyword) throws BusinessException;

    /**
     * 客流地图 - 实时热力
     */
    List<RetailHeatMapInfo> retailSmrtApiHeatMapList(String keyword, String startTime, String endTime) throws BusinessException;

    /**
     * 客流地图 - 获取店区数据
     */
    List<RetailAreaDorreVio> retailSmrtApiAreaTable(String shopID, String mapKey) throws BusinessException;

    /**
     * 客流地图 - 客流饼状图
     */
    List<RetailPressurePie> retailSmrtApiPeopleFlowPressurePie() throws BusinessException;

    /**
     * 客流地图 - 店铺客流拥挤度
     */
    RetailPressure retailSmrtApiPeopleFlowPressure(String keyWord) throws BusinessException;

    /**
     * 排队统计 - 获取店铺多排队列表
     */
    List<RetailQueue> retailSmrtApiQueueList(String keyword, String date, int index) throws BusinessException;

    /**
     * 排队统计 - 店铺多队列排队情况
     */
    RetailQueueByQueue retailSmrtApiQueueByQueue(int index, String date, String keyWord, List<String> queueName) throws BusinessException;

    /**
     * 排队统计 - 店铺多队区域排队情况
     */
    RetailQueueByThreshold retailSmrtApiQueueByThreshold(int index, String date, String keyWord, List<String> queueName) throws BusinessException;

    /**
     * 排队统计 - 店铺排队单队列图
     */
    RetailQueueByQueue retailSmrtApiQueueQueueChart(String date, String queueId) throws BusinessException;

    /**
     * 排队统计 - 店铺排队饼图
     */
    List<RetailQueuePie> retailSmrtApiQueueQueuePie(int index, String keyWord, String date) throws BusinessException;

    /**
     * 排队统计 - 店铺排队统计表
     */
    List<RetailSmrtApiQueueQueueTableResp.DataBean> retailSmrtApiQueueQueueTable(int index, String keyWord, String date) throws BusinessException;

    /**
     * 排队统计 - 店铺排队区域饼图
     */
    List<RetailQueuePie> retailSmrtApiQueueThresholdPie(String keyWord) throws BusinessException;

    /**
     * 门店 - 获取所有店铺
     */
    List<RetailSmrtApiShopMngGetShopPageResp.PageDataBean> retailSmrtApiShopMngGetShopPage(int page, int pageSize, String shopCode, String shopName) throws BusinessException;

    /**
     * 门店 - 获取店铺信息
     */
    RetailShopDetail retailSmrtApiShopMngGetShop(String id) throws BusinessException;

    /**
     * Unlike its neighbours in the shop group, this method has no Javadoc and a void return. The
     * caller passes a code string and learns the outcome only from whether BusinessException is
     * thrown. Any value the server produces for this call is not handed back through this method.
     */
    void retailSmrtApiShopMngGetUseChannelCode(String code) throws BusinessException;

    /**
     * 用户 - 获取用户管辖门店列表
     */
    List<RetailSmrtApiUserShopPageResp.PageDataBean> retailSmrtApiUserShopPage(int page, int pageSize, String keyWord) throws BusinessException;

    /**
     * 店员 - 获取店员信息
     */
    RetailClerkMngGetclerk retailSmrtApiClerkMngGetClerk(String id) throws BusinessException;

    /**
     * 店员 - 分页获取店员列表
     */
    List<RetailPersonInfo> retailSmrtApiClerkMngGetClerkPage(int page, int pageSize, String shopName, String name, String clerkCode) throws BusinessException;

    /**
     * 顾客画像 - 顾客画像
     */
    RetailUserPortrait retailSmrtApiUserPortraitReport(RetailDemographicsParam retailDemographicsParam) throws BusinessException;

    /**
     * 获取组织树结构
     */
    List<CustomGroup> retailSmrtApiOrganizationTree(String groupName, String keyword) throws BusinessException;

    /**
     * 获取店铺客流信息
     */
    RetailPeopleFlowByShop retailSmrtApiPeopleFlowByShop(RetailPeopleFlowParam retailPeopleFlowParam) throws BusinessException;

    /**
     * 获取店铺的店区
     */
    List<RetailArea> getShopAreaList(String shopId) throws BusinessException;

    /**
     * 获取店铺阈值
     */
    RetailShopThresholdInfo retailSmrtApiShopThresholdInfo(String keyword) throws BusinessException;

    /**
     * 保存店铺阈值信息
     */
    boolean retailSmrtApiShopThresholdEdit(String keyword, String serverDate, int weekIndex, List<Pair<Integer, Integer>> pairList) throws BusinessException;

    /**
     * 获取组织总数
     */
    RetailOrganizationTotal retailSmrtApiOrganizationTotal() throws BusinessException;

    /**
     * 获取零售版本信息
     */
    RetailVersionInfo getRetailVersionInfo();

}
