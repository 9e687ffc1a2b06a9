/*
 * Hosts PlaybackFragment, built from the intent extras, and passes each activity result on to it
 * after the base class.
 */
package com.talberel.dss.play.ui

import android.content.Intent
import com.talberel.dss.play.ui.base.DSSBasePlayActivity

/**
 * 回放宿主 Activity，加载 [PlaybackFragment]。
 */
class PlaybackActivity : DSSBasePlayActivity<PlaybackFragment>() {

    override fun createHostFragment(): PlaybackFragment = PlaybackFragment.newInstance(intent.extras)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment gets the same request code, result code and data.
        hostFragment.onActivityResult(requestCode, resultCode, data)
    }
}
