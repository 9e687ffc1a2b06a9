/*
 * Forces the host activity into landscape when the control is triggered, then closes PTZ on the
 * current window if it is open. The control is always enabled.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.view.View
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import app.icon.Icon

/**
 * 切换到横屏的控制器
 */
class OrientationController : BaseController() {

    /**
     * Enabled from construction; nothing here turns it off.
     */
    init {
        playbackAvailable = true
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // A non-null context must be an Activity, or the cast throws.
        if (context != null) {
            (context as Activity).requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        }
        val win = playManager.currentIndex
        // When PTZ is open on the current window, it is closed after switching to
        // landscape.
        if (playManager.isPtzOpen(win)) {
            linkageService.closePtz(win)
        }

    }


    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_fullscreen2)
    }
}
