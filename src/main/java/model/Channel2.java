package model;

import java.io.Serializable;

/**
 * A channel as the player sees it: id (the channel's serial code), its index on the device, name,
 * online state, the device's id and the channel's default stream type.
 */
public class Channel2 implements Serializable {
    private final String id;
    private final int channelIndex;
    private final String name;
    private final boolean online;
    private final String deviceId;
    private final int streamType;

    public Channel2(String id, int channelIndex, String name, boolean online, String deviceId, int streamType) {
        this.id = id;
        this.channelIndex = channelIndex;
        this.name = name;
        this.online = online;
        this.deviceId = deviceId;
        this.streamType = streamType;
    }

    public String getId() { return id; }

    public String getChannelId() { return id; }

    public int getChannelIndex() { return channelIndex; }

    public String getName() { return name; }

    public boolean isOnline() { return online; }

    public String getDeviceId() { return deviceId; }

    public int getStreamType() { return streamType; }

    /** How many streams the channel has (1 main only, 2 main and sub). */
    public int getStreamCount() { return streamType; }
}
