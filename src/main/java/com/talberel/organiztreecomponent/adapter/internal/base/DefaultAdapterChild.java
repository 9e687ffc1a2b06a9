/*
 * Binds a tree row for a DataInfo item: each row level writes the item's DataInfoUtils display
 * text into pathText, and online state comes from the item's state enum. isItemHidden and
 * isItemEnabled route to the channel and device checks, so a subclass that overrides
 * isOnlineChannel or isOnlineDevice changes those answers too.
 */
package com.talberel.organiztreecomponent.adapter.internal.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

import business.cache.AdapterInitParams;
import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;
import datainfo.DataInfoUtils;

/**
 * 绑定DataInfo显示的文本
 */

public class DefaultAdapterChild extends TreeItemBinder<DataInfo> {
    /**
     * Null until attach runs; each attach call builds a new BaseUiImpl from the given context.
     */
    protected IBaseUI baseUi;

    public DefaultAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean isOnlineChannel(DataInfo dataInfo) {
        // The item must be a ChannelInfo or the cast throws ClassCastException; only the Online
        // state counts as online.
        return isChannelOnline((ChannelInfo) dataInfo);
    }

    protected boolean isChannelOnline(ChannelInfo dataInfo) {
        return dataInfo.getState() == ChannelInfo.ChannelState.Online;
    }

    @Override
    public boolean isOnlineDevice(DataInfo dataInfo) {
        // The same rule holds for devices: the item must be a DeviceInfo, and any state other than
        // Online reads as offline.
        return isDeviceOnline((DeviceInfo) dataInfo);
    }

    protected boolean isDeviceOnline(DeviceInfo dataInfo) {
        return dataInfo.getState() == DeviceInfo.DeviceState.Online;
    }

    /** The tree adapter asks a channel row's tick (shown, and taken with its device) under this name. */
    @Override
    public boolean isItemHidden(DataInfo dataInfo) {
        // Reuses the channel cast and test, so a non-channel item throws here as well.
        return isOnlineChannel(dataInfo);
    }

    /** The tree adapter asks a device row's tick under this name. */
    @Override
    public boolean isItemEnabled(DataInfo dataInfo) {
        return isOnlineDevice(dataInfo);
    }

    @Override
    public void bindPrimaryText(
    @NonNull TreeItemViewHolder holder,
    int position,
    @NonNull DataInfo item) {
        // The primary, secondary and tertiary binders all write the same text; subclasses call
        // super first and then add to the row.
        String text = DataInfoUtils.getDisplayText(item);
        holder.pathText.setText(text);
    }

    @Override
    public void bindSecondaryText(
    @NonNull TreeItemViewHolder holder,
    int position,
    @NonNull DataInfo item) {
        String text = DataInfoUtils.getDisplayText(item);
        holder.pathText.setText(text);
    }

    @Override
    public void bindTertiaryText(
    @NonNull TreeItemViewHolder holder,
    int position,
    @NonNull DataInfo item) {
        String text = DataInfoUtils.getDisplayText(item);
        holder.pathText.setText(text);
    }

    @Override
    public void attach(Context context, AdapterInitParams params, String dataKey, String loaderKey) {
        // Super runs first, then baseUi is created from the same context.
        super.attach(context, params, dataKey, loaderKey);
        baseUi = new BaseUiImpl(context);
    }
}
