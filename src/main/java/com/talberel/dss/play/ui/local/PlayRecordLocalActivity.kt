/*
 * Hosts local recording playback by giving DSSBasePlayActivity a new PlayRecordLocalFragment as
 * its host fragment.
 */
package com.talberel.dss.play.ui.local

import com.talberel.dss.play.ui.base.DSSBasePlayActivity

/**
 * 本地录像播放宿主 Activity，加载 [PlayRecordLocalFragment]（文件路径在 Key_Local_Video_Path 中）。
 */
class PlayRecordLocalActivity : DSSBasePlayActivity<PlayRecordLocalFragment>() {

    override fun createHostFragment() = PlayRecordLocalFragment()
}
