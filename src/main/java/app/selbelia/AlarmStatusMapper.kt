/*
 * Maps alarm-host status codes, given as strings, to drawable and string resource ids, and tells
 * which operation codes are operable. Unrecognised codes fall back to a default resource instead
 * of failing.
 */
package app.selbelia

import com.talberel.alarmhostcomponent.R

object AlarmStatusMapper {
    /**
     * For example "3" gives state_zone2; any unrecognised code shows the same icon as "1".
     */
    fun stateIconRes(status: String): Int = when (status) {
        "0" -> R.drawable.state_dispel
        "1" -> R.drawable.state_control
        "2" -> R.drawable.state_zone1
        "3" -> R.drawable.state_zone2
        "4" -> R.drawable.state_zone12
        else -> R.drawable.state_control
    }

    /**
     * Only the exact string "1" selects state_bypass; every other value gives state_bypass2.
     */
    fun bypassIconRes(status: String): Int =
        if (status == "1") {
            R.drawable.state_bypass
        } else {
            R.drawable.state_bypass2
        }

    fun failureTextRes(failureStatus: String): Int = when (failureStatus) {
        "0" -> R.string.alarm_host_normal
        "1" -> R.string.alarm_host_tampered
        "2" -> R.string.alarm_host_short_circuited
        "3" -> R.string.alarm_host_covered
        "4" -> R.string.alarm_host_main_power_failure
        "5" -> R.string.alarm_host_storage_battery_missing
        "6" -> R.string.alarm_host_low_battery
        "7" -> R.string.alarm_host_offline
        else -> R.string.alarm_host_normal
    }

    fun armIconRes(armed: Boolean): Int =
        if (armed) R.drawable.miledor_n else R.drawable.miledor_d

    /**
     * True for "1", "2", "3" and "5"; "0", "4" and any other code give false.
     */
    fun isOperable(operation: String): Boolean = "1" == operation ||
            "5" == operation ||
            "2" == operation ||
            "3" == operation
}
