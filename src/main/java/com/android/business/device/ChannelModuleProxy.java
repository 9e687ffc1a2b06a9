/*
 * Passes channel calls straight through to the ChannelModuleImpl singleton, so each call gets its
 * lookup by id or serial code and the cache load on first use. Only getChannelUuid adds logic of
 * its own, by scanning the device's channels.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The channel module for the screens; every call goes to ChannelModuleImpl.
 */
public class ChannelModuleProxy {
    private static final ChannelModuleProxy INSTANCE = new ChannelModuleProxy();

    public static ChannelModuleProxy getInstance() {
        return INSTANCE;
    }

    public ChannelInfo getChannel(String channelId) throws BusinessException {
        return ChannelModuleImpl.getInstance().getChannel(channelId);
    }

    public ChannelInfo getChannelBySn(String snCode) throws BusinessException {
        return ChannelModuleImpl.getInstance().getChannelBySN(snCode);
    }

    public DeviceInfo getDevicByChnlID(String channelId) throws BusinessException {
        return ChannelModuleImpl.getInstance().getDeviceByChannelId(channelId);
    }

    public List<ChannelInfo> getChannelList(String deviceId) throws BusinessException {
        return ChannelModuleImpl.getInstance().getChannelList(deviceId);
    }

    /** The channel's id if the device still has it, else "". */
    public String getChannelUuid(String deviceId, String channelId) throws BusinessException {
        // An unknown device gives an empty list, so the result is "".
        for (ChannelInfo channel : getChannelList(deviceId)) {
            // Compares against each channel's serial code, not its uuid, and returns the argument
            // itself; a null channelId throws NullPointerException here unless the list is empty.
            if (channelId.equals(channel.getChnSncode())) {
                return channelId;
            }
        }
        return "";
    }
}
