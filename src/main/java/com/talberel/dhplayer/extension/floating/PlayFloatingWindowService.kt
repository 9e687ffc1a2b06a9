/*
 * Runs a draggable video overlay on top of other apps and lets a bound client drive it through a
 * Binder interface. onCreate builds the overlay window parameters, inflates the hidden view, wires
 * the gesture and player listeners, creates a PlayManager on the view's PlayWindow and adds the
 * view to the WindowManager. Most FloatingBinder calls arrive on binder threads and post their
 * work to the service handler, so that work runs on the main thread in the order it was posted.
 * The binder and the touch code share the camera maps, the drag limits and the layout params, and
 * the binder binds and plays every camera on player window 0.
 */
package com.talberel.dhplayer.extension.floating

import android.animation.ValueAnimator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.RemoteCallbackList
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.ui.PlayHelpActivity
import logging.AppLogger
import app.play.PlayListener
import app.play.PlayManager
import app.play.PlayStatusListener
import playback.floating.PlayFloatingCallback
import playback.floating.PlayFloatingService
import app.permission.util.EncryptedPrefs
import java.lang.ref.WeakReference

/**
 * 播放器悬浮窗服务基类
 *
 * 基于 [WindowManager] 添加系统悬浮窗，封装播放器视图、拖动与边界吸附、
 * 播放与控制事件回调以及 [PlayFloatingService.Stub] 的 Binder 实现。
 * 子类通过 [configureSdk] 完成额外的初始化。
 */
abstract class PlayFloatingWindowService : Service() {

    /**
     * Holds the service only weakly, so a client's reference to the binder does not keep the
     * service alive, and each call returns quietly once the service is gone. currentChannel is the
     * channel last requested through play, and setOption uses it to decide whether to reapply a
     * key to the running stream.
     */
    class FloatingBinder(service: PlayFloatingWindowService) : PlayFloatingService.Stub() {
        private val serviceRef = WeakReference(service)
        private var currentChannel = -1

