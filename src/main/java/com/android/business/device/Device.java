/*
 * Pairs a loaded DeviceInfo with Channel wrappers for its channels; DeviceFactory.wrap fills
 * cameraChnlList, which starts out empty.
 */
package com.android.business.device;

import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded device with its channels.
 */
public class Device {
    public DeviceInfo mData;
    public List<Channel> cameraChnlList = new ArrayList<>();

    public Device(DeviceInfo data) {
        this.mData = data;
    }
}
