/*
 * Turns raw values into display text for the maintenance screens: a byte rate into a scaled
 * string, and type or category codes into localized names. It also asks the data adapter whether
 * the platform is 8.3.0 or newer. Strings are read through a context fetched from AppContext on
 * each access.
 */
package com.android.dahuatech.maintenancecomponent

import android.content.Context
import app.permission.util.AppContext
import com.android.business.adapter.DataAdapterImpl
import java.text.DecimalFormat

object MaintenanceUtils {

    /**
     * The getter runs on each use, so the context is never cached in this object.
     */
    private val context: Context
        inline get() = AppContext.getContext()

    fun formatSpeed(speed: Long): String {
        // "#.0" drops the leading zero, so 0.5 would print ".5".
        val decimalFormat = DecimalFormat("#.0")
        val value = when {
            // Zero is handled apart because "#.0" would turn 0.0 into ".0".
            speed == 0L -> {
                "0b/s"
            }
            // Values below 1024 keep one decimal, e.g. 500 gives "500.0b/s"; negative values also
            // land here.
            speed < 1024 -> {
                "${decimalFormat.format(speed.toDouble())}b/s"
            }

            // Each band divides by its unit, e.g. 1536 / 1024 = 1.5 gives "1.5Kb/s".
            speed < 1024 * 1024 -> {
                "${decimalFormat.format(speed.toDouble() / 1024)}Kb/s"
            }

            // 1024 * 1024 * 1024 still fits in Int and is widened to Long for the comparison.
            speed < 1024 * 1024 * 1024 -> {
                "${decimalFormat.format(speed.toDouble() / (1024 * 1024))}Mb/s"
            }

            else -> {
                "${decimalFormat.format(speed.toDouble() / (1024 * 1024 * 1024))}Gb/s"
            }
        }
        return value
    }

    /**
     * 根据类型获取通道标签名
     */
    fun getChannelNameByType(type: String?): String {
        if (type == null) {
            AppContext.getContext().getString(R.string.common_unknow)
        }
        // Null, and any code other than "1" or "2", returns the common unknown string.
        return when (type) {
            "1" -> {
                context.getString(R.string.maintenance_video_channel)
            }
            "2" -> {
                context.getString(R.string.maintenance_alarm_io_channel)
            }
            else -> {
                AppContext.getContext().getString(R.string.common_unknow)
            }
        }
    }

    /**
     * 根据类型获取设备名
     */
    fun getDeviceNameByCategory(category: String?): String {
        if (category == null) {
            AppContext.getContext().getString(R.string.common_unknow)
        }
        // Null and unmatched category codes return the common unknown string.
        return when (category) {
            "1" -> {
                context.getString(R.string.maintenance_encoder)
            }
            "3" -> {
                context.getString(R.string.maintenance_alarm_control)
            }
            "5" -> {
                // Category "5" goes through getITC, so its name may be shortened.
                getITC()
            }
            "8" -> {
                context.getString(R.string.maintenance_acs)
            }
            "16" -> {
                context.getString(R.string.maintenance_led)
            }
            "21" -> {
                context.getString(R.string.maintenance_vtss)
            }
            "34" -> {
                context.getString(R.string.maintenance_emergency)
            }
            "43" -> {
                context.getString(R.string.maintenance_radar)
            }
            "45" -> {
                context.getString(R.string.maintenance_video_control)
            }
            "50" -> {
                context.getString(R.string.maintenance_lift_control)
            }

            else -> {
                AppContext.getContext().getString(R.string.common_unknow)
            }
        }
    }

    /**
     * 获取ITC设备名，超过20个字符时截断
     */
    fun getITC(): String {
        var itc = context.getString(R.string.maintenance_itc)
        // A name longer than 20 characters keeps its first 20 plus "...", so the result is at most
        // 23 characters.
        if (itc.length > 20) {
            itc = itc.substring(0, 20)
            itc = "${itc}..."
        }
        return itc
    }

    /**
     * 8.3.0以上平台
     */
    fun getOver830(): Boolean{

        // MaintenanceHomeFragment uses this result to leave out its channel and abnormal-trend
        // cards.
        return DataAdapterImpl.getInstance().platform.overV830Platform()
    }
}
