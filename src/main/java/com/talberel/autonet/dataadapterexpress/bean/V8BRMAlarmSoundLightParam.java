package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** Request/response body of the platform API (JSON keys = field names). */
@Keep
public class V8BRMAlarmSoundLightParam implements Serializable {
    public List<String> channelIds;
    public String command;
}
