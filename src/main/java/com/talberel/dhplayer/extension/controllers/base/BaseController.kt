/*
 * Base for the player's function controllers. It holds the flags a controller exposes, tracks
 * whether they changed, and reaches the player, its config and the linkage proxy through a
 * ControllerManager. bindManager must run before anything reads playManager, the config getters or
 * linkageHelper, because they all read the lateinit manager. attachFragment and detachFragment set
 * the context that subclasses read and drive onFragmentAttached, onForegroundFragment and
 * onHidden. Subclasses change playbackAvailable, idle and windowIndex through the setters, then
 * call requestRefresh, which tells the manager only when ChangeTracker sees a difference.
 */
package com.talberel.dhplayer.extension.controllers.base

import model.Channel2
import model.WindowCountConfig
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
import listener.ControllerStateListener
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
abstract class BaseController : ControllerStateListener {

    /**
     * Taken from the first fragment attached while it is null and cleared by any detach, so it is
     * non-null only between those calls; context and context2 both return it.
     */
    private var ctx: Context? = null

    // fragment 实例，根据横竖屏动态返回
    private var portraitFragment: Fragment? = null
    private var landscapeFragment: Fragment? = null

    /**
     * Starts at -1. Each assignment, whether here or through setWindowIndex, first stores the old
     * value in changeTracker so requestRefresh can see the move.
     */
    @get:JvmName("windowIndexValue")
    @set:JvmName("windowIndexAssign")
    protected var windowIndex: Int = -1
        set(value) {
            changeTracker.setLastWindowIndex(field)
            field = value
        }
    private var landscape = false
    @get:JvmName("registeredValue")
    @set:JvmName("registeredAssign")
    protected var registered = false
    @get:JvmName("playbackAvailableField")
    @set:JvmName("playbackAvailableFieldAssign")
    protected var playbackAvailable = false
        set(value) {
            changeTracker.setLastPlaybackAvailable(field)
            field = value
        }
    @get:JvmName("idleField")
    @set:JvmName("idleFieldAssign")
    protected var idle = false
        set(value) {
            changeTracker.setLastIdle(field)
            field = value
        }

    /**
     * Built by createDefaultConfig through lazyFast, so a subclass changes it by overriding
     * createDefaultConfig; layoutSpacing reads hIcon or vIcon from it.
     */
    open val defaultConfig: Icon by lazyFast { createDefaultConfig() }

    /**
     * Set only by bindManager; reading any getter that goes through it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controllerManager: ControllerManager

    //region 系统回调
    /** Right after the manager built this controller: a registered one is linked to the linkage proxy. */
    open fun onCreate() {
        if (registered) {
            linkageHelper.link(this)
        }
    }

    open fun onViewCreated(view: View) {
    }

    /** A click on the controller's icon; most controllers act in onViewCreated. */
    open fun onClick(view: View) {
        // The default only forwards, so a subclass that overrides just onViewCreated still reacts
        // to clicks.
        onViewCreated(view)
    }

