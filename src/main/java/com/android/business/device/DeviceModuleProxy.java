package com.android.business.device;

import com.android.business.entity.DeviceInfo;
import com.talberel.base.business.BusinessException;

/**
 * The device module for the screens; every call goes to DeviceModuleImpl.
 */
public class DeviceModuleProxy {
    private static final DeviceModuleProxy INSTANCE = new DeviceModuleProxy();

    public static DeviceModuleProxy getInstance() {
        return INSTANCE;
    }

    public DeviceInfo getDevice(String deviceId) throws BusinessException {
        return DeviceModuleImpl.getInstance().getDevice(deviceId);
    }
}
