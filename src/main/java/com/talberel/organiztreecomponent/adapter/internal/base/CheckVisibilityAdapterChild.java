/*
 * Replaces both online checks with one flag fixed at construction, so every channel and device
 * reads alike, with no cast; the inherited isItemHidden and isItemEnabled return that flag too.
 */
package com.talberel.organiztreecomponent.adapter.internal.base;

import android.os.Bundle;

import com.android.business.entity.DataInfo;

public class CheckVisibilityAdapterChild extends DefaultAdapterChild {
    private final boolean visible;

    public CheckVisibilityAdapterChild(Bundle bundle, boolean visible) {
        super(bundle);
        this.visible = visible;
    }

    @Override
    public boolean isOnlineChannel(DataInfo dataInfo) {
        return visible;
    }

    @Override
    public boolean isOnlineDevice(DataInfo dataInfo) {
        return visible;
    }
}
