/*
 * Turns on loading and default expansion over NoBottomTitleDeviceConfig and leaves isEnabled as
 * inherited, unlike PlaybackConfig.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.NoBottomTitleDeviceConfig;

public final class SinglePreviewConfig extends NoBottomTitleDeviceConfig {
    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public boolean isExpandedByDefault() {
        return true;
    }
}
