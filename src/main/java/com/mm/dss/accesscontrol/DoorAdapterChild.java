/*
 * Binds door channel rows in a tree list and handles taps on them, with behaviour switched by the
 * "key_door_edit" flag in the binder's extras. Each bind writes the row's path text from the
 * item's KEY_PARENTADDRESS extended attribute. The full bind also picks a left icon from the
 * channel's door open state and online state. A tap on an offline channel shows a toast. An online
 * channel is refreshed in edit mode; outside edit mode the tap resolves the owning device and
 * opens a DoorDialog. The static helpers are public and are shared by these paths.
 */
package com.mm.dss.accesscontrol;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.business.BusinessException;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;
import com.mm.dss.accesscontrol.dialog.DoorDialog;

import java.util.Map;

import business.cache.AdapterInitParams;
import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;

public class DoorAdapterChild extends TreeItemBinder<DataInfo> {
    /**
     * Set in attach; shouldSkip toasts through it, so attach must run before any tap is handled or
     * the toast call dereferences null.
     */
    private IBaseUI ui;

    public DoorAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean isItemHidden(DataInfo dataInfo) {
        // Outside edit mode nothing is hidden; in edit mode only channels whose state is Online
        // are hidden.
        return isEditMode(this.extras) && ((ChannelInfo) dataInfo).getState() == ChannelInfo.ChannelState.Online;
    }

    @Override
    public boolean isItemEnabled(DataInfo dataInfo) {
        return isEditMode(this.extras) && ((DeviceInfo) dataInfo).getState() == DeviceInfo.DeviceState.Online;
    }

    @Override
    public void onBindView(@NonNull TreeItemViewHolder treeItemViewHolder, int i, @NonNull DataInfo dataInfo) {
        // The attribute value is cast to String, so it must be a String or absent.
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
        treeItemViewHolder.leftIcon.setImageResource(getDoorIcon((ChannelInfo) dataInfo));
    }

    @Override
    public void onBindSecondary(@NonNull TreeItemViewHolder treeItemViewHolder, int i, @NonNull DataInfo dataInfo) {
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
    }

    @Override
    public void onBindTertiary(@NonNull TreeItemViewHolder treeItemViewHolder, int i, @NonNull DataInfo dataInfo) {
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
    }

    /**
     * Always returns true. In both modes an Offline channel only gets the toast; the modes differ
     * only in what happens to a channel in any other state.
     */
    @Override
    public boolean shouldSkip(@NonNull DataInfo dataInfo) {
        if (isEditMode(this.extras)) {
            ChannelInfo channelInfo = (ChannelInfo) dataInfo;
            if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                this.ui.toast(R.string.common_channel_offline);
            } else {
                refreshItem(dataInfo);
            }
        } else {
            ChannelInfo channelInfo = (ChannelInfo) dataInfo;
            if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                this.ui.toast(R.string.common_channel_offline);
            } else {
                // A null device means the lookup failed, so the tap ends without a dialog.
                DeviceInfo deviceByChannel = getDeviceByChannel(channelInfo);
                if (deviceByChannel != null) {
                    showDoorDialog(this.context, channelInfo, deviceByChannel);
                }
            }
        }
        return true;
    }

    @Override
    public void attach(Context context, AdapterInitParams adapterInitParams, String first, String second) {
        super.attach(context, adapterInitParams, first, second);
        // Built from the same context handed to the base attach, so toasts appear on that screen.
        this.ui = new BaseUiImpl(context);
    }

    /**
     * KEY_DOORID carries the channel serial code. KEY_DOORNAME joins the device name and channel
     * name with no separator; for example, "Hall" and "Door1" give "HallDoor1". The dialog is
     * shown with an empty tag.
     */
    public static void showDoorDialog(Context context, ChannelInfo channelInfo, DeviceInfo deviceInfo) {
        DoorDialog dialog = new DoorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DOORID", channelInfo.getChnSncode());
        bundle.putString("KEY_DOORNAME", deviceInfo.getName() + channelInfo.getName());
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(context), "");
    }

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public static FragmentManager getFragmentManager(Context context) {
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * Returns false when the map is null or lacks the key; a present value must be a Boolean.
     */
    public static boolean isEditMode(@Nullable Map<String, Object> map) {
        boolean editMode = false;
        if (map != null && map.containsKey("key_door_edit")) {
            editMode = ((Boolean) map.get("key_door_edit")).booleanValue();
        }
        return editMode;
    }

    /**
     * The device is looked up by the channel's serial code. A BusinessException is printed and
     * turned into null rather than passed to the caller.
     */
    public static DeviceInfo getDeviceByChannel(ChannelInfo channelInfo) {
        try {
            return ChannelModuleProxy.getInstance().getDevicByChnlID(channelInfo.getChnSncode());
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any door status other than Open counts as closed, and any state other than Online counts as
     * offline; for example, a closed channel in the Offline state gets the closeoffline icon.
     */
    public static int getDoorIcon(ChannelInfo channelInfo) {
        boolean online = channelInfo.getState() == ChannelInfo.ChannelState.Online;
        if (channelInfo.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
            return online ? R.mipmap.icon_grouptree_door_channel_openonline : R.mipmap.icon_grouptree_door_channel_openoffline;
        }
        return online ? R.mipmap.icon_grouptree_door_channel_closeonline : R.mipmap.icon_grouptree_door_channel_closeoffline;
    }
}
