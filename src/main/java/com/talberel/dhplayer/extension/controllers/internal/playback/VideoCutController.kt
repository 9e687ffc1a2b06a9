/*
 * Lets the user mark a span on the playback seek bar and save it as a clip. onViewCreated hides
 * the seek bar for the current orientation and opens a VideoCutPopup. Its confirm callback runs
 * startCutDownload, which checks the limits on a background dispatcher, starts the download and
 * reports any rejection by toast. Download state events reach CaptureListener, which draws an
 * overlay showing cutEnd - cutStart. Those two fields are shared between the download path and the
 * listener. baseUiProxy must be set in onFragmentAttached before the popup is confirmed.
 */
package com.talberel.dhplayer.extension.controllers.internal.playback

import android.content.res.Configuration
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.icon.Icon
import download.RecordDownloadManager
import linkage.ControlAction
import app.playback.ui.SeekViewHolder
import playback.floating.PlayerEvent
import model.WindowRecordInfo
import app.permission.util.MediaFileHelper
import app.videocut.VideoCutPopup
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import com.talberel.dhplayer.extension.ui.widget.VideoCutCaptureView
import com.talberel.utils.RecordDownloadListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext

open class VideoCutController : BasePlaybackController(), CoroutineScope {

    /**
     * Every launch in this class uses this scope, so coroutines start on the main thread; onShown
     * cancels its children without ending the scope.
     */
    private val mainScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * These are written on Dispatchers.Default from the popup's values and then converted by
     * convertProgress; CaptureListener later reads their difference.
     */
    private var cutStart: Long = 0L
    private var cutEnd: Long = 0L
    /**
     * Keyed by the flag given to playbackBindSeekView but looked up with isLandscape(), so the
     * holder bound with true serves landscape.
     */
    private val seekViewHolders = LinkedHashMap<Boolean, SeekViewHolder>()
    private var cutPopup: VideoCutPopup? = null
    private val recordListener = CaptureListener()

    private lateinit var baseUiProxy: IBaseUI

    /** 剪辑时隐藏进度条及底部控件，结束后恢复显示。 */
    private fun updateSeekView(holder: SeekViewHolder, hide: Boolean) {
        // Landscape toggles the bottom control view with isVisible, which uses GONE. Portrait
        // toggles the time text with isInvisible, which keeps its layout space.
        if (isLandscape()) {
            holder.seekBar.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            holder.horizontalBottomControlView?.isVisible = !hide
        } else {
            holder.seekBar.visibility = if (hide) View.INVISIBLE else View.VISIBLE
            holder.tvControlTime?.isInvisible = hide
        }
    }

    private inner class CaptureListener : RecordDownloadListener() {
        override fun onDownloadStateChange(index: Int, path: String?, length: Int) {
            // The window is read when the event arrives, before launching, so the overlay targets
            // the window that was current at that moment.
            val window = playManager.currentIndex
            // Only the event whose path is "1" draws the cut overlay. Other events are ignored.
            // The downloader reports from its own thread: the overlay is drawn on the main one, unless
            // the page has gone by then.
            if ("1" == path) launch {
                val cutView = VideoCutCaptureView(context ?: return@launch)
                cutView.onCaptureClick = {
                    playerPolicy.openLocalFile(cutView.context!!)
                }
                playManager.drawOverlay(1, window, cutView, "key_window_custom_view_video_cut")
                cutView.showDuration(cutEnd - cutStart)
                // The post runs on the main thread; after 3000 ms it updates OSD text and layer
                // under the same key the overlay was drawn with.
                cutView.postDelayed({
                    playManager.setOsdText(1, window, "key_window_custom_view_video_cut")
                    playManager.setOsdLayer(1, window, "key_window_custom_view_video_cut")
                }, 3000)
            }
        }
    }

