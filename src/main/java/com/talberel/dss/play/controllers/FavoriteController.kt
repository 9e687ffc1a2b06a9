/*
 * Opens the favorite panel for the channel in the current window and enables the control whenever
 * a channel is bound to that window. On view creation, the channel is looked up again by id
 * through the channel module. Landscape hides the horizontal controller and anchors a popup to the
 * top-end of the fragment view; portrait shows a dialog in the child fragment manager, tagged with
 * the class name. Neither panel is kept in a field, so nothing reopens it on a configuration
 * change.
 */
package com.talberel.dss.play.controllers

import android.view.Gravity
import android.view.View
import com.android.business.device.ChannelModuleImpl
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import com.talberel.dss.play.R
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import app.icon.Icon
import playback.floating.PlayerEvent

class FavoriteController : BasePlayController() {

    override fun createDefaultConfig(): Icon = Icon(R.drawable.icon_play_favorite, R.drawable.icon_controller_favorites)

    private fun refreshControls() {
        requestRefresh(6)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // With no channel bound to the current window, no panel opens.
        val channel = this.channelMap[this.playManager.currentIndex] ?: return
        val channelInfo = ChannelModuleImpl.getInstance().getChannel(channel.id)
        if (isLandscape) {
            // horizontal
            linkageService.hideHorizontalController()
            val horizontalPopupWindow =
                DSSPlayComponentAbilityIndex.getFavoriteHorPopWindow(
                    context,
                    channelInfo
                )
            horizontalPopupWindow.animationStyle = R.style.dialog_anim_horizontal_translate
            horizontalPopupWindow.showAtLocation(this.currentFragment!!.view, Gravity.TOP or Gravity.END, 0, 0)
        } else {
            // vertical
            val verticalDialog =
                DSSPlayComponentAbilityIndex.getFavoriteVerDialog(
                    context,
                    channelInfo
                )
            verticalDialog.show(this.currentFragment!!.childFragmentManager, FavoriteController::class.java.name)
        }
    }

    override fun onStatusChanged(playerId: Int, status: PlayerEvent) {
        super.onStatusChanged(playerId, status)
        // Availability depends only on whether the current window has a channel, with no further
        // lookup.
        this.setPlaybackAvailable(this.channelMap.containsKey(this.playManager.currentIndex))
        refreshControls()
    }
}
