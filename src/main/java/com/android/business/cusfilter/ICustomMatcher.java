package com.android.business.cusfilter;

/**
 * A custom filter of a device/channel tree: which devices and which channels (by serial code or
 * id) the tree shows.
 */
public interface ICustomMatcher {
    boolean isDeviceMatch(String device);

    boolean isChannelMatch(String channel);
}
