/*
 * Adapts the inherited audio control to playback windows: audio is offered only at rate 1.0 on a
 * playing, non-recording, non-talking window, and any other rate forces window index 1.
 * onStatusChanged recomputes this on every player event and reapplies the stored audio mode when
 * the current window's stream starts, while playbackSpeedChanged stops or restarts audio when the
 * rate changes.
 */
package com.talberel.dhplayer.extension.controllers.internal

import com.talberel.dhplayer.extension.controllers.internal.basic.AudioController
import linkage.ControlAction
import playback.floating.PlayerEvent

/**
 * 回放音频
 */
class PlayBackAudioController : AudioController() {
    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        val curIndex = playManager.currentIndex
        val info  =getPlaybackRecord(curIndex)
        val isRecording = info?.isRecording()?:false
        val speed = playManager.getSpeed(curIndex)
        val isSpeedChanged = speed != 1.0f
        val isPlaying = playManager.isPlayingOrNoPlayer(curIndex)
        // At rate 1.5 the index is 1; at rate 1.0 it is the window's mode from audioModeOf.
        setWindowIndex(if (isSpeedChanged) 1 else audioModeOf(
            curIndex
        ))
        // Unavailable while recording, when not playing, at a changed rate, or while talking. The
        // talk check uses curIndex.
        setPlaybackAvailable(if (isRecording || !isPlaying || isSpeedChanged || playManager.isTalking(
                curIndex
            )
        ) false else true)
        requestAudioRefresh()
        if (PlayerEvent.STREAM_PLAYED == status && index == curIndex) {
            applyAudioMode(
                curIndex,
                (if (audioModeTypeMap.containsKey(index)) audioModeTypeMap[index] else 0)!!
            )
        }
    }

    /**
     * 回放速率变更
     *
     * @param index 播放窗口号
     * @param speed 回放速率
     */
    @ControlAction
    fun playbackSpeedChanged(index: Int, speed: Float) {
        // isSpeedChanged here is the inherited property; each branch acts only when it agrees with
        // the new rate, so a call where they disagree changes nothing.
        if (speed != 1.0f && isSpeedChanged) {
            playManager.stopAudio(index)
            setPlaybackAvailable(false)
            setWindowIndex(1)
            requestAudioRefresh()
        } else if (speed == 1.0f && !isSpeedChanged) {
            if (playManager.isPlayingOrNoPlayer(index)) {
                playManager.playAudio(index)
            }
            setWindowIndex(audioModeOf(index))
            setPlaybackAvailable(true)
            requestAudioRefresh()
        }
    }
}
