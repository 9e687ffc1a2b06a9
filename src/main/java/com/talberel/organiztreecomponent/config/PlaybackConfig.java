/*
 * Same loading and default-expansion overrides as SinglePreviewConfig on
 * NoBottomTitleDeviceConfig, plus isEnabled false.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.NoBottomTitleDeviceConfig;

public final class PlaybackConfig extends NoBottomTitleDeviceConfig {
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
