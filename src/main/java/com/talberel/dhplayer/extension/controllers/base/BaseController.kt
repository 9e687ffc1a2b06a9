package com.talberel.dhplayer.extension.controllers.base

import playinfo.Channel2
import playinfo.WindowCountConfig
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import app.icon.Icon
import app.icon.Text
import app.play.PlayManager
import com.talberel.base.common.lazyFast
import com.talberel.dhplayer.extension.controllers.ControllerManager
import com.talberel.dhplayer.extension.service.ILinkageService
import linkage.LinkageManager
import playback.floating.CameraStreamConverter
import playback.floating.NavigationActions
import playback.floating.PlayerConfig
import playback.floating.PlayerEvent
import playback.floating.PtzModule
import java.util.HashMap

/**
 * 功能控制器基类
 *
 */
abstract class BaseController {

    private var context: Context? = null

    // fragment 实例，根据横竖屏动态返回
    private var portraitFragment: Fragment? = null
    private var landscapeFragment: Fragment? = null

    /**
     * -1 means no window is assigned. The tracker also starts at -1, so an unset index alone never
     * reads as a change.
     */
    private var windowIndex: Int = -1
    private var landscape = false
    private var registered = false
    private var playbackAvailable = false
    private var idle = false

    /**
     * This is built on first access through the overridable createDefaultConfig, then kept for the
     * life of this controller.
     */
    val defaultConfig: Icon by lazyFast { createDefaultConfig() }

    private lateinit var controllerManager: ControllerManager

    //region 系统回调
    open fun onViewCreated(view: View) {
    }

    @CallSuper
    open fun onDestroy() {
        // Only controllers that called setRegistered(true) are passed to the linkage manager on
        // destroy.
        if (registered) {
            linkageHelper.link(this)
        }
    }

    /**
     * 横屏 Fragment 关联时调用
     */
    protected open fun onForegroundFragment() {
    }

    /**
     * Fragment 关联
     */
    protected open fun onFragmentAttached(fragment: Fragment) {
    }

    @CallSuper
    open fun onConfigurationChanged(config: Configuration) {
        // This flag drives currentFragment and layoutSpacing. Overrides must call super, or both
        // keep the old orientation.
        landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    open fun onStatusChanged(index: Int, status: PlayerEvent) {
    }

    protected open fun onShown() {
    }

    /**
     * Fragment 解绑
     */
    protected open fun onHidden() {
    }
    //endregion

    private val changeTracker = ChangeTracker()

    /**
     * 上次标记内容和本次是否有改变
     */
    inner class ChangeTracker {
        // Each of these holds the field's value from before its most recent setter call, not from
        // the last refresh. Example: with idle false, setIdle(true) then setIdle(true) leaves
        // lastIdle true, so idle no longer counts as changed.
        private var lastPlaybackAvailable: Boolean = false
        private var lastIdle: Boolean = false
        private var lastWindowIndex: Int = -1

        fun hasChanged(): Boolean {
            return lastPlaybackAvailable != playbackAvailable
                    || lastIdle != idle
                    || lastWindowIndex != windowIndex
        }

        fun setLastPlaybackAvailable(lastPlaybackAvailable: Boolean) {
            this.lastPlaybackAvailable = lastPlaybackAvailable
        }

        fun setLastWindowIndex(lastWindowIndex: Int) {
            this.lastWindowIndex = lastWindowIndex
        }

        fun setLastIdle(lastIdle: Boolean) {
            this.lastIdle = lastIdle
        }
    }

    fun setPlaybackAvailable(available: Boolean) {
        // The old value is recorded before it is overwritten, so hasChanged can see this
        // transition.
        changeTracker.setLastPlaybackAvailable(playbackAvailable)
        playbackAvailable = available
    }

    val isPlaybackAvailable: Boolean
        get() = playbackAvailable

    fun setWindowIndex(index: Int) {
        this.changeTracker.setLastWindowIndex(windowIndex)
        windowIndex = index
    }

    fun getWindowIndex(): Int = windowIndex

    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    protected val isLandscape: Boolean
        get() {
            return landscape
        }

    fun setIdle(idle: Boolean) {
        changeTracker.setLastIdle(this.idle)
        this.idle = idle
    }

    val isIdle: Boolean
        get() = idle

    protected val playManager: PlayManager
        get() = controllerManager.getPlayManager()

    fun attachFragment(fragment: Fragment, landscape: Boolean) {
        if (landscape) {
            landscapeFragment = fragment
            onForegroundFragment()
        } else {
            portraitFragment = fragment
        }
        // Only the first attached fragment supplies the context and triggers onFragmentAttached.
        // Attaching the other orientation later just stores the fragment.
        if (context == null) {
            context = fragment.requireContext()
            onFragmentAttached(fragment)
        }
    }

    /**
     * This must run before any accessor below reads controllerManager, which is lateinit and
     * throws until set.
     */
    fun bindManager(controllerManager: ControllerManager) {
        this.controllerManager = controllerManager
        controllerManager.addDataChangedListener(this)
    }

    fun notifyShown() {
        onShown()
    }

    fun detachFragment(landscape: Boolean) {
        if (landscape) {
            landscapeFragment = null
        } else {
            portraitFragment = null
        }
        // A non-null context means attached. The first detach of either orientation clears it and
        // calls onHidden once; later detaches return here.
        if (context == null) {
            return
        }
        context = null
        onHidden()
    }

    protected val context2: Context?
        get() = context

    /**
     * This is null when no fragment is attached for the current orientation.
     */
    protected val currentFragment: Fragment?
        get() = if (isLandscape) landscapeFragment else portraitFragment

    /**
     * 默认样式和选中样式的布局
     */
    protected open fun createDefaultConfig(): Icon = Icon.getDefault()

    val layoutSpacing: Int
        get() = if (isLandscape) defaultConfig.hIcon else defaultConfig.vIcon

    val uiConfig: Text by lazyFast { createUiConfig() }

    /**
     * These accessors read the manager's config on every access; nothing is cached here.
     */
    protected val engineConfig: PtzModule
        get() = controllerManager.getPlayConfig().strategy

    protected val playerSettings: CameraStreamConverter
        get() = controllerManager.getPlayConfig().decodeMode

    protected val configHolder: PlayerConfig
        get() = controllerManager.getPlayConfig()

    protected val playerPolicy: NavigationActions
        get() = controllerManager.getPlayConfig().streamType

    protected val playSettings: WindowCountConfig
        get() = controllerManager.playWindowInfo

    protected val channelMap: HashMap<Int, Channel2>
        get() = controllerManager.channelMap

    protected val linkageService: ILinkageService
        get() = controllerManager.linkageService

    protected val linkageHelper: LinkageManager
        get() = controllerManager.linkage

    /**
     * 静态显示相关配置
     */
    protected open fun createUiConfig(): Text = Text.default()

    /**
     * 标识符是否改变
     */
    @UiThread
    protected fun requestRefresh(flag: Int) {
        // A refresh is forwarded only if a tracked field changed across its latest setter call.
        if (changeTracker.hasChanged()) {
            controllerManager.notifyRefreshRequested(flag, this)
        }
    }

    @UiThread
    protected fun updateWindowStatus(windowIndex: Int, statusEvent: PlayerEvent) {
        controllerManager.notifyStatusChanged(windowIndex, statusEvent)
    }
}
