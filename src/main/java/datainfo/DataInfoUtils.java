package datainfo;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.CustomChannel;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LoadDataInfo;
import com.android.business.entity.LogicalInfo;

/**
 * What a tree node is and the texts it shows. A node is a group, a device, a channel, the "load
 * more" row of an opened group, or a channel wrapped in a LogicalInfo (a favourite); a plain
 * DataInfo with node type 0 is a folder. Names and paths ride in the node's extra attributes.
 */
public final class DataInfoUtils {
    private static final String KEY_ADDRESS = "KEY_PARENTADDRESS";
    private static final String KEY_NODE_NAME = "KEY_FAVROTENAME";
    private static final String KEY_DISPLAY = "KEY_DISPLAYTEXT";
    private static final String KEY_PARENT = "KEY_PARENTID";
    private static final String KEY_ROOT = "KEY_ROOTNODEMAKE";

    private DataInfoUtils() {
    }

    /** The node a row stands for: a LogicalInfo's channel, else the row itself. */
    public static DataInfo unwrap(DataInfo data) {
        return data instanceof LogicalInfo && ((LogicalInfo) data).getDataInfo() != null ? ((LogicalInfo) data).getDataInfo() : data;
    }

    public static DataInfo toDataInfo(DataInfo data) {
        return unwrap(data);
    }

    public static boolean isGroup(DataInfo data) {
        return unwrap(data) instanceof GroupInfo;
    }

    public static boolean isDevice(DataInfo data) {
        return unwrap(data) instanceof DeviceInfo;
    }

    public static boolean isChannel(DataInfo data) {
        return unwrap(data) instanceof ChannelInfo;
    }

    public static boolean isLoadMore(DataInfo data) {
        return data instanceof LoadDataInfo;
    }

    /** A group, or a folder of favourites. */
    public static boolean isGroupNode(DataInfo data) {
        return isGroup(data) || (data != null && data.getClass() == DataInfo.class && data.getNodeType() == 0);
    }

    public static boolean isDeviceNode(DataInfo data) {
        return isDevice(data);
    }

    public static boolean isChannelNode(DataInfo data) {
        return isChannel(data);
    }

    public static boolean isCustomNode(DataInfo data) {
        DataInfo node = unwrap(data);
        return node instanceof CustomGroup || node instanceof CustomDevice || node instanceof CustomChannel;
    }

    /** A node with nothing below it: a channel. */
    public static boolean isLeaf(DataInfo data) {
        return isChannel(data);
    }

    /** A node that is none of device, channel, load-more row or folder, such as a group: its binder shows its tick. */
    public static boolean isSingleNode(DataInfo data) {
        return !isDevice(data) && !isChannel(data) && !isLoadMore(data) && !isPathNode(data);
    }

    public static boolean isFavorite(DataInfo data) {
        return data instanceof LogicalInfo;
    }

    /** A row that shows its path instead of a check box: a folder. */
    public static boolean isPathNode(DataInfo data) {
        return isGroupNode(data) && !isGroup(data);
    }

    /** The root row shows no path. */
    public static boolean isPathHidden(DataInfo data) {
        return data != null && data.getExtandAttributeValue(KEY_ROOT) != null;
    }

    public static String getPathText(DataInfo data) {
        return getPath(data);
    }

    public static boolean needsIconTint(DataInfo data) {
        return isGroupNode(data);
    }

    public static boolean canPreview(ChannelInfo channel) {
        return channel != null && channel.canPreivew();
    }

    /** A channel chosen once already from another place of the tree (a favourite). */
    public static boolean isConflictingChannel(DataInfo data) {
        return !isFavorite(data);
    }

    /** Marks the tree's root. */
    public static void initRoot(DataInfo root) {
        root.setExtandAttributeValue(KEY_ROOT, 1);
    }

    public static void setParentId(DataInfo data, String parentId) {
        data.setExtandAttributeValue(KEY_PARENT, parentId);
    }

    public static void setAddress(DataInfo data, String address) {
        data.setExtandAttributeValue(KEY_ADDRESS, address);
    }

    public static void setNodePath(DataInfo data, String path) {
        setAddress(data, path);
    }

    public static String getPath(DataInfo data) {
        Object path = data == null ? null : data.getExtandAttributeValue(KEY_ADDRESS);
        return path == null ? "" : (String) path;
    }

    public static void setNodeName(DataInfo data, String name) {
        data.setExtandAttributeValue(KEY_NODE_NAME, name);
        data.setName(name);
        if (data.getUuid() == null) {
            data.setUuid("folder-" + name);
        }
    }

    public static String getNodeName(DataInfo data) {
        Object name = data.getExtandAttributeValue(KEY_NODE_NAME);
        return name == null ? data.getName() : (String) name;
    }

    /** The path of a node below parent: the parent's path and the name, joined by ">". */
    public static String buildNodePath(DataInfo parent, String name) {
        String path = getPath(parent);
        return TextUtils.isEmpty(path) ? name : path + ">" + name;
    }

    /** A channel shown on its own row below a folder. */
    public static void prepareChannelNode(DataInfo channel) {
        channel.setExtandAttributeValue(KEY_PARENT, null);
    }

    public static String getDisplayName(DataInfo data) {
        DataInfo node = unwrap(data);
        if (node instanceof GroupInfo && TextUtils.isEmpty(node.getName())) {
            return ((GroupInfo) node).getGroupName();
        }
        return node == null ? "" : node.getName();
    }

    public static void setDisplayText(DataInfo data, String text) {
        data.setExtandAttributeValue(KEY_DISPLAY, text);
    }

    /** The second line of a row: the text set for it, else its path. */
    public static String getDisplayText(DataInfo data) {
        Object text = data.getExtandAttributeValue(KEY_DISPLAY);
        return text == null ? getPath(data) : (String) text;
    }
}
