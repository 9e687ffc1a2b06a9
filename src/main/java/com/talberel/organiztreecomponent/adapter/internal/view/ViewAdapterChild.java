/*
 * Binds view-tree rows by icon alone: each level hides pathText and draws its own mipmap icon into
 * leftIcon. Child rows come from the CustomDevice's channel list, and these rows report themselves
 * as neither selectable nor auto-expanding.
 */
package com.talberel.organiztreecomponent.adapter.internal.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.android.business.entity.CustomChannel;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.DataInfo;
import com.talberel.padgrouptreecomponent.R;

import java.util.List;

import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;

import app.permission.util.ViewUtils;

public final class ViewAdapterChild extends TreeItemBinder<DataInfo> {
    public ViewAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void bindPrimaryText(TreeItemViewHolder holder, int position, DataInfo item) {
        // No text is written at any level; the drawable is fetched from context again on each
        // bind.
        ViewUtils.setVisible(holder.pathText, false);
        holder.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_grouptree_favourite_online2));
    }

    @Override
    public void bindSecondaryText(TreeItemViewHolder holder, int position, DataInfo item) {
        ViewUtils.setVisible(holder.pathText, false);
        holder.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_devtree_view_devices));
    }

    @Override
    public void bindTertiaryText(TreeItemViewHolder holder, int position, DataInfo item) {
        ViewUtils.setVisible(holder.pathText, false);
        holder.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_devtree_view_directory));
    }

    @Override
    public int loadChannelList(DataInfo item) {
        // The item must be a CustomDevice or the cast throws. A null or empty channelList leaves
        // the items unreplaced, and the method returns 0 in every case.
        CustomDevice customDev = (CustomDevice) item;
        List<CustomChannel> channelList = customDev.channelList;
        if (channelList != null && !channelList.isEmpty()) {
            setItems(customDev.channelList);
        }
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isAutoExpand() {
        return false;
    }
}
