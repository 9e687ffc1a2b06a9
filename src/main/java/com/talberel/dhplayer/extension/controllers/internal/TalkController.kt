/*
 * Handles two-way audio talk for the current play window. When the view is created, it first
 * requests the runtime microphone permission, then checks a stored permit flag. It then either
 * starts talk type 1 at once or, for NVR devices, lets the user pick a talk type. startTalk builds
 * a talk option from channelMap, passes it to playManager, shows a prompt dialog and arms a
 * timeout message. onStatusChanged reacts to TALK_SUCCESS by showing a timer (a dialog for type 1,
 * a window overlay otherwise) and to TALK_FAILED by stopping the talk. talkType, talkPromptDialog
 * and talkTimerDialog carry state between these steps, and baseUiProxy must be set in
 * onFragmentAttached before anything toasts.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.os.Looper
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.dialog.DeviceTalkTimerDialog
import com.talberel.dhplayer.extension.ui.dialog.TalkPromptDialog
import com.talberel.dhplayer.extension.ui.dialog.TalkVerDialog
import com.talberel.dhplayer.extension.ui.widget.ChannelTalkTimeView
import com.talberel.ui.dialog.PermissionCheckDialog
import app.permission.util.EncryptedPrefs
import util.PermissionChecker
import app.permission.util.PermissionUtils
import permission.PermissionRequest
import permissionconfig.PermissionConstants
import linkage.ControlAction
import playcontrol.TalkTypeMenu
import talktype.OnTalkTypeSelectedListener
import playback.floating.PlayerEvent
import app.icon.Text as UiConfig
import app.icon.Icon as DefaultConfig

/**
 * Uses context, playManager, channelMap, playerSettings and linkageService from BaseController.
 * context is cast to FragmentActivity or AppCompatActivity to show dialogs, so it must be one of
 * those.
 */
class TalkController @JvmOverloads constructor(): BaseController() {

    companion object {
        private const val MSG_CHECK_TALK_TIMEOUT = 1
        /**
         * Delay before the timeout message fires: 20000 ms, that is 20 s after startTalk, unless a
         * talk result removes the message first.
         */
        private const val TALK_TIMEOUT = 20000L
    }

    // ── 依赖 ──────────────────────────────────────────────────────────────────
    private lateinit var baseUiProxy: IBaseUI

    /**
     * Filled by resolveTalkChannelId only for channel talk. Device talk (type 1) leaves the
     * earlier value in place.
     */
    private var talkName = ""

    // ── 状态 ──────────────────────────────────────────────────────────────────
    private var talkType = 0   // 1=设备对讲，其他=通道对讲

    // ── Dialog ────────────────────────────────────────────────────────────────
    private var talkVerDialog: TalkVerDialog? = null
    /**
     * A new dialog is created on each successful device talk. clearTalkView dismisses it only
     * while it is still added.
     */
    private var talkTimerDialog: DeviceTalkTimerDialog? = null

    /**
     * Created on the first startTalk and reused after that. Its action and cancel listeners are
     * replaced on every startTalk call.
     */
    private var talkPromptDialog: TalkPromptDialog? = null

    // ── Handler ───────────────────────────────────────────────────────────────
    private val talkTimeoutHandler: TalkTimeoutHandler

    // ---------- 初始化 ----------

    init {
        setRegistered(true)
        // Using the main looper makes handleMessage run on the UI thread.
        talkTimeoutHandler = TalkTimeoutHandler(Looper.getMainLooper())
    }

    // =========================================================================
    // 内部类
    // =========================================================================
    internal class TalkTimeoutHandler(looper: Looper) : Handler(looper) {
        /**
         * Each handled message posts the same message again after TALK_TIMEOUT. The check
         * therefore repeats until onStatusChanged removes MSG_CHECK_TALK_TIMEOUT on a talk result.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 继续轮询超时检测
            sendEmptyMessageDelayed(MSG_CHECK_TALK_TIMEOUT, TALK_TIMEOUT)
        }
    }

    /**
     * Callback that the portrait TalkVerDialog uses to report the chosen talk type, which goes
     * straight to startTalk.
     */
    interface OnTalkVerifyListener {
        fun onTalkSelected(type: Int)
    }

