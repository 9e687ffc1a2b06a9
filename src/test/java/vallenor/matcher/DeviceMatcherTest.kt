package vallenor.matcher

import app.devicematch.MileDorMatcher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * SRCH-91: the door-station matcher lets every channel through and rejects a device it cannot find
 * (the lookup failure is reported as no match, not as an error).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceMatcherTest {
    @Test
    fun unknownDeviceDoesNotMatchAndEveryChannelDoes() {
        val matcher = MileDorMatcher()
        assertFalse(matcher.isDeviceMatch("no-such-device"))
        assertFalse(matcher.isDeviceMatch(null))
        assertTrue(matcher.isChannelMatch("1000001\$1\$0\$0"))
    }
}
