/*
 * Keeps the device and channel cache behind one lock, the instance monitor. loadAll fetches both
 * lists outside the lock and swaps them in under it. Each reader calls ensureLoaded first, so the
 * first read triggers the network load while holding the lock. Maps are keyed by uuid, and a
 * linear scan on serial number or serial code serves as the fallback. The constructor registers
 * the instance with PushModuleProxy, so pushes reach it only after getInstance is first called.
 */
package com.android.business.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.VictoryKey;
import com.android.business.push.PushModuleProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talberel.base.brocast.BroadCase;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.ResponseHelper;

/**
 * The devices and channels the user may see, loaded from the platform on first use (or by
 * loadAll) and kept until the next load. A device is found by its id or serial number, a channel
 * by its id or serial code. When a load ends, CMD_CHANNEL_LOAD_FINISHED is posted to the push
 * watchers. A device status push (DPSDK_CMD_DEVICE_STATUS_NOTIFY) sets the loaded device's and its
 * channels' state and is handed to the pages as DEVICE_ACTION_PUSH_UPDATE_DEVICE.
 */
public class DeviceModuleImpl extends PushWatcher implements DeviceModuleInterface {
    /**
     * Keyed by DeviceInfo.getUuid() and guarded by this; a duplicate uuid replaces the earlier
     * entry but keeps its first position in the order.
     */
    private final Map<String, DeviceInfo> devices = new LinkedHashMap<>();
    /**
     * Keyed by ChannelInfo.getUuid(); putChannel replaces an entry in place without moving it.
     */
    private final Map<String, ChannelInfo> channels = new LinkedHashMap<>();
    /**
     * volatile so notify and isAllDevLoadFinished can read it without the lock; it is set only
     * after both maps are filled.
     */
    private volatile boolean loaded;

    private DeviceModuleImpl() {
        PushModuleProxy.getInstance().addEventWatcher(this);
    }

    private static class Instance {
        static final DeviceModuleImpl instance = new DeviceModuleImpl();
    }

    public static DeviceModuleImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Asks DataAdapterImpl for the API on every call instead of holding it in a field.
     */
    static DeviceApi api() {
        return DataAdapterImpl.getInstance().createApi(DeviceApi.class);
    }

    /**
     * Loads all devices and channels again.
     */
    public void loadAll() throws BusinessException {
        // Both requests run before the lock is taken, so readers keep the old data during the
        // network wait, and if either request throws, the cache is left untouched.
        List<DeviceInfo> deviceList = ResponseHelper.execute(api().devices(DeviceApi.DEVICE_LIST)).data;
        List<ChannelInfo> channelList = ResponseHelper.execute(api().channels(DeviceApi.CHANNEL_LIST)).data;
        // Readers are synchronized too, so they see either the old maps or the new ones, never a
        // half-filled mix.
        synchronized (this) {
            devices.clear();
            channels.clear();
            // A null data list leaves that map empty but still counts as loaded.
            if (deviceList != null) {
                for (DeviceInfo device : deviceList) {
                    devices.put(device.getUuid(), device);
                }
            }
            if (channelList != null) {
                for (ChannelInfo channel : channelList) {
                    channels.put(channel.getUuid(), channel);
                }
            }
            loaded = true;
        }
        // Posted after every load, including one started by ensureLoaded, so watchers also hear of
        // the first lazy load.
        PushModuleProxy.getInstance().dispatch(PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.getValue(), "", "");
    }

    /**
     * Called only from synchronized methods, so a second thread's first read waits for the running
     * load instead of starting another one.
     */
    private void ensureLoaded() throws BusinessException {
        if (!loaded) {
            loadAll();
        }
    }

