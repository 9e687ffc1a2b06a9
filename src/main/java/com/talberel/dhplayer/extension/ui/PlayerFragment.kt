/*
 * Hosts a PlayWindow inside a fragment and binds it to the view model's PlayManager. Window
 * gestures, play-status callbacks, talk results and errors are turned into PlayerEvents for the
 * view model's event dispatcher, or into linkageService calls. Play mode comes from the XML
 * attribute in onInflate, then from saved state in onCreate, and otherwise stays LIVE_VIEW. The
 * window count is read in onAttach before initPlay. onViewCreated opens the window and registers
 * listeners, onDestroyView removes the play and frame listeners, and onDestroy stops and releases
 * every window.
 */
package com.talberel.dhplayer.extension.ui

import model.WindowCountConfig
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.play.DecodeListener
import app.play.ErrorListener
import app.play.PlayListener
import app.play.PlayManager
import app.play.PlayStatusListener
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dahua.dhplaycomponent.common.TalkResultType
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import com.talberel.dhplayer.extension.ui.base.BasePlayFragment
import databinding.FragmentPlayerBinding
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.floating.PlayerConfig
import playback.floating.PlayerEvent
import window.WindowRemoveListener

/**
 * @Description : 播放器界面
 */
class PlayerFragment : BasePlayFragment<FragmentPlayerBinding>() {

    companion object

    /*播放窗口*/
    private lateinit var playWindow: PlayWindow

    /*当前是否横屏*/
    private var isLandscape = false

    /*播放窗口数目配置*/
    private val windowCountConfig = WindowCountConfig()

    /*默认的播放类型*/
    private val defaultPlayMode: PlayerConfig.PlayMode = PlayerConfig.PlayMode.LIVE_VIEW

    /*标识当前的播放类型*/
    private var playMode: PlayerConfig.PlayMode = defaultPlayMode

    /**
     * Picks the enum constant whose ordinal equals index. An out-of-range index, such as -1,
     * matches nothing and leaves playMode unchanged.
     */
    private fun setPlayMode(index: Int) {
        PlayerConfig.PlayMode.values().forEach {
            if (index == it.ordinal) {
                playMode = it
            }
        }
    }

    /*
    * 重新设置窗口尺寸
    * @param isLandScape true 横屏 false 竖屏
    * */
    private fun resizeWindow(isLandScape: Boolean) {
        val dm = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // Portrait uses a 4:3 box under the full width, with integer division: a width of 1080
        // gives a height of 810. Landscape takes the full display height.
        val screenHeight = if (!isLandScape) {
            screenWidth * 3 / 4
        } else {
            dm.heightPixels
        }
        // The new size goes into the layout params and is also passed straight to the window
        // through forceLayout.
        val lp = playWindow.layoutParams
        lp.width = screenWidth
        lp.height = screenHeight
        playWindow.layoutParams = lp
        playWindow.forceLayout(screenWidth, screenHeight)
    }

