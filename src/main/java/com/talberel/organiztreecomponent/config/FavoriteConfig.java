/*
 * Keeps TitleDeviceConfig but forces page size 0, turns children on and uses the select-finish
 * key.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.TitleDeviceConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

/**
 * 收藏夹
 */

public final class FavoriteConfig extends TitleDeviceConfig {
    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.tree_device_select_finish);
    }
}
