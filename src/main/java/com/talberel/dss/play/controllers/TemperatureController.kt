/*
 * Turns a temperature measuring mode on and off for the current play window. isIdle serves as the
 * flag for whether the mode is open. Each tap on a playing window while the mode is open records
 * its pixel position and a scaled copy. Selecting a window then requests the point temperature
 * asynchronously and draws the average value as overlay text at the returned position. Opening the
 * mode maximizes the window, turns on full screen and calls linkageService.openTemperature;
 * closing reverses these steps. Availability is set from the channel subtype, the thermal
 * capability bits and the play state. A failed play or a closed stream closes the mode.
 */
package com.talberel.dss.play.controllers

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import asyncbuilder.AsyncBuilder
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.TemperatureInfo
import com.talberel.base.business.BusinessException
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.dialog.TemperatureCustomView
import model.Channel2
import app.icon.Icon
import linkage.ControlAction
import app.play.PlayListener
import playback.floating.PlayerEvent

class TemperatureController : BaseController() {

    private var temperatureView: TemperatureCustomView? = null

    /**
     * Incremented before each request and passed as the first argument to getPointTemperature.
     */
    private var requestCount = 0

    /**
     * Raw pixel position of the last ACTION_UP in the window, sent with the scaled position below.
     * All four values start at 0, so a request made before any tap uses the origin.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var normalizedX = 0f
    private var normalizedY = 0f

    init {
        isRegistered = true
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // The listener is added on every fragment attach. Both callbacks act only while the mode
        // is open and the current window is playing.
        playManager.addPlayListener(object : PlayListener() {
            override fun onWindowSelected(windowIndex: Int) {
                super.onWindowSelected(windowIndex)
                // A fetch also needs the control to be available, which onStatusChanged sets.
                if (isPlaybackAvailable) {
                    if (isIdle && playManager.isPlayingWindow(playManager.currentIndex)) {
                        fetchTemperature()
                    }
                }
            }

            override fun onWindowTouch(windowIndex: Int, event: MotionEvent?) {
                super.onWindowTouch(windowIndex, event)
                if (isIdle && playManager.isPlayingWindow(playManager.currentIndex)) {
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        // Touch point scaled to a 0..8192 range of the play window
                        normalizedX =
                            event.x * 8192 / playManager.windowSize.first.toFloat()
                        // Example: a tap at x=540 in a window 1080 wide scales to 540*8192/1080 =
                        // 4096; y=300 in a window 810 high scales to about 3034.1.
                        normalizedY =
                            event.y * 8192 / playManager.windowSize.second.toFloat()
                        lastTouchX = event.x
                        lastTouchY = event.y
                    }
                }
            }
        })
    }

    /**
     * Width is always the screen width. Height is the screen height in landscape, otherwise three
     * quarters of the width, so a portrait screen 1080 wide gives 810.
     */
    private fun computeWindowSize(): Pair<Int, Int> {
        val screenWidth: Int
        val screenHeight: Int
        val metric = DisplayMetrics()
        (context2 as Activity).windowManager.defaultDisplay.getMetrics(metric)
        screenWidth = metric.widthPixels
        screenHeight = metric.heightPixels
        return Pair(
            screenWidth,
            if (isLandscape) screenHeight else screenWidth * 3 / 4
        )
    }

    private fun fetchTemperature() {
        requestCount++
        AsyncBuilder.create(object : AsyncBuilder.Task2<TemperatureInfo> {
            override fun call(): TemperatureInfo {
                // Reads the current window's channel when the task runs and casts it to Channel2
                // to get channelIndex and deviceId.
                return ChannelModuleImpl.getInstance()
                    .getPointTemperature(
                        requestCount,
                        (channelMap[playManager.currentIndex] as Channel2).channelIndex,
                        (channelMap[playManager.currentIndex] as Channel2).deviceId,
                        normalizedX,
                        normalizedY,
                        lastTouchX,
                        lastTouchY
                    )
            }
        }).execute(null, 2, object : AsyncBuilder.ResultListener<TemperatureInfo> {
            override fun onSuccess(result: TemperatureInfo) {
                // Every success creates a new view, draws it in the overlay under the tag
                // "TemperatureCustomView", then places the average temperature text at windowX and
                // windowY, scaled against the window size.
                temperatureView = TemperatureCustomView(context2)
                playManager.drawOverlay(
                    0,
                    playManager.currentIndex,
                    temperatureView,
                    "TemperatureCustomView"
                )
                temperatureView!!.layoutText(
                    "" + result.temperAver,
                    playManager.windowSize.first,
                    playManager.windowSize.second,
                    result.windowX,
                    result.windowY
                )
            }

            // Errors are dropped, so the previous overlay, if any, stays as it was.
            override fun onError(e: BusinessException) {}
        })
    }

