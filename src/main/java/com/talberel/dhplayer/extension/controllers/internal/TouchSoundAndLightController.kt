/*
 * Lets a vertical drag on the play window change screen brightness on the left half and media
 * volume on the right half. A shared progress overlay shows the level and hides itself five
 * seconds after the last step. onFragmentAttached builds the overlay view, the touch slop and the
 * audio manager, then registers a play listener. That listener's onTouchMove filters gestures,
 * tracks the last finger position and turns each touchSlop of vertical movement into at most one
 * step per move event, via applyLightLevel or applyVolume. startX/startY and lastX/lastY persist
 * across move events, and windowWidth is read again lazily after onConfigurationChanged sets
 * configChanged.
 */
package com.talberel.dhplayer.extension.controllers.internal

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.SoundAndLightTouchView
import app.play.PlayListener
import util.BrightnessUtils
import app.permission.util.DensityUtils
import kotlin.math.abs

/**
 * Layer 1, window 0 and the key KEY_CUSTOM_TOUCH_SOUND_LIGHT_VIEW identify the overlay in
 * drawOverlay, getOverlayView and the hide runnable alike, so all three must change together.
 */
internal class TouchSoundAndLightController @JvmOverloads constructor() : BaseController() {

    companion object {
        private const val DISMISS_TIME = 5000L // 五秒后隐藏 声音和亮度调节view
    }

    // ── 亮度/音量调节 View ───────────────────────────────────────────────────
    private lateinit var soundLightView: SoundAndLightTouchView

    // ── 系统服务 ──────────────────────────────────────────────────────────────
    /** 系统音频管理器，用于设置/获取媒体音量 */
    private lateinit var mAudioManager: AudioManager

    // ── 当前亮度值（0-24 范围），用于亮度调节 ─────────────────────────────────
    private var soundLevel = 12
    /**
     * The start values hold the down event's coordinates, and -1 stands until the first move. A
     * down event at a new position marks a new gesture and resets the matching last value.
     */
    var startY = -1f
    var lastY = -1f
    var startX = -1f
    var lastX = -1f

    // ── 配置 ─────────────────────────────────────────────────────────────────
    /** 判定"有意义的滑动"的最小像素距离，防止手抖误触 */
    private var touchSlop = 0

    /** 播放窗口宽度，用于判断滑动区域属于左半（亮度）还是右半（音量） */
    private var windowWidth = 0

    /** 是否已发生过配置变化，用于决定是否需要重新读取 windowWidth */
    private var configChanged = false

    // ── 延迟隐藏 ──────────────────────────────────────────────────────────────
    /** 用于延迟隐藏 soundLightView 的 Runnable */
    private var hideSoundLightRunnable = Runnable {
        // Removes the overlay by its key. The next qualifying move finds no overlay and draws it
        // again.
        playManager.setOsdLayer(1, 0, "KEY_CUSTOM_TOUCH_SOUND_LIGHT_VIEW")
    }

    // =========================================================================
    // 应用亮度/音量
    // =========================================================================

    private fun applyLightLevel(up: Boolean) {
        // Kept within 0..24: at 24 an up step leaves it at 24, and at 0 a down step leaves it at
        // 0. It starts at 12 and is never read from the system.
        soundLevel = if (up) {
            soundLevel + (if (soundLevel < 24) 1 else 0)
        } else {
            soundLevel - (if (soundLevel > 0) 1 else 0)
        }
        // 设置屏幕亮度
        BrightnessUtils.setBrightness(context as AppCompatActivity, soundLevel)
        soundLightView.setMode(SoundAndLightTouchView.LIGHT_MODE)
        soundLightView.setProgressMax(25)
        soundLightView.setProgress(soundLevel)
    }

