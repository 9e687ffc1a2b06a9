/*
 * Translates the app's retail statistics requests into REST calls and turns the replies into
 * app-side entity objects. Nearly every method follows the same path: it builds a path and
 * sometimes a parameter bean, calls the mobile API object taken from the DataAdapterImpl
 * singleton, and unwraps the reply with ResponseHelper.parse. It then throws BusinessException
 * with code 1 when the reply or its data is null, and copies the fields into entities or chart
 * series. The one piece of shared state is retailVersionInfo, which is filled during
 * retailSmrtApiUserLogin. The methods that branch on over130() pick their endpoint and reply shape
 * from it, so the result of those calls depends on whether login has already stored the platform
 * version.
 */
package com.android.business.adapter.retail;

import android.text.TextUtils;
import android.util.Pair;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.DeviceInfo;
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
import com.talberel.autonet.dataadapterexpress.bean.RetailPlateformGetVersionResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiAreaTableParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiAreaTableResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiClerkMngGetClerkPageResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiClerkMngGetClerkResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiHeatMapListParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiHeatMapListResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiOrganizationTotalResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiOrganizationTreeResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowByShopParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowByShopResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPeopleCountingParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPeopleCountingResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPressurePie830Param;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPressurePie830Resp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPressurePieResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowPressureResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowRankParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiPeopleFlowRankResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByQueueData;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByQueueNewResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByQueueParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByQueueResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByThresholdParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueByThresholdResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueListParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueListResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueChartResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueuePieParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueuePieResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueThresholdPieResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopAreaListResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopMngGetShopPageResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopMngGetShopResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopMngGetUseChannelCodeResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopThresholdEditParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopThresholdEditResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiShopThresholdInfoResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserLoginResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserPortraitReportGenderParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserPortraitReportGenderResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserPortraitReportParam;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserPortraitReportResp;
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiUserShopPageResp;
import com.talberel.base.business.BusinessException;

import network.AppSession;
import network.ResponseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the constant paths and the version object, so the same instance can serve every
 * caller. The RetailVersionInfo object is created once and later mutated in place by login rather
 * than replaced.
 */
public class RetailAdapterImpl implements RetailAdapterInterface {
    /**
     * The three %s slots are not filled in this class. The template is passed unchanged, together
     * with userId, userName and userType, to the login call of the mobile API.
     */
    private static final String SMRT_USER_LOGIN = "/smrt/api/v1.1/user/login?userId=%s&userName=%s&userType=%s";

    //门店信息管理   /smrt/api/v1.1/shop/area/list
    private static final String SMRT_SHOP_MNG = "/smrt/api/v1.1/shop/mng/getShopPage";
    /**
     * Sent with the shop code as a separate argument. The reply is only checked for null and is
     * otherwise not used.
     */
    private static final String SMRT_MNG_GETUSERCHANNELCODE = "/smrt/api/v1.1/shop/mng/getUseChannelCode";
    /**
     * The %s is filled with String.format before the call. For shop code "S01" the path becomes
     * "/smrt/api/v1.1/shop/mng/getShop/S01".
     */
    private static final String SMRT_SHOP_MNG_GETSHOP = "/smrt/api/v1.1/shop/mng/getShop/%s";
    /**
     * Read by retailSmrtApiShopThresholdInfo. The matching edit path is a local constant inside
     * retailSmrtApiShopThresholdEdit.
     */
    private static final String SMRT_SHPO_THRESSHOLD_INFO = "/smrt/api/v1.1/shop/threshold/info";

    /**
     * Used only by retailSmrtApiOrganizationTree, which also passes orgCode and ministryVal as
     * separate arguments.
     */
    private static final String SMRT_ORG_TREE = "/smrt/api/v1.1/organization/tree";
    /**
     * Queried by getShopAreaList with a shop code. That is the only method here that also rejects
     * a reply whose code is not 1000.
     */
    private static final String SMRT_SHOP_AREA = "/smrt/api/v1.1/shop/area/list";

    /**
     * Paged clerk query. Page number, page size, name, org code and ministry are passed as
     * separate arguments next to this path.
     */
    private static final String SMRT_CLERK_MNG_GETCLERKPAGE = "/smrt/api/v1.1/clerk/mng/getClerkPage";
    /**
     * The {personId} placeholder is sent unchanged in the path string. The personId value travels
     * as a separate argument of the API call.
     */
    private static final String SMRT_CLERK_MNG_GETCLERK = "/smrt/api/v1.1/clerk/mng/getClerk/{personId}";

    /**
     * Paged list of the user's shops, searched by key, used by retailSmrtApiUserShopPage.
     */
    private static final String SMRT_USER_SHOPPAGE = "/smrt/api/v1.1/user/shop";

    /**
     * Paths for the organization and people-flow statistics calls below. Some of the people-flow
     * endpoints are also used in the newer request shape chosen by over130().
     */
    private static final String SMRT_ORGANIZATION_TOTAL = "/smrt/api/v1.1/organization/total";
    private static final String SMRT_PEOPLEFLOW_RANK = "/smrt/api/v1.1/people-flow/rank";
    private static final String SMRT_USERPORTRAIT_REPORT = "/smrt/api/v1.1/user-portrait/report";
    private static final String SMRT_PEOPLEFLOW_BYSHOP = "/smrt/api/v1.1/people-flow/by-shop";
    /**
     * Requested only in the shop branch of the over130() path of retailSmrtApiPeopleFlowByShop, as
     * a second call that fills currentTotal.
     */
    private static final String SMRT_SHOP_CURRENT_TOTAL = "/smrt/api/v1.1/people-flow/current-total";
    private static final String SMRT_PEOPLEFLOW_PRESSURE = "/smrt/api/v1.1/people-flow/pressure";
    /**
     * The same path serves both pressure-pie request shapes. The over130() branch posts a
     * parameter bean; the other branch sends no parameters.
     */
    private static final String SMRT_PEOPLEFLOW_PRESSUREPIE = "/smrt/api/v1.1/people-flow/pressure-pie";
    private static final String SMRT_QUEUE_LIST = "/smrt/api/v1.1/queue/list";
    private static final String SMRT_QUEUE_QUEUECHART = "/smrt/api/v1.1/queue/queue-chart";
    /**
     * Queried by retailSmrtApiQueueThresholdPie with a shop code only; no date or count type is
     * sent.
     */
    private static final String SMRT_QUEUE_THRESHOLDPIE = "/smrt/api/v1.1/queue/threshold-pie";

    //这个版本信息 通过登录获取
    private final RetailVersionInfo retailVersionInfo = new RetailVersionInfo();

    /**
     * Lazy holder for the singleton. The nested class is initialized, and the adapter built, on
     * the first call to getInstance, and Java class initialization makes that construction happen
     * once even with concurrent callers.
     */
    private static class Instance {
        static RetailAdapterImpl instance = new RetailAdapterImpl();
    }