    private fun refreshMenu() {
        requestRefresh(6)
    }

    private fun openTemperatureMode() {
        // A window that is not playing is marked as started and maximized before temperature mode
        // opens on it.
        if (!playManager.isPlayingWindow(playManager.currentIndex)) {
            playManager.setPlayStarted(playManager.currentIndex, true)
            playManager.maximizeWindow(playManager.currentIndex)
        }
        // Full screen is set after linkage opens the mode. The OSD call below runs only when a
        // view from an earlier session exists, because onViewCreated has already set isIdle to
        // true.
        linkageService.openTemperature(playManager.currentIndex)
        playManager.setFullScreen(true)
        if (!isIdle && temperatureView != null) {
            playManager.setOsdText(0, playManager.currentIndex, "TemperatureCustomView")
        }
    }

    /**
     * Runs the open steps in reverse, then clears isIdle, which stops the listener from recording
     * taps or fetching.
     */
    private fun closeTemperatureMode() {
        if (temperatureView != null) {
            playManager.setOsdText(0, playManager.currentIndex, "TemperatureCustomView")
        }
        playManager.setFullScreen(false)
        linkageService.closeTemperature(playManager.currentIndex)
        isIdle = false
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Each call toggles the mode: an open mode closes, otherwise it is flagged open and then
        // opened.
        if (isIdle) {
            closeTemperatureMode()
        } else {
            isIdle = true
            openTemperatureMode()
        }
        refreshMenu()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Resizes the overlay only while the mode is open and a view has been drawn.
        if (isIdle && temperatureView != null) {
            val pair = computeWindowSize()
            temperatureView!!.applySize(pair.first, pair.second)
        }
    }

    override fun onStatusChanged(index: Int, event: PlayerEvent) {
        super.onStatusChanged(index, event)
        // Starting from false means a failed lookup caught by runCatching, or a channel that does
        // not qualify, leaves the control unavailable.
        setPlaybackAvailable(false)
        val channel = channelMap[playManager.currentIndex]
        if (channel != null) {
            runCatching {
                val channelm = ChannelModuleImpl.getInstance()
                val model = channelm.getChannel(channel.channelId)
                // Only subtypes "1" and "2" with a thermal image or thermal statistic capability
                // bit qualify. Availability then follows whether the window plays.
                if (model != null && (TextUtils.equals(
                        model.channelSubtype,
                        "1"
                    ) || TextUtils.equals(model.channelSubtype, "2"))
                ) {
                    // Each test masks the capability value with one flag. Any non-zero result
                    // means the channel has that thermal capability.
                    if ((model.capability and ChannelInfo.CameraFunction.ThermalImage.value) != 0L || (model.capability and ChannelInfo.CameraFunction.ThermalStatistic.value) != 0L) {
                        setPlaybackAvailable(playManager.isPlayingOrNoPlayer(playManager.currentIndex))
                    }
                }
            }
        }
        // A failed play closes the mode only when it is open. For any other event the mode is left
        // as it is.
        if (PlayerEvent.PLAY_FAILED == event && isIdle) {
            closeTemperatureMode()
        }
        refreshMenu()
    }

    @ControlAction
    fun streamClosed(index: Int) {
        // Closes the mode whatever index is given and then refreshes the menu.
        closeTemperatureMode()
        refreshMenu()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(
            R.drawable.play_online_temperature_ver_selector,
            R.drawable.play_online_temperature_hor_selector
        )
    }
}
