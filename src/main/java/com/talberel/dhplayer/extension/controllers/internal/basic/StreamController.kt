/*
 * Lets the user step the current window to another stream type and restarts that window on a
 * camera rebound to the chosen type. onClick closes PTZ, notifies linkageService and then, in a
 * main-thread coroutine, either disables the control for single-stream channels or picks the next
 * type and calls changeStream. onStatusChanged steps down from type 3 to 2 to 1 on PLAY_TIMEOUT,
 * then recomputes availability and the shown type for the current window. onFragmentAttached must
 * run before any timeout is handled, or reading the lateinit baseUiProxy throws.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import linkage.ControlAction
import playback.floating.PlayerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Coroutines from this scope run on the main thread, and onShown cancels its running coroutines.
 */
internal class StreamController : BaseController(), CoroutineScope by MainScope() {
    private lateinit var baseUiProxy: IBaseUI

    init {
        controlFlagEnabled = true
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_stream, singleStatus = false)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiProxy = BaseUiImpl(context)
    }

    override fun onClick(view: View) {
        super.onClick(view)

        // PTZ is closed and streamClosed is sent before the channelMap check, so both happen even
        // when the window has no mapped channel.
        val index = playManager.currentIndex
        if (playManager.isPtzOpen(index)) linkageService.closePtz(index)
        linkageService.streamClosed(index)
        if (!channelMap.containsKey(index)) return

        launch {
            // Falls back to 3 streams when the entry value is null.
            val maxStream = channelMap[index]?.streamCount ?: 3
            if (maxStream == 1) {
                setPlaybackAvailable(false)
                requestRefresh()
            } else {
                if (isLandscape) {
                    linkageService.hideHorizontalController()
                }
                // Step to the next stream type, wrapping back to the first one
                val windowIndex = playManager.getStreamType(index).let { if (it < 0) 2 else it }
                // Examples with maxStream 3: type 2 goes to 3, type 3 wraps to 1, and a negative
                // type counts as 2 and goes to 3. With maxStream 2, type 2 wraps to 1.
                val target = if (windowIndex + 1 <= maxStream) windowIndex + 1 else 1
                changeStream(target, index)
            }
        }
    }

    /**
     * The window is stopped before its camera is rebound through playerSettings.withStreamType and
     * is only played again afterwards, so the new stream type takes effect on the restart.
     */
    private fun changeStream(streamType: Int, index: Int) {
        if (channelMap[index] != null) {
            setWindowIndex(streamType)
            if (playManager.isPtzOpen(index)) {
                linkageService.closePtz(index)
            }
            if (playManager.isMarked(index)) {
                linkageService.closeFisheye(index)
            }
            linkageService.streamClosed(index)
            playManager.stop(index)
            val rawCamera = playManager.getWindowItem(index).camera
            playManager.bindCamera(index, playerSettings.withStreamType(rawCamera, streamType))
            playManager.play(index)
            // The window is maximized only when exactly one channel is mapped.
            if (channelMap.size == 1) {
                playManager.maximizeWindow(index)
            }
        }
        // The refresh is requested even when the index has no channel entry and nothing else
        // changed.
        requestRefresh()
    }

    override fun onShown() {
        super.onShown()
        // cancelChildren keeps the scope alive, so later clicks can still launch coroutines.
        coroutineContext.cancelChildren()
    }

    override fun onStatusChanged(windowIndex: Int, event: PlayerEvent) {
        super.onStatusChanged(windowIndex, event)

        if (context == null) return

        // Only a timeout steps down: 3 falls back to 2, 2 falls back to 1, and 1 just stops. Any
        // other type is left alone.
        if (PlayerEvent.PLAY_TIMEOUT == event) {
            when (playManager.getStreamType(windowIndex)) {
                1 -> {
                    playManager.stop(windowIndex)
                }
                2 -> {
                    baseUiProxy.toast(R.string.play_change_stream_to_main)
                    changeStream(1, windowIndex)
                }
                3 -> {
                    baseUiProxy.toast(R.string.play_change_stream_to_assist)
                    changeStream(2, windowIndex)
                }
            }
        }

        // Availability and the shown type follow the current window, not the windowIndex the event
        // came from.
        val index = playManager.currentIndex
        val maxStream = channelMap[index]?.streamCount ?: 3
        setWindowIndex(playManager.getStreamType(index))
        // Available only with more than one stream, a playing window, and fisheye mode off.
        setPlaybackAvailable(
            !(maxStream == 1 || !playManager.isPlayingOrNoPlayer(index) || playManager.isMarked(index))
        )
        requestRefresh()
    }

    @ControlAction
    fun openFisheye(index: Int) {
        setPlaybackAvailable(false)
        requestRefresh()
    }

    @ControlAction
    fun closeFisheye(index: Int) {
        // After fisheye closes, availability follows whether the current window plays, not the
        // index argument.
        setPlaybackAvailable(playManager.isPlayingOrNoPlayer(playManager.currentIndex))
        requestRefresh()
    }

    private fun requestRefresh() {
        requestRefresh(5)
    }
}
