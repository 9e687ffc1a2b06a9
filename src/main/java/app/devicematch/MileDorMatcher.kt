/*
 * Matches devices whose record, looked up by serial code, has the MileDor device type. Any
 * exception during the lookup gives false, and every channel matches.
 */
package app.devicematch

import com.android.business.cusfilter.ICustomMatcher
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.DeviceType

class MileDorMatcher : ICustomMatcher {

    override fun isDeviceMatch(device: String?): Boolean {
        return try {
            val model = DeviceModuleImpl.getInstance().getDeviceBySnCode(device)
            DeviceType.DEV_TYPE_MILEDOR == model.type
        } catch (e: Exception) {
            false
        }
    }

    override fun isChannelMatch(channle: String?): Boolean {
        return true
    }
}
