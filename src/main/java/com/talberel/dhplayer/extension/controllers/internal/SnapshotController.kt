/*
 * Captures one frame from the current window as soon as the control's view is created. snapshot
 * writes to a fresh path from MediaFileHelper. On return code 0 it draws a SnapshotCaptureView on
 * overlay layer 1, and 3000 ms later it calls setOsdLayer with the same key. A tap on that view
 * reaches onSnapshotClick, because the controller passes itself as the listener.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.SnapshotCaptureView
import app.icon.Icon
import app.icon.Text
import linkage.ControlAction
import playback.floating.PlayerEvent
import app.permission.util.MediaFileHelper

/**
 * SnapshotController
 *
 * A built-in item controller responsible for handling snapshot (single-frame capture)
 * operations within the DHPlayer extension framework.
 *
 * Features:
 *  - Captures a snapshot from the current playback window.
 *  - Displays a temporary [SnapshotCaptureView] overlay upon successful capture.
 *  - Supports user interaction through [SnapshotCaptureView.OnSnapshotClickListener].
 *
 */
class SnapshotController : BaseController(), SnapshotCaptureView.OnSnapshotClickListener {

    companion object {}

    init {
        setRegistered(true)
    }

    private lateinit var baseUiProxy: IBaseUI

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // lateinit: snapshot's toasts throw if this has not run first.
        baseUiProxy = BaseUiImpl(context)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        snapshot()
    }

    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        val currentIndex = rPlayManager.getCurrentIndex()
        // Unlike recording, there is no idle state here, only availability.
        isAvailable = rPlayerSettings.hasSnapshotRight() && rPlayManager.isPlaying(currentIndex)
        requestRefresh(46)
    }

    override fun createUiConfig(): Text = Text(R.string.intelligent_archives_capture)

    override fun createDefaultConfig(): Icon =
        Icon(R.drawable.dh_play_capture, R.drawable.dh_play_capture_h)

    override fun onSnapshotClick(url: String) {
        // context!! throws if the controller has no context when the preview is tapped.
        rPlayerPolicy.openPhotoBrowser(context!!, url)
    }

    @ControlAction
    fun snapshot() {
        val index: Int = rPlayManager.getCurrentIndex()
        // Only playing windows are captured. Otherwise nothing happens and no toast is shown.
        if (!rPlayManager.isPlaying(index)) {
            return
        }
        val path = MediaFileHelper.getSnapshotPath(context)
        // Any return value other than 0 counts as failure and shows the failed toast.
        if (rPlayManager.snapShot(index, path, true) == 0) {
            baseUiProxy.toast(R.string.play_snapshot_success)
            val view = SnapshotCaptureView(context, this)
            rPlayManager.drawOverlay(
                1,
                index,
                view,
                "key_play_window_custom_view_snap"
            )
            view.showSnapshot("file://$path", "")
            // Posted on the overlay view. The same key as the drawOverlay call lets setOsdLayer
            // address this overlay.
            view.postDelayed({
                rPlayManager.setOsdLayer(
                    1,
                    index,
                    "key_play_window_custom_view_snap"
                )
            }, 3000L)
        } else {
            baseUiProxy.toast(R.string.play_snapshot_failed)
        }
    }
}