    // =========================================================================
    // 抽出的小方法
    // =========================================================================

    /** 记录当前通道名称，并返回当前通道 ID */
    private fun resolveTalkChannelId(): String {
        // The !! requires channelMap to hold an entry for the current window index.
        talkName = channelMap[playManager.currentIndex]!!.name
        return channelMap[playManager.currentIndex]!!.channelId
    }

    /** 播放器停止对讲，返回 0 时再收起对讲界面 */
    private fun stopTalkIfIdle(index: Int) {
        // The player stops the talk first; the view is cleared only when that returns 0 (without
        // a player it returns 1).
        if (playManager.stopTalk(index) == 0) {
            // Reached only after the player reports 0, so the view is never cleared while the
            // player still holds the talk.
            stopTalk(index)
        }
    }
    /**
     * Device id used as the talk target when the talk type is 1.
     */
    private fun getTalkDeviceSerial(): String {
        return channelMap[playManager.currentIndex]!!.deviceId
    }
    private fun updateTalkButtonState() {
        // Each caller first updates the playback-available and idle flags, so the refresh draws
        // the button from the latest values.
        requestRefresh(38)
    }

    // =========================================================================
    // 权限检查
    // =========================================================================
    private fun checkTalkPermission() {
        // The stored flag defaults to true, so the permit dialog appears only once false has been
        // stored under PERMISSION_MIC_PREVIEW.
        val enabled = EncryptedPrefs.getInstance(context)
            .getBoolean("PERMISSION_MIC_PREVIEW", true)

        if (!enabled) {
            val permissionCheckDialog = PermissionCheckDialog.newInstance(
                (context as FragmentActivity).getString(R.string.setting_permit_play_talk),
                (context as FragmentActivity).getString(R.string.setting_permit_mic_talk_des),
                R.mipmap.manage_microphone_l,
                "PERMISSION_MIC_PREVIEW"
            )
            permissionCheckDialog.setCallback(object : PermissionCheckDialog.PermissionCheckCallback {
                override fun onResult(isChecked: Boolean) {
                    // Ticking the box runs the whole check again, so the stored flag is read
                    // afresh before talk can start.
                    if (isChecked) checkTalkPermission()
                }
            })
            permissionCheckDialog.show(
                (context as FragmentActivity).supportFragmentManager,
                "MicPermissionCheckDialog"
            )
        } else {
            // A paused player skips the runtime mic check and goes straight on to start talk.
            // Otherwise a missing mic grant stops here with a toast.
            if (!playManager.isPaused() && !PermissionChecker.isMicGranted()) {
                baseUiProxy.toast(R.string.play_preview_mic_permission_failed)
                return
            }
            startTalkOrConfirm()
        }
    }

    // =========================================================================
    // 对讲开始/停止
    // =========================================================================
    private fun stopTalk(index: Int) {
        // Runs whether or not the player actually stopped: stopTalkIfIdle guards this call, but
        // talkStop does not.
        clearTalkView(index)
        baseUiProxy.toast(R.string.play_preview_talk_stop)
        // The flags are read back from playManager rather than set to fixed values, so they follow
        // the player's real state.
        setPlaybackAvailable(playManager.isPlayingOrNoPlayer(index))
        setIdle(playManager.isTalking(index))
        updateTalkButtonState()
    }

    /** 点击对讲按钮时的入口：判断是否需要先选择对讲类型 */
    private fun startTalkOrConfirm() {
        // For an NVR device the user picks the type, with a menu in landscape and a dialog in
        // portrait. Any other device starts talk type 1 at once.
        if (playerSettings.isNvrDevice(channelMap[playManager.currentIndex]!!.deviceId)) {
            if (isLandscape) showTalkSelectDialog() else showTalkVerifyDialog()
        } else {
            startTalk(1)
        }
    }

