/*
 * Supplies V8-platform user data to the app: which modules the logged-in user may open, the
 * platform function config, the monitor view tree and license details. The constructor fills the
 * inherited moduleKeyMap with module keys and their menu-right codes, and hasMenuRight later
 * checks those codes against the loaded mMenuRight. getFunctionConfig stores its result in a field
 * that hasMenuRight reads for the visitor module, so the config must be fetched first or visitor
 * access is denied. getUserData picks one of two view-tree sources by platform version: two JSON
 * view-tree requests, or one XML file that is parsed.
 */
package com.android.business.adapter.userexp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.CustomChannel;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.MenuRightInfo;
import com.velvara.dataadapterexpress.R;
import com.talberel.autonet.dataadapterexpress.bean.BRMSLicenseGetLicenseResp;
import com.talberel.autonet.dataadapterexpress.bean.BRMSMonitorViewTreeResp;
import com.talberel.autonet.dataadapterexpress.bean.GetFunctionConfigParam;
import com.talberel.autonet.dataadapterexpress.bean.RETAILBRMSUserGetPageRetailUsersResp;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMUserGetUserDataParam;
import com.talberel.autonet.dataadapterexpress.bean.V8BRMUserGetUserDataResp;
import com.talberel.base.business.BusinessException;

import network.AppSession;
import network.ResponseHelper;

import logging.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import app.permission.util.AppContext;

public class UserAdapterV8Imp extends UserAdapterImp {
    /**
     * Both the public and private view-tree requests use this path and differ only in the type
     * argument, "1" or "2".
     */
    private static final String URL_VIEW_TREE = "/brms/api/v1.1/monitor/view/view-tree";
    /**
     * Empty until getFunctionConfig runs; holds XML or JSON depending on the platform, and
     * hasMenuRight treats empty as visitor disabled.
     */
    private String functionConfig = "";

    /**
     * Returns false when no platform info has been set, so the older XML config request is used in
     * that case.
     */
    private boolean over830() {
        return mPlatformInfo != null && mPlatformInfo.overV830Platform();
    }

