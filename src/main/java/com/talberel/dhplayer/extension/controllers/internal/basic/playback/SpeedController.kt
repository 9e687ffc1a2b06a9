/*
 * Lets the user pick a playback speed from seven labels, through a popup in landscape or a dialog
 * otherwise, and applies it to the current window. applySpeed maps the label position to a
 * multiplier, stores it on the record, notifies linkageService and sets a negated value for
 * reverse records. onStatusChanged, which the page and layout listener also triggers, syncs
 * availability and the selected position from the record. A landscape click needs
 * playbackBindHorizontalControlView to have run first, or the holder's !! throws.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic.playback

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.play.PlayListener
import app.playback.ui.HorizontalControllerViewHolder
import com.talberel.base.common.lazyFast
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import com.talberel.dhplayer.extension.ui.selectors.RecordSpeedVerDialog
import linkage.ControlAction
import playback.floating.PlayerEvent
import playcontrol.PopupSelector

internal class SpeedController : BasePlaybackController() {
    /**
     * Positions 0 to 6 match the cases in applySpeed. Position 3, "1X", maps to speed 1.
     */
    private val speedLabels: ArrayList<String> by lazyFast {
        arrayListOf("1/8X", "1/4X", "1/2X", "1X", "2X", "4X", "8X")
    }
    private var horizontalControlHolder: HorizontalControllerViewHolder? = null
    /**
     * A value of 0 means the popup position hasn't been computed yet.
     */
    private var popupX: Int = 0
    private var popupY: Int = 0

    init {
        // Starts on position 3, the 1X label.
        setWindowIndex(3)
    }

    private fun requestSpeedRefresh() {
        requestRefresh(13)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)

        playManager.addPlayListener(object : PlayListener() {
            override fun onPageChanged(windowIndex: Int, page: Int, pageSize: Int) {
                super.onPageChanged(windowIndex, page, pageSize)
                // Page and layout changes rerun the status logic, so availability follows the new
                // current window.
                onStatusChanged(windowIndex, PlayerEvent.NONE)
            }

            override fun onLayoutChanged(windowIndex: Int, pageSize: Int, layout: Int) {
                super.onLayoutChanged(windowIndex, pageSize, layout)
                onStatusChanged(windowIndex, PlayerEvent.NONE)
            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (isLandscape) {
            val popupSelector = PopupSelector.create(
                context!!,
                speedLabels,
                object : PopupSelector.OnSelectListener {
                    override fun onSelected(index: Int) {
                        // The speed is applied to whichever window is current at selection time.
                        applySpeed(playManager.currentIndex, index)
                        requestSpeedRefresh()
                    }

                    override fun onCancel() {
                    }
                }
            )
            // Position is computed once, to the left of the right-hand controller view
            if (popupX <= 0 || popupY <= 0) {
                val t = IntArray(2)
                horizontalControlHolder!!.rightControllerView.getLocationInWindow(t)
                // Integer division: with x 1000 and a measured width of 253, 253 / 5 * 6 is 300,
                // so popupX is 700.
                popupX = t[0] - popupSelector.contentView.measuredWidth / 5 * 6
                popupY = t[1]
            }
            popupSelector.setWindowIndex(windowIndex)
            popupSelector.showAtLocation(horizontalControlHolder!!.bottomControllerView, Gravity.NO_GRAVITY, popupX, popupY)
        } else {
            val dialog = RecordSpeedVerDialog.newInstance(speedLabels, windowIndex)
            dialog.setListener { position ->
                applySpeed(playManager.currentIndex, position)
                requestSpeedRefresh()
            }
            dialog.show(currentFragment!!.childFragmentManager, "SpeedVerDialog")
        }
    }

    override fun onStatusChanged(windowIndex: Int, event: PlayerEvent) {
        super.onStatusChanged(windowIndex, event)

        val index = playManager.currentIndex
        // Available when isPlayingOrNoPlayer holds and either the window is playing or the split
        // number is 1.
        setPlaybackAvailable(
            !(!playManager.isPlayingWindow(index) && playManager.getSplitNumber() != 1) &&
                playManager.isPlayingOrNoPlayer(index)
        )

        // Without a record, the previously selected position is kept.
        val record = getPlaybackRecord(index)
        if (record != null) {
            setWindowIndex(record.speedIndex)
        }
        requestSpeedRefresh()
    }

    @ControlAction
    fun playbackSetSpeed(windowIndex: Int, index: Int) {
        applySpeed(windowIndex, index)
    }

    private fun applySpeed(windowIndex: Int, index: Int) {
        var speed = 1f
        // Position 3 and any value outside 0 to 6 leave speed at 1f.
        when (index) {
            0 -> speed = 0.125f
            1 -> speed = 0.25f
            2 -> speed = 0.5f
            4 -> speed = 2f
            5 -> speed = 4f
            6 -> speed = 8f
        }
        val record = getPlaybackRecord(windowIndex)
        // When the mapped speed equals the player's current speed, the record, linkage notice and
        // refresh are all skipped.
        if (speed != playManager.getSpeed(windowIndex)) {
            record?.setSpeedIndex(index)
            linkageService.playbackSpeedChanged(windowIndex, speed)
            // Reverse playback is expressed as a negative speed
            speed = if (record?.isReverse == true) -speed else speed
            // Example: position 5 on a reverse record sets -4f.
            playManager.setSpeedValue(windowIndex, speed)
            setWindowIndex(index)
            requestSpeedRefresh()
        }
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_ic_controller_speed)
    }

    @ControlAction
    fun playbackBindHorizontalControlView(controllerViewHolder: HorizontalControllerViewHolder) {
        horizontalControlHolder = controllerViewHolder
    }
}
