/*
 * Base for playback controllers. It registers itself for linkage in init and receives the
 * per-window record map through the playbackWindowRecordMap action, keyed by window index. It
 * sends speed changes and single-record playback through linkageService.
 */
package com.talberel.dhplayer.extension.controllers.base

import model.WindowRecordInfo
import linkage.ControlAction

/**
 * 描述：回放功能控制器
 *
 */
abstract class BasePlaybackController : BaseController() {

    @get:JvmName("playbackRecordMap")
    @set:JvmName("playbackRecordMapAssign")
    protected var playbackRecords: MutableMap<Int, WindowRecordInfo>? = null

    /**
     * Throws until playbackWindowRecordMap has supplied a map, whereas getPlaybackRecord returns
     * null in that case.
     */
    protected fun getPlaybackRecords(): Map<Int, WindowRecordInfo> =
        playbackRecords ?: throw NullPointerException("you may need add PlaybackDataController in PlayConfig.")

    protected open fun onChannelsRemoved(indexList: List<Int>) {
    }

    protected fun getPlaybackRecord(windowIndex: Int): WindowRecordInfo? {
        return playbackRecords?.get(windowIndex)
    }

    protected fun setPlaybackSpeed(speedIndex: Int) {
        linkageService.playbackSetSpeed(speedIndex, 3)
    }

    protected fun playSingleRecord(windowRecordInfo: WindowRecordInfo) {
        linkageService.playbackPlaySingle(windowRecordInfo)
    }

    init {
        setRegistered(true)
    }

    @ControlAction
    fun playbackWindowRecordMap(map: MutableMap<Int, WindowRecordInfo>) {
        this.playbackRecords = map
    }

    @ControlAction
    fun removeChannels(indexList: List<Int>) {
        if (playbackRecords != null) {
            for (windowIndex in indexList) {
                playbackRecords?.remove(windowIndex)
            }
        }
        // onChannelsRemoved runs even when no map has arrived yet.
        onChannelsRemoved(indexList)
    }


}
