/*
 * Holds playback settings read from encrypted preferences, shared through the single instance in
 * PlayConfigHolder. loadSettings must run before the flags are read; until then they keep their
 * field defaults. Because every setter is private, only loadSettings can change them.
 */
package app.playback

import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex

class PlayConfig {
    object PlayConfigHolder {
        val config = PlayConfig()
    }

    var isUseTls = false
        private set
    var protocol: Int = 1
        private set
    var defaultStream = 1
        private set
    var isHardwareDecoding = false
        private set
    var isPictureInPicture = false
        private set
    var isDirectFromDevice = false
        private set
    var isDeviceRecordStatus = false
        private set

    /**
     * Scopes a key to the current login by prepending the IP and user name, so DEFAULT_STREAM
     * becomes ip+user+DEFAULT_STREAM. If fetching the login info throws, the bare key is used
     * instead.
     */
    private fun prefixWithUser(key: String): String {
        try {
            val info = DSSPlayComponentAbilityIndex.getUserLoginInfo()
            return info.ip + info.userName + key
        } catch (e: Exception) { /* ignore */ }
        return key
    }

    fun loadSettings() {
        defaultStream = EncryptedPrefs.getInstance(AppContext.context)
            .getIntOrDefault(prefixWithUser("DEFAULT_STREAM"), 1)
        isUseTls = EncryptedPrefs.getInstance(AppContext.context)
            .getBoolean(prefixWithUser("PLAY_TLS"), false)
        isHardwareDecoding = EncryptedPrefs.getInstance(AppContext.context)
            .getBoolean(prefixWithUser("HARDWARE_DECODING"), false)
        isPictureInPicture = EncryptedPrefs.getInstance(AppContext.context)
            .getBoolean(prefixWithUser("PLAY_BACK_PICTURE_IN_PICTURE"), true)
        isDirectFromDevice = EncryptedPrefs.getInstance(AppContext.context)
            .getBoolean(prefixWithUser("PLAY_VIDEO_DIRECT_FROM_DEVICE"), false)
        isDeviceRecordStatus = EncryptedPrefs.getInstance(AppContext.context)
            .getBoolean(prefixWithUser("PLAY_DEVICE_RECORD_STATUS"), true)

        // Resets protocol to 1 on every load. It becomes 0 only when the unprefixed Protocel key
        // exists and holds 1001.
        protocol = 1
        if (EncryptedPrefs.getInstance(AppContext.context).hasKey("Protocel")) {
            if (EncryptedPrefs.getInstance(AppContext.context).getInt("Protocel") == 1001) {
                protocol = 0
            }
        }
    }
}
