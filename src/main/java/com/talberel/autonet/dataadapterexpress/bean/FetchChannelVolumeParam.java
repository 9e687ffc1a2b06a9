/*
 * Wraps a list of channel id strings and renders it two ways: a single "channelIds=" text line and
 * a bracketed text form for logging.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FetchChannelVolumeParam implements Serializable {
	public List<String> channelIds;

	public List<String> getChannelIds() {
		return channelIds;
	}
	/**
	 * Uses the list's own toString instead of listToString and adds a trailing newline; a null
	 * list gives "channelIds=null" followed by a newline.
	 */
	public String getUrlEncodedParam() {
		return "channelIds=" + channelIds + "\n";
	}

	public String listToString(List list) {
		if (list == null || list.size() == 0) {
			return "[]";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (Object e : list) {
			buffer.append(e.toString());
			buffer.append(",");
		}
		buffer.delete(buffer.length() - 1, buffer.length());
		buffer.append("]");
		return buffer.toString();
	}

	public void setChannelIds(List channelIds) {
		this.channelIds = channelIds;
	}

	@Override
	public String toString() {
		return "{channelIds:"+listToString(channelIds)+"}";
	}

	public FetchChannelVolumeParam(List channelIds) {
		this.channelIds = channelIds;
	}
	public FetchChannelVolumeParam(){}
}