    /*窗口操作事件监听*/
    private val windowEventListener = object : PlayListener() {
        override fun onControlClick(index: Int, controlType: ControlType) {
            super.onControlClick(index, controlType)
            // Control clicks are handled by the view model's control handler, which also receives
            // the current playMode.
            viewModel.getControlHandler().handleControl(index, controlType, playMode, this@PlayerFragment)
        }

        override fun onZoomChanged(index: Int, scale: Float) {
            super.onZoomChanged(index, scale)
            // Private data is rendered with 1 only at exactly 1x zoom and 0 at any other scale.
            val mode = if (scale == 1f) 1 else 0
            playManager.renderPrivateData(index, mode)
        }

        override fun onHelpClick() {
            super.onHelpClick()
            PlayHelpActivity.start(requireContext())
        }

        override fun onPageChange(newIndex: Int, oldIndex: Int, changeType: Int) {
            super.onPageChange(newIndex, oldIndex, changeType)
            // Sound moves and the selection is reported only when changeType is 0. WINDOW_CHANGE
            // with index 0 is sent for every page change.
            if (changeType == 0) {
                // With one window per page, audio is turned off on the old index and on for the
                // new one, so only the visible window plays sound.
                if (playManager.windowCount == 1) {
                    playManager.switchSound(oldIndex, false)
                    playManager.switchSound(newIndex, true)
                }
                sendPlayWindowChanged()
                sendPlayerEvent(newIndex, PlayerEvent.SELECT)
            }
            sendPlayerEvent(0, PlayerEvent.WINDOW_CHANGE)
        }

        override fun onWindowSelected(index: Int) {
            super.onWindowSelected(index)
            // In landscape, the horizontal controller is toggled only while the current window's
            // PTZ is closed.
            if (isLandscape && !playManager.isPtzOpen(playManager.currentIndex)) {
                linkageService.toggleHorizontalControllerVisible()
            }
            // Every window tap reports both the changed play window and a SELECT event for that
            // index.
            sendPlayWindowChanged()
            sendPlayerEvent(index, PlayerEvent.SELECT)
        }

        override fun onSplitNumberChanged(windowCount: Int, row: Int, col: Int, screenIndex: Int) {
            super.onSplitNumberChanged(windowCount, row, col, screenIndex)
            sendPlayerEvent(0, PlayerEvent.WINDOW_CHANGE)
        }

        override fun onWindowDoubleClick(index: Int) {
            super.onWindowDoubleClick(index)
        }

        override fun onWindowLongPress(index: Int) {
            super.onWindowLongPress(index)
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlayerBinding {
        // The container is ignored and the binding is inflated without a parent.
        return FragmentPlayerBinding.inflate(inflater, null, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //获取窗口数配置，注意窗口数与初始化参数的对应
        activity?.intent?.extras?.let {
            // When the activity has extras but no count, 16 is used. When it has no extras at all,
            // the config keeps its own initial value.
            val windowCount = it.getInt("key_play_window_count", 16)
            windowCountConfig.setWindowCount(windowCount)
        }
        // initPlay runs in onAttach, before onCreate, so it receives whatever playMode holds at
        // attach time.
        viewModel.initPlay(playMode, windowCountConfig)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The window is resized only when the orientation actually flips. The configuration is
        // dispatched on every change.
        if (isLandscape != isLandScape) {
            isLandscape = isLandScape
            resizeWindow(isLandScape)
        }
        viewModel.getEventDispatcher().dispatchConfiguration(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A missing key gives -1, which setPlayMode ignores.
            val index = it.getInt("playMode", -1)
            setPlayMode(index)
        }
    }

    override fun onDestroy() {
        // Playback is stopped on all windows before they are released.
        super.onDestroy()
        /*停止全部窗口*/
        playManager.stopAll()
        /*释放全部播放窗口*/
        playManager.releaseAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registrations made in onViewCreated, so a recreated view does not add the
        // same listeners twice.
        playManager.removePlayListener(windowEventListener)
        playManager.removeFrameListener(mediaPlayerListener)
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Reads an integer attribute from the app's resource namespace. If it is absent, the
        // LIVE_VIEW ordinal is used.
        val result = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res-auto", "playMode", PlayerConfig.PlayMode.LIVE_VIEW.ordinal)
        setPlayMode(result)
    }

    /**
     * Called through the WindowRemoveListener. It closes the PTZ, stream and channel state for
     * that screen in linkageService, then releases its playback. Last, it sends NONE so observers
     * clear that index.
     */
    private fun removeWindow(screenIndex: Int) {
        // The fisheye is closed only when isMarked is true for that screen.
        if (playManager.isMarked(screenIndex)) {
            linkageService.closeFisheye(screenIndex)
        }
        linkageService.closePtz(screenIndex)
        linkageService.streamClosed(screenIndex)
        linkageService.removeChannels(listOf(screenIndex))
        viewModel.releasePlay(screenIndex)
        sendPlayerEvent(screenIndex, PlayerEvent.NONE)
    }

    override fun onPause() {
        super.onPause()
        // Play is stopped on all windows while paused and resumed when the fragment resumes.
        linkageService.stopAllPlay()
    }

    override fun onResume() {
        super.onResume()
        linkageService.resumeAllPlay()
    }

    /**
     * The manager is fetched from the view model on every access, not cached in the fragment.
     */
    private val playManager: PlayManager
        get() = viewModel.getPlayManager()

    private fun sendPlayerEvent(index: Int, event: PlayerEvent) {
        viewModel.getEventDispatcher().dispatchEvent(index, event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // playWindow is assigned here, before any call to resizeWindow can reach it.
        playWindow = binding.playWindow
        playWindow.setToolbarHeight(0)
        // The window and split counts come from the config filled in onAttach. The settings in the
        // also block are applied after the window is opened.
        playManager.openWindow(activity, windowCountConfig.getWindowCount(), windowCountConfig.getSplitCount(), playWindow).also {
            playManager.setWindowSwapInMoving(true)
            playManager.postHideWaitProgress(20)
            /*硬解码*/
            playManager.setHardwareDecode(true)
            /*画面拉伸铺满窗口，流畅优先时不拉伸*/
            playManager.setVideoFitXY(!playController.decodeMode.isFluencyFirst(requireContext()))
            //设置播放时宽高是否适配窗口
            playManager.setScaleMode(true, true)
            /*窗口点击监听*/
            playManager.addPlayListener(windowEventListener)
            /*播放状态变化*/
            playManager.addFrameListener(mediaPlayerListener)
            /*窗口销毁监听*/
            playManager.setDeleteViewListener(object : WindowRemoveListener() {
                override fun onRemoveWindow(screenIndex: Int) {
                    removeWindow(screenIndex)
                }
            })

            /*语音对讲结果回调*/
            playManager.setDecodeListener(object : DecodeListener() {
                override fun onTalkResult(screenIndex: Int, talkType: TalkResultType?, msg: String?, errCode: Int) {
                    super.onTalkResult(screenIndex, talkType, msg, errCode)
                    // The talk callback switches to the main thread before dispatching. Talk
                    // result types other than success, failure or sampling failure send no event.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (talkType == TalkResultType.eTalkSuccess) {
                            sendPlayerEvent(screenIndex, PlayerEvent.TALK_SUCCESS)
                        } else if (talkType == TalkResultType.eTalkFailed ||
                                talkType == TalkResultType.eSampleAudioFailed) {
                            sendPlayerEvent(screenIndex, PlayerEvent.TALK_FAILED)
                        }
                    }
                }
            })

            /*错误监听*/
            playManager.setErrorListener(object : ErrorListener() {
                override fun onRecordError(index: Int) {
                    linkageService.hideRecordView(index)
                }

                override fun onTalkError(index: Int) {
                    linkageService.talkStop(index)
                }
            })
        }
        // Posted so the resize runs once the view is attached. It always starts with portrait
        // sizing, matching isLandscape's initial false.
        view.post { resizeWindow(false) }
        if (PlayerConfig.PlayMode.PLAYBACK == playMode) {
            // Only PLAYBACK mode binds the floating controller. It binds again on each true
            // emission, for as long as the view's lifecycle lasts.
            viewModel.getFloatingVisible().observe(viewLifecycleOwner, Observer {
                if (it) {
                    linkageService.bindFloatingControllerView(binding.ivShowFloating)
                }
            })
        }
    }

    /**
     * Maps play-status callbacks to PlayerEvents. A null status or one with no mapping produces no
     * event.
     */
    private val mediaPlayerListener = object : PlayStatusListener() {
        override fun onPlayeStatusCallback(index: Int, type: PlayStatusType?, channelHandle: Int) {
            super.onPlayeStatusCallback(index, type, channelHandle)
            AppLogger.info("PlayerFragment", "onPlayeStatusCallback: $index -> $type")
            if (type == PlayStatusType.eStreamPlayed) {
                // When the stream is played, sound is turned on for that window on the main
                // thread.
                lifecycleScope.launch(Dispatchers.Main) { playManager.switchSound(index, true) }
            }
            val event = when (type) {
                PlayStatusType.eStreamStartRequest -> PlayerEvent.STREAM_START_REQUEST
                PlayStatusType.eStreamPlayed -> PlayerEvent.STREAM_PLAYED
                PlayStatusType.ePlayFirstFrame -> PlayerEvent.FIRST_FRAME
                PlayStatusType.eNetworkaAbort -> PlayerEvent.NET_ERROR
                PlayStatusType.ePlayFailed -> PlayerEvent.PLAY_FAILED
                PlayStatusType.ePlayNoPermission -> PlayerEvent.PLAY_NO_PERMISSION
                PlayStatusType.eStatusTimeOut -> PlayerEvent.PLAY_TIMEOUT
                else -> null
            }
            // The event is dispatched on the main thread through lifecycleScope, which is tied to
            // the fragment's lifecycle.
            event?.let { lifecycleScope.launch(Dispatchers.Main) { sendPlayerEvent(index, it) } }
        }
    }
}