        override fun setCallback(callback: PlayFloatingCallback?) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {

                override fun run() {
                    // Read again inside the posted block because the service may have been
                    // collected between the post and the run.
                    val service = serviceRef.get() ?: return
                    // Registered callbacks are the ones notified when the minimize button is
                    // clicked.
                    service.callbacks.register(callback)
                }
            })
        }

        override fun setOption(name: String?, psk: String?) {
            AppLogger.debug("PlayFloatingWindowService", "updateVK: $name")
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    // Every channel whose stored device id equals name is updated, so duplicate
                    // ids each get the new psk, and a null name matches channels whose id is null.
                    service.cameraNames.entries.forEach {
                        if (name == it.value) {
                            service.player?.let { player ->
                                val channel = it.key
                                AppLogger.info("PlayFloatingWindowService", "updateVK: $currentChannel -> $channel")
                                val windowItem = player.getWindowItem(channel)
                                // Only an ExpressRTCamera's params take the psk; other camera
                                // types are left as they are.
                                if (windowItem != null) {
                                    (windowItem.camera as? ExpressRTCamera)?.cameraParam?.psk = psk
                                }
                                // The key reaches player window 0 only when this channel was the
                                // last one requested. If the overlay is visible, play(channel) is
                                // then called again, and it rebinds and restarts the camera unless
                                // player.isPlayingOrNoPlayer(0) is true.
                                if (currentChannel == channel) {
                                    player.setEncryptKey(0, psk)
                                    if (service.floatingView?.visibility == View.VISIBLE) play(channel)
                                }
                            }
                        }
                    }
                }
            })
        }

        /**
         * Stores the camera and device id for index from the bundle; play, setMute, setSource and
         * setOption later look them up by that index, and a repeat call for the same index
         * replaces both.
         */
        override fun updateExtras(index: Int, bundle: Bundle?) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    @Suppress("DEPRECATION")
                    val camera = bundle?.getSerializable("key_play_floating_window_camera") as Camera
                    val deviveId = bundle!!.getString("key_play_floating_device_id")
                    serviceRef.get()?.let { it.cameras[index] = camera }
                    serviceRef.get()?.let { it.cameraNames[index] = deviveId }
                }
            })
        }

        override fun play(channel: Int) {
            val service = serviceRef.get() ?: return
            val player = service.player ?: return
            // A repeat request for the current channel is skipped only when
            // player.isPlayingOrNoPlayer(0) is true; otherwise the same camera is bound again.
            if (currentChannel == channel && player.isPlayingOrNoPlayer(0)) {
                return
            }
            // currentChannel is updated even when no camera is stored for channel, in which case
            // the posted block does nothing.
            currentChannel = channel
            service.handler.post(object : Runnable {
                override fun run() {
                    service.cameras[channel]?.let {
                        // All channels share player window 0, so binding a camera there replaces
                        // the previous one before play starts.
                        player.bindCamera(0, it)
                        player.play(0)
                    }
                }
            })
        }

        /**
         * index is not used; window 0 is stopped, whatever channel it is showing.
         */
        override fun stop(index: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.player?.let {
                        it.stop(0)
                    }
                }
            })
        }

        /**
         * Drops only the camera for index: its device id stays in cameraNames and playback is not
         * stopped, but later play or setMute(index, true) calls find no camera.
         */
        override fun setLayer(index: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.cameras.remove(index)
                }
            })
        }

        /**
         * minY is derived from the current maxY, so pause must be posted before this call; e.g.
         * maxY 800 with offset -600 gives minY 200.
         */
        override fun setSpeed(offset: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.minY = service.maxY + offset
                }
            })
        }

        /**
         * These four values are only used to choose which edge the window snaps to on release; the
         * snap targets themselves are minX, maxX, minY and maxY.
         */
        override fun setBounds(minX: Int, minY: Int, maxX: Int, maxY: Int) {
            val service = serviceRef.get() ?: return
            service.snapLeft = minX
            service.snapRight = maxX
            service.snapTop = minY
            service.snapBottom = maxY
        }

        /**
         * Moves y only in the params; the screen changes once updateWindowLayout runs or the user
         * drags.
         */
        override fun pause(maxY: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.layoutParams?.let {
                        it.y = maxY
                    }
                    service.maxY = maxY
                }
            })
        }

        /**
         * Moves x only in the params; with TOP|RIGHT gravity x is the distance from the right
         * edge.
         */
        override fun resume(minX: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.layoutParams?.let {
                        it.x = minX
                    }
                    service.minX = minX
                }
            })
        }

        /**
         * maxX is minX plus boundWidth, so resume must come first; e.g. minX 20 and boundWidth 500
         * give maxX 520.
         */
        override fun seekTo(boundWidth: Int) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.maxX = (service.minX + boundWidth)
                }
            })
        }

        /**
         * Applies to the screen whatever pause and resume wrote into layoutParams.
         */
        override fun updateWindowLayout() {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.windowManager?.updateViewLayout(
                        serviceRef.get()?.floatingView,
                        serviceRef.get()?.layoutParams
                    )
                }
            })
        }

        /**
         * Shows the overlay only when mute is true and a camera is stored for seq, and hides it in
         * every other case. Only visibility changes here; playback is not stopped.
         */
        override fun setMute(seq: Int, mute: Boolean) {
            val time = System.currentTimeMillis()
            AppLogger.debug("46085", "setWindowShowEnable before $mute -> $time")
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    AppLogger.debug("46085", "setWindowShowEnable after ${System.currentTimeMillis()}")
                    val service = serviceRef.get() ?: return
                    if (mute) {
                        service.cameras[seq]?.let {
                            service.showView()
                            // This return leaves run(), so hideView below is skipped.
                            return
                        }
                    }
                    service.hideView()
                }
            })
        }

        /**
         * Only ExpressRTCamera and CloudBaseRTCamera take the token; other camera types and a seq
         * with no stored camera are ignored.
         */
        override fun setSource(seq: Int, token: String?) {
            val service = serviceRef.get() ?: return
            service.handler.post(object : Runnable {
                override fun run() {
                    val service = serviceRef.get() ?: return
                    service.cameras[seq]?.let {
                        if (it is ExpressRTCamera) {
                            it.cameraParam.dpRestToken = token
                        } else if (it is CloudBaseRTCamera) {
                            it.cameraParam.dpRestToken = token
                        }
                    }
                }
            })
        }

        /**
         * Reports the current minY, read without posting, or 0 once the service is gone.
         */
        override fun getState(): Int {
            return serviceRef.get()?.minY ?: 0
        }

        /**
         * A constant 120, independent of any state.
         */
        override fun getDuration(): Int {
            return 90 + 30
        }

        /**
         * A constant 90, independent of any state.
         */
        override fun getPosition(): Int {
            return (120 - 30)
        }

        /**
         * Reports the current maxX, or 0 once the service is gone.
         */
        override fun getWindowMode(): Int {
            return serviceRef.get()?.maxX ?: 0
        }
    }

    /**
     * Stays -1 until onCreate reads the display metrics; createLayoutParams needs it set first.
     */
    private var density = -1f
    private var minWidth = 0
    private var minHeight = 0
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var floatingView: View? = null
    private var playWindow: PlayWindow? = null
    private var player: PlayManager? = null
    private var playStatusListener: PlayStatusListener? = null
    private var controlListener: PlayListener? = null
    private var minButton: ImageView? = null
    private var gestureDetector: GestureDetector? = null

    /**
     * Clamp range and snap targets for layoutParams.y, set by pause and setSpeed.
     */
    private var minY = 0
    private var maxY = 0
    /**
     * Clamp range and snap targets for layoutParams.x, set by resume and seekTo.
     */
    private var minX = 0
    private var maxX = 0

    /**
     * Reference edges set by setBounds; they are only compared with the window center to pick a
     * side.
     */
    private var snapLeft = 0
    private var snapRight = 0
    private var snapTop = 0
    private var snapBottom = 0
    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread, so
     * posted binder work runs there in order.
     */
    private val handler = Handler()
    /**
     * Window position at the start of the current drag.
     */
    private val dragStart = Point()
    private var callbacks: RemoteCallbackList<PlayFloatingCallback> = RemoteCallbackList()
    /**
     * Both maps are keyed by the index passed to updateExtras.
     */
    private val cameras = mutableMapOf<Int, Camera>()
    private val cameraNames = mutableMapOf<Int, String?>()

    /**
     * Every bind gets a new FloatingBinder, so currentChannel is tracked separately for each
     * binder.
     */
    override fun onBind(intent: Intent?): IBinder {
        AppLogger.debug("46085", "FloatingWindowService onBind")
        return PlayFloatingWindowService.FloatingBinder(this)
    }

    /**
     * The steps depend on their order: density feeds the layout sizes, inflateView creates the
     * views that the listeners attach to, and initPlayer hands those listeners to the player.
     * Moving a step earlier leaves a null that the ?. calls silently skip.
     */
    override fun onCreate() {
        super.onCreate()
        applyDebugSettings()

        // 记录应用的尺寸
        val metrics = DisplayMetrics()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.defaultDisplay?.getMetrics(metrics)
        density = metrics.density
        minWidth = (35 * density + 0.5f).toInt()
        minHeight = (35 * density + 0.5f).toInt()

        // 得到小悬浮窗参数
        createLayoutParams()

        // 从布局文件中获取悬浮窗的视图
        inflateView()

        // 监听视图
        setupListeners()

        initPlayer()

        // 添加悬浮窗
        if (floatingView != null && windowManager != null) {
            // The view was inflated as GONE, so nothing shows until setMute makes it visible.
            windowManager?.addView(floatingView, layoutParams)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 移除悬浮窗
        if (floatingView != null && windowManager != null) {
            windowManager?.removeView(floatingView)
        }
        // Posted binder calls must not run on a destroyed service, and its callbacks are dropped.
        handler.removeCallbacksAndMessages(null)
        callbacks.kill()
        /*停止并释放播放窗口*/
        player?.stopAll()
        player?.releaseAll()
    }

    /**
     * Sound is left on, frame status goes to playStatusListener and control events go to
     * controlListener.
     */
    private fun initPlayer() {
        player = PlayManager()
        player?.attachWindow(this, playWindow)
        player?.isMute = false
        player?.setFrameListener(playStatusListener)
        player?.setPlayListener(controlListener)
    }

    /**
     * Sizes are converted from dp with rounding: at density 2.75 the width is 120*2.75+0.5 =
     * 330.5, stored as 330 px, and the height is 90*2.75+0.5 = 248 px.
     */
    private fun createLayoutParams() {
        layoutParams = WindowManager.LayoutParams()
        layoutParams?.let { lp ->
            lp.format = PixelFormat.RGB_565
            // On Android O and later an app overlay must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE
            // is only used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                lp.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            // The overlay never takes key focus, and touches outside it go to the windows below.
            lp.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
            lp.width = (120 * density + 0.5f).toInt()
            lp.height = (90 * density + 0.5f).toInt()
            // With TOP|RIGHT gravity x counts from the right edge and y from the top, which the
            // drag arithmetic relies on.
            lp.gravity = Gravity.TOP or Gravity.RIGHT
        }
    }

    /**
     * Outside debug mode, Protocel is forced to 0 and logging is off. In debug mode, Protocel is 0
     * when Key_Https_Status is true (its default) and 1001 otherwise, and file logging is only set
     * when logging is on.
     */
    private fun applyDebugSettings() {
        if (EncryptedPrefs.getInstance(this).getBoolean("Key_Debug_Mode_Status", false)) {
            val protocel = if (EncryptedPrefs.getInstance(this).getBoolean("Key_Https_Status", true)) 0 else 1001
            EncryptedPrefs.getInstance(this).putInt("Protocel", protocel)
            val isDebug = EncryptedPrefs.getInstance(this).getBoolean("Key_Log_Status", false)
            AppLogger.setEnabled(isDebug)
            if (isDebug) {
                val isSaveToSD = EncryptedPrefs.getInstance(this).getBoolean("Key_LogSD_Status", false)
                AppLogger.setFileLogEnabled(isSaveToSD)
            }
        } else {
            EncryptedPrefs.getInstance(this).putInt("Protocel", 0)
            AppLogger.setEnabled(false)
        }
        // configureSdk runs after the prefs are written, in both branches.
        configureSdk()
    }

    /** Hook for subclasses, called from onCreate after the debug settings are applied */
    protected abstract fun configureSdk()

    private fun setupListeners() {

        // Each status listed below stops the window that reported it; eStreamPlayed is only
        // logged, and any other status is ignored.
        playStatusListener = object : PlayStatusListener() {
            override fun onPlayStatusChanged(
                windowIndex: Int,
                type: PlayStatusType?,
                extra: Int
            ) {
                super.onPlayStatusChanged(windowIndex, type, extra)
                AppLogger.debug("PlayFloatingWindowService", "onPlayeStatusCallback: $type")
                when (type) {
                    PlayStatusType.ePlayEnd,
                    PlayStatusType.eNetworkaAbort,
                    PlayStatusType.ePlayFailed,
                    PlayStatusType.eBadFile,
                    PlayStatusType.eStatusUnknow,
                    PlayStatusType.eStatusTimeOut,
                    PlayStatusType.ePlayOver,
                    PlayStatusType.ePlayNoPermission -> {
                        player?.stop(windowIndex)
                    }
                    PlayStatusType.eStreamPlayed -> {
                        AppLogger.debug("46085", "PlayFloatingWindowService PlayStatusType.eStreamPlayed")
                    }
                    else -> {
                    }
                }
            }
        }

        controlListener = object : PlayListener() {

            // type is ignored; every control event plays the given position.
            override fun onControl(position: Int, type: ControlType?) {
                player?.play(position)
            }

            override fun onHelpRequested() {
                super.onHelpRequested()
                // Started with the service as context.
                PlayHelpActivity.start(this@PlayFloatingWindowService)
            }
        }

        gestureDetector = GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(event: MotionEvent): Boolean {
                AppLogger.debug("46085", "PlayFloatingWindowGestureListener onDoubleTap")
                return super.onDoubleTap(event)
            }

            // Records where the window was when the finger went down; onScroll adds the total
            // finger travel since that down event to it.
            override fun onDown(event: MotionEvent): Boolean {
                dragStart.x = layoutParams?.x ?: 0
                dragStart.y = layoutParams?.y ?: 0
                return super.onDown(event)
            }

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                layoutParams?.let {
                    // Because x counts from the right edge, moving the finger right lowers x; e.g.
                    // start x 40 with the finger going from 300 to 350 gives -10 before clamping.
                    it.x = dragStart.x + (e1.rawX - e2.rawX).toInt()
                }
                layoutParams?.let {
                    // y grows as the finger moves down; e.g. start y 100 with the finger going
                    // from 500 to 560 gives 160.
                    it.y = dragStart.y - (e1.rawY - e2.rawY).toInt()
                }
                // y is clamped into minY..maxY with the upper bound checked first, and x is then
                // clamped into minX..maxX with the lower bound checked first.
                if ((layoutParams?.y ?: 0) > maxY) {
                    layoutParams?.let {
                        it.y = maxY
                    }
                } else if ((layoutParams?.y ?: 0) < minY) {
                    layoutParams?.let {
                        it.y = minY
                    }
                }

                if ((layoutParams?.x ?: 0) < minX) {
                    layoutParams?.let {
                        it.x = minX
                    }
                } else if ((layoutParams?.x ?: 0) > maxX) {
                    layoutParams?.let {
                        it.x = maxX
                    }
                }
                // The new position is applied on every scroll event.
                windowManager?.updateViewLayout(floatingView, layoutParams)
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })

        floatingView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent?): Boolean {
                // Every event goes to the gesture detector first; with no detector the event
                // counts as handled.
                val isTraking = gestureDetector?.onTouchEvent(event) ?: true
                if (event?.action == MotionEvent.ACTION_UP) {
                    val oldY = layoutParams?.let { it.y } ?: 0
                    val oldX = layoutParams?.let { it.x } ?: 0
                    // The side is chosen by comparing against snapTop/snapBottom and
                    // snapLeft/snapRight, but the window ends at minY/maxY and minX/maxX.
                    val endY = if (isCloserToTop()) minY else maxY
                    val endX = if (isCloserToLeft()) minX else maxX
                    // The deltas are taken once, so each frame interpolates from the release
                    // position; e.g. oldX 100 and endX 20 give x = 100 + (-80 * 0.5) = 60 at
                    // fraction 0.5.
                    val yIncrease: Int = endY - layoutParams!!.y
                    val xIncrease: Int = endX - layoutParams!!.x

                    // 松手后吸附到最近的边界
                    val valueAnimator: ValueAnimator =
                        ValueAnimator.ofFloat(0.0f, 1.0f)
                    valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            layoutParams!!.y = (oldY + yIncrease * (valueAnimator.animatedValue as Float)).toInt()
                            layoutParams!!.x = (oldX + xIncrease * (valueAnimator.animatedValue as Float)).toInt()
                            windowManager?.updateViewLayout(floatingView, layoutParams)
                        }
                    })

                    // Uses ValueAnimator's default duration and interpolator.
                    valueAnimator.start()
                }
                return isTraking
            }
        })

        minButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // beginBroadcast returns the number of live callbacks and must be paired with
                // finishBroadcast before another broadcast starts; each callback receives
                // onFloatingChanged(true).
                callbacks.beginBroadcast().let {
                    (0 until it).forEach { i ->
                        callbacks.getBroadcastItem(i).onFloatingChanged(true)
                    }
                    callbacks.finishBroadcast()
                }
            }
        })
    }

    /**
     * The view starts as GONE; playWindow and minButton are looked up inside it and stay null if
     * the layout lacks those ids.
     */
    private fun inflateView() {
        val inflater = LayoutInflater.from(this)
        floatingView = inflater.inflate(R.layout.dh_play_floating_window_layout, null)
        floatingView?.visibility = View.GONE
        playWindow = floatingView?.findViewById(R.id.play_floating_window_player)
        minButton = floatingView?.findViewById(R.id.iv_play_floating_min)
    }

    /**
     * Compares the window's horizontal center, x + width/2 in integer arithmetic, with snapLeft
     * and snapRight, and a tie returns false, which picks maxX. E.g. x 100 and width 330 give
     * center 265, and with snapLeft 0 and snapRight 900 the distances are 265 < 635, so the left
     * side is chosen.
     */
    private fun isCloserToLeft(): Boolean {
        return (layoutParams!!.x * 2 + layoutParams!!.width).let {
            it / 2
        }.let {
            Math.abs(it - snapLeft) < Math.abs(it - snapRight)
        }
    }

    /**
     * The same test on the vertical center against snapTop and snapBottom; a tie returns false,
     * which picks maxY.
     */
    private fun isCloserToTop(): Boolean {
        return (layoutParams!!.y * 2 + layoutParams!!.height).let {
            it / 2
        }.let {
            Math.abs(it - snapTop) < Math.abs(it - snapBottom)
        }
    }

    /**
     * Only visibility changes: the view stays attached and the player keeps its state.
     */
    private fun hideView() {
        floatingView?.visibility = View.GONE
    }

    private fun showView() {
        floatingView?.visibility = View.VISIBLE
    }
}
