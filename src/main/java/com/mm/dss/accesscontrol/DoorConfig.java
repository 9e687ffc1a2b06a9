package com.mm.dss.accesscontrol;

import business.cache.TreeLoaderConfig;

/**
 * Loader config with no key, no title, no children and no further pages.
 */
public class DoorConfig extends TreeLoaderConfig {
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isCollapsed() {
        return false;
    }
}
