/*
 * Adds a count label to tree rows on top of the display text from DefaultAdapterChild. Primary
 * rows hide countText. Secondary and tertiary rows, and rows bound through bindCountAndCheck, show
 * it and fill it through LoaderHolder's loader. That loader gets a DataInfoQuery built from the
 * inherited dataKey, plus loaderKey, loader and the row's item. Those inherited fields and context
 * must be set before any bind.
 */
package com.talberel.organiztreecomponent.adapter.internal.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.android.business.entity.DataInfo;

import business.cache.TreeItemViewHolder;

import datainfo.DataInfoQuery;

import app.permission.util.ViewUtils;

import ui.imageloader.LoaderHolder;

/**
 * 动态显示数量的text
 */
public abstract class ShowDeviceCountAdapterChild extends DefaultAdapterChild {
    protected ShowDeviceCountAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    @CallSuper
    public void bindPrimaryText(@NonNull TreeItemViewHolder holder,
                                int position,
                                @NonNull DataInfo item) {
        super.bindPrimaryText(holder, position, item);
        // Visibility is set in both directions on every bind, so each bind decides it whatever
        // state the holder had before; overrides must call super because of @CallSuper.
        ViewUtils.setVisible(holder.countText, false);
    }

    @Override
    public void bindSecondaryText(@NonNull TreeItemViewHolder holder,
                                  int position,
                                  @NonNull DataInfo item) {
        super.bindSecondaryText(holder, position, item);
        ViewUtils.setVisible(holder.countText, true);
        // The query's second argument is null and the item itself goes to the loader, whose result
        // is written into countText.
        LoaderHolder.getLoader(context)
                .load(DataInfoQuery.create(dataKey, null), loaderKey, loader, item)
                .into(holder.countText);
    }

    @Override
    public void bindTertiaryText(@NonNull TreeItemViewHolder holder,
                                 int position,
                                 @NonNull DataInfo item) {
        super.bindTertiaryText(holder, position, item);
        ViewUtils.setVisible(holder.countText, true);
        LoaderHolder.getLoader(context)
                .load(DataInfoQuery.create(dataKey, null), loaderKey, loader, item)
                .into(holder.countText);
    }

    @Override
    public boolean bindCountAndCheck(TreeItemViewHolder holder, int position, DataInfo item) {
        ViewUtils.setVisible(holder.countText, true);
        LoaderHolder.getLoader(context)
                .load(DataInfoQuery.create(dataKey, null), loaderKey, loader, item)
                .into(holder.countText);
        // The count load starts before delegating, and the return value comes unchanged from the
        // inherited bindCountAndCheck.
        return super.bindCountAndCheck(holder, position, item);
    }
}
