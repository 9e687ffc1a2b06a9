/*
 * Builds the recent-play history list as an AsyncBuilder task for MainRecentPlayFragment. call
 * walks the map from queryAllChannelMaps, whose keys become each item's time, and resolves every
 * recorded channel to a ChannelInfo. It prefers ChannelModuleProxy and falls back to createInfo.
 * addChannel accumulates each item's slash-joined title, its channel list, and at most four cover
 * files with matching online flags.
 */
package com.talberel.mainpagemodule.mainpage

import adapter.RecentPlayAdapter.HistoryItem
import asyncbuilder.AsyncBuilder
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.entity.RecentChannel
import com.talberel.base.business.BusinessException
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import java.io.File

class RecentPlayLoader : AsyncBuilder.Task<List<HistoryItem>> {

    override fun call(): List<HistoryItem> {
        val channelHistoryMap = MainPageComponentAbilityIndex.queryAllChannelMaps()
        val list: MutableList<HistoryItem> = mutableListOf()

        for ((i, historyList) in channelHistoryMap!!) {
            val historyItem = HistoryItem()
            val channelInfos: ArrayList<ChannelInfo> = ArrayList<ChannelInfo>()
            val covers: ArrayList<File?> = ArrayList<File?>()
            val states: ArrayList<Boolean> = ArrayList<Boolean>()
            val title = StringBuilder()
            for (c in historyList) {
                var info: ChannelInfo? = null
                var error: Throwable? = null
                try {
                    // A BusinessException is swallowed, so info stays null and the recorded fields
                    // are used instead; any other Throwable is kept in error.
                    info = ChannelModuleProxy.getInstance().getChannel(c.channelId)
                } catch (ignored: BusinessException) {
                } catch (e: Throwable) {
                    error = e
                }
                if (error == null && info == null) {
                    try {
                        info = createInfo(c)
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                if (error != null) {
                    if (info != null) {
                        addChannel(title, channelInfos, covers, states, historyList.size, info)
                    } else {
                        throw error
                    }
                    throw error
                }
                addChannel(title, channelInfos, covers, states, historyList.size, info!!)
            }
            historyItem.channelInfos = channelInfos
            historyItem.coverFiles = covers
            historyItem.states = states
            historyItem.time = i
            historyItem.title = title.toString()
            // Items follow the map's iteration order, and the channels inside an item follow the
            // order of their history list.
            list.add(historyItem)
        }
        return list
    }

    /**
     * Builds a minimal ChannelInfo from the history record: online state, serial code and name
     * only.
     */
    private fun createInfo(channel: RecentChannel): ChannelInfo {
        val info = ChannelInfo()
        info.state = if (channel.isOnline) {
            ChannelInfo.ChannelState.Online
        } else {
            ChannelInfo.ChannelState.Offline
        }
        info.chnSncode = channel.channelId
        info.name = channel.channelName
        return info
    }

    private fun addChannel(
        title: StringBuilder,
        channelInfos: ArrayList<ChannelInfo>,
        covers: ArrayList<File?>,
        states: ArrayList<Boolean>,
        size: Int,
        info: ChannelInfo,
    ) {
        title.append(info.name)
        channelInfos.add(info)
        // The slash goes after every name except the last, e.g. channels A, B, C give A/B/C.
        if (channelInfos.size != size) title.append("/")
        // covers and states grow in step with channelInfos up to four entries, so indices 1 and 2
        // exist when the swap below runs.
        if (covers.size < 4) {
            val path:String = MainPageComponentAbilityIndex.getCameraCoverPath(info.chnSncode)
            covers.add(File(path))
            states.add(info.state == ChannelInfo.ChannelState.Online)
        }
        // Runs once, when the fourth channel arrives, swapping the second and third cover and
        // state: [c0, c1, c2, c3] becomes [c0, c2, c1, c3].
        if (channelInfos.size == 4) {
            val cover = covers[1]
            covers[1] = covers[2]
            covers[2] = cover
            val online = states[1]
            states[1] = states[2]
            states[2] = online
        }
    }

}
