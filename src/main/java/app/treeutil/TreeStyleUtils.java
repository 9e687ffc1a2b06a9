package app.treeutil;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.padgrouptreecomponent.R;

import datainfo.DataInfoUtils;

/**
 * The look of a tree row: its name, its icon and text colour by kind and state (offline rows
 * grey), the check box and the colours of path, line and load-more text.
 */
public final class TreeStyleUtils {
    private TreeStyleUtils() {
    }

    public static String getDisplayName(DataInfo data) {
        return DataInfoUtils.isLoadMore(data) ? app.permission.util.AppContext.getContext().getString(R.string.common_load_more)
                : DataInfoUtils.getDisplayName(data);
    }

    /** {icon, text colour} of a row, null for a load-more row. */
    public static int[] getIconAndTextColor(DataInfo data, String treeType) {
        DataInfo node = DataInfoUtils.unwrap(data);
        if (node instanceof ChannelInfo) {
            boolean online = ((ChannelInfo) node).getState() == ChannelInfo.ChannelState.Online;
            return new int[]{online ? R.mipmap.icon_grouptree_channel_normal_online2 : R.mipmap.icon_grouptree_channel_normal_offline2,
                    online ? R.color.C_T1 : R.color.C_T3};
        }
        if (node instanceof DeviceInfo) {
            boolean online = ((DeviceInfo) node).getState() == DeviceInfo.DeviceState.Online;
            return new int[]{online ? R.mipmap.icon_grouptree_4g_device_online : R.mipmap.icon_grouptree_4g_device_offline,
                    online ? R.color.C_T1 : R.color.C_T3};
        }
        return DataInfoUtils.isLoadMore(data) ? null : new int[]{getGroupIcon(), R.color.C_T1};
    }

    public static int getGroupIcon() {
        return R.mipmap.icon_grouptree_organize_online2;
    }

    public static int getCheckIcon() {
        return R.drawable.selector_check_main;
    }

    public static int getPathTextColor() {
        return R.color.C_T3;
    }

    public static int getLineColor() {
        return R.color.C_T4;
    }

    public static int getLoadMoreTextColor() {
        return R.color.C_T2;
    }
}
