/*
 * Title-device config with fixed values: the confirm key, order 16, no refresh and children on,
 * with counts formatted by the channel playback string.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.TitleDeviceConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

public final class AlarmConfig extends TitleDeviceConfig {
    @Override
    public String getTextFor(int count) {
        // getTextFor(3) substitutes 3 into the tree_max_channel_playback_format resource; the
        // string is read from AppContext again on each call.
        return String.format(AppContext.getInstance().getString(R.string.tree_max_channel_playback_format), count);
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.common_sure);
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
    public boolean hasChildren() {
        return true;
    }
}
