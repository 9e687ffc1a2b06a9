/*
 * Holds, for one channel type, its code, name, channel count and online count as strings, with
 * setters and public fields.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Channel counts of one channel type. */
public class OmcChannelStatistics implements Serializable {
    public String channelType;
    public String channelTypeName;
    public String channelCount;
    /**
     * Online count is not checked against channelCount, and neither is parsed here.
     */
    public String onlineChannelCount;
    public void setChannelType(String channelType) { this.channelType = channelType; }
    public void setChannelTypeName(String channelTypeName) { this.channelTypeName = channelTypeName; }
    public void setChannelCount(String channelCount) { this.channelCount = channelCount; }
    public void setOnlineChannelCount(String onlineChannelCount) { this.onlineChannelCount = onlineChannelCount; }
}
