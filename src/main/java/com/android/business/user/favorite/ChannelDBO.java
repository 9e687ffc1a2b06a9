package com.android.business.user.favorite;

/**
 * A channel kept in a favourites folder: its serial code, name, camera type, the address shown
 * for it and its capability.
 */
public class ChannelDBO {
    private final long folderId;
    private final String channelId;
    private final String channelName;
    private final String channelType;
    private final String address;
    private final long capability;
    /** Chosen in a favourites list; not stored. */
    private boolean select;

    public ChannelDBO(long folderId, String channelId, String channelName, String channelType, String address, long capability) {
        this.folderId = folderId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.address = address;
        this.capability = capability;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getAddress() {
        return address;
    }

    public long getCapability() {
        return capability;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
