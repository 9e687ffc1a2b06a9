/*
 * Hosts playback of the platform's recording list by giving DSSBasePlayActivity a new
 * PlayRecordServiceFragment as its host fragment.
 */
package com.talberel.dss.play.ui.local

import com.talberel.dss.play.ui.base.DSSBasePlayActivity

/**
 * 平台录像列表播放宿主 Activity，加载 [PlayRecordServiceFragment]（录像在 Key_device_record_list 中）。
 */
class PlayRecordServiceActivity : DSSBasePlayActivity<PlayRecordServiceFragment>() {

    override fun createHostFragment() = PlayRecordServiceFragment()
}
