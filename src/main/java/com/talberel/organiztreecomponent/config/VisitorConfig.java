/*
 * Same constant setup as VisitorAddressConfig: null title and key, no more pages, no children and
 * page size 2. It also marks itself available and keeps the inherited flags.
 */
package com.talberel.organiztreecomponent.config;

import android.os.Bundle;

import business.cache.TreeLoaderConfig;

public final class VisitorConfig extends TreeLoaderConfig {
    public VisitorConfig(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public int getPageSize() {
        return 2;
    }
}
