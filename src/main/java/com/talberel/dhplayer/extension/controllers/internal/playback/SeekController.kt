/*
 * Keeps one or two seek bars, a portrait one and a landscape one, in step with playback of the
 * selected window. Frame-time callbacks registered in onFragmentAttached run in a main-thread
 * coroutine. Each time is clamped to the record's day and pushed to every SeekBarHelper. The back,
 * forward and stop buttons and the end of a seek-bar drag all go through seekWindow, which acts
 * only on the selected window. The portrait view must be bound before the landscape one, because
 * the landscape helper copies the portrait helper's state.
 */
package com.talberel.dhplayer.extension.controllers.internal.playback

import android.view.View
import androidx.fragment.app.Fragment
import app.permission.util.AnimationUtil
import app.permission.util.TimeFormatter
import app.play.PlayStatusListener
import app.playback.ui.SeekBarHelper
import app.playback.ui.SeekViewHolder
import com.talberel.base.business.BusinessException
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linkage.ControlAction
import model.RecordEntry
import playback.floating.PlayerEvent

internal class SeekController: BasePlaybackController(), CoroutineScope {

    /**
     * The scope runs on the main dispatcher, so every launch below updates views on the main
     * thread. onShown cancels its running coroutines; later launch calls still start.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    /**
     * Both maps are keyed by the isLandscape flag, so each holds at most two entries. Insertion
     * order decides which helper forEach updates first.
     */
    private val seekHandlers = LinkedHashMap<Boolean, SeekBarHelper>()
    private val seekViewHolders = LinkedHashMap<Boolean, SeekViewHolder>()

    /**
     * When true, onFling returns false at once and leaves the cancel view alone.
     */
    private var seeking: Boolean = false

    /**
     * The buttons start disabled. onStatusChanged enables them only while the selected window has
     * an entry in channelMap.
     */
    private fun bindSeekButtons(seekViewHolder: SeekViewHolder){
        seekViewHolder.backoffView?.isEnabled = false
        seekViewHolder.forwardView?.isEnabled = false
        seekViewHolder.stopView?.isEnabled = false
        seekViewHolder.backoffView?.setOnClickListener {
            val windowIndex = playManager.currentIndex
            // This null check guards the second getWindowChannelInfo call below, which is used
            // without a null check.
            if (playManager.getWindowChannelInfo(windowIndex) == null) return@setOnClickListener
            val record = getPlaybackRecord(windowIndex) ?: return@setOnClickListener
            val playTime = playManager.getWindowChannelInfo(windowIndex).getPlayTime()
            if (!record.entries.isNullOrEmpty()) {
                // Dividing by 1000 puts the day boundary in the same unit as playTime. If playTime
                // is 100 after dayStartTime, the seek goes to 85. If it is 10 after, the seek
                // stops at the day start instead.
                val dayStartTime = TimeFormatter.startOfDay(record.startDate) / 1000
                if (playTime > dayStartTime + 15) {
                    seekWindow(windowIndex, playTime - 15)
                } else {
                    seekWindow(windowIndex, dayStartTime)
                }
            }
        }
        seekViewHolder.forwardView?.setOnClickListener {
            val windowIndex = playManager.currentIndex
            if (playManager.getWindowChannelInfo(windowIndex) == null) return@setOnClickListener
            val record = getPlaybackRecord(windowIndex) ?: return@setOnClickListener
            val playTime = playManager.getWindowChannelInfo(windowIndex).getPlayTime()
            if (!record.entries.isNullOrEmpty()) {
                // This mirrors the back button. Forward steps 15 but never goes past the end of
                // the record's day.
                val dayEndTime = TimeFormatter.endOfDay(record.startDate) / 1000
                if (playTime < dayEndTime - 15) {
                    seekWindow(windowIndex, playTime + 15)
                }else{
                    seekWindow(windowIndex, dayEndTime)
                }
            }
        }
        // Stop halts the selected window through linkageService, then puts every seek bar back to
        // the first DST entry's start time. With no DST entries the time stays 0.
        seekViewHolder.stopView?.setOnClickListener {
            if (channelMap.isEmpty()) return@setOnClickListener
            val windowIndex = playManager.currentIndex
            linkageService.playbackStopSingle(windowIndex)
            val record = getPlaybackRecord(windowIndex) ?: return@setOnClickListener
            val startDate = record.startDate
            seekHandlers.values.forEach { handler ->
                var recordTime = 0L
                val dstEntries = record.dstRecord.entries
                if(!dstEntries.isNullOrEmpty()){
                    recordTime = dstEntries[0].startTime
                    val startTime = TimeFormatter.startOfDay(startDate) / 1000
                    val endTime = TimeFormatter.endOfDay(startDate) / 1000
                    // A time before the day start, and also a time past the day end, both fall
                    // back to the day start.
                    if (recordTime < startTime) {
                        recordTime = startTime
                    }
                    if (recordTime > endTime) {
                        recordTime = startTime
                    }
                }
                handler.updateProgress(windowIndex, startDate, recordTime)
                // This runs once for each bound helper, not once per click.
                record.markUpdated()
            }
        }
    }

