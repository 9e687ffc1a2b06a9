/*
 * Places an energy overlay on each play window that shows a 4G low-power device, keeps its energy
 * info refreshed, and reacts to device sleep pushes. fetch4GLowPowerInfo fills deviceInfos from
 * the current channels, creates one EnergyView per matching window and starts a polling loop on a
 * single-thread executor. Each poll goes through updateEnergyInfo, and releaseEnergyViews shuts
 * that executor down and clears the state. deviceInfos and energyViews are both keyed by window
 * index and are shared by the push watcher, control actions and the polling coroutine. The push
 * watcher is registered in onFragmentAttached and removed in onHidden.
 */
package com.talberel.dss.play.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import model.Channel2
import com.android.business.adapter.DataAdapterImpl
import com.android.business.common.PushMessageCode
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.DeviceInfo
import com.android.business.entity.EnergyInfo
import com.android.business.push.PushWatched
import com.talberel.base.common.PushWatcher
import com.talberel.base.common.lazyFast
import com.talberel.dhplayer.extension.controllers.base.BasePlayController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.dialog.PlayRemindDialog
import com.talberel.dss.play.widgets.EnergyView
import linkage.ControlAction
import app.play.PlayListener
import playback.floating.PlayerEvent
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class Base4GLowPowerController : BasePlayController() {

    companion object {
        /**
         * Every overlay call uses this key on layer 0: drawOverlay adds the view, setOsdLayer
         * removes it, and showCustomView or setOsdText toggles it.
         */
        private const val ENERGY_VIEW_KEY = "key_play_window_custom_view_energy"
    }

    /**
     * Adds nothing to PlayListener, and a new instance is registered on every fragment attach.
     */
    protected class ChangeListener : PlayListener()

    /**
     * Coroutine dispatcher that runs blocks on the given executor; close shuts it down only when
     * it is an ExecutorService.
     */
    class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher() {

        override fun close() {
            if (executor is ExecutorService) {
                executor.shutdown()
            }
        }

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            // Once releaseEnergyViews has shut the executor down, execute throws, and the block is
            // dropped silently, so a coroutine on this dispatcher simply never resumes.
            try {
                executor.execute(block)
            } catch (ignore: RejectedExecutionException) {
            }
        }
    }

    /**
     * Created anew by each fetch4GLowPowerInfo call that finds 4G low-power devices, and shut down
     * in releaseEnergyViews.
     */
    private var executor: ExecutorService? = null

    protected val energyViews: HashMap<Int, EnergyView> by lazyFast { HashMap<Int, EnergyView>() }
    /**
     * Holds only 4G low-power devices, in insertion order; updateEnergyInfo, removeChannels and
     * releaseEnergyViews lock on this map before touching it.
     */
    protected val deviceInfos: MutableMap<Int, DeviceInfo> = LinkedHashMap()

    init {
        setRegistered(true)
    }

    private val pushWatcher = object : PushWatcher() {

        override fun notify(context: Context?, intent: Intent?, code: Int, pushMessage: String?, data: String?) {
            // Only device sleep-request pushes are handled, and their data is JSON with
            // deviceCode, session and sleepMode; empty or unparsable data is dropped without any
            // effect.
            if (PushMessageCode.DPSDK_CMD_NOTIFY_DEVICE_SLEEP_REQUEST.value == code) {
                if (TextUtils.isEmpty(data)) return
                val json: JSONObject
                try {
                    json = JSONObject(data!!)
                } catch (e: Exception) {
                    return
                }
                // Parsing happens on the caller's thread, and the lookups and UI work run in a
                // coroutine in the controller's scope.
                launch {
                    val deviceCode = json.optString("deviceCode", "")
                    val session = json.optString("session", "")
                    val sleepMode = json.optString("sleepMode", "")
                    // For sleepMode "1", every window showing the device has its energy view
                    // hidden; windowIndex ends as the last match (or -1 when none), and
                    // channelName as the last matching channel's name (or "").
                    if ("1" == sleepMode) {
                        if (deviceCode.isNotEmpty()) {
                            var windowIndex = -1
                            for ((k, v) in deviceInfos.entries) {
                                if (deviceCode == v.snCode) {
                                    windowIndex = k
                                    val energyView = energyViews[k]
                                    energyView?.hide()
                                }
                            }
                            var channelName = ""
                            for ((k, v) in channelMap.entries) {
                                if (v.deviceId == deviceCode) {
                                    channelName = v.name
                                }
                            }
                            showPlayRemindDialog(windowIndex, deviceCode, channelName, session, sleepMode)
                        }
                    } else if ("2" == sleepMode) {
                        if (deviceCode.isNotEmpty()) {
                            for ((k, v) in deviceInfos.entries) {
                                if (deviceCode == v.snCode) {
                                    val energyView = energyViews[k]
                                    energyView?.showLowPower()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        PushWatched.getInstance().addWatcher(pushWatcher)
        playManager.addPlayListener(ChangeListener())
    }

    override fun onHidden() {
        super.onHidden()
        // With the map cleared, later pushes and poll results find no view to update for any
        // window.
        energyViews.clear()
        PushWatched.getInstance().removeWatcher(pushWatcher)
    }

    override fun onStatusChanged(windowIndex: Int, status: PlayerEvent) {
        super.onStatusChanged(windowIndex, status)
        // On a failed or dropped stream of a previewable device, the window's refresh button is
        // hidden after 100 ms.
        // Nothing is posted when there is no fragment view.
        if (PlayerEvent.PLAY_FAILED == status ||
            PlayerEvent.NET_ERROR == status) {
            // Scans every entry for the one whose key equals windowIndex.
            for ((k, v) in deviceInfos.entries) {
                if (windowIndex == k) {
                    if (v.canPreview()) {
                        currentFragment?.view?.postDelayed({ playManager.hideRefreshBtn(windowIndex) }, 100L)
                    }
                }
            }
        }
    }

    /**
     * True when any channel in channelMap belongs to deviceId; sleepMode is not read here, though
     * overrides can use it.
     */
    protected open fun hasChannelForDevice(deviceId: String, sleepMode: String): Boolean {
        var has = false
        for ((k, v) in channelMap.entries) {
            if (v.deviceId == deviceId) {
                has = true
            }
        }
        return has
    }

    /**
     * The executor is shut down first, so the polling loop's next dispatch is rejected; views are
     * then removed through the iterator, which avoids a ConcurrentModificationException while
     * emptying the map.
     */
    protected fun releaseEnergyViews() {
        executor?.shutdown()
        if (this.energyViews.isNotEmpty()) {
            val itr = this.energyViews.keys.iterator()
            while (itr.hasNext()) {
                val windowIndex = itr.next()
                removeEnergyView(windowIndex)
                itr.remove()
            }
        }
        synchronized(deviceInfos) {
            deviceInfos.clear()
        }
    }

    @ControlAction
    fun onSplitChanged(split: Int) {
        // Here split is passed straight to isSplitVisible without mapSplitMode: 0 or 1 shows every
        // energy view, and any other value hides them all.
        val splitSingle = isSplitVisible(split)
        for ((_, energyView) in energyViews.entries) {
            energyView.visibility = if (splitSingle) View.VISIBLE else View.GONE
        }
    }

    @ControlAction
    fun handleMessage(code: String, params: Map<String, Any?>) {
        when (code) {
            "DEVICE_ACTION_PUSH_UPDATE_DEVICE" -> {
                // Ignored unless data is a Bundle with a non-empty deviceId and at least one
                // device is tracked.
                val data = params["data"]
                if (data is Bundle) {
                    if (!data.containsKey("deviceId") || deviceInfos.isEmpty()) return
                    val deviceId = data.getString("deviceId")
                    if (deviceId.isNullOrEmpty()) return
                    for ((k, v) in deviceInfos.entries) {
                        if (deviceId == v.snCode && canHandleDevice(deviceId)) {
                            // An offline device gets its overlay disabled; otherwise the overlay
                            // is re-enabled, redrawn from the stored DeviceInfo, and a full poll
                            // of every online device starts on IO.
                            if (v.state == DeviceInfo.DeviceState.Offline) {
                                setEnergyEnabled(k, false)
                            } else {
                                setEnergyEnabled(k, true)
                                energyViews[k]?.updateInfo(v, null)
                                launch(Dispatchers.IO) {
                                    updateEnergyInfo()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @ControlAction
    fun removeChannels(indexList: List<Int>) {
        // For each window, the device entry is dropped under the lock, the view is forgotten, the
        // open button is restored and the overlay is removed.
        for (windowIndex in indexList) {
            synchronized(this.deviceInfos) {
                this.deviceInfos.remove(windowIndex)
            }
            this.energyViews.remove(windowIndex)
            playManager.showOpenBtn(windowIndex)
            removeEnergyView(windowIndex)
        }
    }

    /**
     * Hook for subclasses; by default every device is accepted.
     */
    protected open fun canHandleDevice(deviceId: String): Boolean = true

    protected fun fetch4GLowPowerInfo(channels: Map<Int, Channel2>) {

        if (channels.isEmpty()) return

        for ((k, v) in channels.entries) {
            try {
                // A failed lookup is swallowed so that the remaining channels are still checked;
                // entries from earlier calls stay in deviceInfos because the map is not cleared
                // here.
                val deviceInfo = DeviceModuleImpl.getInstance().getDevice(v.deviceId)
                if (deviceInfo.is4GLowPower) {
                    this.deviceInfos[k] = deviceInfo
                }
            } catch (e: Exception) {

            }
        }

        if (this.deviceInfos.isEmpty()) return

        // For example, a splitNumber of 4 maps to level 1, which is visible, and 9 maps to level
        // 2, which is hidden.
        val splitSingle = isSplitVisible(mapSplitMode(playManager.splitNumber))

        for ((windowIndex, v) in deviceInfos.entries) {
            // A view is built for every entry, including those left from earlier calls; context!!
            // throws when the controller has no context.
            val energyView = EnergyView(context!!, baseUi, windowIndex, v.snCode, playManager)
            energyView.visibility = if (splitSingle) View.VISIBLE else View.GONE
            energyView.updateInfo(v, null)
            energyViews[windowIndex] = energyView
            addEnergyView(windowIndex, energyView)
        }
        executor = Executors.newSingleThreadExecutor()
        // Refreshes the energy info every two minutes on a dedicated thread
        launch(ExecutorDispatcher(executor!!)) {
            updateEnergyInfo()
            // This loop ends only when the coroutine is cancelled or its dispatcher drops the
            // resumption after shutdown.
            while (true) {
                delay(2 * 60 * 1000L)
                updateEnergyInfo()
            }
        }
    }

    private suspend fun updateEnergyInfo() {
        val list = LinkedHashMap<Int, Deferred<Pair<DeviceInfo, EnergyInfo?>>>()
        // The lock covers only the starting of the async requests, not the waiting, so threads
        // removing or clearing entries are held up briefly.
        synchronized(deviceInfos) {
            for ((k, v) in deviceInfos.entries) {
                // Devices that are not Online are skipped, so their views keep the last values
                // they showed.
                if (v.state == DeviceInfo.DeviceState.Online) {
                    val deferred = async(Dispatchers.IO) {
                        val info = try {
                            DataAdapterImpl.getInstance().getEnergyInfo(v.snCode)
                        } catch (e: Exception) {
                            // A failed request still yields a result: an EnergyInfo built from the
                            // serial code and two zeros.
                            EnergyInfo(v.snCode, 0, 0)
                        }
                        return@async v to info
                    }
                    list[k] = deferred
                }
            }
        }
        // Results are awaited in window order on the main thread, and a window whose view was
        // removed in the meantime is skipped through the null check.
        withContext(Dispatchers.Main) {
            for ((k, v) in list.entries) {
                val energyInfo = v.await().second
                energyViews[k]?.updateInfo(null, energyInfo)
            }
        }
    }

    private fun addEnergyView(windowIndex: Int, view: EnergyView) {
        playManager.drawOverlay(0, windowIndex, view, ENERGY_VIEW_KEY)
    }

    private fun removeEnergyView(windowIndex: Int) {
        playManager.setOsdLayer(0, windowIndex, ENERGY_VIEW_KEY)
    }

    private fun setEnergyEnabled(windowIndex: Int, enabled: Boolean) {
        if (enabled) {
            playManager.showCustomView(0, windowIndex, ENERGY_VIEW_KEY)
        } else {
            playManager.setOsdText(0, windowIndex, ENERGY_VIEW_KEY)
        }
    }

    /**
     * windowIndex may be -1 when no tracked window shows the device; the dialog appears only if
     * some channel belongs to it.
     */
    private fun showPlayRemindDialog(
        windowIndex: Int,
        deviceId: String,
        channelName: String,
        session: String,
        sleepModel: String
    ) {
        if (hasChannelForDevice(deviceId, sleepModel)) {
            val playRemindDialog = PlayRemindDialog.newInstance(channelName)
            // The dialog is not cancelable, so it ends only through confirm, close or timeout.
            playRemindDialog.isCancelable = false
            playRemindDialog.listener = object : PlayRemindDialog.PlayRemindListener {
                override fun onConfirm(delay: Int) {
                    // Confirm sends sleep mode "1" with the chosen delay, timeout sends "2" with
                    // no delay, and close sends nothing.
                    remindLater(windowIndex, deviceId, session, "1", delay)
                }

                override fun onClose() {

                }

                override fun onTimeout() {
                    remindLater(windowIndex, deviceId, session, "2", null)
                }

            }
            // currentFragment!! throws if no fragment is attached when the push arrives.
            playRemindDialog.show(currentFragment!!.childFragmentManager, "")
        }
    }

    /**
     * Split levels 0 and 1 (one or four windows) show the overlays; levels 2 and 3 hide them.
     */
    private fun isSplitVisible(splitMode: Int) = splitMode < 2

    private fun remindLater(windowIndex: Int, deviceId: String, session: String, sleepModel: String, delay: Int?) {
        // The progress dialog brackets the IO request; any exception becomes -1 and success
        // becomes 0, and only a negative code shows the failure toast.
        launch {
            baseUi.showProgressDialog()
            val errCode = withContext(Dispatchers.IO) {
                try {
                    DataAdapterImpl.getInstance().confirmDeviceSleepRequest(deviceId, session, sleepModel, delay?.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext -1
                }
                return@withContext 0
            }
            baseUi.dismissProgressDialog()
            if (errCode < 0) {
                baseUi.toast(R.string.common_operation_failed)
            }
        }
    }

    // Maps a window count to its split level: 1 -> 0, 4 -> 1, 9 -> 2, others -> 3
    private fun mapSplitMode(split: Int): Int {
        return when (split) {
            1 -> 0
            4 -> 1
            9 -> 2
            else -> 3
        }
    }

}
