/*
 * Controls the playback tab, which shows a title and an icon pair. When its view is created it
 * opens PlaybackActivity for the channel in the current window, but only if the user has
 * record-play rights for that channel. On each player status change it marks playback available
 * only while the current window has a channel, then requests a refresh. The toast helper is built
 * in onFragmentAttached, so that callback must run before onViewCreated.
 */
package com.talberel.dss.play.controllers

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.icon.Text
import com.android.business.group.PrivilegeModuleProxy
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.PlaybackActivity
import playback.floating.PlayerEvent

/**
 * 回放Fragment组件
 */
class PlayBackController : BaseController() {

    /**
     * Sent after every status change, so the tab is refreshed each time availability is
     * recomputed.
     */
    private fun enablePlaybackTab(){
        requestRefresh(38)
    }

    /**
     * Assigned in onFragmentAttached; because it is lateinit, reading it before then throws.
     */
    private lateinit var baseUiProxy: IBaseUI

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiProxy = BaseUiImpl(context2)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val intent = Intent(context2, PlaybackActivity::class.java)

        // When the current window has no entry in channelMap, no activity is started and no toast
        // is shown.
        channelMap[playManager.currentIndex]?.let { channel ->
            runCatching {
                // runCatching is inline, so this return leaves onViewCreated without launching;
                // any exception from the privilege check or the launch is swallowed.
                if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(channel.id)) {
                    baseUiProxy.toast(R.string.play_playback_no_right)
                    return
                }

                val channelIdList = arrayListOf<String>()
                channelIdList.add(channel.id)
                // The activity always receives a one-element list that holds only the current
                // channel's id.
                intent.putStringArrayListExtra("key_channel_id_list", channelIdList)
                context2!!.startActivity(intent)
            }
        }
    }

    override fun onStatusChanged(window: Int, status: PlayerEvent) {
        super.onStatusChanged(window, status)

        // False whenever the current window index has no channel, e.g. an empty window after a
        // stop.
        setPlaybackAvailable(channelMap.containsKey(playManager.currentIndex))

        enablePlaybackTab()

    }

    override fun createUiConfig(): Text = Text(R.string.play_back_title)

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_playback, R.drawable.dh_play_playback_h)
    }


}