    /**
     * Each module key maps to one or more right codes, and hasMenuRight grants access when any one
     * of them is present. For example, Alarm passes with either 004002001 or 004002002. Keys
     * missing from this map are always granted.
     */
    UserAdapterV8Imp() {
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayOnline", new String[]{"004001001"});
        moduleKeyMap.put("com.talberel.dss.play.ability.DSSPlayComponentAbility$PlayPreview", new String[]{"004001001"});
        moduleKeyMap.put("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility$PlayBack", new String[]{"004001001"});
        moduleKeyMap.put("com.talberel.dss.play.ability.DSSPlayComponentAbility$DSSPlayback", new String[]{"004001001"});
        moduleKeyMap.put("com.android.dahua.map.ability.MapComponentAbility$Map", new String[]{"004001003"});
        moduleKeyMap.put("com.talberel.alarm.ability.AlarmComponentAbility$Alarm", new String[]{"004002001", "004002002"});
        moduleKeyMap.put("com.mm.dss.accesscontrol.ability.AccessComponentAbility$Door", new String[]{"004005001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VideoAnalyse", new String[]{"004003001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VideoAnalyseCar", new String[]{"004003001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceSearchByPicture", new String[]{"004003001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$FaceHouseLib", new String[]{"002004001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VehicleWatch", new String[]{"002004002"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$PersonArchives", new String[]{"004003001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VehicleArchives", new String[]{"004003001"});
        moduleKeyMap.put("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility$VelvoVel", new String[]{"004003002"});
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNex", new String[]{"004005002001", "004005002003"});
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNexCenter", new String[]{"004005002001"});
        moduleKeyMap.put("com.talberel.videotalkcomponent.ability.EvroNexComponentAbility$EvroNexRecord", new String[]{"004005002003"});
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor", new String[]{"004005004001"});
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorCreate", new String[]{"004005004001"});
        moduleKeyMap.put("com.velvara.visitorcomponent.ability.VisitorComponentAbility$VisitorRecord", new String[]{"004005004002"});
        moduleKeyMap.put("com.talberel.alarm.ability.AlarmComponentAbility$MessageCenter", new String[]{"004002003"});
        moduleKeyMap.put("com.android.talberel.maintenancecomponent.ability.MaintenanceComponentAbility$Maintenance", new String[]{"004004"});
        moduleKeyMap.put("MaintenanceOverview", new String[]{"004004001"});
        moduleKeyMap.put("MaintenanceChannel", new String[]{"004004002"});
        moduleKeyMap.put("MaintenanceDevice", new String[]{"004004003"});
        moduleKeyMap.put("MaintenanceService", new String[]{"004004004"});
        moduleKeyMap.put("MaintenanceTrend", new String[]{"004004005"});
        moduleKeyMap.put("com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVio", new String[]{"004007001001", "004007001002"});
        moduleKeyMap.put("com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVioLive", new String[]{"004007001001"});
        moduleKeyMap.put("com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility$DorreVioHistory", new String[]{"004007001002"});
        moduleKeyMap.put("com.talberel.alarmhostcomponent.ability.MileDorComponentAbility$MileDor", new String[]{"004002004"});
        // These short codes are looked up only on 8.2 and later platforms; on older platforms
        // hasMenuRight grants Snapshot and Record before reaching the map.
        moduleKeyMap.put("Snapshot",new String[]{"4"});
        moduleKeyMap.put("Record",new String[]{"12"});
        // "Retail" is not a server right code; getUserGetMenuRights appends it when the user
        // appears in the retail user list.
        moduleKeyMap.put("com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility$Retail",new String[]{"Retail"});
    }

    /**
     * The instance is created when Instance is first used, which is the first getInstance call,
     * and the JVM's class initialization ensures only one is built.
     */
    static class Instance {    //静态内部类单例模式
        static UserAdapterV8Imp instance = new UserAdapterV8Imp();
    }

    public static UserAdapterV8Imp getInstance() {
        return Instance.instance;
    }

    @Override
    public String getFunctionConfig() throws BusinessException {
        // Platforms at 8.30 or later answer with JSON in jsonData and older ones with XML in
        // xmlData. Both are kept in the same field, so hasMenuRight checks both the XML tag form
        // and the JSON key form.
        if (over830()) {
            functionConfig = ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().getFunctionConfigJson(" /brms/api/v1.1/config/function")).data.jsonData;
        } else {
            GetFunctionConfigParam param = new GetFunctionConfigParam();
            param.optional = "/admin/API/BRM/Config/GetFunctionConfig";
            functionConfig = ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().getFunctionConfig("/admin/API/BRM/Config/GetFunctionConfig", param)).data.xmlData;
        }
        return functionConfig;
    }

    @Override
    public CustomGroup getUserData() throws BusinessException {
        // From 8.03 on, the tree is built from the JSON view API; older platforms return a
        // view.xml file that must be parsed.
        if (mPlatformInfo.overV803Platform()) {
            return getNewViewTree();
        } else {
            return getOldViewTree();
        }
    }

    @Override
    public MenuRightInfo getUserGetMenuRights() throws BusinessException {
        // The base rights come from the parent class. The retail request asks for page 1 with up
        // to 1000 users filtered by the login user name, and adds "Retail" only when an entry's id
        // equals the login userId. Any failure here, whether network, a null list or a null id, is
        // swallowed, so the base rights are still returned.
        MenuRightInfo menuRightInfo = super.getUserGetMenuRights();
        try {
            List<RETAILBRMSUserGetPageRetailUsersResp.DataBean.PageDataBean> pageData = ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().rETAILBRMSUserGetPageRetailUsers("/brms/api/v1.1/user/retail/page", "1", "1000", mLoginInfo.userName)).data.pageData;
            for (RETAILBRMSUserGetPageRetailUsersResp.DataBean.PageDataBean retailUser : pageData) {
                if (retailUser.id.equals(mLoginInfo.userId)) {
                    menuRightInfo.getMenuRights().add("Retail");
                    break;
                }
            }
        } catch (Exception e) {
        }
        return menuRightInfo;
    }

    /**
     * The root has uuid "0" and at most two children: the public views (type 1) and the private
     * views (type 2). Each is fetched in its own try block, so a failed request drops only that
     * child, and the root may end up with zero, one or two groups.
     */
    private CustomGroup getNewViewTree() {
        CustomGroup root = new CustomGroup();
        root.setUuid("0");
        List<CustomGroup> groupInfos = new ArrayList();
        root.groupList = groupInfos;

        try {
            BRMSMonitorViewTreeResp resp = ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().bRMSMonitorViewTree(URL_VIEW_TREE, "1"));
            CustomGroup customGroup = readViewGroup(resp, 1);
            // readViewGroup leaves its root unnamed, so the localized label is set here.
            customGroup.setGroupName(AppContext.getContext().getString(R.string.play_public_view));
            groupInfos.add(customGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BRMSMonitorViewTreeResp resp = ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().bRMSMonitorViewTree(URL_VIEW_TREE, "2"));
            CustomGroup customGroup = readViewGroup(resp, 2);
            customGroup.setGroupName(AppContext.getContext().getString(R.string.play_private_view));
            groupInfos.add(customGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Builds a tree of view directory to view to window. Each view becomes a device whose channels
     * carry the window resource codes. Lists are created only when an entry is added, so an empty
     * level stays null. Each node's uuid (the tree's key of a node) is its code; the root's is the
     * view type.
     */
    private CustomGroup readViewGroup(BRMSMonitorViewTreeResp resp, int type) {
        CustomGroup root = new CustomGroup();
        root.setGroupType(type);
        root.setUuid(String.valueOf(type));
        // A null data or viewInfos list raises an exception here, which getNewViewTree catches,
        // and that view type is then left out.
        for (BRMSMonitorViewTreeResp.DataBean.ViewInfosBean dataItem : resp.data.viewInfos) {
            for (BRMSMonitorViewTreeResp.DataBean.ViewInfosBean.ViewDirsBean viewDir : dataItem.viewDirs) {
                CustomGroup group;
                // A directory with no name gets no subgroup of its own, and its views attach
                // directly to the type root. For example, an unnamed directory with two views adds
                // two devices to root.deviceList.
                if (!TextUtils.isEmpty(viewDir.viewDirName)) {
                    group = new CustomGroup();
                    group.setGroupName(viewDir.viewDirName);
                    group.setGroupId(viewDir.viewDirCode);
                    group.setUuid(viewDir.viewDirCode);
                    group.setOrgUUID(viewDir.viewDirCode);
                    if (root.groupList == null) {
                        root.groupList = new ArrayList<>();
                    }
                    root.groupList.add(group);
                } else {
                    group = root;
                }
                // Views and windows may be null or empty; in that case the device or channel lists
                // are never created.
                if (viewDir.views != null && !viewDir.views.isEmpty()) {
                    for (BRMSMonitorViewTreeResp.DataBean.ViewInfosBean.ViewDirsBean.ViewsBean view : viewDir.views) {
                        CustomDevice device = new CustomDevice();
                        device.setName(view.viewName);
                        device.setSnCode(view.viewCode);
                        device.setUuid(view.viewCode);
                        if (group.deviceList == null) {
                            group.deviceList = new ArrayList<>();
                        }
                        group.deviceList.add(device);

                        if (view.windowData != null && !view.windowData.isEmpty()) {
                            for (BRMSMonitorViewTreeResp.DataBean.ViewInfosBean.ViewDirsBean.ViewsBean.WindowDataBean windowData : view.windowData) {
                                // The object is created as a CustomChannel and added through a raw
                                // List cast, which does not check against the list's declared
                                // element type.
                                ChannelInfo channel = new CustomChannel();
                                channel.setChnSncode(windowData.resourceCode);
                                channel.setUuid(windowData.resourceCode);
                                if (device.channelList == null) {
                                    device.channelList = new ArrayList<>();
                                }
                                ((List) device.channelList).add(channel);
                            }
                        }
                    }
                }
            }
        }
        return root;
    }

    /**
     * Returns null when the file data cannot be parsed as view XML, because parse errors are only
     * printed.
     */
    @Nullable
    private CustomGroup getOldViewTree() throws BusinessException {
        V8BRMUserGetUserDataParam.DataBean mDataBean = new V8BRMUserGetUserDataParam.DataBean();
        mDataBean.fileName = "view.xml";
        // The session token goes into the optional path as a query parameter, and the request
        // names view.xml as the user data file to return.
        mDataBean.optional = "/admin/API/BRM/User/GetUserData" + "?" + "token"
                + "=" + AppSession.getInstance().getToken();
        V8BRMUserGetUserDataParam mParam = new V8BRMUserGetUserDataParam();
        mParam.clientMac = AppSession.getInstance().getClientMac();
        mParam.clientPushId = AppSession.getInstance().getClientPushId();
        mParam.clientType = AppSession.getInstance().getClientType();
        mParam.project = AppSession.getInstance().getProject();
        mParam.method = "V8.BRM.User.GetUserData";
        mParam.data = mDataBean;

        V8BRMUserGetUserDataResp data =
                ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().v8BRMUserGetUserData("/admin/API/BRM/User/GetUserData", mParam));

        // Only code 1000 counts as success; any other code is turned into a BusinessException that
        // carries it.
        if (1000 != data.code) {
            throw new BusinessException(data.code);
        }
        CustomGroup group = null;
        // The XML text is turned into bytes with the platform's default charset before it is
        // handed to the pull parser.
        ByteArrayInputStream stream = new ByteArrayInputStream(data.data.fileData.getBytes());
        try {
            // Parse and IO errors leave group null instead of propagating, so callers must handle
            // a null tree.
            group = ViewXMLPullParser.parser(stream);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return group;
    }

    /**
     * The checks run in a fixed order, and the first one that decides wins. On Express platforms
     * the visitor module is denied. Before 8.2, Snapshot and Record are always granted. The
     * visitor module also needs the function config to enable it. The rest goes to the code
     * lookup.
     */
    @Override
    public boolean hasMenuRight(String moduleKey) {
        if (mPlatformInfo.isExpress()) {
            if (TextUtils.equals("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor", moduleKey)){
                return false;
            }
        }
        // On 8.2 and later, Snapshot and Record fall through to the lookup with codes "4" and
        // "12".
        if (("Snapshot".equals(moduleKey) || "Record".equals(moduleKey)) && !mPlatformInfo.overV82Platform()) {
            return true;
        }
        if (TextUtils.equals("com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor", moduleKey)) {
            // An empty config means getFunctionConfig has not run or returned nothing, and the
            // visitor module is denied in that case.
            if (TextUtils.isEmpty(functionConfig)) {
                return false;
            }
            // The first string matches the XML config form and the second matches the JSON form.
            // Either one enabled is enough.
            if (!functionConfig.contains("<visitor-automatic>1</visitor-automatic>") && !functionConfig.contains("\"visitor-appointment\":1")) {
                return false;
            }
        }
        String[] rightKeys = moduleKeyMap.get(moduleKey);
        // If menu rights are not loaded yet or the key is unmapped, access is granted.
        if (mMenuRight == null || rightKeys == null) {
            return true;
        } else {
            // If any single mapped code is found in the menu rights, access is granted. For
            // example, EvroNex passes when only 004005002003 is present.
            for (String rightKey : rightKeys) {
                if (mMenuRight.getMenuRights().contains(rightKey)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void initLicense() throws BusinessException {
        // BRMS_LICENSE_GET_LICENSE is an inherited path constant.
        BRMSLicenseGetLicenseResp licenseResp =
                ResponseHelper.extract(DataAdapterImpl.getInstance().getiMobileApi().bRMSLicenseGetLicense(BRMS_LICENSE_GET_LICENSE));
        // Platform info is updated only when it exists and the response code is 1000; otherwise it
        // stays unchanged and no error is raised.
        if(mPlatformInfo != null&&licenseResp.code == 1000) {
            mPlatformInfo.setExpired(licenseResp.getData().getExpired());
            mPlatformInfo.setVersion(licenseResp.getData().getVersion());
            mPlatformInfo.setExpireDate(licenseResp.getData().getExpireDate());
            AppLogger.log("111144",mPlatformInfo.toString());
        }
    }
}