    private fun startCutDownload(start: Long, end: Long, info: WindowRecordInfo) {
        // The outer launch and withContext share this handler, so a failure in either one still
        // dismisses the progress dialog shown below.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            baseUiProxy.toast(R.string.common_open_failed)
            baseUiProxy.dismissProgressDialog()
        }
        launch(exceptionHandler) {
            baseUiProxy.showProgressDialog()

            val window = playManager.currentIndex
            val state = withContext(Dispatchers.Default + exceptionHandler) {
                val downloader = DHPlayRecordDownloader.getInstance()
                // With five or more entries already in downloadInfoMap the result is -101, and
                // cutStart and cutEnd keep their earlier values.
                if (downloader.downloadInfoMap.size >= 5) {
                    -101
                } else {
                    cutStart = start
                    cutEnd = end

                    // If a conversion throws, the exception is only printed and the fields keep
                    // whatever they hold, so cutEnd may stay unconverted.
                    try {
                        val path = info.channel!!.deviceId
                        cutStart = playerSettings.convertProgress(cutStart, path)

                        cutEnd = playerSettings.convertProgress(cutEnd, path)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                    val camera = playManager.getCamera(window)
                    val downloadParam = playerSettings.createDownloadParam(context!!, cutStart, cutEnd, camera, info)!!
                    // Index 0 is the length to download and index 1 is the total duration.
                    val recordInfo: LongArray = downloader.estimateRecordInfo(downloadParam)
                    val hasDownloadLength = recordInfo[0]
                    val totalDuration = recordInfo[1]
                    val uniqueID = System.currentTimeMillis().toInt()
                    // The checks run in order: empty length, then duration, then space. Example:
                    // 500 available, 300 already downloading, length 250 gives 250 > 200, so the
                    // result is -102.
                    when {
                        hasDownloadLength <= 0L -> -100
                        totalDuration > 1800 -> -103
                        hasDownloadLength > MediaFileHelper.availableSpace() - downloader.totalDownloadingLength() -> -102
                        else -> downloader.startDownload(uniqueID, cutStart, cutEnd, downloadParam, hasDownloadLength)
                    }
                }
            }

            // The dialog is closed before any toast; any other state, such as startDownload's
            // result, shows no toast.
            baseUiProxy.dismissProgressDialog()
            when (state) {
                -103 -> baseUiProxy.toast(R.string.play_record_download_time_limited)
                -102 -> baseUiProxy.toast(R.string.play_record_download_space_limited)
                -101 -> baseUiProxy.toast(R.string.play_record_download_count_limited)
                -100 -> baseUiProxy.toast(R.string.play_seek_cross_border)
            }
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // The listener registered here is removed in onHidden.
        baseUiProxy = BaseUiImpl(context)
        RecordDownloadManager.obtainInstance().addListener(recordListener)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // If no holder is bound for this orientation, nothing happens and cut mode never starts.
        seekViewHolders[isLandscape()]?.let { seekViewHolder ->
            linkageService.playbackVideoCut(true)

            updateSeekView(seekViewHolder, true)

            getPlaybackRecord(playManager.currentIndex)?.let { info ->
                val seekBar = seekViewHolder.seekBar
                seekBar.getLocationOnScreen(IntArray(2))
                // The dismiss listener restores the seek view and turns cut mode off. The confirm
                // listener passes the chosen span with the record info captured now.
                cutPopup = VideoCutPopup(context!!, seekBar, isLandscape()).apply {
                    setDismissListener {
                        updateSeekView(seekViewHolder, false)
                        linkageService.playbackVideoCut(false)
                    }
                    setConfirmListener { start, end ->
                        startCutDownload(start, end, info)
                    }
                }
                cutPopup!!.show()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Orientation is read before super and compared after it; on a flip all holders are
        // restored and the popup is dismissed.
        val isLandscape = isLandscape()
        super.onConfigurationChanged(newConfig)
        if (isLandscape != isLandscape()) {
            seekViewHolders.forEach { entry ->
                updateSeekView(entry.value, false)
            }
            cutPopup?.dismiss()
        }
    }

    override fun onShown() {
        super.onShown()
        // This cancels pending overlay draws or download checks while keeping the scope usable.
        coroutineContext.cancelChildren()
    }

    override fun onHidden() {
        super.onHidden()
        RecordDownloadManager.obtainInstance().removeListener(recordListener)
    }

    override fun onStatusChanged(windowIndex: Int, status: PlayerEvent) {
        super.onStatusChanged(windowIndex, status)

        // Playback counts as available only when the current window has a record whose records
        // list is non-empty; a null record also gives false.
        getPlaybackRecord(playManager.currentIndex)?.run {
            setPlaybackAvailable(!this.records.isNullOrEmpty())
        } ?: setPlaybackAvailable(false)
        refreshButtons()
    }

    @ControlAction
    fun playbackBindSeekView(seekViewHolder: SeekViewHolder, show: Boolean) {
        // Binding again with the same flag replaces the earlier holder.
        seekViewHolders[show] = seekViewHolder
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_video_cut, R.drawable.dh_play_ic_video_cut_small)
    }

    private fun refreshButtons() {
        requestRefresh(14)
    }

    companion object

}
