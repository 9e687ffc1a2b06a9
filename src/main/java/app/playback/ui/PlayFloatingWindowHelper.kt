/*
 * Drives a floating playback window that runs in a bound service, on behalf of a FragmentActivity.
 * The permission checks (the overlay permission, then a stored preference or a dialog) end in
 * bindService. When FloatingServiceConnection receives the binder, it sets playService, and from
 * then on the playback callbacks act on the service instead of doing nothing. Playback events
 * build a camera on the IO dispatcher, put it and the device id in a Bundle, and send that to the
 * service. The enabled flag is shared by the mute calls, the control view's visibility and the
 * service callback. release unbinds the service and cancels the coroutines.
 */
package app.playback.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.permission.util.DensityUtils
import app.permission.util.EncryptedPrefs
import app.play.PlayManager
import model.Channel2
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.talberel.dhplayer.extension.R
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.dialog.PermissionCheckDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.floating.CameraStreamConverter
import playback.floating.PlayFloatingCallback
import playback.floating.PlayFloatingService
import toast.ToastUtil
import util.CollectionUtils
import kotlin.coroutines.CoroutineContext

/**
 * 悬浮窗口辅助类，简化悬浮窗口的生成
 */
class PlayFloatingWindowHelper(
    private val activity: FragmentActivity,
    private val serviceClass: Class<*>, //悬浮窗口service类
    private val playManager: PlayManager,
    private val deviceSupport: CameraStreamConverter
) : CoroutineScope {

    /**
     * Null until onServiceConnected runs. Every public method checks it with ?. or != null before
     * using it, so calls made before binding do nothing.
     */
    private var playService: PlayFloatingService? = null
    /**
     * Set by bindService and cleared by release, so release unbinds only once even if called
     * twice.
     */
    private var serviceConnection: ServiceConnection? = null
    private var controlView: View? = null
    private val scope = MainScope()
    /**
     * Margin in dp. It is converted to pixels with DensityUtils.dpToPx each time a window position
     * is worked out.
     */
    private val margin = 10
    /**
     * Passed as the mute flag to setMute and used to decide the control view's visibility. The
     * service callback sets it to false, and a click on the control view sets it back to true.
     */
    private var enabled = true
    /**
     * Device id of the last camera sent by onPlayed. A repeat play of the same device is skipped
     * until onPlayStopped or onPageStop clears it to an empty string.
     */
    private var lastDeviceId = ""

    private val displayMetrics = DisplayMetrics()

    /**
     * The display metrics are read only once, here. Later rotations do not refresh them.
     */
    init {
        val windowManager: WindowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
    }

    /**
     * The scope exists so that launch calls in this class run on the main dispatcher, and so that
     * release can cancel them.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The default argument is evaluated at call time, so a call with no argument shows the view
     * only while enabled is false.
     */
    fun setControlVisible(visible: Boolean = !enabled) {
        controlView?.isVisible = visible
    }

    /**
     * Sets the window's bounds and offsets only when the service reports windowMode 0 and state 0.
     * After that it always sends the extras, sets the mute flag and plays the given window index.
     */
    private fun positionAndPlay(
        controlLayout: View,
        height: Int,
        windowIndex: Int,
        bundle: Bundle
    ) {
        // Both values stay 0 if the remote reads fail, and 0 for both lets the positioning run.
        var offset = 0
        var playState = 0
        try {
            offset = playService!!.windowMode
            playState = playService!!.state
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        if (offset == 0 && playState == 0) {
            val margin = DensityUtils.dpToPx(activity, margin)
            val location = IntArray(2)
            controlLayout.getLocationOnScreen(location)
            // getLocationInWindow overwrites the array, so location[1] is the layout's top in
            // window coordinates.
            controlLayout.getLocationInWindow(location)
            try {
                // The window spans the full stored width and ends at the control layout's top. For
                // example, with location[1]=900 and height=600, the bounds are (0, 300, width,
                // 900).
                playService!!.setBounds(
                    0,
                    location[1] - height,
                    displayMetrics.widthPixels,
                    location[1]
                )
                // Continuing the example, if dpToPx gives 30 for the margin and 60 for position,
                // the value passed is -30 + 900 - 60 = 810.
                playService!!.pause(
                    -margin + location[1] - DensityUtils.dpToPx(
                        activity,
                        playService!!.position
                    )
                )
                // With the same numbers, this is 2*30 - (600 - 60) = -480.
                playService!!.setSpeed(
                    2 * margin - (height - DensityUtils.dpToPx(
                        activity,
                        playService!!.position
                    ))
                )
                playService!!.resume(margin)
                playService!!.seekTo(
                    -2 * margin + DensityUtils.getStatusBarHeight(activity) - DensityUtils.dpToPx(
                        activity,
                        playService!!.duration
                    )
                )
                // Called after all the values above are set, so the service applies them in one
                // layout update.
                playService!!.updateWindowLayout()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        try {
            // The extras go in before play, so that the service has the camera and device id when
            // it starts the window.
            playService!!.updateExtras(windowIndex, bundle)
            playService!!.setMute(windowIndex, enabled)
            playService!!.play(windowIndex)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. playService is assigned later, in the
     * asynchronous onServiceConnected, and not here.
     */
    private fun bindService(context: Context) {
        serviceConnection = FloatingServiceConnection()
        context.bindService(
            Intent(context, serviceClass),
            serviceConnection!!,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun checkFloatingPermission() {
        // The stored flag defaults to true, so binding happens without a dialog unless the
        // preference was saved as false.
        if (EncryptedPrefs.getInstance(activity).getBoolean("PERMISSION_FLOATING_WINDOW", true)) {
            bindService(activity)
        } else {
            val dialog = PermissionCheckDialog.newInstance(
                activity.getString(R.string.setting_permit_play_floating), activity.getString(
                    R.string.setting_permit_floating_des
                ), R.mipmap.manage_frame_l, "PERMISSION_FLOATING_WINDOW"
            )
            // If the user accepts, the service is bound. If the user declines, picture-in-picture
            // is turned off through deviceSupport, and no binding happens.
            dialog.setCallback(object : PermissionCheckDialog.PermissionCheckCallback {
                override fun onResult(isCheck: Boolean) {
                    if (isCheck) {
                        bindService(activity)
                    } else {
                        deviceSupport.setPictureInPicture(activity, false)
                    }
                }
            })
            dialog.show(activity.supportFragmentManager, "FloatingWindowPermissionCheckDialog")
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    /**
     * The window's mute flag is true only when both the argument and enabled are true. It applies
     * only to the current index.
     */
    fun updateWindowPlay(status: Boolean = enabled) {
        val realStatus = status && enabled
        playService?.run {
            try {
                setMute(playManager.getCurrentIndex(), realStatus)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    fun stopCurrent() {
        playService?.run {
            try {
                stop(playManager.getCurrentIndex())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike most methods here, this one lets RemoteException reach the caller. It does nothing
     * when the service is not bound.
     */
    @Throws(RemoteException::class)
    fun updateToken(token: String) {
        playService?.run {
            setSource(playManager.getCurrentIndex(), token)
        }
    }

    /**
     * Cancelling the scope also drops any camera-building coroutine still waiting on the IO
     * dispatcher, so none of them reaches the service afterwards.
     */
    fun release() {
        serviceConnection?.run {
            activity.unbindService(this)
            serviceConnection = null
        }
        scope.cancel()
    }

    fun getControlView() = controlView

    fun isEnabled() = enabled

    // Asks for the overlay permission when floating playback is supported, then binds the service
    fun checkOverlayPermission() {
        if (deviceSupport.isPictureInPicture(activity)) {
            // Before Android M no runtime overlay permission exists, so those versions go straight
            // to checkFloatingPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                CommonDialog()
                    .setMessage(activity.getString(R.string.play_float_window_permission_request))
                    .setNegativeButton(R.string.common_cancel, View.OnClickListener {
                        ToastUtil.makeText(
                            activity,
                            R.string.play_float_window_permission_reject,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Declining turns floating playback off and leaves the service unbound.
                        deviceSupport.setPictureInPicture(activity, false)
                    })
                    .setPositiveButton(R.string.common_sure, View.OnClickListener {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        intent.data = Uri.parse("package:" + activity.packageName)
                        // The settings screen returns its result to the activity's
                        // onActivityResult with request code 240, and not to this class.
                        activity.startActivityForResult(intent, 240)
                    }).show(activity.supportFragmentManager, "floatDialog")
            } else {
                checkFloatingPermission()
            }
        }
    }

    /**
     * Positions the window again without checking windowMode or state. The portrait branch uses
     * the same arithmetic as positionAndPlay.
     */
    fun updateWindowPosition(isLandscape: Boolean, height: Int, controlLayout: View) {
        if (playService != null) {
            try {
                val margin = DensityUtils.dpToPx(activity, margin)
                if (!isLandscape) {
                    val location = IntArray(2)
                    // Only getLocationInWindow is used here, so location[1] is the top of the
                    // control layout in window coordinates.
                    controlLayout.getLocationInWindow(location)
                    playService!!.setBounds(
                        0,
                        location[1] - height,
                        displayMetrics.widthPixels,
                        location[1]
                    )
                    playService!!.pause(
                        -margin + location[1] - DensityUtils.dpToPx(
                            activity, playService!!.position
                        )
                    )
                    playService!!.setSpeed(
                        margin * 2 - (height - DensityUtils.dpToPx(
                            activity, playService!!.position
                        ))
                    )
                    playService!!.resume(0 + margin)
                    playService!!.seekTo(
                        -2 * margin + DensityUtils.getStatusBarHeight(activity) - DensityUtils.dpToPx(
                            activity, playService!!.duration
                        )
                    )
                } else {
                    // Because the metrics are from init, heightPixels is passed as the right edge
                    // and widthPixels as the bottom edge, which swaps the stored axes.
                    playService!!.setBounds(
                        0,
                        0,
                        displayMetrics.heightPixels,
                        displayMetrics.widthPixels
                    )
                    // In landscape the given height takes the place of the control layout's top in
                    // this offset.
                    playService!!.pause(
                        -margin + height - DensityUtils.dpToPx(
                            activity, playService!!.position
                        )
                    )
                    playService!!.setSpeed(
                        margin * 2 - (height - DensityUtils.dpToPx(
                            activity, playService!!.position
                        ))
                    )
                    playService!!.resume(0 + margin)
                    playService!!.seekTo(
                        -2 * margin + DensityUtils.getStatusBarHeight(activity) - DensityUtils.dpToPx(
                            activity, playService!!.duration
                        )
                    )
                }
                // Runs after either branch, inside the same try, so a failed remote call skips the
                // layout update.
                playService!!.updateWindowLayout()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing without a channel. It works out the control view's visibility even when the
     * service is not yet bound.
     */
    fun onMaxWindow(windowIndex: Int, channelBase: Channel2?, height: Int, controlLayout: View) {
        if (channelBase != null) {
            setControlVisible(!enabled)
            if (playService != null) {
                launch {
                    // Building the camera is moved off the main thread. The result comes back to
                    // the main dispatcher before the Bundle and the service calls.
                    val camera = withContext(Dispatchers.IO) {
                        CollectionUtils.getFirstCamera(
                            deviceSupport.createRealtimeCameras(
                                mapOf(
                                    windowIndex to channelBase
                                )
                            )
                        )
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("key_play_floating_window_camera", camera)
                    bundle.putString("key_play_floating_device_id", channelBase.deviceId)
                    positionAndPlay(controlLayout, height, windowIndex, bundle)
                }
            }
        }
    }

    /**
     * Visibility is based on the channel being present and enabled being false. With no channel
     * the current window is unmuted and stopped, and no camera is built.
     */
    fun onPageChange(channelBase: Channel2?) {
        setControlVisible(channelBase != null && !enabled)
        if (playService != null) {
            if (channelBase != null) {
                launch {
                    val camera = withContext(Dispatchers.IO) {
                        CollectionUtils.getFirstCamera(
                            deviceSupport.createRealtimeCameras(
                                mapOf(playManager.getCurrentIndex() to channelBase)
                            )
                        )
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("key_play_floating_window_camera", camera)
                    bundle.putString("key_play_floating_device_id", channelBase.deviceId)
                    try {
                        // Uses the index at the time the coroutine resumes, not at the time
                        // onPageChange was called, so a page switch during the IO step targets the
                        // newer index.
                        playService!!.updateExtras(playManager.getCurrentIndex(), bundle)
                        playService!!.setMute(playManager.getCurrentIndex(), isEnabled())
                        playService!!.play(playManager.getCurrentIndex())
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    playService!!.setMute(playManager.getCurrentIndex(), false)
                    playService!!.stop(playManager.getCurrentIndex())
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onRequestPermission(context: Context) {
        checkFloatingPermission()
    }

    /**
     * The context is passed to deviceSupport directly, instead of the activity.
     */
    fun rejectPermission(context: Context) {
        deviceSupport.setPictureInPicture(context, false)
    }

    fun onPlayed(windowIndex: Int, channelBase: Channel2?, height: Int, controlLayout: View) {
        // The floating window starts only for a new device whose window is playing, or when the
        // split number is 1. It also needs a connected service.
        if (channelBase != null && (playManager.isPlayingWindow(windowIndex) || playManager.getSplitNumber() == 1) && playService != null && !TextUtils.equals(
                lastDeviceId,
                channelBase.deviceId
            )
        ) {
            // The id is recorded before the coroutine runs, so a second onPlayed for the same
            // device during the IO step is skipped.
            lastDeviceId = channelBase.deviceId
            launch {
                val camera = withContext(Dispatchers.IO) {
                    CollectionUtils.getFirstCamera(
                        deviceSupport.createRealtimeCameras(
                            mapOf(windowIndex to channelBase)
                        )
                    )
                }
                val bundle = Bundle()
                bundle.putSerializable("key_play_floating_window_camera", camera)
                bundle.putString("key_play_floating_device_id", channelBase.deviceId)
                positionAndPlay(controlLayout, height, windowIndex, bundle)
            }
        }
    }

    /**
     * Clears lastDeviceId so the next onPlayed for any device starts the window again. The control
     * view is hidden only if the stopped window is the current one.
     */
    fun onPlayStopped(windowIndex: Int) {
        lastDeviceId = ""
        if (playManager.getCurrentIndex() == windowIndex) {
            setControlVisible(false)
        }
        playService?.run {
            try {
                // setLayer is called with the window index before the mute and stop calls on that
                // index.
                setLayer(windowIndex)
                setMute(windowIndex, false)
                stop(windowIndex)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The id and the control view are always reset. The remote calls run only when the service is
     * bound and a channel is given.
     */
    fun onPageStop(channelBase: Channel2?) {
        lastDeviceId = ""
        setControlVisible(false)
        if (playService != null && channelBase != null) {
            try {
                playService!!.setMute(playManager.getCurrentIndex(), false)
                playService!!.stop(playManager.getCurrentIndex())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * isPlaying is computed before the service check, so it also calls playManager when nothing is
     * bound.
     */
    fun resumePlayback(itemIsOpen: Boolean) {
        val isPlaying =
            playManager.isPlayingWindow(playManager.getCurrentIndex()) || playManager.getSplitNumber() == 1
        playService?.run {
            // Playback resumes only when the current window is playing (or the split number is 1)
            // and the caller reports the item open.
            if (isPlaying && itemIsOpen) {
                try {
                    playService!!.setMute(playManager.getCurrentIndex(), enabled)
                    playService!!.play(playManager.getCurrentIndex())
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unmutes and then stops the current index. The same pair appears in onPageChange and
     * onPageStop.
     */
    fun pausePlayback() {
        playService?.run {
            try {
                setMute(playManager.getCurrentIndex(), false)
                stop(playManager.getCurrentIndex())
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Like updateToken, this passes RemoteException to the caller and does nothing while the
     * service is unbound.
     */
    @Throws(RemoteException::class)
    fun updateDeviceKey(deviceId: String, encryptKey: String) {
        playService?.run {
            setOption(deviceId, encryptKey)
        }
    }

    fun setControlView(view: View?) {
        controlView = view
        // A click hides the view, sets enabled back to true and applies it to the current window's
        // mute flag. This undoes what onFloatingChanged does.
        controlView?.setOnClickListener {
            it.visibility = View.GONE
            enabled = true
            updateWindowPlay(true)
        }
    }

    private inner class FloatingServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            // The callback is registered before playService is set. If setCallback fails, the
            // service is still stored and used.
            val service = PlayFloatingService.Stub.asInterface(iBinder)
            try {
                service.setCallback(FloatingServiceCallback(service))
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            playService = service
        }

        override fun onServiceDisconnected(name: ComponentName) {}

        private inner class FloatingServiceCallback(private val service: PlayFloatingService) :

            PlayFloatingCallback.Stub() {

            @Throws(RemoteException::class)
            override fun onFloatingChanged(isShowing: Boolean) {
                // Set whatever isShowing is, so any later default setControlVisible call shows the
                // control view.
                enabled = false
                getControlView()?.post{
                    setControlVisible(true)
                    try {
                        service.setMute(playManager.getCurrentIndex(), false)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }
}
