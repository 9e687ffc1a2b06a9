/*
 * Builds and tracks one controller instance per controller class and fans lifecycle,
 * configuration, fragment and player-status notifications out to all of them. The companion holds
 * a process-wide registry, keyed by layout mode and then by window flag, of controller classes.
 * `initialize` stores the shared dependencies, then creates the classes registered for that layout
 * mode by reflection, or reuses existing instances, and groups them per window flag.
 * `registerControllers` must run for a layout mode before `initialize` uses it, and
 * `applyPlayConfig` must run before `playConfig` is read. `notifyControllerChanged` reports a
 * controller's position inside each selected window group to the registered listeners.
 */
package com.talberel.dhplayer.extension.controllers

import android.content.res.Configuration
import android.util.Log
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.play.PlayManager
import model.Channel2
import model.WindowCountConfig
import listener.ControllerStateListener
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.service.ILinkageService
import linkage.LinkageManager
import playback.floating.PlayerConfig
import playback.floating.PlayerEvent
import java.util.Objects

class ControllerManager {

    /**
     * Keyed by the exact runtime class, so a subclass and its parent are separate entries. It is
     * filled by both `addController` and `initialize`.
     */
    private val allControllers = HashMap<Class<out BaseController>, BaseController>()
    /**
     * Maps a window flag to its controllers in registration order. A flag whose class set is empty
     * gets no entry, so `getControllers` returns an empty list for it.
     */
    private val controllersByWindow = HashMap<Int, List<BaseController>>()

    lateinit var playWindowInfo: WindowCountConfig

    lateinit var channelMap: HashMap<Int, Channel2>

    lateinit var playManager: PlayManager

    lateinit var linkage: LinkageManager

    lateinit var linkageService:ILinkageService

    // Bit flags of the window groups a controller change is propagated to
    private val windowFlags = arrayOf(1, 2, 4, 8, 16, 32)

    /**
     * This is scratch state reused and cleared on every `notifyControllerChanged` call, so calls
     * must not overlap.
     */
    private val selectedFlags = arrayListOf<Int>()

    /**
     * A LinkedHashSet notifies in registration order and ignores a listener added twice.
     */
    private val controllerDataChangedListeners =
        LinkedHashSet<ControllerStateListener>()

    fun getControllers(i: Int): List<BaseController> {
        return controllersByWindow[i] ?: emptyList()
    }

    fun notifyVisibilityChanged(visible: Boolean) {
        allControllers.forEach { it.value.detachFragment(visible) }
    }

    fun onConfigurationChanged(config: Configuration) {
        allControllers.forEach { it.value.onConfigurationChanged(config) }
    }

    fun notifyFragmentChanged(fragment: Fragment, isLandscape: Boolean) {
        allControllers.forEach { it.value.attachFragment(fragment, isLandscape) }
    }

    /**
     * The first instance registered for a class wins, and a later one of the same class is
     * dropped. Neither `bindManager` nor `onCreate` is called here.
     */
    fun addController(controller: BaseController) {
        val clazz = controller.javaClass
        if (!allControllers.containsKey(clazz)) {
            allControllers[clazz] = controller
        }
    }

    fun notifyDestroy() {
        allControllers.forEach { it.value.onDestroy() }
    }

    @UiThread
    fun notifyControllerChanged(i: Int, from: BaseController) {
        selectedFlags.clear()
        for (flag in windowFlags) {
            if (i and flag != 0) {
                selectedFlags.add(flag)
            }
        }
        val controllersIterator = selectedFlags.iterator()
        while (controllersIterator.hasNext()) {
            val next = controllersIterator.next()
            controllersByWindow[next]?.indexOf(from)?.let {
                if (it > -1) {
                    for (listener in controllerDataChangedListeners) {
                        if (listener != from) {
                            listener.onControllerEvent(next, it)
                        }
                    }
                }
            }
        }
    }

    fun notifyStatusChanged(i: Int, status: PlayerEvent) {
        allControllers.forEach {
            it.value.onStatusChanged(i, status)
        }
    }

    fun addDataChangedListener(controllerDataChangedListener: ControllerStateListener) {
        controllerDataChangedListeners.add(controllerDataChangedListener)
        // A listener that is a LifecycleOwner removes itself at ON_DESTROY. Any other listener
        // must be removed with `removeDataChangedListener`.
        if (controllerDataChangedListener is LifecycleOwner) controllerDataChangedListener.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    removeDataChangedListener(controllerDataChangedListener)
                }
            }
        })
    }

    fun removeDataChangedListener(controllerDataChangedListener: ControllerStateListener) {
        controllerDataChangedListeners.remove(controllerDataChangedListener)
    }

    fun <T : BaseController> getController(clzz: Class<out BaseController>): T? {
        val c = allControllers[clzz]
        // Returns null when no controller of exactly that class is held.
        return if (c == null) null else c as T
    }

    fun initialize(
        layoutMode: Int,
        channelMap: HashMap<Int, Channel2>,
        playWindowInfo: WindowCountConfig,
        manager: PlayManager,
        linkage: LinkageManager,
        linkageService:ILinkageService
    ) {
        // The dependencies are assigned before any controller is built, so they are already set
        // when `bindManager` and `onCreate` run.
        this.channelMap = channelMap
        this.playWindowInfo = playWindowInfo
        playManager = manager
        this.linkage = linkage
        this.linkageService = linkageService
        // `!!` throws NullPointerException if `registerControllers` was never called for
        // `layoutMode`.
        controllerGroups[layoutMode]!!
            .forEach { (i, classes) ->
                if (classes.isNotEmpty()) {
                    val currentControllers = ArrayList<BaseController>()
                    controllersByWindow[i] = currentControllers
                    classes.forEach { clazz ->
                        var controller = allControllers[clazz]
                        if (controller == null) {
                            // Creation needs a public no-argument constructor. A class that fails
                            // is logged and skipped, so its window list simply lacks it.
                            try {
                                controller = clazz.getConstructor().newInstance().apply {
                                    bindManager(this@ControllerManager)
                                    onCreate()
                                }
                                allControllers[clazz] = controller
                            } catch (e: Exception) {
                                Log.e("ControllerManager", "${clazz.simpleName} created failed.")
                            }
                        }
                        controller?.let { currentControllers.add(it) }
                    }
                }
            }
    }

    val playConfig: PlayerConfig
        get() {
            val config = Companion.playConfig
            // Throws a NullPointerException with this message when `applyPlayConfig` has not been
            // called. The config is static and shared by every manager.
            Objects.requireNonNull(config, "please set a PlayConfig first!")
            return config!!
        }

    companion object {
        /**
         * The structure is layout mode, then window flag, then class set. Insertion-ordered maps
         * and sets fix the controller order per window, and with it the indices reported by
         * `notifyControllerChanged`.
         */
        private val controllerGroups = HashMap<Int, MutableMap<Int, MutableSet<Class<out BaseController>>>>()

        var playConfig: PlayerConfig? = null

        /**
         * Repeated calls accumulate classes, and a class already present is ignored.
         */
        fun registerControllers(windowFlag: Int, layoutMode: Int, controllers: List<Class<out BaseController>>) {
            controllerGroups.getOrPut(layoutMode) { LinkedHashMap() }
                .getOrPut(windowFlag) { LinkedHashSet() }
                .apply {
                    addAll(controllers)
                }
        }

        fun applyPlayConfig(config: PlayerConfig) {
            this.playConfig = config
        }
    }
}
