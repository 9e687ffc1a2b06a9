/*
 * Wraps one ChannelInfo so DeviceFactory can list it under its Device.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;

/**
 * A loaded channel.
 */
public class Channel {
    public ChannelInfo mData;

    public Channel(ChannelInfo data) {
        this.mData = data;
    }
}
