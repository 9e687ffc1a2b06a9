/*
 * Keeps every NoBottomTitleDeviceConfig setting and changes only one: the tree starts expanded.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.NoBottomTitleDeviceConfig;

/**
 * 电子地图
 */

public final class MapConfig extends NoBottomTitleDeviceConfig {
    @Override
    public boolean isExpandedByDefault() {
        return true;
    }
}
