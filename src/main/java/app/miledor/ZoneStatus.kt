package app.miledor

import com.android.business.entity.alarmhost.PartitionInfo

/**
 * Each zone is itself an MileDorStatus. alarmStatus defaults to "0".
 */
class ZoneStatus(
    var zones: List<MileDorStatus>? = null,
    var alarmStatus: String = "0",
    var partitions: List<PartitionInfo>? = null
) : BaseStatusInfo()
