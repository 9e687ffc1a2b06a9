/*
 * Sets fixed behaviour on TitleDeviceConfig: loading, expanded by default, and children on but
 * isEnabled false, with the query string as key and order 4.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.TitleDeviceConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

/**
 * 多画面回放
 */

public final class MultiplePlaybackConfig extends TitleDeviceConfig {
    @Override
    public String getTextFor(int count) {
        return String.format(AppContext.getInstance().getString(R.string.tree_max_channel_playback_format), count);
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.common_query);
    }

    @Override
    public int getOrder() {
        return 4;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public boolean isExpandedByDefault() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
