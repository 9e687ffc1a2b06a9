/*
 * Tree config with null title and key, no refresh, no further pages and no children, so code that
 * reads its title or key must handle null.
 */
package com.talberel.organiztreecomponent.config;

import com.talberel.organiztreecomponent.config.base.BaseTreeConfig;

public final class AlarmDoorConfig extends BaseTreeConfig {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }
}
