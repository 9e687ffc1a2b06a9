/*
 * Handles sound switching and frame smoothing for the playback windows. At fragment attach it
 * passes its windowRecords map to the linkage service and registers a play listener. When sound is
 * switched on a playing window while any record is in backward play or has a mode other than 3, a
 * confirmation dialog is shown. Confirming resets each record to forward play at speed 3 and then
 * double-clicks the current window. Page selection turns on smoothing for the other windows on the
 * page, and page deselection turns it off for those that are not enabled.
 */
package com.talberel.dhplayer.extension.controllers.internal.playback

import model.WindowRecordInfo
import android.view.View
import androidx.fragment.app.Fragment
import app.play.PlayListener
import com.talberel.base.BaseDialogFragment
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.ui.dialog.CommonDialog
import java.util.LinkedHashMap

/**
 * 内置控制器：回放窗口控制控制器（音频切换）
 */
internal class PlaybackWindowController : BaseController() {


    /**
     * Set to true when the user confirms the resume dialog.
     */
    private var resumeConfirmed = false

    /**
     * 窗口播放记录
     */
    private val windowRecords: MutableMap<Int, WindowRecordInfo> = LinkedHashMap()

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // The linkage service receives the same map the listener later iterates and changes.
        linkageService.playbackWindowRecordMap(windowRecords)
        // 播放监听
        val playListener = object : PlayListener() {

            override fun onSoundSwitched(index: Int, state: Int): Boolean {
                // Sound is switched before any check, so it changes even when the dialog is then
                // shown.
                playManager.switchSound(index, state == 0)
                if (playManager.isPlayingWindow(index)) {// 窗口正在播放
                    var toShowDialog = false
                    // The loop does not stop early, but one matching record is enough to show the
                    // dialog.
                    for ((_, record) in windowRecords) {
                        if (record.isBackwardPlay || record.mode != 3) {
                            // 正在倒放，或者播放速度不是正常播放，则显示提示框
                            toShowDialog = true
                        }
                    }
                    if (toShowDialog) {
                        val dialog = CommonDialog()
                        // The cancel button has no listener, so cancelling leaves the records and
                        // speeds untouched.
                        val dialogFragment: BaseDialogFragment =
                            dialog.setMessage(context!!.getString(R.string.play_resume_dialog_message))
                            .setPositiveButton(R.string.common_sure, object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    resumeConfirmed = true
                                    // Records are visited in insertion order, since the map is a
                                    // LinkedHashMap.
                                    for ((_, record) in windowRecords) {
                                        val index = record.index
                                        // Only the linkage service is told the new speed;
                                        // record.mode itself is not changed here, while
                                        // isBackwardPlay is cleared locally.
                                        if (record.mode != 3) {
                                            // 设置为正常速度播放
                                            linkageService.playbackSetSpeed(index, 3)
                                        }
                                        if (record.isBackwardPlay) {// 正在倒放，则恢复正向
                                            // 设置为正常播放
                                            record.isBackwardPlay = false
                                            linkageService.playbackBackwardPlay(index, false)
                                        }

                                    }
                                    // Only after every record has been reset, the window at the
                                    // current window's position is double-clicked.
                                    playManager.onDBClick(playManager.getWinPosition(playManager.currentIndex))
                                }
                            })
                            .setNegativeButton(
                                R.string.common_cancel,
                                null
                            )
                        // This requires currentFragment to be non-null, or the !! throws.
                        dialogFragment.show(this@PlaybackWindowController.currentFragment!!.childFragmentManager, "")
                        // Returning true reports the switch as handled once the dialog is shown;
                        // every other path, including a window that is not playing, returns false.
                        return true
                    }
                }
                return false
            }


            override fun onPageSelected(index: Int, pageIndex: Int, windowCount: Int) {
                super.onPageSelected(index, pageIndex, windowCount)
                // Example: pageIndex 2 and windowCount 4 give windows 8 to 11, and every one of
                // them except index gets smoothing.
                val start = pageIndex * windowCount
                val end = start + windowCount
                for (i in start until end) {
                    if (i != index) {// 非活动窗口全部开启抽帧
                        playManager.setSmoothEnabled(i, true)
                    }
                }
            }

            override fun onPageDeselected(index: Int, pageIndex: Int, windowCount: Int) {
                super.onPageDeselected(index, pageIndex, windowCount)
                val start = pageIndex * windowCount
                val end = start + windowCount
                for (i in start until end) {
                    // Unlike selection, windows that are still enabled keep smoothing on here, and
                    // only the others lose it.
                    if (i != index && !playManager.isWindowEnabled(i)) {// 非选中、关闭窗口关闭抽帧
                        playManager.setSmoothEnabled(i, false)
                    }
                }
            }
        }
        playManager.addPlayListener(playListener)
    }
}