    /**
     * Returns the holder's instance. Every call yields the same object, so the version info stored
     * at login is shared by all users of the adapter.
     */
    public static RetailAdapterImpl getInstance() {
        return Instance.instance;
    }


    /**
     * Returns the live version object rather than a copy, so a caller holding it sees the values
     * written by a later login.
     */
    @Override
    public RetailVersionInfo getRetailVersionInfo() {
        return retailVersionInfo;
    }

    /**
     * Asks the stored version object which request shape to use. Its answer can change once login
     * has written protocol and software versions, so calls made before login may take the other
     * branch.
     */
    private boolean over130() {
        return retailVersionInfo.overV130Platform();
    }

    /**
     * Loads the areas of one shop. A null reply or null data throws code 1. A reply with data but
     * a code other than 1000 throws that server code instead. The null check has to come first so
     * that reading code is never done on a null reply.
     */
    @Override
    public List<RetailArea> getShopAreaList(String shopCode) throws BusinessException {
        RetailSmrtApiShopAreaListResp responseData = ResponseHelper
                .parse(DataAdapterImpl.getInstance().getiMobileApi().retailSmrtApiShopAreaList(SMRT_SHOP_AREA, shopCode));
        if (null == responseData || responseData.data == null) {
            throw new BusinessException(1);
        }
        if (responseData.code != 1000) {
            throw new BusinessException(responseData.code);
        }
        // Each reply bean becomes a RetailArea of area code and name, in server order. An empty
        // data list yields an empty result rather than an error.
        List<RetailArea> areas = new ArrayList<>();
        for (RetailSmrtApiShopAreaListResp.DataBean bean : responseData.data) {
            areas.add(new RetailArea(bean.areaCode, bean.areaName));
        }
        return areas;
    }

    @Override
    public List<RetailAreaDorreVio> retailSmrtApiAreaTable(String date, String shopCode) throws BusinessException {

        // Path kept as a local constant; it is used only here.
        String AREA_TABLE = "/smrt/api/v1.1/area/table";

        RetailSmrtApiAreaTableParam param = new RetailSmrtApiAreaTableParam();
        param.date = date;
        param.shopCode = shopCode;
        RetailSmrtApiAreaTableResp responseData = ResponseHelper
                .parse(DataAdapterImpl.getInstance().getiMobileApi().retailSmrtApiAreaTable(AREA_TABLE, param));
        // Only a null reply or null data is rejected here; the reply code is not checked, so any
        // non-null data list is mapped.
        if (null == responseData || responseData.data == null) {
            throw new BusinessException(1);
        }
        List<RetailAreaDorreVio> list = new ArrayList<>();
        for (RetailSmrtApiAreaTableResp.DataBean bean : responseData.data) {
            RetailAreaDorreVio retailAreaDorreVio = new RetailAreaDorreVio();
            retailAreaDorreVio.areaName = bean.areaName;
            // Concatenating with an empty string turns the value into its text form, so a count of
            // 25 is stored as "25". The other fields are copied as they are.
            retailAreaDorreVio.peopleFlow = "" + bean.peopleFlow;
            retailAreaDorreVio.stayRate = bean.stayRate;
            retailAreaDorreVio.totalStayTime = bean.totalStayTime;
            retailAreaDorreVio.averageStayTime = bean.averageStayTime;
            list.add(retailAreaDorreVio);
        }
        return list;
    }

    /**
     * Fetches one clerk's shop relations. Only a null reply throws. The returned object carries
     * just the shopRelInfos list built from the reply; no other field of the entity is filled
     * here.
     */
    @Override
    public RetailClerkMngGetclerk retailSmrtApiClerkMngGetClerk(String personId) throws BusinessException {
        RetailSmrtApiClerkMngGetClerkResp responseData = ResponseHelper
                .parse(DataAdapterImpl.getInstance().getiMobileApi().retailSmrtApiClerkMngGetClerk(SMRT_CLERK_MNG_GETCLERK, personId));

        if (null == responseData) {
            throw new BusinessException(1);
        }

        RetailClerkMngGetclerk retailClerkMngGetclerk = new RetailClerkMngGetclerk();
        List<RetailClerkMngGetclerk.ShopRelInfosBean> retailSmrtApiClerkShopRelInfosBeans = new ArrayList<>();
        // A missing relation list still leaves an empty list on the result, so callers get an
        // empty list instead of null.
        if (null != responseData.shopRelInfos) {
            for (RetailSmrtApiClerkMngGetClerkResp.ShopRelInfosBean bean : responseData.shopRelInfos) {
                retailSmrtApiClerkShopRelInfosBeans.add(new RetailClerkMngGetclerk.ShopRelInfosBean(bean.shopCode, bean.shopName));
            }
        }
        retailClerkMngGetclerk.shopRelInfos = retailSmrtApiClerkShopRelInfosBeans;
        List<RetailClerkMngGetclerk.TimeGroupInfosBean> list = new ArrayList<>();
        return retailClerkMngGetclerk;
    }


