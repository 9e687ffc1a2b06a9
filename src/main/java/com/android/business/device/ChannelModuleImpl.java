package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.TemperatureInfo;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The channels of the loaded devices, and the camera controls (PTZ, presets) of a channel.
 */
public class ChannelModuleImpl {

    private ChannelModuleImpl() {
    }

    private static class Instance {
        static final ChannelModuleImpl instance = new ChannelModuleImpl();
    }

    public static ChannelModuleImpl getInstance() {
        return Instance.instance;
    }

    /**
     * The channel with this id or serial code; BusinessException 5 when the user has no such
     * channel (the live view closes the window of a channel a role change took away on that code).
     */
    public ChannelInfo getChannel(String channelId) throws BusinessException {
        ChannelInfo channel = DeviceModuleImpl.getInstance().findChannel(channelId);
        if (channel == null) {
            throw new BusinessException(5);
        }
        return channel;
    }

    public ChannelInfo getChannelBySN(String snCode) throws BusinessException {
        return getChannel(snCode);
    }

    /**
     * The channel as the platform has it now (state included); the loaded copy is replaced.
     */
    public ChannelInfo loadChannel(String channelId) throws BusinessException {
        ChannelInfo channel = ResponseHelper.execute(DeviceModuleImpl.api().channel(String.format(DeviceApi.CHANNEL_DETAIL, channelId))).data;
        if (channel == null) {
            throw new BusinessException(24);
        }
        DeviceModuleImpl.getInstance().putChannel(channel);
        return channel;
    }

    /**
     * The channels of a device given by its id or serial number.
     */
    /** The ids of a device's channels. */
    public List<String> getChannelIdList(String deviceId) throws BusinessException {
        List<String> ids = new ArrayList<>();
        for (ChannelInfo channel : getChannelList(deviceId)) {
            ids.add(channel.getChnSncode());
        }
        return ids;
    }

    public List<ChannelInfo> getChannelList(String deviceId) throws BusinessException {
        String uuid = deviceId;
        try {
            uuid = DeviceModuleImpl.getInstance().getDevice(deviceId).getUuid();
        } catch (BusinessException e) {
            // not a loaded device: match the id as given
        }
        List<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo channel : DeviceModuleImpl.getInstance().allChannels()) {
            if (uuid != null && uuid.equals(channel.getDeviceUuid())) {
                list.add(channel);
            }
        }
        return list;
    }

    /**
     * All loaded channels; onlyOnline keeps the online ones.
     */
    public List<ChannelInfo> getAllChannelList(boolean onlyOnline) throws BusinessException {
        List<ChannelInfo> list = new ArrayList<>();
        for (ChannelInfo channel : DeviceModuleImpl.getInstance().allChannels()) {
            if (!onlyOnline || channel.getState() == ChannelInfo.ChannelState.Online) {
                list.add(channel);
            }
        }
        return list;
    }

    /**
     * The loaded channels among these ids, in the order given; unknown ids are left out.
     */
    public List<ChannelInfo> getChannelInfos(List<String> channelIds) throws BusinessException {
        List<ChannelInfo> list = new ArrayList<>();
        for (String id : channelIds) {
            ChannelInfo channel = DeviceModuleImpl.getInstance().findChannel(id);
            if (channel != null) {
                list.add(channel);
            }
        }
        return list;
    }

    public DeviceInfo getDeviceByChannelId(String channelId) throws BusinessException {
        return DeviceModuleImpl.getInstance().getDevice(getChannel(channelId).getDeviceUuid());
    }

    /**
     * The temperature at a point of a thermal channel's picture (x, y as shares of its width and
     * height; the window position is handed back with the reading).
     */
    public TemperatureInfo getPointTemperature(int requestId, int channelIndex, String deviceId, float x, float y,
                                               float windowX, float windowY) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("requestId", String.valueOf(requestId));
        body.put("x", String.valueOf(x));
        body.put("y", String.valueOf(y));
        TemperatureInfo info = ResponseHelper.execute(DeviceModuleImpl.api().temperature(String.format(DeviceApi.POINT_TEMPERATURE, deviceId, channelIndex), body)).data;
        if (info == null) {
            throw new BusinessException(24);
        }
        info.windowX = windowX;
        info.windowY = windowY;
        return info;
    }

    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
        List<PtzPrePointInfo> list = ResponseHelper.execute(DeviceModuleImpl.api().presets(String.format(DeviceApi.PRESET_LIST, channelId))).data;
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Locates, sets or deletes a preset; 0 when the platform accepted it.
     */
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, String code, String name) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("operation", operation.name());
        body.put("channelId", channelId);
        body.put("code", code);
        body.put("name", name);
        ResponseHelper.execute(DeviceModuleImpl.api().operate(DeviceApi.PRESET_OPERATE, body));
        return 0;
    }

    /**
     * Moves the camera (or stops the move); 0 when the platform accepted it.
     */
    /** 3D positioning: moves and zooms the camera onto a point of its picture. */
    public void operateSitPosition(String channelId, int x, int y, int zoom, int focus, int aperture, int speed, String extend) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("channelId", channelId);
        body.put("x", String.valueOf(x));
        body.put("y", String.valueOf(y));
        body.put("zoom", String.valueOf(zoom));
        body.put("focus", String.valueOf(focus));
        body.put("aperture", String.valueOf(aperture));
        body.put("speed", String.valueOf(speed));
        body.put("extend", extend);
        ResponseHelper.execute(DeviceModuleImpl.api().operate(DeviceApi.SIT_POSITION, body));
    }

    public int operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int speed, boolean stop) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("operation", operation.name());
        body.put("channelId", channelId);
        body.put("speed", String.valueOf(speed));
        body.put("stop", String.valueOf(stop));
        ResponseHelper.execute(DeviceModuleImpl.api().operate(DeviceApi.PTZ_OPERATE, body));
        return 0;
    }
}
