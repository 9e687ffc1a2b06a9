/*
 * Declares the calls that the controller screens make into a linkage service. They cover the
 * floating and horizontal controllers, split mode, starting and stopping play, per-channel PTZ,
 * fisheye and temperature panels, recording, snapshots, talk, playback queries and speed, and
 * binding view holders. The playback controller fragments call the three bind methods once their
 * views are inflated. handleMessage takes an action string and a map of values as a general entry
 * point.
 */
package com.talberel.dhplayer.extension.service

import model.RecordEntry
import model.WindowRecordInfo
import android.view.View
import androidx.annotation.Keep
import app.playback.ui.HorizontalControllerViewHolder
import app.playback.ui.RecordInfoHolder
import app.playback.ui.SeekViewHolder

@Keep
interface ILinkageService {
    fun bindFloatingControllerView(view: View)

    fun hideHorizontalController()

    fun toggleHorizontalControllerVisible()

    fun onSplitChanged(splitMode: Int)

    fun stopFloatingWindowPlay()

    fun resumeAllPlay()

    fun stopAllPlay()

    fun closePtz(channel: Int)

    fun closeFisheye(channel: Int)

    fun closeTemperature(channel: Int)

    fun openPtz(channel: Int)

    fun openFisheye(channel: Int)

    fun openTemperature(channel: Int)

    fun removeChannels(channels: List<Int>)

    fun streamClosed(channel: Int)

    fun selectChannels()

    fun addChannel()

    fun startRecord()

    fun snapshot()

    fun playbackSingleFrameClick()

    fun playbackQueryDayRecordSuccess(pos: Int)

    fun playbackQueryDayRecordsConfirm()

    fun playbackQueryDayRecordDeviceOffline(devId: String?)

    fun playbackQuerySingleRecord(pos: Int)

    fun playbackVideoCut(videoCutting: Boolean)

    fun playbackStartPlayRecords(records: List<RecordEntry>, devId: String?)

    fun playbackPlaySingle(record: WindowRecordInfo?)

    fun playbackStopSingle(pos: Int)

    fun playbackHideFloating(hide: Boolean?)

    fun playbackBackwardPlay(pos: Int, enable: Boolean)

    fun playbackSpeedChanged(pos: Int, speed: Float)

    fun playbackSetSpeed(pos: Int, speed: Int)

    fun playbackWindowRecordMap(map: MutableMap<Int, WindowRecordInfo>)

    /**
     * The horizontal playback fragment passes true with a seek bar, cancel view and bottom list.
     * The vertical one passes false and also supplies the time label and the backoff, stop and
     * forward views.
     */
    fun playbackBindSeekView(holder: SeekViewHolder?, isHorizontal: Boolean)

    fun playbackBindHorizontalControlView(holder: HorizontalControllerViewHolder?)

    fun playbackBindRecordControlView(holder: RecordInfoHolder?)

    fun startTalk(channel: Int)

    fun talkStop(channel: Int)

    fun playLiveView()

    fun playLiveViewSingle()

    fun handleMessage(action: String?, data: Map<String, Any?>?)

    fun hideRecordView(pos: Int)
}