    private fun applyVolume(up: Boolean) {
        // Flag 0 asks the system to show no volume UI. Progress is read back after the change, so
        // a step at the limit shows the unchanged volume.
        mAudioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
            0
        )
        soundLightView.setMode(SoundAndLightTouchView.AUDIO_MODE)
        soundLightView.setProgressMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        soundLightView.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    // =========================================================================
    // 生命周期
    // =========================================================================

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        soundLightView = SoundAndLightTouchView(context!!)
        // 5 dp converted to pixels. A move shorter than this since the last step does nothing.
        touchSlop = DensityUtils.dp2px(context, 5)
        mAudioManager = context!!.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        playManager.addPlayListener(object : PlayListener() {
            /**
             * 触摸滑动调节：
             *  - 仅处理竖直方向且垂直位移不小于水平位移的滑动
             *  - 左半（touchX < windowWidth / 2）调亮度，右半调音量
             *  - 首次或配置变化后重新读取 windowWidth
             *  - 每次调节后重新开始 DISMISS_TIME 的隐藏倒计时
             */
            override fun onTouchMove(
                index: Int,
                down: MotionEvent?,
                currentEvent: MotionEvent?,
                ex: Float,
                ey: Float,
                direction: Direction
            ) {
                super.onTouchMove(index, down, currentEvent, ex, ey, direction)

                val currentIndex = playManager.currentIndex

                // ── 过滤条件 ─────────────────────────────────────────────────
                if (!playManager.isPlayingWindow(currentIndex) && playManager.splitNumber != 1) {
                    return
                }
                // Adjusts only when PTZ is closed and the window is not in fisheye mode.
                if (!playManager.isPtzOpen(currentIndex) && !playManager.isMarked(currentIndex)
                ) {
                    // ── 首次或配置变化后重新读取窗口宽度 ──────────────────────
                    if (windowWidth == 0 || configChanged) {
                        // Takes the first element of the window size pair. It is read on first use
                        // and again after a configuration change.
                        windowWidth = playManager.windowSize.first
                        configChanged = false
                    }

                    // ── 记录起始点（滑动手势的起点） ────────────────────────────
                    if (startY != down!!.y) {
                        startY = down.y
                        lastY = down.y
                    }
                    if (startX != down.x) {
                        startX = down.x
                        lastX = down.x
                    }

                    // 水平手势（左右滑动）不触发调节
                    if (Direction.Right != direction && Direction.Left != direction) {
                        // A positive distance means the finger moved up since the last step. For
                        // example, lastY 400, current y 380 and slop 10 give distance 20 and one
                        // Up step.
                        val distanceX = lastX - currentEvent!!.x
                        val distance = lastY - currentEvent.y
                        var d: Direction? = null
                        // The last position advances only when a step is taken, so small moves add
                        // up until they pass touchSlop.
                        if (distance >= touchSlop) {
                            d = Direction.Up
                            lastY = currentEvent.y
                            lastX = currentEvent.x
                        } else if (distance <= -touchSlop) {
                            d = Direction.Down
                            lastY = currentEvent.y
                            lastX = currentEvent.x
                        }

                        // ── 仅当垂直位移不小于水平位移时才触发（过滤横拖） ────────────
                        if (d != null && !(abs(distanceX) > abs(distance))) {
                            // ── 首次显示时添加 View，之后仅刷新内容 ────
                            if (playManager.getOverlayView(1, 0, "KEY_CUSTOM_TOUCH_SOUND_LIGHT_VIEW") == null) {
                                playManager.drawOverlay(
                                    1,
                                    0,
                                    soundLightView,
                                    "KEY_CUSTOM_TOUCH_SOUND_LIGHT_VIEW"
                                )
                            }
                            when (d) {
                                // The side is chosen from the down point, not the current point,
                                // so a drag that crosses the middle keeps adjusting what it
                                // started on.
                                Direction.Up, Direction.Left_up, Direction.Right_up ->
                                    if (down.x < windowWidth / 2) {
                                        // 左半屏 → 调节亮度
                                        applyLightLevel(true)
                                    } else {
                                        // 右半屏 → 调节音量
                                        applyVolume(true)
                                    }
                                Direction.Down, Direction.Left_down, Direction.Right_down ->
                                    if (down.x < windowWidth / 2) {
                                        applyLightLevel(false)
                                    } else {
                                        applyVolume(false)
                                    }
                                else -> {}
                            }
                            // 取消上一次隐藏任务，重新倒计时
                            soundLightView.removeCallbacks(hideSoundLightRunnable)
                            // Because the delay restarts on every step, the overlay hides
                            // DISMISS_TIME after the last step, not the first.
                            soundLightView.postDelayed(hideSoundLightRunnable, DISMISS_TIME)
                        }
                    }
                }
            }
        })
    }

    /**
     * 配置变化时置 [configChanged] = true，下次触摸时重新读取 [windowWidth]。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // windowWidth stays as it is until the next qualifying touch reads it again.
        configChanged = true
    }
}
