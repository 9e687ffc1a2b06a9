package com.talberel.organiztreecomponent.config.base;

import android.os.Bundle;

import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

public abstract class TitleDeviceConfig extends BaseTreeConfig {
    public TitleDeviceConfig(Bundle bundle) {
        super(bundle);
    }

    public TitleDeviceConfig(){}

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.common_device);
    }

    /**
     * When hasMore is true, MainTreeFragment shows the title bar and uses getTitle as the first
     * tab's label.
     */
    @Override
    public boolean hasMore() {
        return true;
    }

    /** The device pickers follow the user's choice of display (by groups or by devices). */
    @Override
    public boolean isOrgTreeSwitchable() {
        return true;
    }

    /** The device pickers offer the user's favourite channels beside the tree. */
    @Override
    public boolean isShowFavorite() {
        return true;
    }
}
