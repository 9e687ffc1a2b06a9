/*
 * Shows the soft trigger list of the current channel, as a popup pinned to the top end in
 * landscape or as a dialog below the play window in portrait. Selecting a window fetches that
 * channel's list on the IO dispatcher, caches it by channel id, and sets whether the control is
 * available from whether the list is non-empty. Creating the view only reads the cache, so nothing
 * opens until a fetch for the current channel has stored a list. On rotation an open dialog or
 * popup is dismissed and reopened in the form for the new orientation.
 */
package com.talberel.dss.play.controllers

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.SoftTriggerInfo
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.dialog.SoftTriggerDialog
import model.Channel2
import app.icon.Icon
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.floating.PlayerEvent
import app.playonline.SoftTriggerPopwindow
import app.permission.util.DensityUtils

class SoftTriggerController : BaseController(), CoroutineScope {

    /**
     * MainScope backs coroutineContext, so every launch in this class runs on the Main dispatcher,
     * and cancelChildren stops all of them together.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * Holds lists by channel id and is cleared at the start of every fetch, so a lookup only
     * succeeds after a fetch has stored a result.
     */
    private var softTriggerMap: MutableMap<String, List<SoftTriggerInfo>> = LinkedHashMap()
    private var softTriggerDialog: SoftTriggerDialog? = null
    private var softTriggerPopup: SoftTriggerPopwindow? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        showTriggerView()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Only a view that is still showing is reopened: a portrait dialog becomes a landscape
        // popup, and the reverse. If neither is open, rotating does nothing.
        if (isLandscape) {
            if (softTriggerDialog != null && softTriggerDialog!!.isAdded) {
                softTriggerDialog!!.dismiss()
                showTriggerView()
            }
        } else {
            if (softTriggerPopup != null && softTriggerPopup!!.isShowing) {
                softTriggerPopup!!.dismiss()
                showTriggerView()
            }
        }
    }

    override fun onShown() {
        super.onShown()
        // Cancels any fetch still in flight; the scope itself stays active for later fetches.
        coroutineContext.cancelChildren()
    }

    override fun onStatusChanged(index: Int, event: PlayerEvent) {
        super.onStatusChanged(index, event)
        if (PlayerEvent.SELECT == event) {
            // The bounds and null checks run before the cast, so an index with no channel starts
            // no fetch.
            if (channelMap.size > index && channelMap[index] != null) {
                val channel = channelMap[index] as Channel2
                fetchSoftTriggerList(channel.channelId)
            }
        }
    }

    override fun createDefaultConfig(): Icon {
        return Icon(
            R.drawable.view_softtrigger_n,
            R.drawable.full_screen_soft_trigger_n
        )
    }

    /**
     * A missing cache entry counts the same as an empty list, whether the fetch failed or the
     * cache holds another channel. In both cases the control is marked unavailable.
     */
    private fun updateTriggerVisibility() {
        val channel = channelMap[playManager.currentIndex]
        var hasTriggers = false
        if (channel != null) {
            val infoList = softTriggerMap[channel.channelId]
            if (infoList != null) {
                hasTriggers = infoList.isNotEmpty()
            }
        }
        setPlaybackAvailable(hasTriggers)

        refreshMenu()
    }

    private fun fetchSoftTriggerList(channelId: String) {
        // Clearing first means that until this fetch finishes, showTriggerView finds no list and
        // returns early.
        softTriggerMap.clear()
        launch(Dispatchers.Main) {
            // Any exception from the blocking call becomes null, so a failed fetch stores nothing
            // for the channel.
            val result = withContext(Dispatchers.IO) {
                try {
                    val softTriggerInfoList = DataAdapterImpl.getInstance()
                        .getSoftTriggerList(channelId)
                    softTriggerInfoList
                } catch (ignored: Exception) {
                    null
                }
            }
            if (result != null) {
                softTriggerMap[channelId] = result
            }
            // Runs after failures too, so availability always reflects the latest fetch attempt.
            updateTriggerVisibility()
        }
    }

    private fun refreshMenu() {
        requestRefresh(6)
    }

    private fun showTriggerView() {
        // Returns silently when there is no current channel or no cached list for it.
        val channel = channelMap[playManager.currentIndex] ?: return
        val softTriggerInfoList =
            softTriggerMap[channel.channelId] ?: return
        if (isLandscape) {
            val dialogPopWindow = SoftTriggerPopwindow(
                context2,
                currentFragment!!,
                channel.channelId,
                softTriggerInfoList
            )
            softTriggerPopup = dialogPopWindow
            softTriggerPopup!!.animationStyle = R.style.dialog_anim_horizontal_translate
            softTriggerPopup!!.showAtLocation(
                currentFragment!!.view,
                Gravity.TOP or Gravity.END,
                0,
                0
            )
        } else {
            val xy = IntArray(2)
            playManager.getLocationOnScreen(xy)
            // Space left on screen below the play window
            var bottom = DensityUtils.getScreenHeight(context2)
            // Example: a screen height of 1920 plus a status bar of 60, minus a window top at
            // y=300 and a window height of 810, gives a bottom of 870, which is passed to the
            // dialog.
            bottom += DensityUtils.getStatusBarHeight(context2)
            bottom -= xy[1]
            bottom -= playManager.windowSize.second
            softTriggerDialog =
                SoftTriggerDialog.Factory.newInstance(softTriggerInfoList, channel.channelId, bottom)
            softTriggerDialog!!.show(
                currentFragment!!.childFragmentManager,
                "SoftTriggerDialog"
            )
        }
    }
}
