/*
 * Drives a floating playback window through PlayFloatingWindowHelper. onFragmentAttached creates
 * the helper, checks overlay permission, gives it any control view bound earlier and registers a
 * play listener that forwards maximize, page change and stop events with the matching channel.
 * Configuration changes, a return to the foreground and played streams reposition or update the
 * window, using a width that depends on orientation, while onHidden releases the helper.
 * ControlAction methods let other components bind the control view, deliver messages such as
 * permission results, token and device-key updates and playback start or stop, toggle play state
 * and stop windows.
 */
package com.talberel.dss.play.controllers

import android.content.res.Configuration
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.play.PlayListener
import app.playback.VictoryKeyCodec
import app.playback.ui.PlayFloatingWindowHelper
import com.android.business.entity.VictoryKey
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera
import com.android.dahua.dhplaycomponent.common.GsonSingle
import com.talberel.base.inner.BaseUiImpl
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.floating.DSSPlayFloatingService
import com.talberel.ui.tree.nav.TreeNav
import linkage.ControlAction
import playback.floating.PlayerEvent

class PlayFloatingController : BaseController() {
    /**
     * Null until onFragmentAttached; callers that use a safe call on it do nothing before then.
     */
    private var floatingManager: PlayFloatingWindowHelper? = null
    /**
     * Kept so a view bound before attach can still be handed to the helper when it is created.
     */
    private var controlView: View? = null
    private lateinit var baseUiImpl: BaseUiImpl

    init {
        registered = true
    }

    /**
     * Full screen width in landscape and three quarters of it in portrait; for example, a 1080 px
     * portrait width gives 1080 * 3 / 4 = 810 px, using integer division.
     */
    private fun computeFloatingWidth(): Int =
        if (isLandscape) baseUiImpl.screenWidth else baseUiImpl.screenWidth * 3 / 4

    /**
     * The 200 ms delay means orientation and width are read when the runnable runs, not when it is
     * posted; a null view posts nothing.
     */
    private fun updateFloatingPosition(view: View?) {
        view?.postDelayed({
            floatingManager?.updateWindowPosition(isLandscape, computeFloatingWidth(), view)
        }, 200)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiImpl = BaseUiImpl(context2)
        floatingManager =
            PlayFloatingWindowHelper(
                context2 as FragmentActivity,
                DSSPlayFloatingService::class.java,
                playManager,
                playerSettings
            ).apply {
                checkOverlayPermission()
            }
        // Applies a control view bound before attach; the value may still be null here.
        floatingManager!!.setControlView(controlView)
        playManager.addPlayListener(object : PlayListener() {
            override fun onWindowMax(window: Int, x: Int, y: Int) {
                super.onWindowMax(window, x, y)
                // The helper gets the maximized window's channel (null if channelMap has none) and
                // the fragment's root view.
                floatingManager!!.onMaxWindow(
                    window,
                    channelMap[window],
                    computeFloatingWidth(),
                    fragment.requireView(),
                )
            }

            override fun onWindowChange(window: Int, first: Int, last: Int) {
                super.onWindowChange(window, first, last)
                // Only a change whose last argument is 0 updates the page, and it uses the channel
                // of the current index rather than the window argument.
                if (last == 0) {
                    floatingManager!!.onPageChange(channelMap[playManager.currentIndex])
                }
            }

            override fun onWindowStop(window: Int, code: Int, errCode: Int) {
                super.onWindowStop(window, code, errCode)
                // The stopped window's channel is looked up by the window argument and may be
                // null.
                floatingManager!!.onPageStop(channelMap[window])
            }
        })
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // If there is no current fragment or it has no view, no repositioning is posted.
        updateFloatingPosition(currentFragment?.view)
    }

    override fun onHidden() {
        super.onHidden()
        // The reference is not cleared, so later calls still reach this same helper instance.
        floatingManager?.release()
    }

    override fun onForegroundFragment() {
        super.onForegroundFragment()
        // Unlike onConfigurationChanged, this requires a current fragment with a view and throws
        // if either is missing.
        updateFloatingPosition(currentFragment!!.requireView())
    }

