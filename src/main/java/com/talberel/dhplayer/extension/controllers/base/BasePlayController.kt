/*
 * Abstract base for controllers that start, stop and close playback in the play windows. Each play
 * runs as a coroutine on a main-thread scope: it shows a progress dialog, creates cameras on the
 * IO dispatcher, then binds and plays them through `playManager`. Releasing or closing a window
 * first tears down linkage state through `linkageService`: fisheye when the window is marked, then
 * PTZ, then the closed stream. Pending plays are cancelled when the controller is shown again, and
 * the whole scope is cancelled on destroy. `baseUiProxy` exists only after a fragment is attached,
 * so playback calls need that first.
 */
package com.talberel.dhplayer.extension.controllers.base

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import model.WindowRecordInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePlayController : BaseController(), CoroutineScope {
    /**
     * MainScope combines a SupervisorJob with the Main dispatcher, so launched blocks resume on
     * the main thread and one failing child does not cancel its siblings.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Reading this before `onFragmentAttached` throws UninitializedPropertyAccessException. Each
     * attach replaces it with a new BaseUiImpl.
     */
    protected lateinit var baseUiProxy: IBaseUI

    protected val baseUi: IBaseUI
        get() = baseUiProxy

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUiProxy = BaseUiImpl(context2)
    }

    @CallSuper
    override fun onShown() {
        super.onShown()
        // Cancels plays still in flight but keeps the scope usable, unlike `onDestroy`.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A play still creating its camera must not resume on the destroyed page (context2!! below).
        scope.cancel()
    }

    /**
     * Only a playing window is restored and loses its play-started mark. Clearing all cameras and
     * the rotation reset happen in every case.
     */
    private fun stopCurrentWindow() {
        val currentIndex = playManager.currentIndex
        if (playManager.isPlayingWindow(currentIndex)) {
            playManager.restoreWindow(currentIndex)
            playManager.setPlayStarted(currentIndex, false)
        }
        playManager.clearCameras()
        playManager.setRotation(0)
    }

    protected fun playCompletely() {
        // The current window is stopped synchronously before the load starts.
        stopCurrentWindow()
        launch {
            baseUiProxy.showProgressDialog()
            val result = withContext(Dispatchers.IO) { playerSettings.createRealtimeCameras(channelMap) }
            baseUiProxy.dismissProgressDialog()
            playManager.bindCameras(result)
            playManager.playCurrentPage()
            // When exactly one camera comes back, window 0 is maximized.
            if (result.size == 1) {
                playManager.maximizeWindow(0)
            }
        }
    }

    protected fun playSingleCompletely(
        winIndex: Int,
        record: WindowRecordInfo? = null,
        clearOnSingle: Boolean = true,
        callback: ((Int) -> Unit)? = null,
    ) {
        val channel = channelMap[winIndex]
        // With no channel for `winIndex`, nothing launches and the callback is never invoked.
        if (channel == null) {
            return
        }
        launch {
            baseUiProxy.showProgressDialog()
            val camera = withContext(Dispatchers.IO) {
                try {
                    if (record != null) {
                        playerSettings.createCamera(record)
                    } else {
                        // Wraps the single channel in a one-entry map and takes the first camera
                        // created, or null if none is created.
                        playerSettings.createRealtimeCameras(mapOf(0 to channel)).firstOrNull()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            baseUiProxy.dismissProgressDialog()
            // The camera is bound even when it is null, and the window is then marked failed.
            playManager.bindCamera(winIndex, camera)
            if (camera == null) {
                playManager.setPlayStatus(winIndex, PlayStatusType.ePlayFailed)
                // The callback gets 1 on failure, otherwise what starting the window's play gave.
                callback?.invoke(1)
            } else {
                playManager.setDecodeEngine(winIndex, if (playerSettings.isPlayWindowAdjustment(context2!!)) 1 else 0)
                val played = playManager.play(winIndex)
                callback?.invoke(played)
            }
            // Maximizes only when `clearOnSingle` is set and exactly one channel remains.
            if (clearOnSingle && channelMap.size == 1) {
                playManager.maximizeWindow(winIndex)
            }
        }
    }


    // 关闭窗口的流程
    protected fun closeWindow(i: Int) {
        // Unlike `releaseWindow`, this also drops the window's channel and camera and removes the
        // channel from the linkage service. `removeChannels` runs even when the channel was absent
        // from the map.
        if (playManager.isMarked(i)) {
            linkageService.closeFisheye(i)
        }
        linkageService.closePtz(i)
        linkageService.streamClosed(i)
        if (channelMap.containsKey(i)) {
            channelMap.remove(i)
            playManager.removeCamera(i)
        }
        linkageService.removeChannels(listOf(i))
    }

    protected fun releaseCurrentWindow() {
        // Linkage teardown covers only the current window, while `stopAll` stops every window.
        val currentIndex = playManager.currentIndex
        if(playManager.isMarked(currentIndex)) {
            linkageService.closeFisheye(currentIndex)
        }
        linkageService.closePtz(currentIndex)
        linkageService.streamClosed(currentIndex)
        playManager.stopAll()
    }

    protected fun releaseWindow(i: Int) {
        if (playManager.isMarked(i)) {
            linkageService.closeFisheye(i)
        }
        linkageService.closePtz(i)
        linkageService.streamClosed(i)
        playManager.stop(i)
    }

    /**
     * Does the same as `releaseWindow`.
     */
    protected fun clearWindow(i: Int) {
        releaseWindow(i)
    }

    /** Stops the window's stream; its channel stays. */
    protected fun stopPlay(i: Int) {
        releaseWindow(i)
    }

    /** Plays the window's channel again, or the given records. */
    protected fun startPlay(i: Int, record: WindowRecordInfo?) {
        playSingleCompletely(i, record)
    }

    protected fun refreshView() {
        currentFragment?.run {
            // Posted to the view's UI queue. Without a fragment or view nothing is played.
            view?.post {
                playManager.playCurrentPage()
            }
        }
    }
}
