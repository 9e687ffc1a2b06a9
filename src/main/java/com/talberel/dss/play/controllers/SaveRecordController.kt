/*
 * Saves the player's channels as recent channels when the controller is hidden. onHidden starts a
 * GlobalScope coroutine that looks up each channelMap entry's ChannelInfo and sorts the results by
 * window index. saveRecentChannels then turns each into a RecentChannel with its camera type,
 * online flag and current time, and adds them all in one call.
 */
package com.talberel.dss.play.controllers

import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.RecentChannel
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TreeMap

class SaveRecordController : BaseController() {
    private fun saveRecentChannels(channelInfoList: List<ChannelInfo>) {
        // An empty list adds nothing.
        if (channelInfoList.isEmpty()) {
            return
        }
        val recentChannels = ArrayList<RecentChannel>()
        channelInfoList.forEach { channelInfo ->
            channelInfo.run {
                // The camera type is an empty string when there is no camera input info; the time
                // is read separately for each channel, so stamps can differ slightly.
                val recentChannel = RecentChannel(
                    chnSncode,
                    name,
                    if (cameraInputInfo != null) cameraInputInfo.cameraType.toString() else "",
                    System.currentTimeMillis()
                ).apply {
                    isOnline = (channelInfo.state == ChannelInfo.ChannelState.Online)
                }
                recentChannels.add(recentChannel)
            }
        }
        // A failure while adding is printed and not rethrown.
        try {
            DSSPlayComponentAbilityIndex.addRecentChannels(recentChannels)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHidden() {
        super.onHidden()
        if (channelMap.isNotEmpty()) {
            // The coroutine runs on the default dispatcher, so the lookups do not block onHidden.
            GlobalScope.launch {
                // A TreeMap keeps ascending window order; for example, windows 3, 0 and 1 are
                // saved in the order 0, 1, 3.
                val ids: MutableMap<Int, ChannelInfo> = TreeMap()
                channelMap.forEach {
                    // A channel whose lookup throws is left out, and the others are still saved.
                    runCatching {
                        val channel = ChannelModuleImpl.getInstance().getChannel(it.value.id)
                        ids[it.key] = channel
                    }
                }

                saveRecentChannels(ids.values.toList())
            }
        }
    }
}