    /** 对讲成功后显示计时 */
    private fun showTalkTimerView() {
        // Type 1 gets a dialog timer that can stop the talk by itself. Every other type gets a
        // ChannelTalkTimeView overlay on the current window, which clearTalkView later stops and
        // removes.
        if (talkType == 1) {
            val callback: DeviceTalkTimerDialog.TimerCallback =
                object : DeviceTalkTimerDialog.TimerCallback {
                    override fun onTick(time: Long) {
                        if (playManager.isTalking(playManager.currentIndex)
                            && playerSettings.isEvroNexDevice(channelMap[playManager.currentIndex]!!.deviceId)
                        ) {
                            // Once the tick value reaches 120, every later tick tries to stop.
                            // This only applies while the window talks and the device has a time
                            // limit.
                            if (time >= 120) {
                                stopTalkIfIdle(playManager.currentIndex)
                            }
                        }
                    }
                }
            // Only the latest dialog is kept in the field, and that is the one clearTalkView
            // dismisses.
            talkTimerDialog = DeviceTalkTimerDialog(callback)
            talkTimerDialog!!.show(
                (context as AppCompatActivity).supportFragmentManager,
                "DeviceTalkDialog"
            )
            talkTimerDialog!!.startTimer()
        } else {
            val v = ChannelTalkTimeView(context!!)
            // Layer 0 and the key KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK must match the lookup in
            // clearTalkView, or the overlay is never stopped.
            playManager.drawOverlay(0, playManager.currentIndex, v, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK")
            v.start()
        }
    }

    /** 横屏下选择对讲类型 */
    private fun showTalkSelectDialog() {
        TalkTypeMenu()
            .setListener(object : OnTalkTypeSelectedListener {
                override fun onTypeSelected(type: Int) {
                    // The selected type goes to startTalk with no further check.
                    startTalk(type)
                }
            })
            .show(currentFragment!!, isLandscape)
    }

    /** 竖屏下选择对讲类型 */
    private fun showTalkVerifyDialog() {
        talkVerDialog = TalkVerDialog(object : OnTalkVerifyListener {
            override fun onTalkSelected(talkType: Int) {
                startTalk(talkType)
            }
        })
        talkVerDialog!!.show(
            (context as AppCompatActivity).supportFragmentManager,
            TalkController::class.java.name
        )
    }

    /** 清除对讲视图 */
    private fun clearTalkView(index: Int) {
        // The cast expects anything stored under this key to be the ChannelTalkTimeView drawn by
        // showTalkTimerView.
        val overlay: CustomBaseView? = playManager.getOverlayView(0, index, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK")
        if (overlay != null) {
            (overlay as ChannelTalkTimeView).stop()
        }
        playManager.setOsdLayer(0, index, "KEY_PLAY_WINDOW_CUSTOM_VIEW_TALK")
        if (talkTimerDialog != null && talkTimerDialog!!.isAdded) {
            talkTimerDialog!!.dismiss()
        }
        // Resets the cell border colour to C9 whether or not a talk view was present.
        playManager.setCellWindowBorderColor(ContextCompat.getColor(context!!, R.color.C9))
    }

    private fun startTalk(type: Int) {
        talkType = type
        // Type 1 targets the device serial. Any other type targets the channel id and also records
        // talkName.
        val option: AudioBaseTalk = when (type) {
            1 -> playerSettings.createTalk(getTalkDeviceSerial(), type)
            else -> playerSettings.createTalk(resolveTalkChannelId(), type)
        }
        playManager.startTalk(playManager.currentIndex, option)
        if (talkPromptDialog == null) {
            talkPromptDialog = TalkPromptDialog()
        }
        talkPromptDialog!!.setActionListener(object : TalkPromptDialog.ActionListener {
            override fun onAction(action: Int) {
                // Action 1 retries with the same type. The retry runs startTalk again and so arms
                // one more timeout message.
                if (action == 1) {
                    startTalk(type)
                }
            }
        })
        talkPromptDialog!!.setOnCancelListener(object : TalkPromptDialog.CancelListener {
            override fun onCancel() {
                // Uses the index stored on the dialog, not the current index. Cancelling therefore
                // stops the window where the talk started, even if focus has moved.
                stopTalkIfIdle(talkPromptDialog!!.deviceChannel)
            }
        })
        // State 0 and an empty message clear any earlier failure, which TALK_FAILED marks as state
        // 1.
        talkPromptDialog!!.setState(0)
        talkPromptDialog!!.setDeviceMessage("")
        talkPromptDialog!!.deviceChannel = playManager.currentIndex
        // A prompt still showing from a retry is refreshed in place rather than shown a second
        // time.
        if (talkPromptDialog!!.isAdded) {
            talkPromptDialog!!.refreshView()
        } else {
            talkPromptDialog!!.show(
                (context as AppCompatActivity).supportFragmentManager,
                "TalkPromptDialog"
            )
        }
        linkageService.startTalk(playManager.currentIndex)
        // Armed last. Only TALK_SUCCESS or TALK_FAILED in onStatusChanged removes it.
        talkTimeoutHandler.sendEmptyMessageDelayed(MSG_CHECK_TALK_TIMEOUT, TALK_TIMEOUT)
    }

    // =========================================================================
    // 生命周期覆写
    // =========================================================================

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        // Must run before any path that toasts, because baseUiProxy is lateinit.
        baseUiProxy = BaseUiImpl(context)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // A talking window only stops an idle talk. Otherwise the runtime mic permission is
        // requested first, then the stored permit setting is checked.
        if (playManager.isTalking(playManager.currentIndex)) {
            stopTalkIfIdle(playManager.currentIndex)
        } else {
            PermissionRequest(object : PermissionRequest.PermissionCallback {
                override fun onGranted() {
                    checkTalkPermission()
                }

                override fun onDenied() {
                    baseUiProxy.toast(R.string.common_no_mic_permission)
                }

                // The granted and denied callbacks already carry the result, so this one does
                // nothing.
                override fun onPermissionResult(isGranted: Boolean) {}
            }).request(
                context,
                PermissionUtils.getMicPermission(),
                PermissionConstants.MIC_PERMISSIONS,
                context!!.getString(R.string.play_preview_talk_type_device)
            )
        }
    }

    // =========================================================================
    // 状态回调
    // =========================================================================
    override fun onStatusChanged(index: Int, status: PlayerEvent) {
        super.onStatusChanged(index, status)
        // The flags follow the current window, not the index that changed, so events from other
        // windows also refresh the button.
        setPlaybackAvailable(playManager.isPlayingOrNoPlayer(playManager.currentIndex))
        setIdle(playManager.isTalking(playManager.currentIndex))
        updateTalkButtonState()

        when (status) {
            PlayerEvent.TALK_SUCCESS -> {
                // Removing the pending message ends the handler's repeat loop.
                talkTimeoutHandler.removeMessages(MSG_CHECK_TALK_TIMEOUT)
                talkPromptDialog!!.dismiss()
                showTalkTimerView()
                baseUiProxy.toast(R.string.play_preview_talk_start)
            }
            PlayerEvent.TALK_FAILED -> {
                talkTimeoutHandler.removeMessages(MSG_CHECK_TALK_TIMEOUT)
                // Only an attached prompt is switched to state 1. Exceptions from that update are
                // swallowed so that the stop and the toast below still run.
                if (talkPromptDialog!!.isAdded) {
                    try {
                        talkPromptDialog!!.setState(1)
                        talkPromptDialog!!.refreshView()
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                // Stops the current window rather than the index carried by the event.
                stopTalkIfIdle(playManager.currentIndex)
                baseUiProxy.toast(R.string.play_preview_talk_failed)
            }
            else -> {}
        }
    }

    override fun createUiConfig(): UiConfig {
        return UiConfig(R.string.setting_permit_microphone_list)
    }

    override fun createDefaultConfig(): DefaultConfig {
        return DefaultConfig(R.drawable.dh_play_mic, R.drawable.dh_play_mic_h)
    }

    // =========================================================================
    // 暴露给其他控制器的方法
    // =========================================================================

    @ControlAction
    fun talkStop(index: Int) {
        // Entry point for other controllers: it always clears the view and shows the stop toast,
        // whatever the player's stopTalk would return.
        stopTalk(index)
    }
}
