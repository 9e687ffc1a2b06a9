/*
 * Builds a request parameter that names channels and their volume values: a list of ChannelsBean,
 * each pairing a channelId with a list of volume strings. It offers two text forms: toString goes
 * through listToString, while getUrlEncodedParam uses the list's own toString.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RegulateChannelVolumeParam implements Serializable {
    /**
     * channels : [{"volumes":["string"],"channelId":"string"}]
     */

    public List<ChannelsBean> channels;

    public RegulateChannelVolumeParam() {}

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    /**
     * Appends channels= and the list directly, so the list part uses the collection's own
     * toString, with each element printed by ChannelsBean's toString, and ends with a newline. A
     * null list yields channels=null followed by the newline.
     */
    public String getUrlEncodedParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("channels=" + channels + "\n");
        return sb.toString();
    }

    /**
     * Null or empty gives []; otherwise each element's toString is followed by a comma and the
     * last comma is trimmed. Null elements throw NullPointerException.
     */
    public String listToString(List list){
        if (list == null || list.size() == 0) {
        return "[]";
    }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object item : list) {
            sb.append(item.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannels(List channels) {
        this.channels = channels;
    }

    @Override
    public String toString() {
        return "{"
                + "channels:"
                + listToString(channels)
                + "}";
    }

    public RegulateChannelVolumeParam(List channels) {
        this.channels = channels;
    }

    public static class ChannelsBean implements Serializable {
        /**
         * volumes : ["string"]
         * channelId : string
         */

        public List<String> volumes;
        public String channelId;

        public ChannelsBean() {}

        public String getChannelId() {
            return channelId;
        }

        public List<String> getVolumes() {
            return volumes;
        }

        public String listToString(List list){
            if (list == null || list.size() == 0) {
            return "[]";
        }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object item : list) {
                sb.append(item.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Raw List parameter: elements are not checked to be strings when stored.
         */
        public void setVolumes(List volumes) {
            this.volumes = volumes;
        }

        @Override
        public String toString() {
            // Volumes 3 and 5 on channel ch1 print as {volumes:[3,5],channelId:ch1}, with no
            // quotes around the strings.
            return "{"
                    + "volumes:"
                    + listToString(volumes)
                    + "," + "channelId:"
                    + channelId
                    + "}";
        }

        /**
         * Takes volumes first, then channelId, matching field order.
         */
        public ChannelsBean(List volumes, String channelId) {
            this.volumes = volumes;
            this.channelId = channelId;
        }
    }
}
