package com.talberel.dss.play.floating

import app.permission.util.AppContext
import com.talberel.dhplayer.extension.floating.PlayFloatingWindowService

/**
 * The play module's floating playback window: the player's floating window service, with the app
 * context set up for the player when it starts on its own.
 */
class DSSPlayFloatingService : PlayFloatingWindowService() {
    override fun configureSdk() {
        AppContext.init(application)
    }
}
