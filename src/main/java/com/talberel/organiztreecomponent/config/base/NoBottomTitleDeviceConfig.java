/*
 * Device picker configuration that hides the bottom confirm panel, so setupTabs never reads its
 * null key.
 */
package com.talberel.organiztreecomponent.config.base;

public class NoBottomTitleDeviceConfig extends TitleDeviceConfig {
    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }
}
