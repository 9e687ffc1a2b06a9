/*
 * Switches the video grid between 1, 4, 9 and 16 windows. splitMode holds the index 0..3 into
 * splitModes and is mirrored in windowIndex. playSettings.splitLayout holds the frame count
 * applied to playManager. A click either steps to the next layout or opens a menu, depending on
 * configHolder.layoutMode, and both paths go through applySplit. Opening fisheye or temperature
 * disables the control, and closing them enables it again.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import app.icon.Icon
import linkage.ControlAction
import playcontrol.MenuListener
import playcontrol.SplitScreenMenu

/**
 * 分屏切换控制器
 */
class SplitController : BaseController() {
    private val splitModes = intArrayOf(0, 1, 2, 3)
    /**
     * Starts at index 1, the four-window layout, matching windowIndex set in init.
     */
    private var splitMode = 1

    init {
        playbackAvailable = true
        windowIndex = splitMode
        registered = true
    }

    /**
     * PTZ and fisheye are closed before the frame size changes and reopened afterwards on the same
     * window. Linkage is notified last.
     */
    private fun applySplit(newSplit: Int, win: Int) {
        splitMode = newSplit
        // PTZ and fisheye state are read first so PTZ and fisheye can be reopened after the
        // layout changes.
        val ptzOpen = playManager.isPtzOpen(win)
        val fishEyeOpen = playManager.isMarked(win);
        // 切换分屏前关闭云台和鱼眼，切换后恢复
        if (ptzOpen) {
            linkageService.closePtz(win)
        }
        if (fishEyeOpen) {
            linkageService.closeFisheye(win)
        }

        windowIndex = newSplit
        applySplitLayout(newSplit)
        if (ptzOpen) {
            linkageService.openPtz(win)
        }

        if (fishEyeOpen) {
            linkageService.openFisheye(win)
        }

        requestViewRefresh()

        linkageService.onSplitChanged(newSplit)
    }

    /**
     * Maps index to frame count (0→1, 1→4, 2→9, 3→16), then plays the current page. Any other
     * index leaves the layout untouched, although splitMode and windowIndex are already set.
     */
    private fun applySplitLayout(split: Int) {
        when (split) {
            0 -> {
                playSettings.splitLayout = 1
                playManager.setFrameSize(playSettings.splitLayout, 1)
                playManager.playCurrentPage()
            }
            1 -> {
                playSettings.splitLayout = 4
                playManager.setFrameSize(playSettings.splitLayout, 4)
                playManager.playCurrentPage()
            }
            2 -> {
                playSettings.splitLayout = 9
                playManager.setFrameSize(playSettings.splitLayout, 9)
                playManager.playCurrentPage()
            }
            3 -> {
                playSettings.splitLayout = 16
                playManager.setFrameSize(playSettings.splitLayout, 16)
                playManager.playCurrentPage()
            }
        }
    }

    private fun requestViewRefresh() {
        requestRefresh(5)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // When the layout already has one frame, the control moves to index 0 and is disabled;
        // splitMode itself is left unchanged.
        if (playSettings.splitLayout == 1) {
            windowIndex = 0
            playbackAvailable = false
            playSettings.splitLayout = 1
            playManager.setFrameSize(1, 1)
            requestViewRefresh()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val win = playManager.currentIndex

        val configHolderSplitStyle = configHolder.layoutMode
        // Mode 0 cycles through the layouts. Example: splitMode 1 gives splitAt 1 and splitTo 2, a
        // nine-window grid. From 3, (3 + 1) % 4 wraps to 0, a single window.
        if (configHolderSplitStyle == 0) {
            val splitAt = splitModes.indexOf(splitMode)
            val splitTo = (splitAt + 1) % splitModes.size
            applySplit(splitTo, win)
        } else {
            val menus = SplitScreenMenu().setListener(object : MenuListener {
                override fun onSelected(splitType: Int) {
                    applySplit(splitType, win)
                }
            }).setLayoutType(splitMode)
            menus.show(currentFragment!!, isLandscape)
        }
    }

    @ControlAction
    fun closeFisheye(win: Int) {
        playbackAvailable = true
        requestViewRefresh()
    }

    @ControlAction
    fun closeTemperature(win: Int) {
        playbackAvailable = true
        requestViewRefresh()
    }

    @ControlAction
    fun openFisheye(win: Int) {
        playbackAvailable = false
        requestViewRefresh()
    }

    @ControlAction
    fun openTemperature(win: Int) {
        playbackAvailable = false
        requestViewRefresh()
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_split, singleStatus = false)
    }
}
