package model

/**
 * Records with their times converted from the device's clock, and the daylight-saving shift of
 * their day: (1 begin / -1 end / 0 none, the device's change hour).
 */
class DstRecord(val records: List<RecordEntry>, val pair: Pair<Int, Int>) {
    val entries: List<RecordEntry> get() = records
}
