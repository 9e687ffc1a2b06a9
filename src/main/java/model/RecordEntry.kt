package model

import java.io.Serializable

/**
 * One record file of a channel: source 2 device / 3 platform, type the record event type, times
 * in seconds.
 */
data class RecordEntry(
    val cameraId: String,
    val source: Int,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val fileName: String?,
    val fileLength: Long,
    val planUuid: String?,
    val ssId: String?,
    val diskId: String?,
    val fileHandler: String?,
    val isForgetten: Int,
    val streamType: Int,
) : Serializable
