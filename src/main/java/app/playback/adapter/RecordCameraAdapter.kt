/*
 * Bridges the playback component's camera, talk and download objects to the business modules for
 * devices, channels and records. Query methods turn business entities into the component's
 * Device2, Channel2 and RecordEntry models. The entries from queryRecords feed createCamera, which
 * builds a playback camera from them plus a media key string fetched per device. Realtime cameras
 * share two per-instance maps, mediaKeyCache and deviceCache, which are filled once per device and
 * never emptied in this class. createDownloadParam copies its connection and encryption settings
 * from an ExpressPbCamera such as createCamera returns. User settings come from encrypted
 * preferences under login-scoped keys, and player settings come from PlayConfigHolder.
 */
package app.playback.adapter

import model.Channel2
import model.Device2
import model.DstRecord
import model.RecordEntry
import model.RecordQuery
import model.WindowRecordInfo
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.permission.util.EncryptedPrefs
import app.permission.util.MediaFileHelper
import app.permission.util.NetworkChecker
import app.playback.PlayConfig.PlayConfigHolder
import app.playback.VictoryKeyCodec
import com.android.business.adapter.DataAdapterImpl
import com.android.business.common.CommonModuleProxy
import com.android.business.common.DstTimeHelper
import com.android.business.device.ChannelModuleImpl
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DeviceInfo
import com.android.business.entity.DeviceType
import com.android.business.entity.RecordInfo
import com.android.business.entity.VictoryKey
import com.android.business.record.RecordModuleImpl
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk
import com.android.dahua.dhplaycomponent.audiotalk.param.ExpressTalk
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile
import com.android.dahua.dhplaycomponent.common.LoginExtInfo
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.android.dahua.dhplaycomponent.download.ExpressDownloadParam
import com.talberel.base.business.BusinessException
import com.talberel.dss.play.R
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import crypto.AesDecryptor
import playback.floating.CameraStreamConverter

internal class RecordCameraAdapter : CameraStreamConverter {

    /**
     * Runs once per adapter instance. It gives the shared record downloader a way to ask for media
     * keys while downloading.
     */
    init {
        // The downloader passes only a channel id and a time range. The fetcher resolves the
        // channel's device and reuses buildMediaKeys, so a download gets the same key string that
        // createCamera would build for that range.
        DHPlayRecordDownloader.getInstance().setFetcher(object : DHPlayRecordDownloader.IFetcher {
            override fun getVK(channelId: String?, startTime: Long, endTime: Long): String {
                val channel = ChannelModuleImpl.getInstance().getChannel(channelId)
                return buildMediaKeys(channel.deviceUuid, startTime, endTime)
            }
        })
    }


    /**
     * Holds DeviceInfo per device uuid. Entries are written only in createRealtimeCameras,
     * together with the matching mediaKeyCache entry, and the direct-connection branch reads them
     * from there.
     */
    private val deviceCache = HashMap<String, DeviceInfo>()

    /** 媒体密钥缓存：deviceUuid -> VictoryKey */
    private val mediaKeyCache = HashMap<String, VictoryKey>()

