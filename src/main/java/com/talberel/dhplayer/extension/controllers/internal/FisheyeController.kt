/*
 * Toggles fisheye mode for the player's current window and keeps its correction in step with touch
 * and layout. A click opens fisheye through setFisheyeEnabled(true) and
 * linkageService.openFisheye, or closes it when isMarked reports the window is already marked.
 * Closing also happens on play failure and through the @ControlAction methods. While fisheye is
 * open, drag and scale events feed a FishEyeComputeHelper in coordinates relative to the player's
 * on-screen position. The overlay view's selection switches between phone correction and
 * original-plus-three-EPTZ correction. onStatusChanged derives playbackAvailable and idle from the
 * current window and requests a refresh with flag 14.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.play.FishEyeComputeHelper
import app.play.PlayListener
import app.play.PlayStatusListener
import app.permission.util.DensityUtils
import com.android.dahua.dhplaycomponent.common.CorrectMode
import com.android.dahua.dhplaycomponent.common.InstallType
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.FishEyeVRCustomView
import linkage.ControlAction
import playback.floating.PlayerEvent
import model.Channel2

/**
 * 描述：鱼眼控制器
 *
 */
class FisheyeController : BaseController(), FishEyeVRCustomView.OnSelectListener {

    /**
     * True only when this controller switched stretch-to-fit on, so closing undoes it only in that
     * case.
     */
    private var vrModeActive = false
    /**
     * The player's screen offset, taken at drag start and reused by move, end and cancel so those
     * events share the start's frame.
     */
    private var centerX = 0
    private var centerY = 0
    private var baseUi: IBaseUI? = null
    /**
     * Created in onFragmentAttached; onConfigurationChanged, releaseFisheye and the correction
     * methods need a fragment attached first, or this throws.
     */
    private lateinit var fishEyeComputeHelper: FishEyeComputeHelper
    /**
     * Replaced by a new view on each open and drawn as the overlay; applyPhoneCorrection marks it
     * selected.
     */
    private var fishEyeView: FishEyeVRCustomView? = null

    init {
        setRegistered(true)
    }

