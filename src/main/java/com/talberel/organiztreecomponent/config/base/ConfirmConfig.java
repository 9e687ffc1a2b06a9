/*
 * Device picker configuration that shows the bottom confirm panel labelled with the common "sure"
 * string. Through getOrder it also sets MainTreeFragment's selection limit to Integer.MAX_VALUE.
 */
package com.talberel.organiztreecomponent.config.base;

import com.talberel.padgrouptreecomponent.R;

import app.permission.util.AppContext;

public class ConfirmConfig extends TitleDeviceConfig {

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public String getKey() {
        return AppContext.getContext().getString(R.string.common_sure);
    }

    @Override
    public int getOrder() {
        return Integer.MAX_VALUE;
    }
}
