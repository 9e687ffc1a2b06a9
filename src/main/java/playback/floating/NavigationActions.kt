package playback.floating

import android.content.Context

/**
 * Where the player's captures lead: local files, a local video, a photo; set on
 * [PlayerConfig.streamType]. [Default] goes nowhere.
 */
interface NavigationActions {
    fun openLocalFile(context: Context)
    fun openLocalPlayback(context: Context, uri: String)
    fun openPhotoBrowser(context: Context, uri: String)

    companion object Default : NavigationActions {
        override fun openLocalFile(context: Context) {}
        override fun openLocalPlayback(context: Context, uri: String) {}
        override fun openPhotoBrowser(context: Context, uri: String) {}
    }
}
