/*
 * Drives the pan-tilt-zoom panel for the current play window. showPtz enables PTZ in playManager,
 * starts, maximizes and full-screens the window, then shows PTZHorFragment in landscape or
 * PTZVerDialog in portrait, wiring both to one listener object. Listener callbacks become
 * PtzOperation commands, run one at a time on a single-thread executor through
 * engineConfig.operatePtz with the stored speed level. hidePtz undoes these steps, and
 * onConfigurationChanged moves an open panel to the other form on rotation. A drag listener on
 * playManager turns a drag's start and end points into a sit-position request sent on the IO
 * dispatcher.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.permission.util.DensityUtils
import app.play.PlayListener
import kotlin.coroutines.CoroutineContext
import com.android.dahua.dhplaycomponent.common.PtzOperation
import com.talberel.base.business.BusinessException
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.PTZHorFragment
import com.talberel.dhplayer.extension.ui.dialog.PTZVerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linkage.ControlAction
import playback.floating.PlayerEvent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PTZController : BaseController(), CoroutineScope {

    /**
     * launch calls in SitPositionListener run in this MainScope, so cancelChildren() in onShown cancels
     * every job launched here so far.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so one failed drag request does not
     * cancel later ones; this class only cancels the scope's children, never the scope itself.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Speed sent with each operatePtz call in sendPtzOperation.
     */
    private var speedLevel = 0

    /**
     * 后台线程池
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val executor: ExecutorService

    /**
     * Set in onFragmentAttached; being lateinit, it must be set before any error toast is shown.
     */
    private lateinit var baseUiProxy: IBaseUI

    /**
     * horFragment is built once and reused for every landscape showing, while verDialog is
     * replaced with a new instance on every portrait showing.
     */
    private var horFragment: PTZHorFragment? = null
    private var verDialog: PTZVerDialog? = null
    /**
     * Drag start point, stored by onDragStart and reset to 0 after each onDragEnd that sends a
     * request.
     */
    private var startX = 0f
    private var startY = 0f

    init {
        setRegistered(true)
        speedLevel = 4
        // One thread runs PTZ commands in submission order, so a stop command cannot overtake the
        // start it ends.
        executor = Executors.newSingleThreadExecutor()
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiProxy = BaseUiImpl(context)
        val setting = playerSettings
        // Replaces the level 4 set in init with the stored setting for this context; nothing
        // stored (0) keeps 4.
        speedLevel = setting.getPtzStep(context!!).takeIf { it > 0 } ?: 4
        // Registers the drag listener that sends sit-position requests.
        playManager.addPlayListener(SitPositionListener())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        playManager.isMarked(playManager.currentIndex)
        // Toggles the panel for the current window: an open panel is hidden, a closed one is
        // shown.
        if (playManager.isPtzOpen(playManager.currentIndex)) {
            hidePtz(playManager.currentIndex)
        } else {
            showPtz(playManager.currentIndex)
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        if (isLandscape) {
            //当前为竖屏，想要切横屏的状态
            if (playManager.isPtzOpen(playManager.currentIndex)) {
                // Only a panel actually showing in the old form is moved; showPtz then builds the
                // landscape fragment because isLandscape is now true.
                if (verDialog != null && verDialog!!.isAdded) {
                    verDialog!!.dismiss()
                    showPtz(playManager.currentIndex)
                }
            }
        } else {
            //当前为横屏，想要切竖屏的状态
            if (playManager.isPtzOpen(playManager.currentIndex)) {
                // Removing the landscape fragment and calling showPtz builds a fresh portrait
                // dialog, since isLandscape is now false.
                if (horFragment != null && horFragment!!.isAdded) {
                    (context as AppCompatActivity).getSupportFragmentManager().beginTransaction().remove(
                        horFragment!!
                    ).commit()
                    showPtz(playManager.currentIndex)
                }
            }
        }
    }

    override val defaultConfig: Icon
        get() = Icon(R.drawable.dh_play_ptz_n, R.drawable.dh_play_ic_controller_ptz)

    override fun onShown() {
        super.onShown()
        coroutineContext.cancelChildren()
    }

    /**
     * Hides the panel when the window fails to play, then enables the control only when the
     * current window has a channel that engineConfig reports as a PTZ camera.
     */
    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        if (PlayerEvent.PLAY_FAILED == status) {
            hidePtz(index)
        }
        val channel = channelMap[playManager.currentIndex]
        setPlaybackAvailable(
            if (channel == null) false else engineConfig.isPtzCamera(
                channel.channelId
            )
        )
        notifyPtzChanged()
    }

    private fun notifyPtzChanged() {
        requestRefresh(6)
    }

    @ControlAction
    fun closePtz(index: Int) {
        hidePtz(index)
    }

    private fun hidePtz(index: Int) {
        val ret = playManager.setPtzEnabled(index, false)
        // A non-zero result from playManager stops the teardown here, leaving window state and the
        // panel untouched.
        if (ret != 0) {
            return
        }
        if (playManager.isRetryPending(index)) {
            playManager.setPlayStarted(index, false)
            playManager.restoreWindow(index)
        }
        playManager.setFullScreen(false)
        if (playManager.isRecordingWindow(playManager.currentIndex)) {
            playManager.setSitPositionEnabled(playManager.currentIndex, false)
        }
        // Removes whichever panel form matches the current orientation.
        if (isLandscape) {
            if (horFragment != null && horFragment!!.isAdded) {
                (context as AppCompatActivity).getSupportFragmentManager().beginTransaction().remove(
                    horFragment!!
                ).commit()
            }
        } else {
            if (verDialog != null && verDialog!!.isAdded) {
                verDialog!!.dismiss()
            }
        }
    }

    private fun showPtz(index: Int) {
        val ret = playManager.setPtzEnabled(index, true)
        // A non-zero result ends the call before any window or UI change.
        if (ret != 0) {
            return
        }
        // A window that is not yet playing is started and maximized before going full screen.
        if (!playManager.isPlayingWindow(index)) {
            playManager.setPlayStarted(index, true)
            playManager.maximizeWindow(index)
        }
        playManager.setFullScreen(true)
        // One listener serves both panel forms. For focus, zoom and iris, value 1 means increase
        // and any other value decrease: adjustZoom(1, false) sends zoomAdd, adjustZoom(0, true)
        // sends zoomReduce with isStop true.
        val ptzListener: PTZVerDialog.PtzListener = object : PTZVerDialog.PtzListener {
            override fun sendPtzCommand(command: PtzOperation?, isStop: Boolean) {
                sendPtzOperation(command!!, isStop)
            }

            override fun adjustFocus(value: Int, isStop: Boolean) {
                sendPtzOperation(
                    if (value == 1) PtzOperation.focusAdd else PtzOperation.focusReduce,
                    isStop
                )
            }

            override fun adjustZoom(value: Int, isStop: Boolean) {
                sendPtzOperation(
                    if (value == 1) PtzOperation.zoomAdd else PtzOperation.zoomReduce,
                    isStop
                )
            }

            override fun adjustIris(value: Int, isStop: Boolean) {
                sendPtzOperation(
                    if (value == 1) PtzOperation.apertureAdd else PtzOperation.apertureReduce,
                    isStop
                )
            }

            override fun createPresetFragment(): Fragment {
                val channel = channelMap[playManager.currentIndex]
                return engineConfig.createPresetFragment(channel!!.channelId)
            }

            // Dismissing the dialog runs the full hidePtz teardown for the current window.
            override fun onDialogDismissed() {
                hidePtz(playManager.currentIndex)
            }

            override fun capture(view: View) {
                linkageService.snapshot()
            }

            override fun updateRecordButton(view: View) {
                linkageService.startRecord()
            }

            override fun release() {
                val channel = channelMap[playManager.currentIndex]
                // Needs currentFragment and a channel at currentIndex to be non-null.
                engineConfig.showPtzPopup(currentFragment!!, channel!!.channelId)
            }

            override fun setSitPositionActive(active: Boolean) {
                playManager.setSitPositionEnabled(playManager.currentIndex, active)
            }
        }
        if (isLandscape) {
            if (horFragment == null) {
                // Once reused, the fragment keeps the listener from its first showing; that
                // listener reads currentIndex at call time, so it still targets the current
                // window.
                horFragment = PTZHorFragment(ptzListener)
            }
            linkageService.openPtz(playManager.currentIndex)
            val ft = (context as AppCompatActivity).getSupportFragmentManager().beginTransaction()
            // replace swaps out whatever is already in the landscape container.
            ft.replace(R.id.fl_ptz_hor_container, horFragment!!).commit()
        } else {
            verDialog = PTZVerDialog()
            // The dialog height is screen height − 73 dp − density × 3 / 4. At
            // density 3, 73 dp is 219 px.
            verDialog!!.setDialogSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.getScreenHeight(context) -
                        DensityUtils.dip2px(context, 73f) -
                        (DensityUtils.getDensity(context) * 3 / 4).toInt()
            )
            verDialog!!.setPtzListener(ptzListener)
            // Shown in currentFragment's child fragment manager, so currentFragment must be
            // non-null here.
            verDialog!!.show(currentFragment!!.childFragmentManager, "PTZVerDialog")
        }
    }

    /**
     * 发送PTZ控制
     *
     * @param operation 云台动作
     *
     * @param isStop 是否停止
     */
    private fun sendPtzOperation(operation: PtzOperation?, isStop: Boolean) {
        // The channel is looked up when the task runs, so the command goes to the window that is
        // current then, not at submission.
        executor.submit(Runnable {
            try {
                val channel = channelMap[playManager.currentIndex]
                engineConfig.operatePtz(
                    operation!!,
                    channel!!.channelId,
                    speedLevel,
                    isStop
                )
            } catch (e: BusinessException) {
                // Errors are reported only while verDialog has a view; otherwise they are dropped.
                if (verDialog == null || verDialog!!.getView() == null) {
                    return@Runnable
                }
                // Posting to the dialog's view moves the toast onto the main thread, 100 ms later.
                verDialog!!.getView()!!.postDelayed({
                    val code = e.errorCode
                    // Code 3501 shows the locked message and 16 the no-permission message; other
                    // codes show nothing.
                    if (code == 3501) {
                        baseUiProxy.toast(R.string.play_preview_ptz_is_locked)
                    } else if (code == 16) {
                        baseUiProxy.toast(R.string.play_preview_ptz_no_permission)
                    } else if (code == 3501) {
                        baseUiProxy.toast(R.string.play_preview_ptz_is_locked)
                    }
                }, 100)
            }
        })
    }

    /**
     * Turns each drag on the video into one sit-position request: the start point is kept on drag
     * start and sent with the end point on drag end.
     */
    private inner class SitPositionListener : PlayListener() {
        override fun onDragStart(index: Int, x: Float, y: Float) {
            startX = x
            startY = y
        }

        override fun onDragEnd(index: Int, x: Float, y: Float) {
            // A drag that ends where it started sends nothing and leaves the start point stored.
            if (x == startX && y == startY) {
                return
            }
            // Copies the start point, since startX and startY are reset at the end of this method,
            // possibly before the coroutine runs.
            val width = startX
            val height = startY
            launch(Dispatchers.Main) {
                try {
                    // The window size is read on the main thread; the channel lookup and request
                    // run on IO. A drag from (100.7, 200) to (300, 250) sends start 100, 200 and
                    // end 300, 250, then the window's width and height.
                    val windowSize = playManager.windowSize
                    withContext(Dispatchers.IO) {
                        val channel = channelMap[index]!!
                        engineConfig.operateSitPosition(
                            channel.channelId,
                            width.toInt(),
                            height.toInt(),
                            x.toInt(),
                            y.toInt(),
                            windowSize.first,
                            windowSize.second,
                            "1"
                        )
                    }
                } catch (e: BusinessException) {
                    // Runs on the main thread after withContext rethrows; codes 16, 17 and 3501
                    // each show a toast, other codes are silent.
                    when (e.errorCode) {
                        16 -> baseUiProxy.toast(R.string.play_preview_ptz_no_permission)

                        17 -> baseUiProxy.toast(R.string.play_ptz_is_illegal)
                        3501 -> baseUiProxy.toast(R.string.play_preview_ptz_is_locked)
                    }
                }
            }
            startX = 0f
            startY = 0f
        }
    }
}
