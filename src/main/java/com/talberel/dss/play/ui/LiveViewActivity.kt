package com.talberel.dss.play.ui

import android.os.Bundle
import app.permission.util.EncryptedPrefs
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import com.talberel.dss.play.ui.base.DSSBasePlayActivity

/**
 * 实时预览宿主 Activity，加载 [LiveViewFragment]。
 */
class LiveViewActivity : DSSBasePlayActivity<LiveViewFragment>() {

    override fun createHostFragment(): LiveViewFragment =
        LiveViewFragment.newInstance(intent.extras)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val maxChannelCount =
            EncryptedPrefs.getInstance(this).getIntOrDefault(prefixWithUserKey("Key_ChannelMax"), 16)
        // Hands the stored per-user channel limit (16 when none is stored, as the settings page
        // assumes) on to the play window through the intent.
        intent.putExtra("key_play_window_count", maxChannelCount)
    }

    // 按服务器 IP 与用户名区分存储键
    private fun prefixWithUserKey(key: String): String = try {
        val login = DSSPlayComponentAbilityIndex.getUserLoginInfo()
        login.ip + login.userName + key
    } catch (_: Exception) {
        key
    }
}