    @CallSuper
    open fun onDestroy() {
        // Only controllers that called setRegistered(true) were linked in onCreate, so only they
        // are unlinked on destroy.
        if (registered) {
            linkageHelper.unlink(this)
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
        // This flag alone drives isLandscape, currentFragment and layoutSpacing. Until the first
        // call it is false, so portrait values are used.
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
        // Each field holds the flag's value from just before its most recent assignment, not its
        // value at the last refresh.
        private var lastPlaybackAvailable: Boolean = false
        private var lastIdle: Boolean = false
        private var lastWindowIndex: Int = -1

        // Example: with idle false, setIdle(true) leaves lastIdle false and idle true, so this
        // returns true. A second setIdle(true) makes lastIdle true, and if the other two flags
        // also match, this returns false.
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
        // This call and the property setter both record the same old value, so the tracker ends up
        // holding the value from before this call.
        changeTracker.setLastPlaybackAvailable(playbackAvailable)
        playbackAvailable = available
    }

    fun isPlaybackAvailable(): Boolean = playbackAvailable

    @get:JvmName("playbackAvailableValue")
    @set:JvmName("playbackAvailableAssign")
    var isPlaybackAvailable: Boolean
        get() = playbackAvailable
        set(value) = setPlaybackAvailable(value)


    fun setWindowIndex(index: Int) {
        this.changeTracker.setLastWindowIndex(windowIndex)
        windowIndex = index
    }

    fun getWindowIndex(): Int = windowIndex

    /**
     * Read only in onCreate and onDestroy, so it must be set before onCreate for the controller to
     * be linked; onDestroy unlinks by whatever value it has at that time.
     */
    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    @get:JvmName("landscapeValue")
    protected val isLandscape: Boolean
        get() {
            return landscape
        }

    protected fun isLandscape(): Boolean = landscape

    fun setIdle(idle: Boolean) {
        changeTracker.setLastIdle(this.idle)
        this.idle = idle
    }

    fun isIdle(): Boolean = idle

    @get:JvmName("idleValue")
    @set:JvmName("idleAssign")
    var isIdle: Boolean
        get() = idle
        set(value) = setIdle(value)

    protected val playManager: PlayManager
        get() = controllerManager.playManager

    protected val rPlayManager: PlayManager
        get() = playManager

    protected val rPlayerSettings: CameraStreamConverter
        get() = playerSettings

    protected val rPlayerPolicy: NavigationActions
        get() = playerPolicy

    /** Whether the controller can act now (the same as isPlaybackAvailable). */
    protected var isAvailable: Boolean
        get() = playbackAvailable
        set(value) = setPlaybackAvailable(value)

    /** Whether the controller is linked to the linkage proxy (the same as registered). */
    @get:JvmName("registeredFlag")
    @set:JvmName("registeredFlagAssign")
    protected var isRegistered: Boolean
        get() = registered
        set(value) {
            registered = value
        }

    protected var controlFlagEnabled: Boolean
        get() = registered
        set(value) {
            registered = value
        }

    fun attachFragment(fragment: Fragment, landscape: Boolean) {
        // A landscape fragment triggers onForegroundFragment on every attach; a portrait one only
        // fills its slot.
        if (landscape) {
            landscapeFragment = fragment
            onForegroundFragment()
        } else {
            portraitFragment = fragment
        }
        // onFragmentAttached runs only for the fragment that first supplies a context, so
        // attaching the other orientation while the first is still held does not call it again.
        if (ctx == null) {
            ctx = fragment.requireContext()
            onFragmentAttached(fragment)
        }
    }

    fun bindManager(controllerManager: ControllerManager) {
        this.controllerManager = controllerManager
        // The controller registers itself with the manager as a ControllerStateListener.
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
        // Detaching either orientation clears the shared context and calls onHidden, even when the
        // other orientation's fragment is still set. A second detach with no attach in between
        // returns here and skips onHidden.
        if (ctx == null) {
            return
        }
        ctx = null
        onHidden()
    }

    protected val context2: Context?
        get() = ctx

    protected val context: Context?
        get() = ctx

    /**
     * Chooses by the flag from onConfigurationChanged, so it can be null while only the other
     * orientation's fragment is attached.
     */
    protected val currentFragment: Fragment?
        get() = if (isLandscape) landscapeFragment else portraitFragment

    /**
     * 默认样式和选中样式的布局
     */
    protected open fun createDefaultConfig(): Icon = Icon.default

    val layoutSpacing: Int
        get() = if (isLandscape) defaultConfig.hIcon else defaultConfig.vIcon

    val uiConfig: Text by lazyFast { createUiConfig() }

    /**
     * These getters go through controllerManager on every access; nothing is cached here.
     */
    protected val engineConfig: PtzModule
        get() = controllerManager.playConfig.strategy

    protected val playerSettings: CameraStreamConverter
        get() = controllerManager.playConfig.decodeMode

    protected val configHolder: PlayerConfig
        get() = controllerManager.playConfig

    protected val playerPolicy: NavigationActions
        get() = controllerManager.playConfig.streamType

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
    protected open fun createUiConfig(): Text = Text.default

    /**
     * 标识符是否改变
     */
    @UiThread
    protected fun requestRefresh(flag: Int = 63) {
        // Nothing reaches the manager when all three flags equal their tracked previous values.
        // The flag passes through unchanged, and subclasses pass their own values, such as 2 and
        // 14.
        if (changeTracker.hasChanged()) {
            controllerManager.notifyControllerChanged(flag, this)
        }
    }

    @UiThread
    protected fun updateWindowStatus(windowIndex: Int, statusEvent: PlayerEvent) {
        // Unlike requestRefresh, this is not gated by the tracker; every call forwards the window
        // index and event.
        controllerManager.notifyStatusChanged(windowIndex, statusEvent)
    }
}
