/*
 * Builds Device wrappers from the DeviceModuleImpl cache. Each lookup wraps the DeviceInfo and
 * attaches a Channel for each channel that ChannelModuleImpl lists under the device's uuid. The
 * wrappers are new on every call, so changes to cameraChnlList do not reach the cache. The
 * DeviceInfo and ChannelInfo objects inside them are the cached ones.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded devices with their channels, by id or serial number.
 */
public class DeviceFactory {
    private static final DeviceFactory INSTANCE = new DeviceFactory();

    public static DeviceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A list of devices that also gives their plain device infos.
     */
    public static class DeviceList extends ArrayList<Device> {
        public List<DeviceInfo> toInfoList() {
            List<DeviceInfo> list = new ArrayList<>();
            for (Device device : this) {
                list.add(device.mData);
            }
            return list;
        }
    }

    public Device getDevice(String deviceId) throws BusinessException {
        return wrap(DeviceModuleImpl.getInstance().getDevice(deviceId));
    }

    /** The device with the serial number, or null when there is none. */
    public Device getDeviceBySnCode(String snCode) {
        // Any BusinessException ends in null, including one thrown by the first load, not only a
        // missing device.
        try {
            return wrap(DeviceModuleImpl.getInstance().getDeviceBySnCode(snCode));
        } catch (BusinessException e) {
            return null;
        }
    }

    /**
     * Each device costs a copy and a scan of all channels, so the work grows with devices times
     * channels.
     */
    public DeviceList getAllDeviceList() throws BusinessException {
        DeviceList list = new DeviceList();
        for (DeviceInfo info : DeviceModuleImpl.getInstance().getAllDevices()) {
            list.add(wrap(info));
        }
        return list;
    }

    /**
     * Passes the uuid so channels match on their getDeviceUuid(); a device with no channels keeps
     * an empty list.
     */
    private Device wrap(DeviceInfo info) throws BusinessException {
        Device device = new Device(info);
        for (ChannelInfo channel : ChannelModuleImpl.getInstance().getChannelList(info.getUuid())) {
            device.cameraChnlList.add(new Channel(channel));
        }
        return device;
    }
}
