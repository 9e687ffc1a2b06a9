/*
 * Both control actions discard the current energy views, then fetch low-power info again for all
 * bound channels.
 */
package com.talberel.dss.play.controllers

import linkage.ControlAction

class LiveView4GLowPowerController : Base4GLowPowerController() {
    @ControlAction
    fun selectChannels() {
        releaseEnergyViews()
        fetch4GLowPowerInfo(channelMap)
    }

    @ControlAction
    fun addChannel() {
        releaseEnergyViews()
        fetch4GLowPowerInfo(channelMap)
    }
}
