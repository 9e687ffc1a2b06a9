/*
 * Records video from the current player window and shows it as overlays on that window.
 * onViewCreated calls startRecord, which, when isPrivacyMode is false for the current index, goes
 * through startRecordInner: it checks playback and storage, gets paths from MediaFileHelper,
 * starts selectDevice and draws a RecordTimeView. recordPaths and timeViewMap, both keyed by
 * window index, link that start to stopRecord. stopRecord runs when hideRecordView is called while
 * isPrivacyMode is false; it takes both entries back, media-scans the files and swaps the timer
 * overlay for a RecordCaptureView. That capture view is hidden after STOP_DELAY.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talberel.base.common.lazyFast
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.RecordCaptureView
import com.talberel.dhplayer.extension.ui.widget.RecordTimeView
import app.icon.Icon
import app.icon.Text
import linkage.ControlAction
import playback.floating.PlayerEvent
import app.permission.util.MediaFileHelper

class RecordController : BaseController() {

    companion object {
        /**
         * Delay in milliseconds before the capture overlay is switched through setLayer(1, ...).
         */
        private const val STOP_DELAY = 3000L
        /**
         * Matched only at the end of the path, so "clip.dav" becomes "clip.mp4".
         */
        private const val FILE_PREFIX = "dav"
        private const val EXT_MP4 = "mp4"
    }

    init {
        setRegistered(true)
    }

    /**
     * Holds the running timer for each window index until showRecordCaptureView takes it back to
     * read the elapsed time.
     */
    private val timeViewMap: Lazy<HashMap<Int, RecordTimeView>> = lazyFast { HashMap() }
    private lateinit var baseUiProxy: IBaseUI
    /**
     * The array stored here is the same object that startRecordInner later changes in place, so
     * element 0 seen by stopRecord is already the mp4 path.
     */
    private var recordPaths = LinkedHashMap<Int, Array<String>>()
    private var handler: Handler? = null

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // lateinit: any toast before this runs throws UninitializedPropertyAccessException.
        baseUiProxy = BaseUiImpl(context)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        startRecord()
    }

    override fun onHidden() {
        super.onHidden()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        // Without a context, neither the flags nor the control are updated.
        val ctx = context ?: return
        val currentIndex = rPlayManager.getCurrentIndex()
        // Available only when recording is enabled in settings and the current window is
        // playing.
        isAvailable = rPlayerSettings.hasRecordRight() && rPlayManager.isPlaying(currentIndex)
        // isIdle mirrors isPrivacyMode and picks the border colour below when a window is
        // selected.
        isIdle = rPlayManager.isPrivacyMode(currentIndex)
        when (status) {
            PlayerEvent.SELECT -> {
                if (isIdle) {
                    // 0xFFFF0000 (red) while recording
                    rPlayManager.setCellWindowBorderColor(Color.RED)
                } else {
                    rPlayManager.setCellWindowBorderColor(ContextCompat.getColor(ctx, R.color.C9))
                }
            }

            else -> {}
        }
        requestRefresh(46)
    }

    override fun createUiConfig(): Text = Text(R.string.play_device_record_video)

    override fun createDefaultConfig(): Icon =
        Icon(R.drawable.dh_play_recordvideo, R.drawable.dh_play_recordvideo_h)

    /**
     * Checks run in order, and the first failure decides the result.
     */
    private fun canRecord(currentIndex: Int): Boolean {
        // Windows that do not play return false with no toast. Storage problems show a toast.
        if (!rPlayManager.isPlayingOrNoPlayer(currentIndex)) return false
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            baseUiProxy.toast(R.string.common_no_sdcard)
            return false
        }
        if (!MediaFileHelper.hasFreeSpace()) {
            baseUiProxy.toast(R.string.common_sdcard_is_full)
            return false
        }
        return true
    }

    /**
     * Passes the same key to both setOsdText and setOsdLayer for one layer index.
     */
    private fun setLayer(index: Int, layerIndex: Int, key: String?) {
        rPlayManager.setOsdText(index, layerIndex, key)
        rPlayManager.setOsdLayer(index, layerIndex, key)
    }

    @ControlAction
    fun startRecord() {
        val currentIndex: Int = rPlayManager.getCurrentIndex()
        if (rPlayManager.isPrivacyMode(currentIndex)) {
            cancelRecord(currentIndex)
        } else {
            // Only a notice: recording still proceeds in the current window.
            if (rPlayManager.isAnyRecording()) baseUiProxy.toast(R.string.play_has_record_window)
            startRecordInner(currentIndex)
        }
        // Read again after the call, because starting or cancelling may change the state.
        isIdle = rPlayManager.isPrivacyMode(currentIndex)
        requestRefresh(46)
    }

    @ControlAction
    fun hideRecordView(index: Int) {
        // While isPrivacyMode is true, the call does nothing.
        if (rPlayManager.isPrivacyMode(index)) {
            return
        }
        stopRecord(index)
    }

    private fun stopRecord(index: Int) {
        baseUiProxy.toast(R.string.play_record_stop)
        var path: String? = null
        // Removed even when there is no context, so a stop clears the entry either way.
        val paths = recordPaths.remove(index)
        context?.let {
            paths?.let { i ->
                path = i[0]
                MediaScannerConnection.scanFile(it.applicationContext, i, null, null)
            }
        }
        // Runs even with no stored entry, and then passes a null path.
        showRecordCaptureView(path, index)
    }

    private fun startRecordInner(currentIndex: Int) {
        val playing = rPlayManager.isPlaying(currentIndex)
        // Recording starts only while the window plays and isDecoding is false. Otherwise nothing
        // happens and no toast is shown.
        if (playing && !rPlayManager.isDecoding(currentIndex)) {
            if (!canRecord(currentIndex)) return
            // Element 0 is used as the video file.
            val recordPath = MediaFileHelper.getRecordPaths(context)
            recordPaths[currentIndex] = recordPath
            var path = recordPath[0]
            // record as mp4 instead of dav
            path = Regex("$FILE_PREFIX\$").replace(path, EXT_MP4)
            recordPath[0] = path
            // Return code 0 is the only case taken as success.
            val code = rPlayManager.selectDevice(currentIndex, recordPath, 1)
            if (code == 0 && context != null) {
                baseUiProxy.toast(R.string.play_record_start)
                MediaScannerConnection.scanFile(context!!.applicationContext, recordPath, null, null)
                showRecordTimeView(currentIndex)
            } else {
                // Shows the raw code as text. If the code is 0 but context is null, the toast
                // reads "0".
                baseUiProxy.toast(code.toString())
            }
        }
    }

    private fun showRecordTimeView(currentIndex: Int) {
        val view = RecordTimeView(context!!)
        timeViewMap.value.put(currentIndex, view)
        // Drawn on layer 0 under the timer key, which showRecordCaptureView later passes to
        // setLayer(0, ...).
        rPlayManager.drawOverlay(
            0,
            currentIndex,
            view,
            "key_play_window_custom_view_record_time"
        )
        view.startTimer()
        // 0xFFFF0000 (red) while recording
        rPlayManager.setCellWindowBorderColor(Color.RED)
    }

    private fun cancelRecord(currentIndex: Int) {
        rPlayManager.getQuality(currentIndex)
    }

    private fun showRecordCaptureView(path: String?, index: Int) {
        // Taken out first so its time text can be read after its timer stops.
        val timerView = timeViewMap.value.remove(index)
        timerView?.stopTimer()
        rPlayManager.setCellWindowBorderColor(ContextCompat.getColor(context!!, R.color.C9))
        val record = RecordCaptureView(context!!)
        record.onCaptureClick = {
            val ctx = record.context!!
            rPlayerPolicy.openLocalPlayback(ctx, it)
        }
        setLayer(0, index, "key_play_window_custom_view_record_time")
        rPlayManager.drawOverlay(
            1,
            index,
            record,
            "key_play_window_custom_view_record_capture"
        )
        // If no timer existed for this index, an empty duration is shown.
        val duration = timerView?.getTimeText()
        record.showRecord(path, duration ?: "")
        // Posted on the capture view itself and runs after STOP_DELAY (3000 ms).
        record.postDelayed(
            { setLayer(1, index, "key_play_window_custom_view_record_capture") },
            STOP_DELAY
        )
    }
}
