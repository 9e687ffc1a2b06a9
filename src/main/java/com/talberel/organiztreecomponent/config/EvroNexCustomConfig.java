/*
 * Both strings are built from app resources through AppContext on every call, and every other
 * answer is a constant.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.BaseTreeConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

/**
 * Same title, key and flags as EvroNexCallLogConfig, but with no children and no further pages.
 */
public final class EvroNexCustomConfig extends BaseTreeConfig {
    @Override
    public String getTitle() {
        return AppContext.getInstance().getString(R.string.common_device);
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.common_sure);
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Flags stay at 6, the same value AlarmDeviceConfig and VisitorAddressConfig return.
     */
    @Override
    public int getFlags() {
        return 6;
    }
}
