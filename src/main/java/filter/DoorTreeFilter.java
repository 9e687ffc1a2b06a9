/*
 * Matches the tree's devices and channels by looking them up in ChannelModuleImpl and checking for
 * the door channel category; any exception during a lookup counts as no match.
 */
package filter;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;

/** The door tree shows the devices that hold door channels, and their door channels only. */
public class DoorTreeFilter implements ICustomMatcher {
    @Override
    public boolean isDeviceMatch(String device) {
        try {
            // A device matches as soon as one of its channels is a door channel; a device with
            // none, or whose channel list fails to load, is hidden.
            for (ChannelInfo channel : ChannelModuleImpl.getInstance().getChannelList(device)) {
                if (channel.getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public boolean isChannelMatch(String channel) {
        try {
            return ChannelModuleImpl.getInstance().getChannelBySN(channel).getCategory() == ChannelInfo.ChannelCategory.doorChannel;
        } catch (Exception ignore) {
            return false;
        }
    }
}
