/*
 * Declares the pan-tilt-zoom calls and the window control handling that the player routes to the
 * app. Default does nothing: it reports no channel as a PTZ camera, shows no popup and ignores
 * every control.
 */
package playback.floating

import androidx.fragment.app.Fragment
import com.android.dahua.dhplaycomponent.common.PtzOperation
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType

/**
 * PTZ commands and the window control actions the app handles; set on [PlayerConfig.strategy].
 * [Default] has no PTZ camera and does nothing.
 */
interface PtzModule {
    fun showPtzPopup(fragment: Fragment, cameraId: String)
    fun createPresetFragment(cameraId: String): Fragment
    fun handleControl(index: Int, type: ControlType, mode: PlayerConfig.PlayMode, fragment: Fragment)
    fun isPtzCamera(channelId: String): Boolean
    fun operatePtz(operation: PtzOperation, cameraId: String, speed: Int, stop: Boolean): Int
    fun operateSitPosition(uuid: String, x: Int, y: Int, zoom: Int, focus: Int, aperture: Int, speed: Int, extend: String)

    /**
     * As the companion, Default is what the interface name means when used as a value in Kotlin.
     */
    companion object Default : PtzModule {
        override fun showPtzPopup(fragment: Fragment, cameraId: String) {}
        // Each call returns a new, empty Fragment, so the preset screen has no content.
        override fun createPresetFragment(cameraId: String): Fragment = Fragment()
        override fun handleControl(index: Int, type: ControlType, mode: PlayerConfig.PlayMode, fragment: Fragment) {}
        override fun isPtzCamera(channelId: String): Boolean = false
        // Returns 0 without sending any command.
        override fun operatePtz(operation: PtzOperation, cameraId: String, speed: Int, stop: Boolean): Int = 0
        override fun operateSitPosition(uuid: String, x: Int, y: Int, zoom: Int, focus: Int, aperture: Int, speed: Int, extend: String) {}
    }
}
