package util

import android.app.Activity

/**
 * The screen brightness of one activity's window, in 25 steps (0..24).
 */
object BrightnessUtils {
    @JvmStatic
    fun setBrightness(activity: Activity, level: Int) {
        val attributes = activity.window.attributes
        attributes.screenBrightness = (level + 1) / 25f
        activity.window.attributes = attributes
    }
}
