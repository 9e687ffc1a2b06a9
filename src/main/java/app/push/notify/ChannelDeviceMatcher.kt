/*
 * Implements ICustomMatcher so that every channel and every device id, null included, counts as a
 * match.
 */
package app.push.notify

import com.android.business.cusfilter.ICustomMatcher

class ChannelDeviceMatcher : ICustomMatcher {
    override fun isChannelMatch(channel: String?): Boolean {
        return true
    }

    override fun isDeviceMatch(deviceId: String?): Boolean {
        return true
    }
}
