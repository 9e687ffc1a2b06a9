/*
 * Extends BaseStatusInfo with a name, partitions and zone ids. Bypass and real-time states are
 * strings that default to "0".
 */
package app.miledor

import com.android.business.entity.alarmhost.PartitionInfo

class MileDorStatus(
    var name: String? = null,
    var partitions: List<PartitionInfo>? = null, // 分区信息
    var bypassStatus: String = "0", // 旁路状态
    var realTimeStatus: String = "0", // 实时状态
    var zoneIds: List<String>? = null
) : BaseStatusInfo()