    /**
     * Loads one page of clerks matching the filters. A null reply or null data throws code 1;
     * otherwise each row of pageData becomes a RetailPersonInfo in server order.
     */
    @Override
    public List<RetailPersonInfo> retailSmrtApiClerkMngGetClerkPage(int pageNum,
                                                                    int pageSize,
                                                                    String name,
                                                                    String orgCodeVal,
                                                                    String ministry) throws BusinessException {
        RetailSmrtApiClerkMngGetClerkPageResp responseData = ResponseHelper.parse(
                DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiClerkMngGetClerkPage(SMRT_CLERK_MNG_GETCLERKPAGE, pageNum, pageSize, name, orgCodeVal, ministry));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }
        List<RetailPersonInfo> list = new ArrayList<>();
        // Iterates the page rows directly; the row count is whatever the server returned for this
        // page, which may be fewer than pageSize on the last page.
        for (RetailSmrtApiClerkMngGetClerkPageResp.DataBean.PageDataBean bean : responseData.data.pageData) {
            RetailPersonInfo retailPersonInfo = new RetailPersonInfo();
            retailPersonInfo.id = bean.id;
            retailPersonInfo.personId = bean.personId;
            retailPersonInfo.personName = bean.personName;
            retailPersonInfo.picData = bean.picData;
            retailPersonInfo.gender = bean.gender;
            retailPersonInfo.ministry = bean.ministry;
            retailPersonInfo.shopName = bean.shopName;
            // The overall match count is copied onto every row, so callers read the total from any
            // element. An empty page therefore carries no total at all.
            retailPersonInfo.total = responseData.data.totalCount;
            list.add(retailPersonInfo);
        }
        return list;
    }

    /**
     * Loads heat-map pictures for one shop, date and floor. Each bean keeps its floor, channel and
     * picture type, and the picture URL is chosen from possibly several candidates.
     */
    @Override
    public List<RetailHeatMapInfo> retailSmrtApiHeatMapList(String date, String shopCode, String floorNo) throws BusinessException {
        String HEATMAP_MAP_LIST = "/smrt/api/v1.1/heatmap/list";
        RetailSmrtApiHeatMapListParam param = new RetailSmrtApiHeatMapListParam();
        param.date = date;
        param.floorNo = floorNo;
        param.shopCode = shopCode;

        RetailSmrtApiHeatMapListResp responseData = ResponseHelper.parse(
                DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiHeatMapList(HEATMAP_MAP_LIST, param));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }
        List<RetailHeatMapInfo> list = new ArrayList<>();
        for (RetailSmrtApiHeatMapListResp.DataBean bean : responseData.data) {
            RetailHeatMapInfo retailHeatMapInfo = new RetailHeatMapInfo();
            retailHeatMapInfo.floorNo = bean.floorNo;
            retailHeatMapInfo.channelId = bean.channelId;
            retailHeatMapInfo.picType = bean.picType;
            // A picUrl containing "|" holds several URLs. The one containing the current session
            // key is chosen. For "a|b" where only "b" contains the key, picUrl becomes "b"; if
            // neither does, it falls back to "a".
            if (!TextUtils.isEmpty(bean.picUrl) && bean.picUrl.contains("|")) {
                // The pipe is escaped because split takes a regular expression, in which a bare
                // "|" would mean alternation and split between every character.
                String[] pic = bean.picUrl.split("\\|");
                for (String str : pic) {
                    // The first match wins and the loop stops, so if several parts contain the key
                    // only the earliest one is kept.
                    if (str.contains(AppSession.current().getKey())) {
                        retailHeatMapInfo.picUrl = str;
                        break;
                    }
                }
                // Falls back to the first part when no part matched. The length check matters
                // because split drops trailing empty strings, so a value of only separators such
                // as "|" splits to an empty array.
                if (TextUtils.isEmpty(retailHeatMapInfo.picUrl) && pic.length > 0) {
                    retailHeatMapInfo.picUrl = pic[0];
                }
            } else {
                // A value without a separator, including an empty or null one, is copied
                // unchanged.
                retailHeatMapInfo.picUrl = bean.picUrl;
            }
            list.add(retailHeatMapInfo);
        }
        return list;
    }

    /**
     * Reads the organization totals. A null reply or null data throws code 1; the totals are
     * copied into a new entity through its setters.
     */
    @Override
    public RetailOrganizationTotal retailSmrtApiOrganizationTotal() throws BusinessException {
        RetailSmrtApiOrganizationTotalResp responseData =
                ResponseHelper.parse(
                        DataAdapterImpl.
                                getInstance().
                                getiMobileApi().
                                retailSmrtApiOrganizationTotal(SMRT_ORGANIZATION_TOTAL));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }
        RetailOrganizationTotal retailOrganizationTotal = new RetailOrganizationTotal();
        retailOrganizationTotal.setTotalArea(responseData.data.totalArea);
        retailOrganizationTotal.setTotalShop(responseData.data.totalShop);
        return retailOrganizationTotal;
    }

    /**
     * Builds a tree of groups and devices from the organization tree. Top-level entries of type 1
     * become groups. Their type-1 children become area subgroups whose children become shop
     * devices, and their other children become devices directly under the top group.
     */
    @Override
    public List<CustomGroup> retailSmrtApiOrganizationTree(String orgCode, String ministryVal) throws BusinessException {
        RetailSmrtApiOrganizationTreeResp responseData =
                ResponseHelper.parse(
                        DataAdapterImpl.
                                getInstance().
                                getiMobileApi().
                                retailSmrtApiOrganizationTree(SMRT_ORG_TREE,
                                        orgCode,
                                        ministryVal));
        // Only a null reply throws. A null or empty data list is treated as an empty tree and
        // returns an empty list.
        if (null == responseData) {
            throw new BusinessException(1);
        }
        List<CustomGroup> list = new ArrayList<>();
        List<RetailSmrtApiOrganizationTreeResp.DataBean> data = responseData.data;
        if (null == data || data.isEmpty()) {
            return list;
        }
        for (RetailSmrtApiOrganizationTreeResp.DataBean bean : responseData.data) {
            if (bean.type == 1) {  //  目前只有1 才会往下走
                // The organization code is reused as group id, uuid and org UUID, so all three
                // identifiers of a group are equal.
                CustomGroup customGroup = new CustomGroup();
                customGroup.setGroupId(bean.code);
                customGroup.setUuid(bean.code);
                customGroup.setOrgUUID(bean.code);
                customGroup.setGroupName(bean.orgName);
                List<RetailSmrtApiOrganizationTreeResp.DataBean.ChildrenBean> beans = bean.children;
                // A top-level group without children keeps its default groupList and deviceList;
                // neither field is assigned in that case.
                if (beans != null && !beans.isEmpty()) {
                    List<CustomGroup> area_groups = new ArrayList<>();
                    List<CustomDevice> shop_list = new ArrayList<>();
                    for (RetailSmrtApiOrganizationTreeResp.DataBean.ChildrenBean area : bean.children) {
                        // A type-1 child is an area subgroup. It is added to the area list before
                        // its shops are read, so an area with no shops still appears.
                        if (area.type == 1) {
                            CustomGroup area_group = new CustomGroup();
                            area_group.setGroupId(area.code);
                            area_group.setUuid(area.code);
                            area_group.setOrgUUID(area.code);
                            area_group.setGroupName(area.orgName);
                            area_groups.add(area_group);
                            List<RetailSmrtApiOrganizationTreeResp.DataBean.ChildrenBean._ChildrenBean> child_shop = area.children;
                            // An area with no shops gets no deviceList assignment and keeps the
                            // default from CustomGroup.
                            if (child_shop != null && !child_shop.isEmpty()) {
                                List<CustomDevice> customDevices = new ArrayList<>();
                                for (RetailSmrtApiOrganizationTreeResp.DataBean.ChildrenBean._ChildrenBean shop : area.children) {
                                    CustomDevice customDevice = new CustomDevice();
                                    customDevice.setSnCode(shop.code);
                                    customDevice.setUuid(shop.code);
                                    // Every shop is marked Online; the reply carries no state, so
                                    // this is a fixed value rather than a live status.
                                    customDevice.setState(DeviceInfo.DeviceState.Online);
                                    customDevice.setName(shop.shopName);
                                    customDevices.add(customDevice);
                                }
                                area_group.deviceList = customDevices;
                            }
                        } else {
                            // A child that is not type 1 is treated as a shop directly under the
                            // top group, taking its name from orgName rather than shopName.
                            CustomDevice customDevice = new CustomDevice();
                            customDevice.setSnCode(area.code);
                            customDevice.setUuid(area.code);
                            customDevice.setName(area.orgName);
                            customDevice.setState(DeviceInfo.DeviceState.Online);
                            shop_list.add(customDevice);
                        }

                    }
                    // Both lists are assigned together, so a group with children always gets both
                    // fields set, even if one list is empty.
                    customGroup.groupList = area_groups;
                    customGroup.deviceList = shop_list;
                }
                list.add(customGroup);
            }
        }
        return list;
    }


    /**
     * Builds a people-flow chart. The over130() branch posts a people-counting request that can
     * cover a shop and its areas. The other branch posts the older by-shop request and returns a
     * single series.
     */
    @Override
    public RetailPeopleFlowByShop retailSmrtApiPeopleFlowByShop(RetailPeopleFlowParam param) throws BusinessException {
        if (over130()) {
            // The count type is sent as text here, so an int 1 becomes "1"; the older branch sends
            // it as an int.
            RetailSmrtApiPeopleFlowPeopleCountingParam param_540 = new RetailSmrtApiPeopleFlowPeopleCountingParam();
            param_540.countType = param.countType + "";
            param_540.date = param.date;
            boolean useShopCode = false;
            // A non-empty shop code is wrapped in a one-element list and switches on the
            // shop-level extras below. With no shop code, shopCodes keeps the bean's default
            // value.
            if ( !TextUtils.isEmpty(param.shopCode)) {
                param_540.shopCodes = Collections.singletonList(param.shopCode);
                useShopCode = true;
            }
            // Area codes and data type are passed through as given; the older request shape has no
            // fields for them.
            param_540.shopAreaCodes = param.shopAreaCodes;
            param_540.dataType = param.dataType;
            RetailSmrtApiPeopleFlowPeopleCountingResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.
                            getInstance().getiMobileApi()
                            .retailSmrtApiPeopleFlowPeopleCounting("/smrt/api/v1.1/people-flow/people-counting", param_540));
            if (null == responseData || null == responseData.data) {
                throw new BusinessException(1);
            }
            RetailSmrtApiPeopleFlowPeopleCountingResp.CurrentBean currentBean = responseData.data.current;
            RetailPeopleFlowByShop retailPeopleFlowByShop = new RetailPeopleFlowByShop();
            if (useShopCode) {  //门店维度
                // A second request fills the live current total for the shop. Any failure, such as
                // a failed request or non-numeric text, is caught and printed, and currentTotal
                // keeps its default so the chart is still returned.
                try {
                    retailPeopleFlowByShop.currentTotal =
                            Integer.parseInt(ResponseHelper.parse(DataAdapterImpl.
                                    getInstance().
                                    getiMobileApi().
                                    retailSmrtApiPeopleFlowCurrentTotal(SMRT_SHOP_CURRENT_TOTAL, param.shopCode))
                                    .data.currentTotal);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
            // These fields are read from current without a separate null check; only the reply and
            // its data were checked above.
            retailPeopleFlowByShop.enteredTotal = currentBean.enteredTotal;
            retailPeopleFlowByShop.dateList = currentBean.dateList;
            List<RetailPeopleFlowByShop.YAxisBean> list = new ArrayList<>();
            // The shop-wide series goes into the list first, labelled with the caller's shopName.
            // It is also kept alone as totalBean, so the list reads shop total first, then areas
            // in server order.
            List<String> shopCounts = currentBean.shopCountList;
            if (null != shopCounts) {
                list.add(new RetailPeopleFlowByShop.YAxisBean(param.shopName, shopCounts));
                retailPeopleFlowByShop.totalBean = new RetailPeopleFlowByShop.YAxisBean(param.shopName, currentBean.shopCountList);
            }
            List<RetailSmrtApiPeopleFlowPeopleCountingResp.CurrentBean.ShopAreaCountListBean> shopAreaCountList = currentBean.shopAreaCountList;
            if (null != shopAreaCountList) {
                List<RetailPeopleFlowByShop.YAxisBean> listRetailShopAreaCountList = new ArrayList<>();
                for (RetailSmrtApiPeopleFlowPeopleCountingResp.CurrentBean.ShopAreaCountListBean bean : shopAreaCountList) {
                    // The same YAxisBean instance is placed in both yAxisBeans and areaBeans, so a
                    // change to one is seen through the other.
                    RetailPeopleFlowByShop.YAxisBean yAxisBean = new RetailPeopleFlowByShop.YAxisBean(bean.shopAreaName, bean.countList);
                    list.add(yAxisBean);
                    listRetailShopAreaCountList.add(yAxisBean);
                }
                retailPeopleFlowByShop.areaBeans = listRetailShopAreaCountList;
            }
            retailPeopleFlowByShop.yAxisBeans = list;
            return retailPeopleFlowByShop;
        } else {
            // The older request carries only count type, date and shop code; area codes and data
            // type are not sent.
            RetailSmrtApiPeopleFlowByShopParam pa = new RetailSmrtApiPeopleFlowByShopParam();
            pa.countType = param.countType;
            pa.date = param.date;
            pa.shopCode = param.shopCode;

            RetailSmrtApiPeopleFlowByShopResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.
                            getInstance().
                            getiMobileApi().
                            retailSmrtApiPeopleFlowByShop(SMRT_PEOPLEFLOW_BYSHOP, pa));

            if (null == responseData || null == responseData.data) {
                throw new BusinessException(1);
            }
            RetailSmrtApiPeopleFlowByShopResp.DataBean datasBean = responseData.data;
            if (null != datasBean) {
                RetailPeopleFlowByShop retailPeopleFlowByShop = new RetailPeopleFlowByShop();
                retailPeopleFlowByShop.currentTotal = datasBean.currentTotal;
                retailPeopleFlowByShop.enteredTotal = datasBean.enteredTotal;
                retailPeopleFlowByShop.dateList = datasBean.dateList;
                // The single series is labelled with the shop code, whereas the over130() branch
                // labels it with the shop name.
                retailPeopleFlowByShop.yAxisBeans =
                        Collections.singletonList(new RetailPeopleFlowByShop.YAxisBean(param.shopCode, datasBean.enteredSubtotalList));
                return retailPeopleFlowByShop;
            }
        }
        throw new BusinessException(1);
    }


    /**
     * Reads one shop's pressure figures. A null reply or null data throws code 1; otherwise the
     * five fields are copied unchanged.
     */
    @Override
    public RetailPressure retailSmrtApiPeopleFlowPressure(String shopCode) throws BusinessException {
        RetailSmrtApiPeopleFlowPressureResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiPeopleFlowPressure(SMRT_PEOPLEFLOW_PRESSURE, shopCode));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }

        RetailPressure retailPressure = new RetailPressure();
        RetailSmrtApiPeopleFlowPressureResp.DataBean bean = responseData.data;
        retailPressure.shopCode = bean.shopCode;
        retailPressure.shopName = bean.shopName;
        retailPressure.pressRate = bean.pressRate;
        retailPressure.pressLevel = bean.pressLevel;
        retailPressure.stayNumber = bean.stayNumber;
        return retailPressure;
    }

    /**
     * Counts shops per pressure level. The over130() branch posts an empty parameter bean and
     * receives counts as text; the older branch sends no parameters and receives numeric counts.
     */
    @Override
    public List<RetailPressurePie> retailSmrtApiPeopleFlowPressurePie() throws BusinessException {
        if (over130()) {
            RetailSmrtApiPeopleFlowPressurePie830Param param = new RetailSmrtApiPeopleFlowPressurePie830Param();
            RetailSmrtApiPeopleFlowPressurePie830Resp responseData = ResponseHelper.parse(DataAdapterImpl
                    .getInstance()
                    .getiMobileApi()
                    .retailSmrtApiPeopleFlowPressurePie830(SMRT_PEOPLEFLOW_PRESSUREPIE, param));
            if (null == responseData || null == responseData.data) {
                throw new BusinessException(1);
            }
            List<RetailPressurePie> pressurePieList = new ArrayList<>();
            for (RetailSmrtApiPeopleFlowPressurePie830Resp.DataBean bean : responseData.data) {
                RetailPressurePie pressurePie = new RetailPressurePie();
                pressurePie.setLevel(bean.level);
                try {
                    // Text counts are parsed here. A count that is null or not a number is skipped
                    // silently, leaving the entity's default count while the level is still added.
                    pressurePie.setCount(Integer.parseInt(bean.shopCount));
                } catch (Exception ignore) {

                }
                pressurePieList.add(pressurePie);
            }
            return pressurePieList;
        } else {
            RetailSmrtApiPeopleFlowPressurePieResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.
                            getInstance().
                            getiMobileApi().
                            retailSmrtApiPeopleFlowPressurePie(SMRT_PEOPLEFLOW_PRESSUREPIE));
            if (null == responseData || null == responseData.data) {
                throw new BusinessException(1);
            }
            List<RetailPressurePie> pressurePieList = new ArrayList<>();
            for (RetailSmrtApiPeopleFlowPressurePieResp.DataBean bean : responseData.data) {
                RetailPressurePie pressurePie = new RetailPressurePie();
                pressurePie.setLevel(bean.level);
                // The older reply already holds a number, so it is set without parsing.
                pressurePie.setCount(bean.shopCount);
                pressurePieList.add(pressurePie);
            }
            return pressurePieList;
        }
    }

    /**
     * Ranks shops by people flow for a count type and date. A null reply throws code 1, but a
     * reply without data yields an empty list, so no data is not treated as an error here.
     */
    @Override
    public List<RetailShopFlowRank> retailSmrtApiPeopleFlowRank(int countType, String date) throws BusinessException {
        RetailSmrtApiPeopleFlowRankParam peopleFlowRankParam = new RetailSmrtApiPeopleFlowRankParam();
        peopleFlowRankParam.date = date;
        peopleFlowRankParam.countType = countType;
        RetailSmrtApiPeopleFlowRankResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiPeopleFlowRank(SMRT_PEOPLEFLOW_RANK, peopleFlowRankParam));
        if (null == responseData) {
            throw new BusinessException(1);
        }
        if (null == responseData.data) {
            return new ArrayList<>();
        }
        List<RetailShopFlowRank> list = new ArrayList<>();
        for (RetailSmrtApiPeopleFlowRankResp.DataBean bean : responseData.data) {
            RetailShopFlowRank shopFlowRank = new RetailShopFlowRank();
            shopFlowRank.number = bean.number;
            shopFlowRank.shopName = bean.shopName;
            shopFlowRank.shopCode = bean.shopCode;
            list.add(shopFlowRank);
        }
        return list;
    }

    /**
     * Loads queue chart series for the given queues. Both branches reduce the reply to the same
     * RetailSmrtApiQueueByQueueData shape, so the mapping below is shared.
     */
    @Override
    public RetailQueueByQueue retailSmrtApiQueueByQueue(int countType, String date, String shopCode, List<String> queueCodes)
            throws BusinessException {
        RetailSmrtApiQueueByQueueParam queueByQueueParam = new RetailSmrtApiQueueByQueueParam();
        queueByQueueParam.countType = countType;
        queueByQueueParam.date = date;
        queueByQueueParam.queueCodes = queueCodes;
        queueByQueueParam.shopCode = shopCode;
        RetailSmrtApiQueueByQueueData retailSmrtApiQueueByQueueData;
        if (over130()) {
            RetailSmrtApiQueueByQueueNewResp responseData =
                    ResponseHelper.parse(DataAdapterImpl
                            .getInstance()
                            .getiMobileApi()
                            .retailSmrtApiQueueByQueueNew("/smrt/api/v1.1/queue/by-queue", queueByQueueParam));
            if (null == responseData || responseData.data == null) {
                throw new BusinessException(1);
            }
            // The newer reply nests the chart one level deeper, under data.current.
            retailSmrtApiQueueByQueueData = responseData.data.current;
        } else {
            RetailSmrtApiQueueByQueueResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.
                            getInstance().
                            getiMobileApi().
                            retailSmrtApiQueueByQueue("/smrt/api/v1.1/queue/by-queue", queueByQueueParam));
            if (null == responseData || responseData.data == null) {
                throw new BusinessException(1);
            }
            retailSmrtApiQueueByQueueData = responseData.data;
        }
        List<RetailQueueByQueue.YAxisBean> yAxisList = new ArrayList<>();
        // Each named series has its text values parsed through parseCount, so blank or invalid
        // entries become 0 instead of failing the whole chart.
        for (RetailSmrtApiQueueByQueueData.YAxisBean yAxis : retailSmrtApiQueueByQueueData.yAxis) {
            List<Integer> data = new ArrayList<>();
            for (String dataValue : yAxis.data) {
                data.add(parseCount(dataValue));
            }
            yAxisList.add(new RetailQueueByQueue.YAxisBean(yAxis.name, data));
        }
        RetailQueueByQueue retailQueueByQueue = new RetailQueueByQueue();
        // The x-axis labels are copied into a fresh ArrayList, so the result does not share that
        // list with the reply object.
        retailQueueByQueue.xAxis = new ArrayList<>(retailSmrtApiQueueByQueueData.xAxis.data);
        retailQueueByQueue.yAxis = yAxisList;
        return retailQueueByQueue;
    }

    /**
     * Loads queue series grouped by threshold for the given queues. It uses the same parsing rules
     * as retailSmrtApiQueueByQueue but has only one request shape.
     */
    @Override
    public RetailQueueByThreshold retailSmrtApiQueueByThreshold(int countType, String date, String shopCode, List<String> queueCode)
            throws BusinessException {
        RetailSmrtApiQueueByThresholdParam param = new RetailSmrtApiQueueByThresholdParam();
        param.countType = countType;
        param.queueCodes = queueCode;
        param.date = date;
        param.shopCode = shopCode;

        RetailSmrtApiQueueByThresholdResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiQueueByThreshold("/smrt/api/v1.1/queue/by-threshold", param));
        if (null == responseData || responseData.data == null) {
            throw new BusinessException(1);
        }
        RetailQueueByThreshold retailQueueByQueue = new RetailQueueByThreshold();
        // The x-axis labels are copied into a new list before the series are built; the y-axis
        // values are parsed with parseCount below.
        retailQueueByQueue.xAxis = new ArrayList<>(responseData.data.xAxis.data);
        List<RetailQueueByThreshold.YAxisBean> yAxisList = new ArrayList<>();
        for (RetailSmrtApiQueueByThresholdResp.DataBean.YAxisBean yAxis : responseData.data.yAxis) {
            List<Integer> data = new ArrayList<>();
            for (String dataValue : yAxis.data) {
                data.add(parseCount(dataValue));
            }
            yAxisList.add(new RetailQueueByThreshold.YAxisBean(yAxis.name, data));
        }
        retailQueueByQueue.yAxis = yAxisList;
        return retailQueueByQueue;
    }

    /**
     * Lists the queues of one shop. Each entry keeps name, code and channel id in server order; a
     * null reply or null data throws code 1.
     */
    @Override
    public List<RetailQueue> retailSmrtApiQueueList(String shopCode, String date, int countType) throws BusinessException {
        RetailSmrtApiQueueListParam param = new RetailSmrtApiQueueListParam();
        param.countType = countType;
        param.date = date;
        param.shopCode = shopCode;
        RetailSmrtApiQueueListResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiQueueList(SMRT_QUEUE_LIST, param));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }
        List<RetailQueue> list = new ArrayList<>();
        for (RetailSmrtApiQueueListResp.DataBean bean : responseData.data) {
            RetailQueue retailQueue = new RetailQueue();
            retailQueue.queueName = bean.queueName;
            retailQueue.queueCode = bean.queueCode;
            retailQueue.channelId = bean.channelId;
            list.add(retailQueue);
        }
        return list;
    }

    /**
     * Reads a queue chart for a shop and date. Unlike the other chart methods, the x-axis list is
     * assigned directly rather than copied, and the y-axis values are passed on without parsing.
     */
    @Override
    public RetailQueueByQueue retailSmrtApiQueueQueueChart(String shopCode, String date) throws BusinessException {
        RetailSmrtApiQueueQueueChartResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiQueueQueueChart(SMRT_QUEUE_QUEUECHART, shopCode, date));
        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }

        RetailQueueByQueue retailQueueByQueue = new RetailQueueByQueue();
        RetailSmrtApiQueueQueueChartResp.XAxisBean xAxisBean = responseData.data.xAxis;
        // The chart name comes from the x-axis bean of the reply.
        retailQueueByQueue.name = xAxisBean.name;
        retailQueueByQueue.xAxis = xAxisBean.data;
        List<RetailQueueByQueue.YAxisBean> yAxisList = new ArrayList<>();
        for (RetailSmrtApiQueueQueueChartResp.DataBean.YAxisBean yAxis : responseData.data.yAxis) {
            yAxisList.add(new RetailQueueByQueue.YAxisBean(yAxis.name, yAxis.data));
        }
        retailQueueByQueue.yAxis = yAxisList;
        return retailQueueByQueue;
    }

    /**
     * Builds pie slices for queues. Each value arrives as text and is converted with parseCount,
     * so "7" becomes 7 and an empty value becomes 0.
     */
    @Override
    public List<RetailQueuePie> retailSmrtApiQueueQueuePie(int countType, String date, String shopCode) throws BusinessException {
        RetailSmrtApiQueueQueuePieParam queueQueuePieParam =
                new RetailSmrtApiQueueQueuePieParam();
        queueQueuePieParam.countType = countType;
        queueQueuePieParam.date = date;
        queueQueuePieParam.shopCode =shopCode;
        RetailSmrtApiQueueQueuePieResp responseData =
                ResponseHelper.parse(DataAdapterImpl.getInstance().getiMobileApi().retailSmrtApiQueueQueuePie("/smrt/api/v1.1/queue/queue-pie",queueQueuePieParam));

        if (null == responseData || null == responseData.data) {
            throw new BusinessException(1);
        }
        List<RetailQueuePie> list = new ArrayList<>();
        for (RetailSmrtApiQueueQueuePieResp.DataBean bean : responseData.data) {
            RetailQueuePie retailQueuePie = new RetailQueuePie(bean.name,parseCount(bean.value));
            list.add(retailQueuePie);
        }
        return list;
    }

    /**
     * Returns the reply's table rows unchanged, without mapping. Only a null reply throws; a
     * missing data list is returned as null.
     */
    @Override
    public List<RetailSmrtApiQueueQueueTableResp.DataBean> retailSmrtApiQueueQueueTable(int countType, String date,String shopCode) throws BusinessException {

        String SMRT_QUEUE_QUEUE_TABLE = "/smrt/api/v1.1/queue/queue-table";
        RetailSmrtApiQueueQueueTableParam param = new RetailSmrtApiQueueQueueTableParam();
        param.countType=countType;
        param.date = date;
        param.shopCode = shopCode;
        RetailSmrtApiQueueQueueTableResp responseData = ResponseHelper.parse(DataAdapterImpl.getInstance().getiMobileApi().retailSmrtApiQueueQueueTable(SMRT_QUEUE_QUEUE_TABLE,param));
        if (null == responseData) {
            throw new BusinessException(1);
        }
        return   responseData.data;
    }


    /**
     * Converts a count string to an int with 0 as the default. For example "12" gives 12, while
     * null, "" and "1.5" give 0, as does "2147483648" because it overflows an int.
     */
    private int parseCount(String dataValue) {
        if (TextUtils.isEmpty(dataValue)) {
            return 0;
        }
        try {
            return Integer.parseInt(dataValue);
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * Builds threshold pie slices for one shop. The values are passed to RetailQueuePie as
     * received, without parseCount, unlike retailSmrtApiQueueQueuePie.
     */
    @Override
    public List<RetailQueuePie> retailSmrtApiQueueThresholdPie(String shopCode) throws BusinessException
    {
        RetailSmrtApiQueueThresholdPieResp responseData =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiQueueThresholdPie(SMRT_QUEUE_THRESHOLDPIE,shopCode));

        if (null == responseData || null == responseData.data){
            throw new BusinessException(1);
        }
        List<RetailQueuePie> retailQueuePies = new ArrayList<>();
        for (RetailSmrtApiQueueThresholdPieResp.DataBean bean : responseData.data){
            retailQueuePies.add(new RetailQueuePie(bean.name,bean.value));
        }
        return retailQueuePies;
    }

    /**
     搜索门店
     @param shopName 门店名称
     @return 门店列表信息
     */
    @Override
    public List<RetailSmrtApiShopMngGetShopPageResp.PageDataBean> retailSmrtApiShopMngGetShopPage(int
                                                                                                         pageCode, int pageSize, String shopName, String orgCode) throws BusinessException
    {
        // Returns the reply's page rows as they are. Only a null reply throws; a null pageData is
        // handed to the caller as null.
        RetailSmrtApiShopMngGetShopPageResp response =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiShopMngGetShopPage(SMRT_SHOP_MNG,pageCode,pageSize,shopName,orgCode));

        if (null == response){
            throw new BusinessException(1);
        }
        return  response.pageData;
    }


    /**
     * 服务器日期
     */
    @Override
    public String retailSmrtApiServerDate() throws BusinessException
    {
        // Returns the server's date string exactly as sent, with no parsing or conversion.
        String SMRT_SERVER_DATE ="/smrt/api/v1.1/server/date";
        return ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiServerDate(SMRT_SERVER_DATE)).data.date;
    }

    /**
     * shop详情
     * @param shopCode 门店编号
     */
    @Override
    public RetailShopDetail retailSmrtApiShopMngGetShop(String shopCode) throws BusinessException
    {
        // Loads full shop details. The shop code goes into the path via String.format; a null
        // reply or null data throws code 1.
        RetailSmrtApiShopMngGetShopResp response =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiShopMngGetShop(String.format(SMRT_SHOP_MNG_GETSHOP,shopCode)));
        if (null == response || null == response.data){
            throw new BusinessException(1);
        }
        // The scalar shop fields are copied one by one; the floors and their devices follow as
        // nested lists.
        RetailShopDetail retailShopDetail = new RetailShopDetail();
        RetailSmrtApiShopMngGetShopResp.DataBean dataBean =  response.data;
        retailShopDetail.id = dataBean.id;
        retailShopDetail.shopCode = dataBean.shopCode;
        retailShopDetail.shopName = dataBean.shopName;
        retailShopDetail.orgCode = dataBean.orgCode;
        retailShopDetail.storeArea = dataBean.storeArea;
        retailShopDetail.security = dataBean.security;
        retailShopDetail.unit = dataBean.unit;
        retailShopDetail.clearTime = dataBean.clearTime;
        retailShopDetail.peopleFlowType = dataBean.peopleFlowType;
        List<RetailShopDetail.ShopFloorInfo> floorInfos = new ArrayList<>();
        List<RetailSmrtApiShopMngGetShopResp.DataBean.FloorInfosBean> shopFloorInfos = response.data.floorInfos;

        // When the reply has no floor list, shopFloors is left unassigned rather than set to an
        // empty list.
        if (shopFloorInfos != null)
        {
            for (RetailSmrtApiShopMngGetShopResp.DataBean.FloorInfosBean info : shopFloorInfos){
                RetailShopDetail.ShopFloorInfo floorInfo = new RetailShopDetail.ShopFloorInfo();
                floorInfo.floorNo = info.floorNo;
                floorInfo.mapFlag = info.mapFlag;
                floorInfo.mapPic = info.mapPic;
                floorInfo.picWidth = info.picWidth;
                floorInfo.picHeight = info.picHeight;
                // A floor without device info keeps its default shopDevices. Otherwise each
                // device's position and radius fields, plus the gi values, are copied unchanged.
                if (info.deviceInfos != null)
                {
                    List<RetailShopDetail.ShopDeviceInfo> shopDeviceInfos = new ArrayList<>();
                    for (RetailSmrtApiShopMngGetShopResp.DataBean.FloorInfosBean.DeviceInfosBean deviceInfo : info.deviceInfos){
                        RetailShopDetail.ShopDeviceInfo shopDeviceInfo = new RetailShopDetail.ShopDeviceInfo();
                        shopDeviceInfo.deviceCode = deviceInfo.deviceCode;
                        shopDeviceInfo.deviceType = deviceInfo.deviceType;
                        shopDeviceInfo.channelId = deviceInfo.channelId;
                        shopDeviceInfo.channelName = deviceInfo.channelName;
                        shopDeviceInfo.customName = deviceInfo.customName;
                        shopDeviceInfo.pointX = deviceInfo.pointX;
                        shopDeviceInfo.pointY = deviceInfo.pointY;
                        shopDeviceInfo.radius = deviceInfo.radius;
                        shopDeviceInfo.giX = deviceInfo.giX;
                        shopDeviceInfo.giY = deviceInfo.giY;
                        shopDeviceInfo.giRadius = deviceInfo.giRadius;
                        shopDeviceInfos.add(shopDeviceInfo);
                    }
                    floorInfo.shopDevices =shopDeviceInfos;
                }
                floorInfos.add(floorInfo);
            }
            retailShopDetail.shopFloors = floorInfos;
        }
        return retailShopDetail;
    }

    /**
     * 获取门店对应前端渠道code
     * @param shopCode 门店编号
     */
    @Override
    public void retailSmrtApiShopMngGetUseChannelCode(String shopCode) throws BusinessException
    {
        // Requests the shop's channel code and discards the reply. The only effect visible here is
        // the exception thrown when the reply is null.
        RetailSmrtApiShopMngGetUseChannelCodeResp response =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiShopMngGetUseChannelCode(SMRT_MNG_GETUSERCHANNELCODE,shopCode));
        if (null == response){
            throw new BusinessException(1);
        }
    }

    /**
     停留区间 编辑
     @param shopCode 门店code
     @return true 更新成功 false 更新失败
     */
    @Override
    public boolean retailSmrtApiShopThresholdEdit(String shopCode, String type, int dwellThrehold, List<Pair<Integer, Integer>> pairs) throws BusinessException
    {
        // Saves dwell-time settings for a shop. Each pair becomes one zone with first as min and
        // second as max, so pairs (0,5) and (5,10) give zones 0–5 and 5–10.
        String SHOP_THRESSHOLD_ALTER = "/smrt/api/v1.1/shop/threshold/edit";
        RetailSmrtApiShopThresholdEditParam param = new RetailSmrtApiShopThresholdEditParam();
        List<RetailSmrtApiShopThresholdEditParam.DwellZoneThresholdBean> zoneThresholdBeans = new ArrayList<>();
        // With a null pair list, dwellZoneThreshold stays unset on the request. An empty list
        // still sends an empty zone list.
        if (pairs != null){
            for (Pair<Integer,Integer> p : pairs){
                RetailSmrtApiShopThresholdEditParam.DwellZoneThresholdBean zoneThresholdBean = new RetailSmrtApiShopThresholdEditParam.DwellZoneThresholdBean();
                zoneThresholdBean.min = p.first;
                zoneThresholdBean.max = p.second;
                zoneThresholdBeans.add(zoneThresholdBean);
            }
            param.dwellZoneThreshold = zoneThresholdBeans;
        }
        param.dwellThreshold=dwellThrehold;
        param.shopCode = shopCode;
        param.type = type;
        RetailSmrtApiShopThresholdEditResp response =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiShopThresholdEdit(SHOP_THRESSHOLD_ALTER,param));
        if (null == response){
            throw new BusinessException(1);
        }
        // Returns true only when the reply code is 1000. Any other code returns false instead of
        // throwing; only a null reply throws.
        return response.code == 1000;
    }

    /**
     停留区间 读取
     @param shopCode 门店code
     @return 停留区间数据
     */
    @Override
    public RetailShopThresholdInfo retailSmrtApiShopThresholdInfo(String shopCode) throws BusinessException
    {
        // Reads a shop's dwell-time settings. A null reply or null data throws code 1, and a
        // missing zone list becomes an empty list.
        RetailSmrtApiShopThresholdInfoResp response =
                ResponseHelper.parse(DataAdapterImpl.
                        getInstance().
                        getiMobileApi().
                        retailSmrtApiShopThresholdInfo(SMRT_SHPO_THRESSHOLD_INFO,shopCode));
        if (null == response || response.data == null){
            throw new BusinessException(1);
        }
        RetailShopThresholdInfo retailShopThresholdInfo = new RetailShopThresholdInfo();
        List<RetailShopThresholdInfo.DwellZoneThresholdBean> zoneThresholdBeans = new ArrayList<>();
        List<RetailSmrtApiShopThresholdInfoResp.DataBean.DwellZoneThresholdBean> responseDwellZone = response.data.dwellZoneThreshold;
        if (responseDwellZone != null){
            for (RetailSmrtApiShopThresholdInfoResp.DataBean.DwellZoneThresholdBean bean : responseDwellZone){
                // The entity constructor is given max first and min second. Keep this order in
                // step with the constructor's parameters, or the zone bounds will be swapped.
                RetailShopThresholdInfo.DwellZoneThresholdBean zoneThresholdBean = new RetailShopThresholdInfo.DwellZoneThresholdBean(bean.max,bean.min);
                zoneThresholdBeans.add(zoneThresholdBean);
            }
        }
        retailShopThresholdInfo.dwellZoneThreshold = zoneThresholdBeans;
        // The shop code comes from the argument, not from the reply.
        retailShopThresholdInfo.shopCode = shopCode;
        retailShopThresholdInfo.dwellThreshold = response.data.dwellThreshold;
        return retailShopThresholdInfo;
    }

    /**
     * 登录
     */
    @Override
    public long retailSmrtApiUserLogin(long userId, String userName, int userType) throws BusinessException {

        // The platform version is fetched before login. Any failure is printed and ignored, so
        // login still proceeds and retailVersionInfo keeps whatever values it held before, which
        // decides later over130() checks.
        try {
            RetailPlateformGetVersionResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.
                            getInstance().
                            getiMobileApi().
                            retailPlateformGetVersion("smrt/api/v1.1/retail/version"));
            // Both versions are written into the shared object in place, which is what the
            // over130() branches read afterwards.
            retailVersionInfo.setProtocolVersion(responseData.data.getProtocolVersion());
            retailVersionInfo.setSoftwareVersion(responseData.data.getSoftwareVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The actual login call. A null reply throws code 1; otherwise the server's user id is
        // returned.
        RetailSmrtApiUserLoginResp responseData =
                ResponseHelper.parse(DataAdapterImpl
                        .getInstance()
                        .getiMobileApi()
                        .retailSmrtApiUserLogin(SMRT_USER_LOGIN, userId, userName, userType));
        if (responseData == null) {
            throw new BusinessException(1);
        }
        return responseData.userId;
    }

    /**
     * Loads gender and age figures. The over130() branch sends a list of shop codes plus a sex
     * filter and optional data type; the older branch sends a single shop code and an int count
     * type. Both map text values through parseCount.
     */
    @Override
    public RetailUserPortrait retailSmrtApiUserPortraitReport(RetailDemographicsParam param) throws BusinessException {
        if (over130()) {
            RetailSmrtApiUserPortraitReportGenderParam rg = new RetailSmrtApiUserPortraitReportGenderParam();
            rg.countType = param.countType;
            rg.date = param.date;
            // A null shop code is sent as an empty list and any other value as a one-element list;
            // an empty string still becomes a one-element list.
            rg.shopCodes = param.shopCode == null ? Collections.emptyList() : Collections.singletonList(param.shopCode);
            rg.sex = param.sex;
            // The data type is set only when it is non-empty, so otherwise the bean's default
            // value is sent.
            if ( !TextUtils.isEmpty(param.dataType)) {
                rg.dataType = param.dataType;
            }
            RetailSmrtApiUserPortraitReportGenderResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.getInstance().getiMobileApi()
                            .retailSmrtApiUserPortraitReportGender(SMRT_USERPORTRAIT_REPORT, rg));
            if (null == responseData || responseData.data == null) {
                throw new BusinessException(1);
            }
            RetailUserPortrait retailUserPortrait = new RetailUserPortrait();
            // Each list is built only when present in the reply, so a missing sex or age section
            // leaves that field unset on the result.
            if (responseData.data.sex != null) {
                List<RetailUserPortrait.SexBean> list = new ArrayList<>();
                for (RetailSmrtApiUserPortraitReportGenderResp.DataBean.SexBean bean : responseData.data.sex) {
                    list.add(new RetailUserPortrait.SexBean(bean.name, parseCount(bean.value)));
                }
                retailUserPortrait.sex = list;
            }
            if (responseData.data.age != null) {
                List<RetailUserPortrait.AgeBean> ageBeans = new ArrayList<>();
                for (RetailSmrtApiUserPortraitReportGenderResp.DataBean.AgeBean ageBean : responseData.data.age) {
                    ageBeans.add(new RetailUserPortrait.AgeBean(ageBean.name, parseCount(ageBean.value)));
                }
                retailUserPortrait.age = ageBeans;
            }
            return retailUserPortrait;
        } else {
            RetailSmrtApiUserPortraitReportParam parameter = new RetailSmrtApiUserPortraitReportParam();
            // Here countType must be a decimal integer such as "1". Other text makes
            // Integer.parseInt throw NumberFormatException, which is unchecked and leaves the
            // method without being wrapped in a BusinessException.
            parameter.countType = Integer.parseInt(param.countType);
            parameter.date = param.date;
            parameter.shopCode = param.shopCode;
            RetailSmrtApiUserPortraitReportResp responseData =
                    ResponseHelper.parse(DataAdapterImpl.getInstance().getiMobileApi()
                            .retailSmrtApiUserPortraitReport(SMRT_USERPORTRAIT_REPORT, parameter));
            if (null == responseData || responseData.data == null) {
                throw new BusinessException(1);
            }
            RetailUserPortrait retailUserPortrait = new RetailUserPortrait();
            if (responseData.data.sex != null) {
                List<RetailUserPortrait.SexBean> list = new ArrayList<>();
                for (RetailSmrtApiUserPortraitReportResp.DataBean.SexBean bean : responseData.data.sex) {
                    list.add(new RetailUserPortrait.SexBean(bean.name, parseCount(bean.value)));
                }
                retailUserPortrait.sex = list;
            }
            if (responseData.data.age != null) {
                List<RetailUserPortrait.AgeBean> ageBeans = new ArrayList<>();
                for (RetailSmrtApiUserPortraitReportResp.DataBean.AgeBean ageBean : responseData.data.age) {
                    ageBeans.add(new RetailUserPortrait.AgeBean(ageBean.name, parseCount(ageBean.value)));
                }
                retailUserPortrait.age = ageBeans;
            }
            return retailUserPortrait;
        }
    }

    /**
     * Returns one page of the user's shops as the reply's rows. Only a null reply throws, and a
     * null pageData is returned as null.
     */
    @Override
    public List<RetailSmrtApiUserShopPageResp.PageDataBean> retailSmrtApiUserShopPage(int pageNum, int pageSize, String key) throws BusinessException {
        RetailSmrtApiUserShopPageResp pageResp =
                ResponseHelper.parse(DataAdapterImpl
                        .getInstance()
                        .getiMobileApi()
                        .retailSmrtApiUserShopPage(SMRT_USER_SHOPPAGE, pageNum, pageSize, key));
        if (null == pageResp) {
            throw new BusinessException(1);
        }
        return pageResp.pageData;
    }
}
