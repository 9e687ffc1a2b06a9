/*
 * Lets the user pick an audio mode for each playback window and applies that choice again when a
 * stream starts. Modes are cached in audioModeTypeMap by window index. Only applyAudioMode writes
 * to the map, and entries are dropped when their channels are removed. A window with no entry
 * counts as mode 0. The menu, status changes of the active window and the talk actions all read
 * this cache, and each ends with requestAudioRefresh.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import app.icon.Icon
import linkage.ControlAction
import app.play.PlayListener
import playback.floating.PlayerEvent
import playcontrol.AudioChannelMenu
import playcontrol.MenuListener

/**
 * 音频模式切换控制器
 */
open class AudioController : BasePlaybackController() {
    private var baseUi: IBaseUI? = null

    // 缓存窗口的音频模式：index -> mode
    protected val audioModeTypeMap: HashMap<Int, Int> = HashMap()

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUi = BaseUiImpl(context)
        // The listener is registered on each attach. Every window event re-checks that window's
        // audio, but only while playback is not paused.
        playManager.addPlayListener(object : PlayListener() {
            override fun onWindowEvent(win: Int, event: Int) {
                super.onWindowEvent(win, event)
                if (!playManager.isPaused) {
                    // Both checks run in turn. A window that is ready, playing and buffering is
                    // first stopped and flagged for resume, then played again by the next block.
                    if (playManager.isStreamReady(win)) {
                        playManager.stopAudio(win)
                        playManager.setResumeAudio(win, true)
                    }

                    if (playManager.isPlayingOrNoPlayer(win)) {
                        if (playManager.isBuffering(win))
                            playManager.playAudio(win)
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val win = playManager.currentIndex
        val hasRealtimePreview = playManager.isPlayingOrNoPlayer(win)
        if (!hasRealtimePreview) return

        if (isLandscape) {
            linkageService.hideHorizontalController()
        }

        // 音频模式是否缓存过
        val mode = if (audioModeTypeMap.containsKey(win)) audioModeTypeMap[win]!! else 0
        // The menu opens on the cached mode, or 0 if there is none. The selection is applied to
        // the window captured above, even if the current index changes while the menu is open.
        AudioChannelMenu().setLayoutType(mode).setListener(object : MenuListener {
            override fun onSelected(playbackView: Int) {
                applyAudioMode(win, playbackView)
                // windowIndex takes the mode number itself. onStatusChanged later reads the same
                // value back through audioModeOf.
                windowIndex = playbackView
                requestAudioRefresh()
            }
        }).show(currentFragment!!, isLandscape)
    }

    override fun onStatusChanged(win: Int, status: PlayerEvent) {
        super.onStatusChanged(win, status)
        val play = playManager.currentIndex
        val hasRealtimePreview = playManager.isPlayingOrNoPlayer(play)
        // Every status event, for any window, recomputes windowIndex and playbackAvailable from
        // the current window, not from win.
        windowIndex = audioModeOf(play)
        // The control is usable only when the active window plays and playback is not
        // paused.
        playbackAvailable = hasRealtimePreview && !playManager.isPaused

        if (PlayerEvent.STREAM_PLAYED == status) {
            // Other windows only get their audio marked for resume. Only the active window replays
            // its cached mode.
            if (win != play) {
                playManager.setResumeAudio(win, true)
            } else {
                // 活动窗口，视频准备好马上强制更新音频状态
                val mode = if (audioModeTypeMap.containsKey(win)) audioModeTypeMap[win]!! else 0
                applyAudioMode(play, mode)
            }
        }
        requestAudioRefresh()
    }

    /**
     * Entries for removed windows are dropped, so a later window at the same index starts again
     * from mode 0.
     */
    override fun onChannelsRemoved(indexList: List<Int>) {
        super.onChannelsRemoved(indexList)
        // 清理缓存
        indexList.forEach { index ->
            audioModeTypeMap.remove(index)
        }
    }

    /**
     * The mode is stored before acting, so an unknown value is cached too but changes nothing.
     * Mode 0 enables audio channels 1 and 0. Mode 2 enables 0 and disables 1. Mode 3 enables 1 and
     * disables 0. All three then call playAudio, while mode 1 only stops audio. Example:
     * applyAudioMode(2, 3) stores 2→3 and leaves only channel 1 enabled on window 2.
     */
    protected fun applyAudioMode(win: Int, mode: Int) {
        audioModeTypeMap[win] = mode
        when (mode) {
            0 -> {
                playManager.chooseAudio(win, 1, true)
                playManager.chooseAudio(win, 0, true)
                playManager.playAudio(win)
            }

            1 -> {
                playManager.stopAudio(win)
            }

            2 -> {
                playManager.chooseAudio(win, 1, false)
                playManager.chooseAudio(win, 0, true)
                playManager.playAudio(win)
            }

            3 -> {
                playManager.chooseAudio(win, 0, false)
                playManager.chooseAudio(win, 1, true)
                playManager.playAudio(win)
            }

            else -> {}
        }
    }

    /**
     * Returns the live map itself, so writes through it skip applyAudioMode.
     */
    protected val audioModes
        get() = audioModeTypeMap

    protected fun audioModeOf(win: Int) = audioModeTypeMap[win] ?: 0

    /** Whether the selected window plays at another rate than 1. */
    protected val isSpeedChanged: Boolean
        get() = playManager.getSpeed(playManager.currentIndex) != 1.0f

    protected fun requestAudioRefresh() {
        requestRefresh(5)
    }

    @ControlAction
    fun startTalk(win: Int) {
        if (playManager.isPlayingOrNoPlayer(win)) {
            // Playback stays disabled while talking until talkStop sets it back. Both apply only
            // to playing windows.
            playbackAvailable = false
            requestAudioRefresh()
        }
    }

    @ControlAction
    fun talkStop(win: Int) {
        if (playManager.isPlayingOrNoPlayer(win)) {
            playbackAvailable = true
            val mode = audioModeTypeMap[win]
            // playAudio is skipped only for a cached mode of exactly 1. No cached mode (null) still
            // calls it.
            if (mode == null || mode != 1)
                playManager.playAudio(win)
            requestAudioRefresh()
        }
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_audio, singleStatus = false)
    }
}
