package datainfo;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.group.GroupModuleImpl;
import com.android.business.group.GroupModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the trees make of the business modules: the channels of a device, the path ("A>B>C") of a
 * node, the keys under which a tree keeps its settings for the logged-in user.
 */
public final class DataInfoQuery {
    private DataInfoQuery() {
    }

    /** A key kept per server and user: ip + user name + key; the bare key when nobody is logged in. */
    public static String buildKey(String key) {
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            return key;
        }
    }

    /** The group a search of a tree looks in: the tree's top group ("" for the whole organisation when there is none). */
    public static String buildKey(String treeType, String subType) {
        try {
            return com.android.business.group.GroupModuleProxy.getInstance().getRootGroupInfo(getRootGroupParam(treeType, subType)).getUuid();
        } catch (Exception e) {
            return "";
        }
    }

    public static String prefKey(String key) {
        return buildKey(key);
    }

    /** The query for a group list of one user on one server. */
    public static String build(String userId, String serverId) {
        return userId + "@" + serverId;
    }

    /** The query handed to a tree's data loader. */
    public static String create(String dataKey, String filter) {
        return filter == null ? dataKey : dataKey + filter;
    }

    /** The root group query of a tree: its type and message type. */
    public static String getRootGroupParam(String treeType, String messageType) {
        return create(treeType, messageType);
    }

    /** The group module's query of a tree's pages: its type and message type (the key of the tree's filter). */
    public static String getTreeType(String treeType, String messageType) {
        return create(treeType, messageType);
    }

    /** Whether the guide tip of the tree's display switch is still to be shown (once per user). */
    public static boolean needShowGuide() {
        app.permission.util.EncryptedPrefs prefs = app.permission.util.EncryptedPrefs.getInstance(app.permission.util.AppContext.getContext());
        String key = buildKey("KEY_TREE_GUIDE_SHOWN");
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.putBoolean(key, true);
        return true;
    }

    /** Whether a tree's group pages (see getTreeType) hold devices: when the trees show device nodes. */
    public static boolean isDeviceNodeType(String nodeType) {
        return CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
    }

    /** The channels of a device (those the tree's filter lets through). */
    public static List<ChannelInfo> getChannels(DataInfo device, String treeType, String keyword) throws BusinessException {
        List<ChannelInfo> list = new ArrayList<>();
        if (device == null) {
            return list;
        }
        for (ChannelInfo channel : ChannelModuleProxy.getInstance().getChannelList(device.getUuid())) {
            if (GroupModuleProxy.getInstance().isChannelMatch(treeType, channel.getChnSncode())
                    && (TextUtils.isEmpty(keyword) || (channel.getName() != null && channel.getName().contains(keyword)))) {
                list.add(channel);
            }
        }
        return list;
    }

    public static List<DataInfo> getDeviceChannels(DeviceInfo device, String treeType, String messageType) throws BusinessException {
        return new ArrayList<DataInfo>(getChannels(device, treeType, null));
    }

    /** The channels a tree may show: those with a serial code. */
    public static List<DataInfo> filterInvalidChannels(String treeType, List<DataInfo> channels) {
        List<DataInfo> list = new ArrayList<>();
        for (DataInfo data : channels) {
            if (!(data instanceof ChannelInfo) || !TextUtils.isEmpty(((ChannelInfo) data).getChnSncode())) {
                list.add(data);
            }
        }
        return list;
    }

    /** The names of the groups from the top down to the group, joined by ">". */
    public static String getGroupAddress(String groupId) {
        StringBuilder path = new StringBuilder();
        try {
            GroupInfo group = GroupModuleImpl.getInstance().getGroupInfo(groupId);
            while (group != null) {
                path.insert(0, path.length() == 0 ? group.getName() : group.getName() + ">");
                group = TextUtils.isEmpty(group.getParentUuid()) ? null : GroupModuleImpl.getInstance().getGroupInfo(group.getParentUuid());
            }
        } catch (BusinessException e) {
            // the top group has been reached
        }
        return path.toString();
    }

    public static String getDevicePath(DeviceInfo device) {
        return getGroupAddress(device.getGroupUuId());
    }

    public static String getDeviceAddress(DeviceInfo device) {
        return getDevicePath(device);
    }

    /** A channel's path: its group's, and the device's name when the tree shows device nodes. */
    public static String getChannelAddress(ChannelInfo channel, boolean showDeviceNode) {
        String path = getGroupAddress(channel.getGroupUuId());
        if (showDeviceNode) {
            try {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid());
                if (device != null) {
                    path = getDevicePath(device) + ">" + device.getName();
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static String getDeviceText(DeviceInfo device) {
        return getDeviceAddress(device);
    }

    public static String getChannelText(ChannelInfo channel, boolean showDeviceNode) {
        return getChannelAddress(channel, showDeviceNode);
    }

    public static String getTextByUuid(String uuid) {
        return getGroupAddress(uuid);
    }
}
