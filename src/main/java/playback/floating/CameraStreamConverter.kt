/*
 * Declares what the player needs from the app: device and channel lookups, record queries and
 * record colours, SDK camera, talk and download objects, and per-user play settings read through a
 * Context. Default is a ready implementation. It answers with empty, zero, false or null results,
 * and hands inputs back unchanged where a method takes one of the same type.
 */
package playback.floating

import android.content.Context
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.download.ExpressDownloadParam
import model.Channel2
import model.Device2
import model.DstRecord
import model.RecordEntry
import model.RecordQuery
import model.WindowRecordInfo

/**
 * What the player asks of the business layer: channels and devices, cameras for the SDK, records,
 * talk, and the user's play settings. The app sets its implementation on [PlayerConfig.decodeMode];
 * [Default] knows no channel and builds nothing.
 */
interface CameraStreamConverter {
    fun getDevice(deviceId: String): Device2?
    fun getChannel(channelId: String): Channel2?
    fun queryRecords(info: WindowRecordInfo): List<RecordEntry>
    fun convertProgress(progress: Long, deviceId: String): Long
    fun createCamera(info: WindowRecordInfo): Camera
    fun createTalk(cameraId: String, talkType: Int): AudioBaseTalk
    fun withStreamType(camera: Camera, streamType: Int): Camera
    fun createRealtimeCameras(channelMap: Map<Int, Channel2>): List<Camera>
    fun queryRecordDates(query: RecordQuery): BooleanArray
    fun isPlayWindowAdjustment(context: Context): Boolean
    fun setPictureInPicture(context: Context, enabled: Boolean)
    fun getPtzStep(context: Context): Int
    fun isDeviceRecordEnabled(channelId: String): Boolean
    fun isPictureInPicture(context: Context): Boolean
    fun isHardwareDecoding(context: Context): Boolean
    fun isDeviceRecordOn(): Boolean
    fun getRecordQueryType(context: Context): Int
    fun hasRecordRight(): Boolean
    fun hasSnapshotRight(): Boolean
    fun getChannelAbility(channelId: String, context: Context): Int
    fun isEvroNexDevice(deviceId: String): Boolean
    fun isFishEyeChannel(deviceId: String, channelId: String): Boolean
    fun isNvrDevice(deviceId: String): Boolean
    fun adjustRecordsForDst(records: List<RecordEntry>, deviceId: String): DstRecord
    fun isDeviceRecordSource(type: Int): Boolean
    fun recordColor(context: Context, record: RecordEntry): Int
    fun createDownloadParam(context: Context, startTime: Long, endTime: Long, camera: Camera, windowInfo: WindowRecordInfo): ExpressDownloadParam?

    /** No setting stores it: low latency stays on. */
    fun isFluencyFirst(context: Context): Boolean = false

    /**
     * Since Default is the companion object, the bare name CameraStreamConverter used as a value
     * in Kotlin means this object; Java reaches it as CameraStreamConverter.Default.
     */
    companion object Default : CameraStreamConverter {
        /**
         * Every lookup misses here: there is no device, no channel and no record.
         */
        override fun getDevice(deviceId: String): Device2? = null
        override fun getChannel(channelId: String): Channel2? = null
        override fun queryRecords(info: WindowRecordInfo): List<RecordEntry> = emptyList()
        /**
         * This is the identity: the position comes back as given, whatever the device.
         */
        override fun convertProgress(progress: Long, deviceId: String): Long = progress
        /**
         * Cameras and talks have no empty form: both calls throw IllegalStateException with this
         * message, so asking Default for one is an error.
         */
        override fun createCamera(info: WindowRecordInfo): Camera = error("no CameraStreamConverter set")
        override fun createTalk(cameraId: String, talkType: Int): AudioBaseTalk = error("no CameraStreamConverter set")
        /**
         * The camera passes through untouched, and the stream type is dropped.
         */
        override fun withStreamType(camera: Camera, streamType: Int): Camera = camera
        override fun createRealtimeCameras(channelMap: Map<Int, Channel2>): List<Camera> = emptyList()
        /**
         * The array has 31 entries, and every one is false.
         */
        override fun queryRecordDates(query: RecordQuery): BooleanArray = BooleanArray(31)
        override fun isPlayWindowAdjustment(context: Context): Boolean = false
        override fun setPictureInPicture(context: Context, enabled: Boolean) {}
        override fun getPtzStep(context: Context): Int = 0
        override fun isDeviceRecordEnabled(channelId: String): Boolean = false
        override fun isPictureInPicture(context: Context): Boolean = false
        override fun isHardwareDecoding(context: Context): Boolean = false
        override fun isDeviceRecordOn(): Boolean = false
        override fun getRecordQueryType(context: Context): Int = 0
        override fun hasRecordRight(): Boolean = false
        override fun hasSnapshotRight(): Boolean = false
        override fun getChannelAbility(channelId: String, context: Context): Int = 0
        override fun isEvroNexDevice(deviceId: String): Boolean = false
        override fun isFishEyeChannel(deviceId: String, channelId: String): Boolean = false
        override fun isNvrDevice(deviceId: String): Boolean = false
        /**
         * The records come back as given, paired with 0 to 0.
         */
        override fun adjustRecordsForDst(records: List<RecordEntry>, deviceId: String) = DstRecord(records, 0 to 0)
        /**
         * This is the only answer in Default that is not a constant: it is true for type 1 alone.
         */
        override fun isDeviceRecordSource(type: Int): Boolean = type == 1
        override fun recordColor(context: Context, record: RecordEntry): Int = 0
        /**
         * Null here means there is no download parameter.
         */
        override fun createDownloadParam(context: Context, startTime: Long, endTime: Long, camera: Camera, windowInfo: WindowRecordInfo): ExpressDownloadParam? = null
    }
}