    @Override
    public void notify(Context context, Intent intent, int code, String msg, String data) throws BusinessException {
        // Status pushes that arrive before the first load are dropped, since there is nothing to
        // update yet.
        if (code != PushMessageCode.DPSDK_CMD_DEVICE_STATUS_NOTIFY.getValue() || !loaded) {
            return;
        }
        // {"deviceId": device code, "status": 1 online, otherwise offline}
        JsonObject status = JsonParser.parseString(data).getAsJsonObject();
        // A data string that is not a JSON object, or one without deviceId, makes Gson or this
        // call throw an unchecked exception.
        String deviceId = status.get("deviceId").getAsString();
        // Only a status of exactly 1 means online; a missing field or any other number, such as 0
        // or 2, sets offline.
        boolean online = status.has("status") && status.get("status").getAsInt() == 1;
        synchronized (this) {
            // For a device not in the cache, getDevice throws BusinessException 24, so the channel
            // loop and the broadcast are skipped.
            DeviceInfo device = getDevice(deviceId);
            device.setState(online ? DeviceInfo.DeviceState.Online : DeviceInfo.DeviceState.Offline);
            // Matches channels on the device's uuid, so this works whether the push named the
            // device by uuid or by serial number.
            for (ChannelInfo channel : channels.values()) {
                if (device.getUuid().equals(channel.getDeviceUuid())) {
                    channel.setState(online ? ChannelInfo.ChannelState.Online : ChannelInfo.ChannelState.Offline);
                }
            }
        }
        Bundle bundle = new Bundle();
        // The deviceId goes out as received, which may be a serial number rather than the uuid.
        bundle.putString("deviceId", deviceId);
        BroadCase.send("DEVICE_ACTION_PUSH_UPDATE_DEVICE", bundle, context);
    }

    @Override
    public boolean isAllDevLoadFinished() {
        // Stays true after the first load; loadAll never resets it.
        return loaded;
    }

    public synchronized List<DeviceInfo> getAllDevices() throws BusinessException {
        ensureLoaded();
        // Returns a copy of the list, so callers can iterate while a reload changes the map; the
        // DeviceInfo objects themselves are shared.
        return new ArrayList<>(devices.values());
    }

    synchronized List<ChannelInfo> allChannels() throws BusinessException {
        ensureLoaded();
        return new ArrayList<>(channels.values());
    }

    synchronized ChannelInfo findChannel(String id) throws BusinessException {
        ensureLoaded();
        // Tries the uuid key first and then scans the serial codes; for example, "abc" with no key
        // "abc" returns the first channel whose getChnSncode() is "abc", or null.
        ChannelInfo channel = id == null ? null : channels.get(id);
        if (channel == null && id != null) {
            for (ChannelInfo c : channels.values()) {
                if (id.equals(c.getChnSncode())) {
                    return c;
                }
            }
        }
        return channel;
    }

    /**
     * Does not trigger a load; a channel put here before the first load is dropped when loadAll
     * clears the map.
     */
    synchronized void putChannel(ChannelInfo channel) {
        channels.put(channel.getUuid(), channel);
    }

    /**
     * The device with this id or serial number; BusinessException 24 (no data) when there is none.
     */
    @Override
    public synchronized DeviceInfo getDevice(String deviceId) throws BusinessException {
        ensureLoaded();
        // A null id finds nothing and ends in the exception below.
        DeviceInfo device = deviceId == null ? null : devices.get(deviceId);
        if (device == null && deviceId != null) {
            for (DeviceInfo d : devices.values()) {
                if (deviceId.equals(d.getSnCode())) {
                    return d;
                }
            }
        }
        if (device == null) {
            throw new BusinessException(24);
        }
        return device;
    }

    @Override
    public DeviceInfo getDeviceBySnCode(String snCode) throws BusinessException {
        // Uses the same lookup as getDevice, so a uuid works here too.
        return getDevice(snCode);
    }

    @Override
    public synchronized List<DeviceInfo> getDeviceListByType(DeviceType type) throws BusinessException {
        ensureLoaded();
        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfo device : devices.values()) {
            // No match gives an empty list; a null type matches devices whose type is null.
            if (device.getType() == type) {
                list.add(device);
            }
        }
        return list;
    }

    @Override
    public List<VictoryKey> getMediaVKs(String deviceCode, long startTime, long endTime) throws BusinessException {
        // Goes to the platform on each call and never touches the cache; null data becomes an
        // immutable empty list.
        List<VictoryKey> keys = ResponseHelper.execute(api().mediaVks(String.format(DeviceApi.MEDIA_VK_LIST, deviceCode), startTime, endTime)).data;
        return keys == null ? Collections.emptyList() : keys;
    }

    @Override
    public VictoryKey getCurrentMediaVK(String deviceCode) throws BusinessException {
        // May return null when the platform sends no data; unlike getDevice, nothing is thrown for
        // that.
        return ResponseHelper.execute(api().mediaVk(String.format(DeviceApi.MEDIA_VK_CURRENT, deviceCode))).data;
    }
}
