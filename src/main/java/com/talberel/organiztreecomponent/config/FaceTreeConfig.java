/*
 * Lets the caller's Bundle decide whether the tree has children; the title is null, the key is the
 * select-finish string, and there are no further pages.
 */
package com.talberel.organiztreecomponent.config;

import android.os.Bundle;

import com.talberel.organiztreecomponent.config.base.BaseTreeConfig;
import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

public final class FaceTreeConfig extends BaseTreeConfig {
    private final boolean showBottomView;

    public FaceTreeConfig(Bundle bundle) {
        super(bundle);
        // Read once at construction, so later Bundle changes have no effect; a missing key gives
        // false, and the bundle must be non-null.
        showBottomView = bundle.getBoolean("KEY_SHOWBOTTOMVIEW", false);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.tree_device_select_finish);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean hasChildren() {
        return showBottomView;
    }
}
