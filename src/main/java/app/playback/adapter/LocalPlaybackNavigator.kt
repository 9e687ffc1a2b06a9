/*
 * Implements NavigationActions by forwarding each of its three calls unchanged to the matching
 * DSSPlayComponentAbilityIndex starter, passing the context and, where given, the uri string
 * through as they are.
 */
package app.playback.adapter

import android.content.Context
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import playback.floating.NavigationActions

class LocalPlaybackNavigator : NavigationActions {

    override fun openLocalFile(context: Context) {
        DSSPlayComponentAbilityIndex.startLocalFileActivity(context)
    }

    override fun openLocalPlayback(context: Context, uri: String) {
        DSSPlayComponentAbilityIndex.startLocalPlayBackActivity(context, uri)
    }

    override fun openPhotoBrowser(context: Context, uri: String) {
        DSSPlayComponentAbilityIndex.startPhotoBrowserActivity(context, uri)
    }
}
