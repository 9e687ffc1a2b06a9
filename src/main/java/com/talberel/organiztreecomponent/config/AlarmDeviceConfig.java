/*
 * Configures a hidden tree section: isVisible is false, order 16, no refresh, children on and
 * flags fixed at 6. It shares AlarmConfig's key and order but formats counts with the device
 * string.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.TitleDeviceConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

public final class AlarmDeviceConfig extends TitleDeviceConfig {
    @Override
    public String getTextFor(int count) {
        // getTextFor(2) formats 2 into tree_max_device_format.
        return String.format(AppContext.getInstance().getString(R.string.tree_max_device_format), count);
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.common_sure);
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getOrder() {
        return 16;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public int getFlags() {
        return 6;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }
}
