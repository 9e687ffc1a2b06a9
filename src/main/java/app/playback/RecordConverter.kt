/*
 * Maps business RecordInfo objects to RecordEntry models one to one, keeping input order.
 */
package app.playback

import model.RecordEntry
import com.android.business.entity.RecordInfo

object RecordConverter {
    /**
     * Records from a Device source map to 2, and records from every other source map to 3.
     */
    private fun toResourceCode(resource: RecordInfo.RecordResource): Int = when (resource) {
        RecordInfo.RecordResource.Device -> 2; else -> 3
    }

    @JvmStatic
    fun convert(records: List<RecordInfo>): List<RecordEntry> {
        val out = mutableListOf<RecordEntry>()
        for (item in records) {
            // Narrows the event type value with toInt, and falls back to ordinal 0 when the stream
            // type is null.
            out.add(
                RecordEntry(
                    item.cameraId,
                    toResourceCode(item.recordResource),
                    item.eventType.value.toInt(),
                    item.startTime,
                    item.endTime,
                    item.fileName,
                    item.fileLength,
                    item.planId,
                    item.ssId,
                    item.diskId,
                    item.fileHandle,
                    item.forgotten,
                    item.streamType?.ordinal ?: 0
                )
            )
        }
        return out
    }
}
