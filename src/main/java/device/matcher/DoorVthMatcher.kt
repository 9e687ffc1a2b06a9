/*
 * Matches devices of the VTH video-talk type and channels in the door category. Each check looks
 * the id up in the device or channel module singleton and compares one field, and any exception
 * during the lookup or the comparison counts as no match.
 */
package device.matcher

import com.android.business.cusfilter.ICustomMatcher
import com.android.business.device.ChannelModuleImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DeviceType

class DoorVthMatcher : ICustomMatcher {
    override fun isDeviceMatch(devId: String): Boolean {
        return try {
            DeviceModuleImpl.getInstance().getDevice(devId).type ==
                    DeviceType.DEV_TYPE_VIDEO_TALK_VTH
        } catch (ignore: Exception) {
            false
        }
    }

    override fun isChannelMatch(channelId: String): Boolean {
        return try {
            ChannelModuleImpl.getInstance().getChannelBySN(channelId).category ==
                    ChannelInfo.ChannelCategory.doorChannel
        } catch (ignore: Exception) {
            false
        }
    }
}