    override fun createDefaultConfig(): Icon {
        return Icon(
            R.drawable.dh_play_preview_fisheye_selector_ver,
            R.drawable.dh_play_ic_controller_fisheye
        )
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUi = BaseUiImpl(context2)
        // The helper is built and bound to playManager before the listeners that feed it are
        // added.
        fishEyeComputeHelper = FishEyeComputeHelper()
        fishEyeComputeHelper.attach(this.playManager)
        playManager.addFrameListener(object : PlayStatusListener() {
            override fun onFrameSize(windowIndex: Int, width: Int, height: Int) {
                super.onFrameSize(windowIndex, width, height)
                // The helper receives height first, then width.
                fishEyeComputeHelper.updateFrameSize(height, width)
            }
        })
        playManager.addPlayListener(object : PlayListener() {
            override fun onDragStart(windowIndex: Int, x: Float, y: Float) {
                super.onDragStart(windowIndex, x, y)
                // The two values getLocationOnScreen fills in become the touch offset. Example:
                // offset (400, 200) and touch (500.7, 300.2) give dragStart(100, 100), since toInt
                // truncates.
                val surfaceRegions = IntArray(2)
                playManager.getLocationOnScreen(surfaceRegions)
                centerX = surfaceRegions[0]
                centerY = surfaceRegions[1]
                fishEyeComputeHelper.dragStart(
                    (x - centerX).toInt(),
                    (y - centerY).toInt()
                )
            }

            // Move, end and cancel subtract the offset from the last onDragStart without reading
            // the screen location again.
            override fun onDragMove(windowIndex: Int, x: Float, y: Float) {
                super.onDragMove(windowIndex, x, y)
                fishEyeComputeHelper.dragMove(
                    (x - centerX).toInt(),
                    (y - centerY).toInt()
                )
            }

            override fun onDragEnd(windowIndex: Int, x: Float, y: Float) {
                super.onDragEnd(windowIndex, x, y)
                fishEyeComputeHelper.dragEnd(
                    (x - centerX).toInt(),
                    (y - centerY).toInt()
                )
            }

            override fun onDragCancel(windowIndex: Int, x: Float, y: Float) {
                super.onDragCancel(windowIndex, x, y)
                fishEyeComputeHelper.dragCancel(
                    (x - centerX).toInt(),
                    (y - centerY).toInt()
                )
            }

            override fun onTap(windowIndex: Int) {
                super.onTap(windowIndex)
            }

            override fun onLongPress(windowIndex: Int) {
                super.onLongPress(windowIndex)
            }

            override fun onScale(windowIndex: Int, scale: Float) {
                super.onScale(windowIndex, scale)
                // Pinch scale goes straight to the helper's zoom; like the drag handlers, it does
                // not check windowIndex.
                fishEyeComputeHelper.zoom(scale)
            }
        })
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // A click toggles: the current window's mark decides between closing and opening.
        val windowIndex = playManager.getCurrentIndex()
        if (playManager.isMarked(windowIndex)) {
            // For a window already in fisheye mode, stretching to fit is undone only if this
            // controller set it, and then fisheye is closed.
            if (vrModeActive) {
                playManager.setVideoFitXY(false)
                vrModeActive = false
            }
            linkageService.closeFisheye(windowIndex)
        } else {
            // Stretching to fit is switched on only when the picture is not already stretched.
            if (!playManager.isVideoFitXYEnable()) {
                playManager.setVideoFitXY(true)
                vrModeActive = true
            }
            // Needs an attached fragment for context2. The view is stored before
            // setFisheyeEnabled(true), which draws it and applies phone correction through it.
            val fishEyeVRCustomView = FishEyeVRCustomView(context2!!)
            fishEyeVRCustomView.callback = this
            fishEyeView = fishEyeVRCustomView
            setFisheyeEnabled(true)
            linkageService.openFisheye(windowIndex)
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Screen size comes from context2, so this also needs an attached fragment.
        val screenWidth = DensityUtils.getScreenWidth(context2)
        val screenHeight = DensityUtils.getScreenHeight(context2)
        if (playManager.isMarked(playManager.getCurrentIndex())) {
            // The helper is reconfigured here only while the current window is in fisheye mode.
            // Portrait width is three quarters of the screen height, so 2000 gives 1500. This call
            // passes true as the last argument, where setFisheyeEnabled passes false.
            fishEyeComputeHelper.configure(
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) screenWidth else screenHeight * 3 / 4,
                screenHeight,
                true
            )
        }
    }


    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        val currentWindow = playManager.getCurrentIndex()
        // Playback is available only while the current window plays and supports fisheye; idle
        // also needs that window's fisheye view enabled.
        setPlaybackAvailable(playManager.isPlayingOrNoPlayer(currentWindow) && isFisheyeSupported)
        // Example: the current window plays and supports fisheye, but its fisheye view is off, so
        // playbackAvailable is true and idle is false.
        setIdle(isPlaybackAvailable && playManager.isFishEyeEnabled(currentWindow))
        // A failed play on a marked window turns fisheye off, which also sets idle to false and
        // refreshes again.
        if (PlayerEvent.PLAY_FAILED == status && playManager.isMarked(currentWindow)) {
            setFisheyeEnabled(false)
        }
        // refreshView notifies the manager only when one of the flags set above changed.
        refreshView()
    }

    private val isFisheyeSupported: Boolean
        get() {
            // The current window must have a channel in channelMap; a missing one throws at the !!
            // below.
            val channel: Channel2? = channelMap[playManager.getCurrentIndex()]
            return playerSettings.isFishEyeChannel(
                channel!!.deviceId,
                channel.channelId
            ) && playManager.isFishEyeStream(playManager.getCurrentIndex())
        }


    private fun releaseFisheye() {
        val windowIndex = playManager.getCurrentIndex()
        fishEyeComputeHelper.reset()
        // The play-started mark is cleared and the window restored only while it waits for a
        // retry, but full screen is always turned off.
        if (playManager.isRetryPending(windowIndex)) {
            playManager.setPlayStarted(windowIndex, false)
            playManager.restoreWindow(windowIndex)
        }
        playManager.setFullScreen(false)
    }

    /**
     * Called by the overlay view through OnSelectListener and by setFisheyeEnabled(true). Both
     * branches switch to full screen first and use ceiling mount.
     */
    override fun onSelectChanged(isChecked: Boolean) {
        playManager.setFullScreen(true)
        if (isChecked) {
            applyPhoneCorrection()
        } else {
            applyOriginalPlusEptzCorrection()
        }
    }

    private fun applyOriginalPlusEptzCorrection() {
        val windowIndex = playManager.getCurrentIndex()
        // The same install type and correction mode go to the player and to the helper, and apply
        // runs only after both are set.
        playManager.fishEyeSetOptInfo(
            windowIndex,
            InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
            CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)
        )
        fishEyeComputeHelper.setCorrectMode(
            InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
            CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION)
        )
        fishEyeComputeHelper.apply()
    }

    private fun applyPhoneCorrection() {
        // Does nothing while fishEyeView is still null.
        fishEyeView?.let { it.setSelect(true) }
        val windowIndex = playManager.getCurrentIndex()
        playManager.fishEyeSetOptInfo(
            windowIndex,
            InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
            CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE)
        )
        fishEyeComputeHelper.setCorrectMode(
            InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
            CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE)
        )
        fishEyeComputeHelper.apply()
    }

    private fun refreshView() {
        requestRefresh(14)
    }

    private fun setFisheyeEnabled(selected: Boolean) {
        val windowIndex = playManager.getCurrentIndex()
        if (selected) {
            // Enabling does these steps in order: private data rendering 0, mark play started and
            // maximize if the window is not playing, refresh, phone correction with full screen, then size the
            // helper and draw the overlay.
            playManager.renderPrivateData(windowIndex, 0)
            // Only a window that is not already playing is marked started and maximized; a playing
            // one keeps its layout.
            if (!playManager.isPlayingWindow(windowIndex)) {
                playManager.setPlayStarted(windowIndex, true)
                playManager.maximizeWindow(windowIndex)
            }
            playManager.checkAndRefresh(windowIndex)
            onSelectChanged(true)
            val screenWidth = DensityUtils.getScreenWidth(context2)
            val screenHeight = DensityUtils.getScreenHeight(context2)
            // Uses the base isLandscape flag, while onConfigurationChanged reads the new
            // configuration directly. Example: in portrait with screen height 1600, the width
            // passed is 1200.
            fishEyeComputeHelper.configure(
                if (isLandscape) screenWidth else screenHeight * 3 / 4,
                screenHeight,
                false
            )
            playManager.drawOverlay(
                0,
                windowIndex,
                fishEyeView,
                "KEY_CUSTOM_VIEW_FISH_VR"
            )
        } else {
            // The off path reverses the on path: rendering value 1, the window cleaned, the helper
            // reset, full screen left, then setOsdText with the key used by drawOverlay.
            playManager.renderPrivateData(windowIndex, 1)
            playManager.cleanWindow(windowIndex)
            releaseFisheye()
            playManager.setOsdText(
                0,
                windowIndex,
                "KEY_CUSTOM_VIEW_FISH_VR"
            )
        }
        // idle follows the requested state here, but the next onStatusChanged recomputes it from
        // the player.
        setIdle(selected)
        refreshView()
    }

    @ControlAction
    fun selectChannels() {
        // Changing channels turns fisheye off only when the current window is in fisheye mode.
        if (playManager.isMarked(playManager.getCurrentIndex())) {
            setFisheyeEnabled(false)
        }
    }

    @ControlAction
    fun addChannel() {
        // Same rule as selectChannels.
        if (playManager.isMarked(playManager.getCurrentIndex())) {
            setFisheyeEnabled(false)
        }
    }

    @ControlAction
    fun closeFisheye(windowIndex: Int) {
        // This turns fisheye off on the current window whether or not it is in fisheye mode.
        setFisheyeEnabled(false)
    }
}
