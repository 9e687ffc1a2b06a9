/*
 * Base for player controller fragments: it inflates a subclass-chosen view binding, shares an
 * activity-scoped ControllerViewModel, and hooks the fragment into controller data changes. When
 * controllerEnabled is set, it also links the fragment to the linkage manager. On attach it
 * registers as a data listener and builds a sensor listener that snaps the activity orientation to
 * the nearest axis. onResume turns that listener on only when system auto-rotate is on and the
 * sensor works, and onPause and onDestroy turn it off. Once the view exists, attach-mode changes
 * reach subclasses through onAttachModeChanged.
 */
package com.talberel.dhplayer.extension.ui.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import listener.ControllerStateListener
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dhplayer.extension.controllers.ControllerManager
import com.talberel.dhplayer.extension.service.ILinkageService
import linkage.LinkageManager
import playback.floating.AttachMode
import playback.floating.ControllerViewModel
import playback.floating.PlayerConfig

abstract class BasePlayFragment<T : ViewBinding> : BaseFragment(), ControllerStateListener {

    /**
     * Scoped to the activity, so every fragment of the same activity shares one
     * ControllerViewModel and its controller data.
     */
    protected val viewModel: ControllerViewModel by lazyFast { ViewModelProvider(requireActivity(), DefaultViewModelFactory)[ControllerViewModel::class.java] }
    /**
     * Set in initView from the subclass's inflateBinding, so reading it before the view is created
     * throws.
     */
    protected lateinit var binding: T

    /**
     * Read once at construction, so the config must exist before any subclass is instantiated;
     * otherwise the !! throws.
     */
    protected val playController: PlayerConfig = ControllerManager.playConfig!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T
    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onDestroyView() {
        super<BaseFragment>.onDestroyView()
    }

    override fun onControllerEvent(dataType: Int, position: Int) {
        super<ControllerStateListener>.onControllerEvent(dataType, position)
    }


    protected fun getMenuController(): LinkageManager {
        return viewModel.getLinkageManager()
    }


    protected fun getLinkageService(): ILinkageService {
        return viewModel.getLinkageService()
    }

    /**
     * The JvmName stops this getter from clashing on the JVM with the getLinkageService() method
     * above.
     */
    @get:JvmName("linkageServiceValue")
    protected val linkageService: ILinkageService
        get() = getLinkageService()

    /**
     * The renamed accessors avoid a JVM signature clash with setControllerEnabled. Set it before
     * onAttach for the link to happen, and leave it unchanged so that onDestroy unlinks on the
     * same condition.
     */
    @get:JvmName("controllerEnabledValue")
    @set:JvmName("assignControllerEnabled")
    protected var controllerEnabled = false
    protected fun setControllerEnabled(enabled: Boolean) {
        controllerEnabled = enabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.getControllerData().addDataChangedListener(this@BasePlayFragment)
        if (controllerEnabled) getMenuController().link(this)
        // Created on every attach but not enabled here; onResume decides whether it listens.
        orientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                if (!isAdded) return
                // A missing setting counts as on here, while autoRotateEnabled counts it as off.
                val autoRotate = Settings.System.getInt(activity!!.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) //值为1表示横竖屏切换开关打开,为0表示关闭
                if (autoRotate == 0) return
                dispatchOrientation(orientation)
            }
        }
    }

    // Maps the sensor angle to a screen orientation only when it is close to one of the four axes
    private fun dispatchOrientation(orientation: Int) {
        // Each window covers only a few degrees around an axis: 351 to 9 gives portrait. Other
        // angles, and the -1 reported when the device lies flat, leave the orientation unchanged.
        // For example, 85 gives reverse landscape, while 45 changes nothing.
        if (orientation in 0 until 10 || orientation > 350) {
            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else if (orientation in 81..99) {
            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        } else if (orientation in 171..189) {
            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        } else if (orientation in 261..279) {
            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    private fun setActivityOrientation(orientation: Int) {
        activity?.requestedOrientation = orientation
    }

    private fun autoRotateEnabled(): Boolean {
        // Defaults to 0 when the setting is missing, so onResume then keeps the sensor listener
        // off.
        val enabled = Settings.System.getInt(activity?.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        return enabled == 1
    }

    protected fun sendPlayWindowChanged() {
        // Does nothing unless linkage is enabled; the one lazily created MessageEvent is refilled
        // and sent on each call.
        if (playController.linkageEnabled) {
            val channel = viewModel.getSelectedWindow()
            if (channel != null) {
                // Puts a new Pair built from the selected window under play_window_changed, or
                // null when no window is selected.
                messageEvent.putObject("play_window_changed", Pair(channel.first, channel.second))
            } else {
                messageEvent.putObject("play_window_changed", null)
            }
            sendMessage(messageEvent)
        }
    }

    private val messageEvent: MessageEvent by lazyFast { MessageEvent() }

    private var orientationListener: OrientationEventListener? = null
    override fun onDestroy() {
        super.onDestroy()
        // The listener is also disabled in onPause and re-enabled in onResume, so it does not run
        // while the fragment is paused.
        orientationListener?.disable()
        // Linked in onAttach; a destroyed fragment no longer receives linkage calls.
        if (controllerEnabled) getMenuController().unlink(this)
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }

    override fun onResume() {
        super.onResume()
        // The listener runs only while resumed, with auto-rotate on and a device that can report
        // orientation.
        if (autoRotateEnabled()) {
            if (orientationListener?.canDetectOrientation() == true) {
                orientationListener?.enable()
            } else orientationListener?.disable()
        } else {
            orientationListener?.disable()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        viewModel.getAttachMode().observe(viewLifecycleOwner, Observer {
            // Only the two attached modes are forwarded, as true for vertical and false for
            // horizontal; any other mode is ignored.
            if (AttachMode.VERTICAL_ATTACHED == it || AttachMode.HORIZONTAL_ATTACHED == it) {
                onAttachModeChanged(AttachMode.VERTICAL_ATTACHED == it)
            }
        })
    }

    /**
     * Hook for subclasses; empty by default.
     */
    open fun onAttachModeChanged(vertical: Boolean) {
    }

}
