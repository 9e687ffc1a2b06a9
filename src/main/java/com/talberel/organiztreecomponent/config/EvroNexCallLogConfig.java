package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.BaseTreeConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

/**
 * 可视对讲通话记录
 */

public final class EvroNexCallLogConfig extends BaseTreeConfig {
    /**
     * Titled with the device label. Has children and more pages, unlike EvroNexCustomConfig,
     * which turns both off.
     */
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
        return true;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public int getFlags() {
        return 6;
    }
}
