/*
 * Extension functions that copy fields between the alarm-host business entities and the app's
 * status models, in both directions, plus list helpers and an unsynchronized lazy. The subsystem
 * and zone conversions recurse into nested lists, mapping each child with the matching single-item
 * converter. Not every field survives a round trip: toDefenceModel writes bypassStatus into both
 * status and bypassStatus, and toHostModel keeps only the serial code, the name and the online
 * state.
 */
package app.selbelia

import app.miledor.MileDorStatus
import app.miledor.SimpleStatusInfo
import app.miledor.ZoneStatus
import com.android.business.entity.DeviceInfo
import com.android.business.entity.alarmhost.DefenceAreasInfo
import com.android.business.entity.alarmhost.SubSystemsInfo

/**
 * LazyThreadSafetyMode.NONE skips locking, so first access must happen on one thread; concurrent
 * first reads may run the initializer more than once.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)


fun List<DefenceAreasInfo>.toDefenceList(): List<MileDorStatus> =
    map { it.toDefenceModel() }

fun List<DeviceInfo>.toHostList(): List<SimpleStatusInfo> =
    map { it.toHostModel() }

fun List<SubSystemsInfo>.toSystemList(): List<ZoneStatus> =
    map { it.toSystemModel() }

/**
 * Inverse of toDefenceModel: name goes back to channelId and zoneIds to faultStatus, while status
 * is not copied back.
 */
fun MileDorStatus.toSydaZaInfo(): DefenceAreasInfo = DefenceAreasInfo().apply {
    id = this@toSydaZaInfo.id
    channelId = this@toSydaZaInfo.name
    sydaZaName = this@toSydaZaInfo.description
    bypassStatus = this@toSydaZaInfo.bypassStatus
    faultStatus = this@toSydaZaInfo.zoneIds
    partitionInfos = this@toSydaZaInfo.partitions
    realTimeStatus = this@toSydaZaInfo.realTimeStatus
}

fun ZoneStatus.toSubSystemInfo(): SubSystemsInfo = SubSystemsInfo().apply {
    id = this@toSubSystemInfo.id
    subSystemName = this@toSubSystemInfo.description
    status = this@toSubSystemInfo.status
    alarmStatus = this@toSubSystemInfo.alarmStatus
    partitionInfos = this@toSubSystemInfo.partitions
    val zones = this@toSubSystemInfo.zones
    // Null or empty zones leave defenceAreasInfos at whatever SubSystemsInfo() sets it to.
    if (!zones.isNullOrEmpty()) {
        defenceAreasInfos = zones.map { it.toSydaZaInfo() }
    }
}

fun DeviceInfo.toHostModel(): SimpleStatusInfo = SimpleStatusInfo().apply {
    id = this@toHostModel.snCode
    description = this@toHostModel.name
    // True only when state equals DeviceState.Online; every other state, including null, gives
    // false.
    isLocked = this@toHostModel.state == DeviceInfo.DeviceState.Online
}

fun DefenceAreasInfo.toDefenceModel(): MileDorStatus = MileDorStatus().apply {
    id = this@toDefenceModel.id
    name = this@toDefenceModel.channelId
    description = this@toDefenceModel.sydaZaName
    status = this@toDefenceModel.bypassStatus
    bypassStatus = this@toDefenceModel.bypassStatus
    zoneIds = this@toDefenceModel.faultStatus
    partitions = this@toDefenceModel.partitionInfos
    realTimeStatus = this@toDefenceModel.realTimeStatus
}

fun SubSystemsInfo.toSystemModel(): ZoneStatus = ZoneStatus().apply {
    id = this@toSystemModel.id
    description = this@toSystemModel.subSystemName
    status = this@toSystemModel.status
    alarmStatus = this@toSystemModel.alarmStatus
    partitions = this@toSystemModel.partitionInfos
    val infos = this@toSystemModel.defenceAreasInfos
    // As in toSubSystemInfo, null or empty child lists leave zones at the ZoneStatus() default.
    if (!infos.isNullOrEmpty()) {
        zones = infos.map { it.toDefenceModel() }
    }
}
