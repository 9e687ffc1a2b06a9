package com.android.business.entity;

/**
 * A channel node of a loaded tree.
 */
public class CustomChannel extends ChannelInfo {
    public CustomDevice parentDevice;

    public CustomDevice getParentDevice() {
        return parentDevice;
    }

    public void setParentDevice(CustomDevice parentDevice) {
        this.parentDevice = parentDevice;
    }
}
