package repository

import com.android.business.adapter.statistics.StatisticsImpl
import com.android.business.entity.statistics.AlarmSourceStatistics
import com.android.business.entity.statistics.AlarmSummaryStatistics
import com.android.business.entity.statistics.AlarmTrendStatistics
import com.android.business.entity.statistics.AlarmTypeStatistics
import com.android.business.entity.statistics.OmcChannelStatistics
import com.android.business.entity.statistics.OmcDeviceStatistics
import com.android.business.entity.statistics.OmcDiskStatistics
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.business.entity.statistics.OmcServerStatistics
import java.util.Calendar

/**
 * The statistics the operations and alarm statistics screens show, read from the platform through StatisticsImpl.
 * Calls block; callers run them off the main thread.
 */
object AlarmStatisticsRepository {

    fun getDeviceStatistics(): List<OmcDeviceStatistics>? = StatisticsImpl.getInstance().deviceStatisticsByCategory

    fun queryChannelStatistics(): List<OmcChannelStatistics>? = StatisticsImpl.getInstance().channelStatisticsByType

    fun queryFaultStatistics(): List<OmcFaultStatistics>? = StatisticsImpl.getInstance().faultStatisticsLastSevenDays

    fun getDiskStatistics(): OmcDiskStatistics = StatisticsImpl.getInstance().storageStatistics

    /** This repository, as the alarm statistics view models name it. */
    val repository: AlarmStatisticsRepository get() = this

    /** Alarm counts by handle state and level; mode 1 day, 2 week, 3 month; times in seconds, end -1 for open. */
    fun getAlarmSummaryStatistics(mode: Int, groupId: String, startTime: Long, endTime: Long): AlarmSummaryStatistics? =
        StatisticsImpl.getInstance().getAlarmSummary(mode, groupId, startTime, endTime)

    /** The ten sources with the most alarms (needReportOption: only confirmed alarms, not a platform query parameter). */
    fun queryTopSourceStatistics(mode: Int, groupId: String, startTime: Long, endTime: Long, needReportOption: Int): List<AlarmSourceStatistics>? =
        StatisticsImpl.getInstance().getTopAlarmSourcesData(mode, groupId, startTime, endTime, 10)

    /** The ten alarm types with the most alarms. */
    fun queryAlarmTypeStatistics(mode: Int, groupId: String, startTime: Long, endTime: Long, needReportOption: Int): List<AlarmTypeStatistics>? =
        StatisticsImpl.getInstance().getTopAlarmTypesData(mode, groupId, startTime, endTime, 10)

    /** Alarm counts over the days of the period (one day, a week, or the days of the month). */
    fun getAlarmTrend(type: Int, groupId: String, beginTime: Long, endTime: Long, needReportOption: Int): AlarmTrendStatistics? {
        val days = when (type) {
            1 -> 1
            2 -> 7
            else -> Calendar.getInstance().apply { timeInMillis = beginTime * 1000 }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        return StatisticsImpl.getInstance().getTopAlarmTrend(type, groupId, beginTime, endTime, days)
    }

    fun queryServerStatistics(keyword: String, status: String, field: String, direction: String): List<OmcServerStatistics>? =
        StatisticsImpl.getInstance().getServerStatistics(keyword, status, field, direction)
}
