/*
 * Controls a device's sound and light outputs. It is available when any channel of the current
 * window's device has the Sound or Light type, and it opens only when the current channel reports
 * Online. In landscape it shows a popup pinned to the top end; in portrait it shows a dialog sized
 * to the space below the play window. On rotation an open view is dismissed and reopened in the
 * other form. The only state is the last dialog and popup, kept so they can be found again on
 * rotation.
 */
package com.talberel.dss.play.controllers

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.dialog.SoundLightDialog
import app.icon.Icon
import playback.floating.PlayerEvent
import app.playonline.SoundLightPopwindow
import app.permission.util.DensityUtils

class SoundLightController : BaseController() {

    private var soundLightDialog: SoundLightDialog? = null
    private var soundLightPopup: SoundLightPopwindow? = null

    private fun refreshMenu() {
        requestRefresh(6)
    }

    /**
     * Any exception from the channel lookup leaves isChannelOnline false, so an unknown or offline
     * channel opens nothing.
     */
    private fun showSoundLightView() {
        val channel = channelMap[playManager.currentIndex] ?: return
        var isChannelOnline = false
        try {
            val model =
                ChannelModuleImpl.getInstance().getChannel(channel.channelId)
            if (model.state == ChannelInfo.ChannelState.Online) {
                isChannelOnline = true
            }
        } catch (ignored: Exception) {
        }
        if (isChannelOnline) {
            if (isLandscape) {
                // The popup is given context2 both as a context and as a lifecycle owner. It works
                // with the device id, while the online check used the channel id.
                val dialogPopWindow =
                    SoundLightPopwindow(context2, context2 as LifecycleOwner, channel.deviceId)
                soundLightPopup = dialogPopWindow
                soundLightPopup!!.animationStyle = R.style.dialog_anim_horizontal_translate
                soundLightPopup!!.showAtLocation(
                    currentFragment!!.view,
                    Gravity.TOP or Gravity.END,
                    0,
                    0
                )
            } else {
                val xy = IntArray(2)
                playManager.getLocationOnScreen(xy)
                // Space left on screen below the play window
                var bottom = DensityUtils.getScreenHeight(context2)
                // Example: a screen height of 1600 plus a status bar of 50, minus a window top at
                // y=200 and a window height of 600, leaves a bottom of 850 for the dialog.
                bottom += DensityUtils.getStatusBarHeight(context2)
                bottom -= xy[1]
                bottom -= playManager.windowSize.second
                soundLightDialog =
                    SoundLightDialog.newInstance(channel.deviceId, bottom)
                soundLightDialog!!.show(
                    currentFragment!!.childFragmentManager,
                    "SoundLight"
                )
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        showSoundLightView()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        if (isLandscape) {
            // Rotation reopens only a view that is still open, swapping a portrait dialog for a
            // landscape popup or the reverse.
            if (soundLightDialog != null && soundLightDialog!!.isAdded) {
                soundLightDialog!!.dismiss()
                showSoundLightView()
            }
        } else {
            if (soundLightPopup != null && soundLightPopup!!.isShowing) {
                soundLightPopup!!.dismiss()
                showSoundLightView()
            }
        }
    }

    override fun onStatusChanged(index: Int, event: PlayerEvent) {
        super.onStatusChanged(index, event)
        // Availability follows the channel in the current window, whatever index or event was
        // passed in.
        val channel = channelMap[playManager.currentIndex]
        if (channel != null) {
            // Starting from false means a failed lookup, an empty list, or a device with no Sound
            // or Light channel all leave the control unavailable. The first matching channel
            // enables it and stops the scan.
            setPlaybackAvailable(false)
            try {
                val channelList =
                    ChannelModuleImpl.getInstance().getChannelList(channel.deviceId)
                if (channelList != null && channelList.isNotEmpty()) {
                    for (channelInfo in channelList) {
                        if (ChannelInfo.ChannelType.Sound == channelInfo.type || ChannelInfo.ChannelType.Light == channelInfo.type) {
                            setPlaybackAvailable(true)
                            break
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        } else {
            setPlaybackAvailable(false)
        }
        // Runs on every path, so the menu always reflects the availability just set.
        refreshMenu()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(
            R.drawable.live_shengguang_n,
            R.drawable.full_screen_sound_light_n
        )
    }
}
