/*
 * Declares the device lookups that DeviceModuleImpl serves from its cache and the media key
 * queries it sends to the platform each time. In that implementation, getDevice and
 * getDeviceBySnCode throw BusinessException for an unknown device rather than returning null.
 */
package com.android.business.device;

import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The devices of the platform the user may see.
 */
public interface DeviceModuleInterface {

    DeviceInfo getDevice(String deviceId) throws BusinessException;

    DeviceInfo getDeviceBySnCode(String snCode) throws BusinessException;

    List<DeviceInfo> getDeviceListByType(DeviceType type) throws BusinessException;

    boolean isAllDevLoadFinished();

    List<VictoryKey> getMediaVKs(String deviceCode, long startTime, long endTime) throws BusinessException;

    VictoryKey getCurrentMediaVK(String deviceCode) throws BusinessException;
}
