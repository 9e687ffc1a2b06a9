package repository

import com.android.business.adapter.statistics.StatisticsImpl
import com.android.business.entity.statistics.OmcChannelStatistics
import com.android.business.entity.statistics.OmcDeviceStatistics
import com.android.business.entity.statistics.OmcDiskStatistics
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.business.entity.statistics.OmcServerStatistics

/**
 * The statistics the operations screens show, read from the platform through StatisticsImpl.
 * Calls block; callers run them off the main thread.
 */
object AlarmStatisticsRepository {

    fun getDeviceStatistics(): List<OmcDeviceStatistics>? = StatisticsImpl.getInstance().deviceStatisticsByCategory

    fun queryChannelStatistics(): List<OmcChannelStatistics>? = StatisticsImpl.getInstance().channelStatisticsByType

    fun queryFaultStatistics(): List<OmcFaultStatistics>? = StatisticsImpl.getInstance().faultStatisticsLastSevenDays

    fun getDiskStatistics(): OmcDiskStatistics = StatisticsImpl.getInstance().storageStatistics

    fun queryServerStatistics(keyword: String, status: String, field: String, direction: String): List<OmcServerStatistics>? =
        StatisticsImpl.getInstance().getServerStatistics(keyword, status, field, direction)
}
