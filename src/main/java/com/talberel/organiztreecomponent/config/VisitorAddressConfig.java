/*
 * Extends TreeLoaderConfig directly, passing the Bundle through, and returns a null title and key,
 * no further pages, no children, page size 2 and flags 6. It differs from VisitorConfig only in
 * overriding flags and not isAvailable.
 */
package com.talberel.organiztreecomponent.config;

import android.os.Bundle;

import business.cache.TreeLoaderConfig;

public final class VisitorAddressConfig extends TreeLoaderConfig {

    public VisitorAddressConfig(Bundle bundle) {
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
    public boolean hasChildren() {
        return false;
    }

    @Override
    public int getPageSize() {
        return 2;
    }

    @Override
    public int getFlags() {
        return 6;
    }
}
