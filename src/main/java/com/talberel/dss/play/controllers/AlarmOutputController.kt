/*
 * Shows an alarm-output panel for the device behind the current play window, and enables the
 * control only when that device has at least one alarm-out channel. On view creation, a landscape
 * layout hides the horizontal controller and anchors a popup to the top-end of the fragment view.
 * A portrait layout instead opens a dialog sized to the space under the play window. A
 * configuration change that finds the other form still showing dismisses it and reopens the panel
 * in the form matching the new orientation.
 */
package com.talberel.dss.play.controllers

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.permission.util.DensityUtils
import app.playonline.AlarmOutputPopwindow
import app.icon.Icon
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.dialog.AlarmOutputDialog
import playback.floating.PlayerEvent

class AlarmOutputController : BaseController() {

    /**
     * Reassigned on every landscape show; onConfigurationChanged checks it to find a popup that is
     * still showing after a rotation to portrait.
     */
    private var popupWindow: AlarmOutputPopwindow? = null
    /**
     * Reassigned on every portrait show; onConfigurationChanged checks isAdded on it after a
     * rotation to landscape.
     */
    private var alarmDialog: AlarmOutputDialog? = null

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.live_alarmoutput_n, R.drawable.full_screen_alarmoutput_n)
    }

    private fun refreshControls() {
        requestRefresh(6)
    }

    private fun showAlarmOutputPanel() {
        // When no channel is bound to the current window, no panel of either kind is shown.
        val channelInfo = channelMap[playManager.currentIndex] ?: return
        if (isLandscape) {
            linkageService.hideHorizontalController()
            // The host context must also be a LifecycleOwner, or this cast throws
            // ClassCastException.
            popupWindow = AlarmOutputPopwindow(context, context as LifecycleOwner, channelInfo.deviceId)
            popupWindow!!.animationStyle = R.style.dialog_anim_horizontal_translate
            popupWindow!!.showAtLocation(currentFragment!!.view, Gravity.TOP or Gravity.END, 0, 0)
        } else {
            val rect = IntArray(2)
            playManager.getLocationOnScreen(rect)
            // space between the top of the play window and the bottom of the screen
            val height = DensityUtils.getScreenHeight(context) + DensityUtils.getNavigationBarHeight(context) - rect[1]
            // Example: screen height 1920 plus navigation bar 120 minus window top 200 gives 1840;
            // minus a window height of 600 this leaves a dialog height of 1240.
            val popHeight = height - playManager.windowSize.second
            alarmDialog = AlarmOutputDialog.newInstance(channelInfo.deviceId, popHeight)
            alarmDialog!!.show(currentFragment!!.childFragmentManager, "AlarmOutputDialog")
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        showAlarmOutputPanel()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // isLandscape already reflects the new orientation here, so showAlarmOutputPanel reopens
        // the panel in the new form once the old one is dismissed.
        if (isLandscape) {
            if (alarmDialog != null && alarmDialog!!.isAdded) {
                alarmDialog!!.dismiss()
                showAlarmOutputPanel()
            }
        } else {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                showAlarmOutputPanel()
            }
        }
    }

    override fun onStatusChanged(playerId: Int, status: PlayerEvent) {
        super.onStatusChanged(playerId, status)
        var hasAlarm = false
        val channelInfo = channelMap[playManager.currentIndex]
        if (channelInfo != null) {
            // A failed channel lookup is swallowed and leaves hasAlarm false, so the control is
            // disabled rather than the status callback failing.
            try {
                val alarmChannels = ChannelModuleImpl.getInstance().getChannelList(channelInfo.deviceId)
                if (alarmChannels != null && alarmChannels.isNotEmpty()) {
                    for (channel in alarmChannels) {
                        // The first alarm-out channel found settles the result, so the loop stops
                        // there.
                        if (channel.type == ChannelInfo.ChannelType.AlarmOut) {
                            hasAlarm = true
                            break
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            setPlaybackAvailable(hasAlarm)
        } else {
            setPlaybackAvailable(false)
        }
        // A refresh is requested on every status change, whether or not a channel is bound.
        refreshControls()
    }
}