    override fun onStatusChanged(window: Int, status: PlayerEvent) {
        super.onStatusChanged(window, status)
        // Only STREAM_PLAYED reaches the helper; every other status gets only the base handling.
        if (PlayerEvent.STREAM_PLAYED == status) {
            floatingManager?.onPlayed(
                window,
                channelMap[window],
                computeFloatingWidth(),
                currentFragment!!.requireView(),
            )
        }
    }

    @ControlAction
    fun bindFloatingControllerView(controlView: View) {
        // The view is stored as well as forwarded, so onFragmentAttached can apply it if the
        // helper does not exist yet.
        this.controlView = controlView
        floatingManager?.setControlView(controlView)
    }

    @ControlAction
    @Throws(RemoteException::class)
    fun handleMessage(code: String, params: Map<String, Any?>) {
        // Codes that match no branch are ignored.
        when (code) {
            "floating_permission_result" -> {
                // The permission flag is stored in params under the code string itself, and both
                // the helper and a context are needed to act on it.
                if (floatingManager != null && context2 != null) {
                    if (params[code] as Boolean) {
                        floatingManager!!.onRequestPermission(context2!!)
                    } else {
                        floatingManager!!.rejectPermission(context2!!)
                    }
                }
            }
            "USER_ACTION_UPDATE_TOKEN" -> {
                // Each of these steps returns from handleMessage early when the bundle, the token
                // or the current window's camera is missing.
                val bundle = params["data"] as? Bundle ?: return
                val token = bundle.getString("token") ?: return
                val tag = playManager.getCamera(playManager.currentIndex) ?: return
                (tag as ExpressPbCamera).expressPbCamera.apply {
                    dpRestToken = token
                }
                // The window's play params become the camera's JSON so they carry the new token.
                // The floating helper is then given the same token.
                playManager.changePlayParams(playManager.currentIndex, GsonSingle.getGsonInstance().toJson(tag))
                floatingManager?.updateToken(token)
            }
            "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY" -> {
                val bundle = params["data"] as? Bundle ?: return
                // The message is handled only when both the key and the device code are present.
                val key = bundle.getSerializable("VICTORY_KEY") as? VictoryKey
                val deviceCode = bundle.getString("deviceCode")
                if (key != null && deviceCode != null) {
                    // The helper receives the key id and value encoded by VictoryKeyCodec rather
                    // than the VictoryKey object.
                    floatingManager?.updateDeviceKey(deviceCode, VictoryKeyCodec.encodeKey(key.vkId, key.vkValue))
                }
            }
            "playback_on_start" -> {
                // As with the permission result, the flag is stored under the code string itself.
                val start = params[code] as Boolean
                floatingManager?.resumePlayback(start)
            }

            "playback_on_stop" -> {
                floatingManager?.pausePlayback()
            }

            else -> {}
        }
    }

    @ControlAction
    fun playbackHideFloating(visible: Boolean?) {
        // Before a helper exists, this method does nothing.
        floatingManager?.apply {
            // A non-null flag sets the window play state and returns; a null flag instead shows
            // the controls unless the tree navigation is showing.
            if (visible != null) {
                // A split number of 1 counts as playing even when the current window is not playing.
                val playing = playManager.isPlayingWindow(playManager.currentIndex) || playManager.splitNumber == 1
                // For example, a playing window with visible false gives updateWindowPlay(true),
                // while visible true always gives false.
                updateWindowPlay(playing && !visible)
                return
            }
            // Needs a current fragment that has a parent, where the tree navigation is looked up
            // under this key.
            val treeNav = TreeNav.obtain(currentFragment!!.requireParentFragment(), "MULTIPLEPLAYBACK")
            if (!treeNav.isShow) {
                setControlVisible()
            }
        }
    }

    @ControlAction
    fun removeChannels(indexList: List<Int>) {
        // Indices go to the helper one at a time in list order; an empty list does nothing.
        indexList.forEach { floatingManager?.onPlayStopped(it) }
    }

    @ControlAction
    fun stopFloatingWindowPlay() {
        floatingManager?.stopCurrent()
    }
}
