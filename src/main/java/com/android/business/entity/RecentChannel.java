package com.android.business.entity;

/**
 * A channel played recently: its id, name, camera type and when it was played.
 */
public class RecentChannel implements java.io.Serializable {
    public String channelId;
    public String channelName;
    public String cameraType;
    public long playTime;
    public boolean isOnline;

    public RecentChannel() {
    }

    public RecentChannel(String channelId, String channelName, String cameraType, long playTime) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.cameraType = cameraType;
        this.playTime = playTime;
    }
}