    /**
     * Calls for any window other than the selected one, or for a window with no channelMap entry,
     * do nothing.
     */
    private fun seekWindow(index: Int, time: Long){
        if (index != playManager.currentIndex){
            return
        }
        val channelInfo = channelMap[index] ?: return
        try {
            val playing = playManager.isPlayingOrNoPlayer(index)
            // seekTo is sent only when isPlayingOrNoPlayer is true, but the window's playback time
            // is always updated.
            if(playing) {
                // convertProgress turns the time into the position value that seekTo takes for
                // this channel's device.
                playManager.seekTo(index, playerSettings.convertProgress(time, channelInfo.deviceId))
            }
            playManager.setPlaybackTime(index, time)
        } catch (e: BusinessException){
            e.printStackTrace()
        }
    }

    /**
     * This is set in onFragmentAttached. The empty-record toast and the onFling density check use
     * it, so neither may run before attach.
     */
    private lateinit var baseUiProxy: IBaseUI

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiProxy = BaseUiImpl(context)
        playManager.addFrameListener(object : PlayStatusListener() {
            override fun onPlayerTimeAndStamp(
                windowIndex: Int,
                time: Long,
                stamp: Long
            ) {
                super.onPlayerTimeAndStamp(windowIndex, time, stamp)
                // The update runs in this controller's main-dispatcher scope, so onShown can
                // cancel it if it has not run yet.
                launch {
                    val currentIndex = playManager.currentIndex
                    val seekHandler = seekHandlers[isLandscape]
                    // Frame times are ignored while the user drags, so the thumb is not pulled
                    // away from the finger. They are also ignored when isPlayingOrNoPlayer is false
                    // or the frame is from a non-selected window.
                    if(seekHandler?.isDragging == true ||
                        !playManager.isPlayingOrNoPlayer(currentIndex) ||
                        windowIndex != currentIndex) {
                        return@launch
                    }
                    val record = getPlaybackRecord(currentIndex) ?: return@launch
                    // For example, a frame time before the record's day start is raised to the day
                    // start, and a time after the day end is lowered to the day end. With no
                    // entries the raw time is used.
                    var recordTime = time
                    val startDate = record.startDate
                    if(record.entries.isNotEmpty()){
                        val startTime = TimeFormatter.startOfDay(startDate) / 1000
                        val endTime = TimeFormatter.endOfDay(startDate) / 1000
                        if (recordTime < startTime) recordTime = startTime
                        if (recordTime > endTime) recordTime = endTime
                    }
                    seekHandlers.values.forEach {
                        it.updateProgress(currentIndex, startDate, recordTime)
                    }
                }
            }
        })
    }

    override fun onShown() {
        super.onShown()
        // This drops pending frame updates and unfinished record-query work. The scope stays
        // usable for later launches.
        coroutineContext.cancelChildren()
    }

    /**
     * On SELECT the seek bars follow the newly selected window. With no record they get -1. With a
     * record but a play time of 0 they only show the record's date. Otherwise they show the play
     * time.
     */
    override fun onStatusChanged(windowIndex: Int, status: PlayerEvent){
        super.onStatusChanged(windowIndex, status)
        val currentIndex = playManager.currentIndex
        val record = getPlaybackRecord(currentIndex)
        if(PlayerEvent.SELECT == status){
            if (record == null) {
                seekHandlers.values.forEach {
                    it.setCurrentWindow(currentIndex, -1)
                }
            } else {
                val playTime = playManager.getWindowChannelInfo(currentIndex)?.getPlayTime() ?: 0L
                if (playTime == 0L){
                    seekHandlers.values.forEach {
                        it.setStartDate(currentIndex, record.startDate)
                    }
                } else {
                    seekHandlers.values.forEach {
                        it.setCurrentWindow(currentIndex, playTime)
                    }
                }
            }
        }
        // This runs on every status change, not just SELECT, so the buttons follow whether the
        // selected window has a channel.
        val isWorking = channelMap.containsKey(playManager.currentIndex)
        seekViewHolders.values.forEach {
            it.backoffView?.isEnabled = isWorking
            it.stopView?.isEnabled = isWorking
            it.forwardView?.isEnabled = isWorking
        }
    }

    override fun onChannelsRemoved(indexList: List<Int>) {
        super.onChannelsRemoved(indexList)
        // Each removed window index is refreshed on every bound helper.
        indexList.forEach {
            seekHandlers.values.forEach { seekHandler -> seekHandler.refreshWindow(it) }
        }
    }

    private val seekListener: SeekBarHelper.Listener = object: SeekBarHelper.Listener() {

        override fun onStopTouch(
            windowIndex: Int,
            time: Long,
            fromUser: Boolean
        ) {
            super.onStopTouch(windowIndex, time, fromUser)
            // A seek is sent only when fromUser is false.
            if(!fromUser){
                seekWindow(playManager.currentIndex, time)
            }
        }

        override fun onFling(
            x: Float,
            y: Float,
            windowIndex: Int,
            isUp: Boolean
        ): Boolean {
            if (seeking) {
                return false
            }
            // Only the cancel view of the layout currently in use is handled. If none is bound,
            // the gesture is not consumed.
            val cancelView = seekViewHolders[isLandscape]?.cancelView ?: return false
            // On finger up the cancel view is hidden, and the result reports whether it was
            // selected at release.
            if (isUp) {
                val isSelected = cancelView.isSelected
                if (cancelView.visibility == View.VISIBLE) {
                    cancelView.restoreSize()
                    cancelView.visibility = View.GONE
                    AnimationUtil.startFade(cancelView, 1f, 0f)
                }
                return isSelected
            } else {
                if (cancelView.visibility == View.GONE) {
                    cancelView.visibility = View.VISIBLE
                    AnimationUtil.startFade(cancelView, 0f, 1f)
                }
                // Select the cancel view while the finger is dragged up over it
                if (y < 0) {
                    val location = IntArray(2)
                    cancelView.getLocationOnScreen(location)
                    val width = cancelView.measuredWidth
                    val height = cancelView.measuredHeight
                    // The finger must be between 30 dp above the bar and 30 dp plus the view's
                    // height above it, and horizontally inside the view. For example, at density 2
                    // with height 80, a y of -100 selects it because 60 < 100 < 140.
                    if (Math.abs(y) > 30 * baseUiProxy.screenDensity && Math.abs(y) < height + 30 * baseUiProxy.screenDensity && x > location[0] && x < location[0] + width) {
                        if (!cancelView.isSelected) {
                            cancelView.isSelected = true
                        }
                    } else {
                        if (cancelView.isSelected) {
                            cancelView.isSelected = false
                        }
                    }
                }
            }
            return super.onFling(x, y, windowIndex, isUp)
        }
    }

    @ControlAction
    fun playbackBindSeekView(seekViewHolder: SeekViewHolder, isLandscape: Boolean){
        bindSeekButtons(seekViewHolder)
        seekViewHolders[isLandscape] = seekViewHolder
        // Binding the same orientation again replaces its holder and helper in both maps.
        var seekHandler = SeekBarHelper(seekViewHolder, isLandscape)
        seekHandler.setListener(seekListener)
        seekHandlers[isLandscape] = seekHandler
        if(isLandscape){
            // The !! throws unless the portrait view (false) has already been bound.
            seekHandler.copyFrom(seekHandlers[false]!!)
        }
    }

    @ControlAction
    fun playbackQueryDayRecordSuccess(windowIndex: Int){
        val record = getPlaybackRecord(windowIndex) ?: return
        launch {
            // With no entries, each helper refreshes the window and a toast is shown.
            // playSingleRecord is still called, and DST conversion is skipped.
            if (record.entries.isEmpty()) {
                seekHandlers.values.forEach {
                    it.refreshWindow(windowIndex)
                }
                baseUiProxy.toast(R.string.play_record_is_null)
                playSingleRecord(record)
                return@launch
            }
            // Convert the records off the main thread
            val dstRecord = withContext(Dispatchers.Default) {
                // The !! throws if the record has no channel. A failure here ends the coroutine
                // before dstRecord is stored.
                playerSettings.adjustRecordsForDst(record.entries, record.channel!!.deviceId)
            }
            record.dstRecord = dstRecord
            seekHandlers.values.forEach {
                // The fourth argument tells the helper whether this window is the selected one.
                // The lambda picks each item's colour.
                it.updateDst(windowIndex, record.startDate, dstRecord, windowIndex == playManager.currentIndex) { item->
                    return@updateDst playerSettings.recordColor(context!!, item)
                }
            }
            playSingleRecord(record)
        }
    }

    @ControlAction
    fun playbackQueryDayRecordsConfirm() {
        val currentIndex = playManager.currentIndex
        val record = getPlaybackRecord(currentIndex) ?: return
        seekHandlers.values.forEach {
            it.updateWindow(currentIndex, record.startDate)
        }
    }

}
