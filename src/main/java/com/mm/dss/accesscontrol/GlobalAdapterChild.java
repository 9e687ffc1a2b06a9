/*
 * Binds door channel rows for a global tree, where a string status read from the extras key
 * "key_door_status" controls selection. Status "0", which is also the value when the key is
 * missing, makes every row hidden-flagged, enabled and selectable, and a tap refreshes the row.
 * Any other status keeps only rows the loader reports as checked under loaderKey. It also disables
 * the right-hand check icon. The icon choice matches the door channel binder's open/online
 * mapping.
 */
package com.mm.dss.accesscontrol;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;

import java.util.Map;

import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;

public class GlobalAdapterChild extends TreeItemBinder<DataInfo> {
    public GlobalAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean isItemHidden(DataInfo dataInfo) {
        // With status "0" this is true for every item; otherwise it is true only for items checked
        // in the loader.
        return getDoorStatus(this.extras).equals("0") || this.loader.isChecked(this.loaderKey, dataInfo);
    }

    @Override
    public boolean isItemEnabled(DataInfo dataInfo) {
        // Uses the same rule as isItemHidden, so hidden and enabled always agree for a given item.
        return getDoorStatus(this.extras).equals("0") || this.loader.isChecked(this.loaderKey, dataInfo);
    }

    @Override
    public void onBindView(TreeItemViewHolder treeItemViewHolder, int i, DataInfo dataInfo) {
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
        // Any status other than "0" makes the right icon non-clickable and shows the disabled
        // check image. Status "0" restores clickability but leaves the image as it was.
        if (!getDoorStatus(this.extras).equals("0")) {
            treeItemViewHolder.rightIcon.setClickable(false);
            treeItemViewHolder.rightIcon.setImageResource(R.mipmap.access_check_dis);
        } else {
            treeItemViewHolder.rightIcon.setClickable(true);
        }
        treeItemViewHolder.leftIcon.setImageResource(getDoorIcon((ChannelInfo) dataInfo));
    }

    @Override
    public void onBindSecondary(TreeItemViewHolder treeItemViewHolder, int i, DataInfo dataInfo) {
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
        if (!getDoorStatus(this.extras).equals("0")) {
            treeItemViewHolder.rightIcon.setClickable(false);
            treeItemViewHolder.rightIcon.setImageResource(R.mipmap.access_check_dis);
            return;
        }
        treeItemViewHolder.rightIcon.setClickable(true);
    }

    @Override
    public void onBindTertiary(TreeItemViewHolder treeItemViewHolder, int i, DataInfo dataInfo) {
        // Tertiary rows get only the path text; neither icon is touched.
        treeItemViewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue("KEY_PARENTADDRESS"));
    }

    @Override
    public boolean shouldSkip(DataInfo dataInfo) {
        // The refresh runs only under status "0". True is returned either way, so a tap never goes
        // further.
        if (getDoorStatus(this.extras).equals("0")) {
            refreshItem(dataInfo);
        }
        return true;
    }

    /**
     * Returns "0" when the map is null or has no such key; for example, extras holding
     * key_door_status="1" yield "1". A present value must be a String.
     */
    public static String getDoorStatus(@Nullable Map<String, Object> map) {
        if (map != null && map.containsKey("key_door_status")) {
            return (String) map.get("key_door_status");
        }
        return "0";
    }

    /**
     * Uses the same mapping as DoorAdapterChild.getDoorIcon: Open versus any other door status,
     * and Online versus any other state.
     */
    public static int getDoorIcon(ChannelInfo channelInfo) {
        boolean online = channelInfo.getState() == ChannelInfo.ChannelState.Online;
        if (channelInfo.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
            return online ? R.mipmap.icon_grouptree_door_channel_openonline : R.mipmap.icon_grouptree_door_channel_openoffline;
        }
        return online ? R.mipmap.icon_grouptree_door_channel_closeonline : R.mipmap.icon_grouptree_door_channel_closeoffline;
    }
}