    /**
     * Maps a device to the Device2 model, taking the online flag from DeviceState.Online. Any
     * lookup failure, such as an unknown id, yields null instead of an exception.
     */
    override fun getDevice(deviceId: String): Device2? {
        return try {
            val device = DeviceModuleImpl.getInstance().getDevice(deviceId)
            Device2(
                device.snCode,
                device.name,
                device.state == DeviceInfo.DeviceState.Online
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Looks the channel up by its SN code rather than by id. It converts the stream type through
     * ChannelStreamType.getValue. Any failure yields null, and queryRecordDates relies on that
     * null.
     */
    override fun getChannel(channelId: String): Channel2? {
        return try {
            val channelInfo = ChannelModuleImpl.getInstance().getChannelBySN(channelId)
            Channel2(
                channelInfo.chnSncode,
                channelInfo.index,
                channelInfo.name,
                channelInfo.state == ChannelInfo.ChannelState.Online,
                channelInfo.deviceUuid,
                ChannelInfo.ChannelStreamType.getValue(channelInfo.streamType)
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The channel must be set, because the !! below throws otherwise. A recordSource of 1 queries
     * device storage, and any other value queries the platform.
     */
    @Throws(BusinessException::class)
    override fun queryRecords(info: WindowRecordInfo): List<RecordEntry> {
        val source = if (isDeviceRecordSource(info.recordSource)) RecordInfo.RecordResource.Device else RecordInfo.RecordResource.Platform
        val reqEventType = RecordInfo.RecordEventType.parse(info.eventType)
        val recordList = RecordModuleImpl.getInstance().queryRecord(
            info.channel!!.id,
            source,
            reqEventType,
            info.startTime,
            info.endTime,
            RecordInfo.StreamType.All_Type
        )
        // The module is asked for the requested event type, and matches are filtered again here.
        // For example, eventType 2 keeps only records whose eventType.value is "2", while
        // RecordEventType.All keeps everything.
        val result = ArrayList<RecordEntry>()
        for (record in recordList) {
            if (reqEventType != RecordInfo.RecordEventType.All) {
                if (record.eventType.value != info.eventType.toString()) {
                    continue
                }
            }
            // The event value is parsed back to an Int for RecordEntry.type, so a non-numeric
            // value throws NumberFormatException out of this method. A missing stream type becomes
            // 0.
            result.add(
                RecordEntry(
                    cameraId = record.cameraId,
                    source = toSourceType(record.recordResource),
                    type = record.eventType.value.toInt(),
                    startTime = record.startTime,
                    endTime = record.endTime,
                    fileName = record.fileName,
                    fileLength = record.fileLength,
                    planUuid = record.planId,
                    ssId = record.ssId,
                    diskId = record.diskId,
                    fileHandler = record.fileHandle,
                    isForgetten = record.forgotten,
                    streamType = record.streamType?.ordinal ?: 0,
                )
            )
        }
        return result
    }

    /**
     * Converts a progress value using the device's own time settings. Any failure, including an
     * unknown device, returns 0, which createPlaybackCamera then uses as the seek start.
     */
    override fun convertProgress(progress: Long, deviceId: String): Long {
        return try {
            RecordModuleImpl.convertProgress(progress, DeviceModuleImpl.getInstance().getDevice(deviceId))
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The channel must be set. Keys are fetched for the whole window range of the channel's
     * device, and an empty string means the camera is built without encryption.
     */
    override fun createCamera(info: WindowRecordInfo): Camera {
        val records = info.records
        val channel = info.channel!!
        val mediaKeys = buildMediaKeys(channel.deviceId, info.startTime, info.endTime)
        return createPlaybackCamera(info, records, mediaKeys)
    }

    /** 创建回放摄像头 */
    private fun createPlaybackCamera(info: WindowRecordInfo, recordList: List<RecordEntry>, psk: String?): Camera {
        // recordList must not be empty: first() throws NoSuchElementException, and this entry's
        // cameraId identifies the stream.
        var record = recordList.first()
        val param = ExpressPBCameraParam()
        param.cameraID = record.cameraId
        param.streamType = 0
        param.rangeEnable = 0

        // 设置REST令牌
        try {
            // A missing environment leaves token, server IP and port at the parameter's defaults,
            // and the camera is still built.
            val environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo()
            param.dpRestToken = environmentInfo.restToken
            param.serverIP = environmentInfo.serverIp
            param.serverPort = environmentInfo.serverPort
        } catch (e: BusinessException) {
            // 忽略异常
        }
        // Encryption is switched on only when at least one media key was encoded, so the empty
        // string returned by buildMediaKeys on failure means a plain stream.
        if (!psk.isNullOrEmpty()) {
            param.isEncrypt = true
            param.psk = psk
        }
        // 设置录像类型
        require(info.recordSource != -1) { "please check recordSource, now is -1" }
        // Device recordings play by time. The range runs from the first entry's start to the last
        // entry's end and is truncated to Int. Platform recordings play by file list instead, with
        // no range set here.
        if (isDeviceRecordSource(info.recordSource)) {
            // 设备录像
            param.location = "device"
            param.isPlayBackByTime = true
            val records = info.records
            if (records.isNotEmpty()) {
                record = records.first()
                param.beginTime = record.startTime.toInt()
                param.endTime = records.last().endTime.toInt()
            }
        } else {
            // 中心录像
            param.location = "cloud"
            param.isPlayBackByTime = false
        }

        // A seekTime of -1 means no seek. Any other value is converted with the device's time
        // settings before it becomes the begin time.
        if (info.seekTime != -1L) {
            val time = convertProgress(info.seekTime, info.channel!!.deviceId)
            param.needBeginTime = time.toInt()
        }

        // 录像文件列表
        val recordFiles = ArrayList<DPSRecordFile>()
        // Every entry becomes one DPSRecordFile, in list order, with times truncated to Int.
        for (recordEntry in recordList) {
            val file = DPSRecordFile()
            file.ssId = recordEntry.ssId
            file.fileHandler = recordEntry.fileHandler
            file.diskId = recordEntry.diskId
            file.fileName = recordEntry.fileName
            // Each file is tagged with source 3, which is the code toSourceType gives platform
            // records. It does not depend on recordEntry.source.
            file.recordSource = 3

            file.beginTime = recordEntry.startTime.toInt()
            file.endTime = recordEntry.endTime.toInt()
            file.fileLength = recordEntry.fileLength
            recordFiles.add(file)
        }
        param.dpsRecordFiles = recordFiles

        param.isBackPlay = info.isBackPlay
        param.isUseHttps = PlayConfigHolder.config.protocol
        param.isUseTls = PlayConfigHolder.config.isUseTls

        val camera = ExpressPbCamera(param)
        param.isEnableLargePicAdjustment = true
        param.isRangeUsingLocalTime = true

        return camera
    }

    /**
     * Unlike the camera builders, this does not catch a failure to read the environment, so a
     * BusinessException from getEnvironmentInfo reaches the caller.
     */
    override fun createTalk(cameraId: String, talkType: Int): AudioBaseTalk {
        val expressTalkParam = ExpressTalkParam()

        val environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo()
        expressTalkParam.dpRestToken = environmentInfo.restToken
        expressTalkParam.serverIp = environmentInfo.serverIp
        expressTalkParam.serverPort = environmentInfo.serverPort
        expressTalkParam.cameraID = cameraId
        expressTalkParam.talkType = talkType
        expressTalkParam.transMode = 1

        // 默认参数设置
        expressTalkParam.sampleRate = 8000     // 采样率
        expressTalkParam.sampleDepth = 16      // 采样深度
        expressTalkParam.encodeType = 14       // 编码格式

        return ExpressTalk(expressTalkParam)
    }

    /**
     * Only realtime cameras are accepted: any other Camera throws ClassCastException at the cast.
     * The same instance is changed in place and returned.
     */
    override fun withStreamType(camera: Camera, streamType: Int): Camera {
        camera as ExpressRTCamera
        camera.cameraParam.streamType = streamType
        return camera
    }

    /**
     * Cameras are returned in the map's iteration order, one per entry. Channels that share a
     * device share one key lookup.
     */
    override fun createRealtimeCameras(channelMap: Map<Int, Channel2>): List<Camera> {
        val deviceIds = HashSet<String>()
        for (entry in channelMap.entries) {
            deviceIds.add(entry.value.deviceId)
        }
        return try {
            // 缓存各设备的当前媒体密钥和设备信息
            for (devUuid in deviceIds) {
                // A device whose current key is already cached is not queried again. A device
                // whose lookup returned null is queried again on every call, which also refreshes
                // its DeviceInfo.
                if (mediaKeyCache[devUuid] == null) {
                    val devInfo = DeviceModuleImpl.getInstance().getDevice(devUuid)
                    val vk = DeviceModuleImpl.getInstance().getCurrentMediaVK(devInfo.snCode)
                    mediaKeyCache[devUuid] = vk
                    deviceCache[devUuid] = devInfo
                }
            }
            val cameras = ArrayList<Camera>()
            for (entry in channelMap.entries) {
                // Without a key and with direct mode on, a device whose IP is set and answers
                // within the 50 passed to isReachable gets a direct camera. Otherwise it falls
                // back to a server camera encoded with no key. The deviceCache reads rely on the
                // loop above having stored the device whenever its key is null.
                val key = mediaKeyCache[entry.value.deviceId]
                if (PlayConfigHolder.config.isDirectFromDevice && key == null) {
                    // 没有媒体密钥时，根据设备IP决定是否直连设备
                    if (!TextUtils.isEmpty(deviceCache[entry.value.deviceId]!!.ip) &&
                        NetworkChecker.isReachable(deviceCache[entry.value.deviceId]!!.ip, 50)
                    ) {
                        cameras.add(
                            createDirectRealtimeCamera(
                                entry.value.id,
                                VictoryKeyCodec.encodeKey(null, null),
                                deviceCache[entry.value.deviceId]
                            )
                        )
                        continue
                    }
                    cameras.add(createExpressRealtimeCamera(entry.value.id, VictoryKeyCodec.encodeKey(null, null)))
                    continue
                }
                // This line also handles direct mode being off while the key is null, in which
                // case null id and value are encoded.
                cameras.add(createExpressRealtimeCamera(entry.value.id, VictoryKeyCodec.encodeKey(key?.vkId, key?.vkValue)))
            }
            cameras
        } catch (e: Exception) {
            // Any failure while fetching keys or building cameras discards partial results. It
            // returns a server camera without encryption for every channel.
            val cameras = ArrayList<Camera>()
            for (entry in channelMap.entries) {
                cameras.add(createExpressRealtimeCamera(entry.value.id, ""))
            }
            cameras
        }
    }

    /**
     * The stream type comes from the configured default. An empty or null psk leaves encryption
     * off.
     */
    private fun createExpressRealtimeCamera(cameraId: String, psk: String?): Camera {
        val cameraParam = ExpressRTCameraParam()
        cameraParam.cameraID = cameraId
        cameraParam.streamType = PlayConfigHolder.config.defaultStream
        if (!TextUtils.isEmpty(psk)) {
            cameraParam.isEncrypt = true
            cameraParam.psk = psk
        }

        // 设置REST令牌
        try {
            val environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo()
            cameraParam.dpRestToken = environmentInfo.restToken
            cameraParam.serverIP = environmentInfo.serverIp
            cameraParam.serverPort = environmentInfo.serverPort
        } catch (e: BusinessException) {
            // 忽略异常
        }

        cameraParam.location = ""
        cameraParam.isUseHttps = PlayConfigHolder.config.protocol
        cameraParam.isUseTls = PlayConfigHolder.config.isUseTls
        return ExpressRTCamera(cameraParam)
    }

    /**
     * deviceInfo and its port must be non-null, or the !! throws. The stored password is decrypted
     * with the logged-in user's AES key and IV before login.
     */
    private fun createDirectRealtimeCamera(cameraId: String?, psk: String?, deviceInfo: DeviceInfo?): Camera {
        val cameraParam = DirectRTCameraParam()

        val loginExtInfo = LoginExtInfo()
        loginExtInfo.ip = deviceInfo?.ip
        loginExtInfo.port = deviceInfo?.port?.toInt()!!
        loginExtInfo.deviceType = 2
        loginExtInfo.deviceSN = deviceInfo.gbSNCode
        loginExtInfo.loginType = 0
        loginExtInfo.userName = deviceInfo.userName
        val passWord =deviceInfo.password
        loginExtInfo.pwd = AesDecryptor.decrypt(passWord, DataAdapterImpl.getInstance().userImpl.aesKey, DataAdapterImpl.getInstance().userImpl.aesKeyIV)
        cameraParam.loginExtInfo = loginExtInfo

        cameraParam.streamType = PlayConfigHolder.config.defaultStream
        // The channel number is the text after the first "$". "dev$3" gives 3, a string with no
        // "$" is parsed whole because indexOf returns -1, and non-numeric text throws
        // NumberFormatException.
        val index = cameraId!!.indexOf("$", 0, false) + 1
        val idInt = cameraId.substring(index)
        cameraParam.channelId = idInt.toInt()

        // Only the encryption flag is set here. The psk argument is checked for emptiness but is
        // not otherwise passed to the direct parameter.
        if (!TextUtils.isEmpty(psk)) {
            cameraParam.isEncrypt = true
        }

        return DirectRTCamera(cameraParam)
    }

    /**
     * 获取传给播放sdk的媒体密钥
     */
    private fun buildMediaKeys(deviceUuid: String, startTime: Long, endTime: Long): String {
        // Both createCamera and the downloader fetcher use this. Any failure, such as an unknown
        // device or a failed key query, collapses to "", which callers treat as no encryption.
        return try {
            val device = DeviceModuleImpl.getInstance().getDevice(deviceUuid)

            // 从设备获取时间段内的媒体密钥
            val vkListFromDevice = DeviceModuleImpl.getInstance().getMediaVKs(device.snCode, startTime, endTime)

            // 筛选创建时间早于结束时间的密钥
            val unexpiredKeys = ArrayList<VictoryKey>()
            // Only keys whose createDate, read as a Long, is strictly earlier than endTime are
            // kept. A key created exactly at endTime is dropped.
            for (victoryKey in vkListFromDevice) {
                val createDate = victoryKey.createDate
                if (createDate.toLong() < endTime) {
                    unexpiredKeys.add(victoryKey)
                }
            }

            VictoryKeyCodec.encodeKeys(unexpiredKeys)
        } catch (e: Exception) {
            ""
        }
    }

    /** 构建按登录区分的键（ip + userName + suffix） */
    private fun buildUserKey(suffix: String): String {
        // For host "h", user "u" and suffix "PTZ_STEP", the key is "huPTZ_STEP". If the login info
        // cannot be read, the bare suffix is used, so the setting is then shared across logins.
        return try {
            val loginInfo = DSSPlayComponentAbilityIndex.getUserLoginInfo()
            loginInfo.ip + loginInfo.userName + suffix
        } catch (e: Exception) {
            suffix
        }
    }

    @Throws(BusinessException::class)
    override fun queryRecordDates(query: RecordQuery): BooleanArray {
        // 在多个通道中任意一个包含的日期置为true，否则置为false
        val result = BooleanArray(31)
        val source = if (isDeviceRecordSource(query.recordSource)) RecordInfo.RecordResource.Device else RecordInfo.RecordResource.Platform

        // Channel flags are merged with OR, so a day counts as having records if any channel has
        // one on that day.
        for (cameraId in query.channelIds) {
            // Offline device-storage channels are skipped. An unknown channel makes getChannel
            // return null, and because null == false is false, that channel is still queried.
            val isDeviceSourceQuery = if (source == RecordInfo.RecordResource.Device) {
                val channel = getChannel(cameraId)
                channel?.isOnline == false
            } else {
                false
            }

            // 如果是设备录像但通道离线，直接当作空数组处理
            val cameraDayValidArray = if (isDeviceSourceQuery) {
                BooleanArray(31)
            } else {
                // 平台录像或设备录像且通道在线的情况
                RecordModuleImpl.getInstance().queryRecordDate(
                    cameraId,
                    source,
                    RecordInfo.RecordEventType.All,
                    query.startTime,
                    query.endTime
                )
            }

            // 合并结果
            for (dayIndex in cameraDayValidArray.indices) {
                // The loop runs over the channel's array, so a shorter array leaves the remaining
                // days as they were.
                result[dayIndex] = result[dayIndex] || cameraDayValidArray[dayIndex]
            }
        }
        return result
    }

    override fun isPlayWindowAdjustment(context: Context): Boolean {
        return EncryptedPrefs.getInstance(context).getBoolean(buildUserKey("PLAY_WINDOW_ADJUSTMENT"), false)
    }

    override fun setPictureInPicture(context: Context, enabled: Boolean) {
        EncryptedPrefs.getInstance(context).putBoolean(buildUserKey("PLAY_BACK_PICTURE_IN_PICTURE"), enabled)
    }

    override fun getPtzStep(context: Context): Int {
        // The stored integer is returned as is, scoped to the current login by buildUserKey.
        return EncryptedPrefs.getInstance(context).getInt(buildUserKey("PTZ_STEP"))
    }

    @Throws(BusinessException::class)
    override fun isDeviceRecordEnabled(channelId: String): Boolean {
        // Platforms at or below the version that overV81Platform checks always report false
        // without querying. Newer ones ask the record module and may throw BusinessException.
        return if (DSSPlayComponentAbilityIndex.getPlatformInfo().overV81Platform()) {
            RecordModuleImpl.getInstance().getDeviceRecordStatus(channelId)
        } else {
            false
        }
    }

    /** 是否显示画中画（播放参数） */
    override fun isPictureInPicture(context: Context): Boolean {
        return PlayConfigHolder.config.isPictureInPicture
    }

    /** 是否硬件解码（播放参数） */
    override fun isHardwareDecoding(context: Context): Boolean {
        return PlayConfigHolder.config.isHardwareDecoding
    }

    /** 是否显示设备录像（播放参数） */
    override fun isDeviceRecordOn(): Boolean {
        return PlayConfigHolder.config.isDeviceRecordStatus
    }

    override fun getRecordQueryType(context: Context): Int {
        val raw = EncryptedPrefs.getInstance(context.applicationContext).getInt(buildUserKey("RECORD_QUERY"))
        // Only stored values 1 and 2 are accepted. Anything else, including a missing setting,
        // counts as 1, so the result is always 0 or 1, for example 2 becomes 1.
        val normalized = if (raw != 1 && raw != 2) {
            1
        } else {
            raw
        }
        return normalized - 1
    }

    /**
     * Device recordings map to 2, and every other resource maps to 3.
     */
    private fun toSourceType(resource: RecordInfo.RecordResource): Int {
        return if (resource == RecordInfo.RecordResource.Device) {
            2
        } else {
            3
        }
    }

    /** 是否有录像权限 */
    override fun hasRecordRight(): Boolean {
        return DSSPlayComponentAbilityIndex.hasMenuRightByKey("Record")
    }

    /** 是否有截图权限 */
    override fun hasSnapshotRight(): Boolean {
        return DSSPlayComponentAbilityIndex.hasMenuRightByKey("Snapshot")
    }

    // ==================== 通道能力查询 ====================

    override fun getChannelAbility(channelId: String, context: Context): Int {
        // The capability bits are tested with AND, and any set bit turns on the matching flag. Bit
        // 1 comes from SmartAlarm, while either FaceRecognition or TargetCapture sets both 0x10
        // and 0x100 together.
        var ability = 0

        val channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelId)

        // 检查智能侦测能力
        if ((channelInfo.capability and ChannelInfo.CameraFunction.SmartAlarm.value) != 0L) {
            ability = ability or 1
        }

        // 检查人脸识别或关注目标能力
        if ((channelInfo.capability and ChannelInfo.CameraFunction.FaceRecognition.value) != 0L ||
            (channelInfo.capability and ChannelInfo.CameraFunction.TargetCapture.value) != 0L) {
            ability = ability or 0x10
            ability = ability or 0x100
        }

        return ability
    }

    // ==================== 设备和通道信息 ====================

    override fun isEvroNexDevice(deviceId: String): Boolean {
        return try {
            val device = DeviceModuleImpl.getInstance().getDevice(deviceId)
            val deviceType = device.type
            // Both bounds are exclusive, so the DEV_TYPE_VIDEO_TALK_BEGIN and END values
            // themselves do not match. Lookup failures give false.
            deviceType.value > DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.value &&
                    deviceType.value < DeviceType.DEV_TYPE_VIDEO_TALK_END.value
        } catch (e: Exception) {
            false
        }
    }

    override fun isFishEyeChannel(deviceId: String, channelId: String): Boolean {
        return try {
            val device = DeviceModuleImpl.getInstance().getDevice(deviceId)
            val channel = ChannelModuleImpl.getInstance().getChannel(channelId)

            // Either test is enough: a fish-eye device type, or the FishEyeFunction bit on the
            // channel. If either lookup throws, the result is false.
            device.type == DeviceType.DEV_TYPE_FISH_EYE ||
                    (channel.capability and ChannelInfo.CameraFunction.FishEyeFunction.value) != 0L
        } catch (e: Exception) {
            false
        }
    }

    override fun isNvrDevice(deviceId: String): Boolean {
        return try {
            val type = DeviceModuleImpl.getInstance().getDevice(deviceId).type
            // Three device types count as NVR. An unknown device gives false.
            DeviceType.DEV_TYPE_NVR == type || DeviceType.DEV_TYPE_SMART_NVR == type || DeviceType.DEV_TYPE_MNVR == type
        } catch (e: Exception) {
            false
        }
    }

    override fun adjustRecordsForDst(
        records: List<RecordEntry>,
        deviceId: String
    ): DstRecord {
        return try {
            val adjustedRecords = ArrayList<RecordEntry>()
            val device = DeviceModuleImpl.getInstance().getDevice(deviceId)
            // Only the first record whose start falls on a DST change day sets the pair. That is
            // (1, begin change hour) on the day DST starts or (-1, end change hour) on the day it
            // ends, and both the device check and the local check must agree. If no record
            // matches, the pair is (0, 0).
            var dstPair: Pair<Int, Int>? = null

            for (record in records) {
                if (dstPair == null) {
                    // Record times are in seconds, and the DST helpers take milliseconds.
                    val startTimeMs = record.startTime * 1000
                    if (DstTimeHelper.inDayNightDay(device, startTimeMs) &&
                        DstTimeHelper.inDayNightDay(startTimeMs)
                    ) {
                        dstPair = Pair(1, DstTimeHelper.getDstBeginChangeHour(device))
                    } else if (DstTimeHelper.outDayNightDay(device, startTimeMs) &&
                        DstTimeHelper.outDayNightDay(startTimeMs)
                    ) {
                        dstPair = Pair(-1, DstTimeHelper.getDstEndChangeHour(device))
                    }
                }

                // Every record is converted from device time with the device's settings, whether
                // or not a DST day was found. Element 0 is the start and element 1 is the end.
                val adjustedTimes = RecordModuleImpl.convertFromDeviceTimes(
                    record.startTime, record.endTime, device
                )
                adjustedRecords.add(
                    record.copy(
                        startTime = adjustedTimes[0],
                        endTime = adjustedTimes[1]
                    )
                )
            }

            DstRecord(
                adjustedRecords.toList(),
                dstPair ?: (0 to 0)
            )
        } catch (e: Exception) {
            // On any failure, the input records are returned unchanged with no DST shift.
            e.printStackTrace()
            DstRecord(records, 0 to 0)
        }
    }

    /**
     * Only 1 means device storage, so any other value, including -1, is treated as platform
     * recording.
     */
    override fun isDeviceRecordSource(type: Int): Boolean = type == 1

    override fun recordColor(context: Context, record: RecordEntry): Int {
        // Types 2, 3 and 6 have fixed colors. Every other type uses the theme resource color.
        return when (record.type) {
            2 -> Color.parseColor("#fc897a")
            3 -> Color.parseColor("#d3b479")
            6 -> Color.parseColor("#49ba8e")
            else -> ContextCompat.getColor(context, R.color.HDUIColorMWPicker)
        }
    }

    override fun createDownloadParam(context: Context, startTime: Long, endTime: Long, camera: Camera, windowInfo: WindowRecordInfo): ExpressDownloadParam? {
        // Only playback cameras can be downloaded. Realtime or direct cameras return null.
        if (camera !is ExpressPbCamera) {
            return null
        }

        val expressPbCamera = camera.getExpressPbCamera()
        val downloadParam = ExpressDownloadParam()
        downloadParam.className = "ExpressDownload"

        // 获取下载文件路径
        val filePathAndUri = MediaFileHelper.getRecordPath(context, expressPbCamera.getCameraID(), startTime * 1000, endTime * 1000)
        // Regex("dav$") replaces only the trailing extension: "/a/dav/x.dav"
        // becomes "/a/dav/x.temp".
        val fileUri = Regex("dav$").replace(filePathAndUri[0], "temp")
        // The result is written back into the array so that later reads of element 0 see the
        // temporary path.
        filePathAndUri[0] = fileUri

        // 构建下载参数
        require(windowInfo.recordSource != -1) { "please check recordSource, now is -1" }
        val recordList = windowInfo.records

        val expressDownload = ExpressDownloadParam.ExpressDownload()
        // Token, server, encryption key, protocol and stream type are all copied from the camera.
        // The download therefore uses the same session and psk that the playback camera was built
        // with.
        expressDownload.setBeginTime(0)
        expressDownload.setCameraID(expressPbCamera.getCameraID())
        expressDownload.setDpRestToken(expressPbCamera.getDpRestToken())
        expressDownload.setStartTime(startTime)
        expressDownload.setEndTime(endTime)
        expressDownload.setFilePath(filePathAndUri[0])
        expressDownload.setFileType(1)
        expressDownload.setUseCache(true)
        expressDownload.setIsBack(false)
        expressDownload.setIsEncrypt(expressPbCamera.isEncrypt)
        expressDownload.setPsk(expressPbCamera.getPsk())
        expressDownload.setIsPlayBackByTime(true)
        expressDownload.setIsUseHttps(expressPbCamera.isUseHttps())
        expressDownload.setIsUseTls(expressPbCamera.isUseTls())
        expressDownload.setNeedBeginTime(startTime)
        expressDownload.setRangeEnable(0)
        expressDownload.setSpeed(1)
        expressDownload.setServerIp(expressPbCamera.getServerIP())
        expressDownload.setServerPort(expressPbCamera.getServerPort())
        expressDownload.setStreamType(expressPbCamera.getStreamType())

        // The location and by-time flag follow the same device-versus-cloud rule as
        // createPlaybackCamera. This overrides the by-time value set above for platform
        // recordings.
        if (isDeviceRecordSource(windowInfo.recordSource)) {
            expressDownload.setLocation("device")
            expressDownload.setIsPlayBackByTime(true)
        } else {
            expressDownload.setLocation("cloud")
            expressDownload.setIsPlayBackByTime(false)
        }

        // 构建录像文件列表
        val recordFileList = ArrayList<ExpressDownloadParam.ExpressDownload.RecordFileList>()
        // Unlike the playback file list, each file keeps its own source, and its times are passed
        // as Long without truncation.
        for (recordEntry in recordList) {
            val recordFile = ExpressDownloadParam.ExpressDownload.RecordFileList()
            recordFile.setSsID(recordEntry.ssId)
            recordFile.setFileHandler(recordEntry.fileHandler)
            recordFile.setDiskID(recordEntry.diskId)
            recordFile.setFileName(recordEntry.fileName)
            recordFile.setRecordSource(recordEntry.source)
            recordFile.setBeginTime(recordEntry.startTime)
            recordFile.setEndTime(recordEntry.endTime)
            recordFile.setFileLen(recordEntry.fileLength)
            recordFileList.add(recordFile)
        }
        expressDownload.setRecordFileList(recordFileList)
        downloadParam.setExpressDownload(expressDownload)

        return downloadParam
    }


    companion object {

    }

}
