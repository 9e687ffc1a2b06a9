/*
 * Shows live video for a set of channels and keeps the title bar and control panels in step with
 * it. Channel IDs come from the arguments, or from the user's channels when auto-play is asked
 * for, and are loaded on the fragment's own coroutine scope. They are resolved to Channel2 objects
 * and handed to viewModel and linkageService to play. Later selections arrive as MessageEvents
 * keyed by "PREVIEWTYPE", "SINGLEPREVIEWTYPE" or "VIEW". System broadcasts are forwarded to
 * linkageService, and rotation swaps the control panel through FragmentSwitcher.
 */
package com.talberel.dss.play.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.permission.util.EncryptedPrefs
import app.playback.adapter.ChannelLoader
import app.playback.ui.FragmentSwitcher
import business.cache.TreeViewModel
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.groupsource.builder.RealGroupChecker
import com.talberel.base.brocast.MessageEvent
import com.talberel.dhplayer.extension.ui.base.BasePlayFragment
import com.talberel.dss.play.R
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import y4.FragmentPreviewBinding
import app.playback.PlayConfig
import model.Channel2
import playback.floating.PlayerConfig

/**
 * Hosts live view. Its own MainScope serves as the coroutine scope; its jobs are cancelled in
 * onDestroyView.
 */
class LiveViewFragment : BasePlayFragment<FragmentPreviewBinding>(), CoroutineScope {
    private val scope: CoroutineScope = MainScope()
    /**
     * Launches from this fragment go to the MainScope, so they start on the main thread and only
     * hop off it through the withContext blocks in loadChannels.
     */
    override val coroutineContext get() = scope.coroutineContext

    private lateinit var fragmentHelper: FragmentSwitcher
    private lateinit var title: CommonTitle
    /**
     * Last orientation seen by onConfigurationChanged; it starts as portrait (false).
     */
    private var landscape = false

    companion object {
        /**
         * The bundle becomes the arguments that onAttachModeChanged reads to pick the channels to
         * load.
         */
        fun newInstance(arguments: Bundle?) = LiveViewFragment().apply { this.arguments = arguments }
    }

    override fun onAttachModeChanged(attach: Boolean) {
        super.onAttachModeChanged(attach)
        val bundle = arguments ?: return
        // Runs on every attach mode change; with no arguments nothing is loaded.
        launch { loadChannels(bundle) }
    }

    private suspend fun loadChannels(bundle: Bundle) {
        baseUiProxy.showProgressDialog()
        val channelIds = withContext(Dispatchers.IO) {
            if (bundle.containsKey("KEY_LIVE_VIEW_AUTO_PLAY")) loadChannelIds()
            else bundle.getStringArrayList("key_channel_id_list") ?: emptyList()
        }
        // The dialog is dismissed before the empty check, so it closes even when there is nothing
        // to play.
        baseUiProxy.dismissProgressDialog()
        if (channelIds.isEmpty()) return

        val (channels, deviceList) = withContext(Dispatchers.Default) {
            val pair = ArrayList<Channel2>()
            // IDs that streamConverter cannot resolve are skipped, so channels can be shorter than
            // channelIds.
            for (id in channelIds) viewModel.streamConverter.getChannel(id)?.let { pair.add(it) }
            pair to ChannelModuleImpl.getInstance().getChannelInfos(channelIds)
        }

        try {
            // Publishes the channel infos under "PREVIEWTYPE", the key the title's tree navigation
            // also opens. A failure is only printed and playback still goes ahead.
            TreeViewModel.of(requireActivity()).postListByKey("PREVIEWTYPE", deviceList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playLiveView(channels)
    }

    private fun loadChannelIds(): List<String> = try {
        // Any exception in this block, including this cast, is caught below and yields an empty
        // list, so loadChannels then plays nothing.
        val devices = ChannelLoader.getAllChannels() as ArrayList<ChannelInfo>
        val checker = RealGroupChecker()
        val origin = devices.iterator()
        while (origin.hasNext()) {
            val next = origin.next()
            val hasRight = checker.channelHasRight(next)
            // Drops channels the group checker denies or that cannot be previewed, removing in
            // place through the iterator.
            if (!hasRight || !next.canPreivew()) origin.remove()
        }
        // -- 最多只允许 16 路
        if (devices.size > 16) devices.subList(0, 16).map { it.chnSncode } else devices.map { it.chnSncode }
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    private fun extractChannels(event: MessageEvent, key: String): List<Channel2> =
        (event.getObjectValue(key) as List<*>).mapNotNull { viewModel.streamConverter.getChannel(it as String) }

    // 按服务器 IP 与用户名区分存储键
    private fun getMaxChannelKey(): String = try {
        val login = DSSPlayComponentAbilityIndex.getUserLoginInfo()
        // With no login info, or if the lookup throws, the bare key is used, so the limit is no
        // longer per server and user.
        if (login != null) login.ip + login.userName + "Key_ChannelMax" else "Key_ChannelMax"
    } catch (e: Exception) {
        e.printStackTrace()
        "Key_ChannelMax"
    }

    private fun limitToMaxChannels(target: MutableList<Channel2>) {
        val storedMax = EncryptedPrefs.getInstance(requireContext()).getStringOrEmpty(getMaxChannelKey())
        // An unset limit means 16. For example, a stored "9" with 12 channels shows the toast and
        // keeps the first 9.
        val maxCount = if (TextUtils.isEmpty(storedMax)) 16 else storedMax.toInt()
        if (target.size > maxCount) {
            baseUiProxy.toast(R.string.common_preview_above_max_tips)
            val trimmed = target.take(maxCount)
            // The list is changed in place, so the caller's list is the trimmed one.
            target.clear()
            target.addAll(trimmed)
        }
    }

    private fun playSingleChannel(channel: Channel2) {
        // Adds to the channels already in viewModel, whereas playLiveView replaces them with
        // setChannels.
        viewModel.addChannel(channel)
        linkageService.selectChannels()
        linkageService.playLiveViewSingle()
        sendPlayWindowChanged()
    }

    private fun playLiveView(channels: List<Channel2>) {
        viewModel.setChannels(channels)
        linkageService.selectChannels()
        linkageService.playLiveView()
        // Playback starts before the window change is announced.
        sendPlayWindowChanged()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPreviewBinding.inflate(inflater, container, false)

    override fun initListener() {
        super.initListener()
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(flag: Int) {
                when (flag) {
                    0 -> requireActivity().onBackPressed()
                    1 -> {
                        // Flag 1 opens the channel tree and flag 3 the "VIEW" tree. Both close
                        // PTZ, and other flags are ignored.
                        TreeNav.obtain(this@LiveViewFragment, "PREVIEWTYPE").navigate()
                        linkageService.closePtz(0)
                    }

                    //-- 视角
                    3 -> {
                        TreeNav.obtain(this@LiveViewFragment, "VIEW").navigate()
                        linkageService.closePtz(0)
                    }
                }
            }
        })
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed(): Boolean {
        // Returning true marks back as handled. In landscape it only rotates to portrait, so
        // leaving takes a second press.
        return if (landscape) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Acts only on a real orientation change: the title is hidden in landscape and the control
        // panel is swapped.
        if (landscape != isLandscape) {
            landscape = isLandscape
            title.visibility = if (landscape) View.GONE else View.VISIBLE
            fragmentHelper.switchTo(landscape)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only child jobs are cancelled, so a load cannot outlive the view, while the scope stays
        // usable for launches after the view is recreated.
        coroutineContext.cancelChildren()
    }

    override fun onMessageCallback(event: MessageEvent?) {
        super.onMessageCallback(event)
        event!!
        // The first key found wins, so an event with several keys is handled only by the earliest
        // branch.
        when {
            event.getObjectValue("PREVIEWTYPE") != null -> playLiveView(extractChannels(event, "PREVIEWTYPE"))
            // -- 选择单个设备
            event.getObjectValue("SINGLEPREVIEWTYPE") != null ->
                playSingleChannel(extractChannels(event, "SINGLEPREVIEWTYPE").first())
            // -- 选择多个设备(视角)
            event.getObjectValue("VIEW") != null -> {
                val channels = extractChannels(event, "VIEW").toMutableList()
                limitToMaxChannels(channels)
                playLiveView(channels)
            }
            event.containsKey("play_window_changed") -> {
                val windowChange = event.getObjectValue("play_window_changed")
                // A null value restores the default title; otherwise the second element of the
                // Pair becomes the title.
                if (windowChange == null) {
                    title.setTitle(getString(R.string.play_preview_title))
                } else {
                    val (_, playType) = windowChange as Pair<*, *>
                    title.setTitle(playType as String)
                }
            }
        }
    }

    override fun isUseBrocast(): Boolean = true

    override fun createBroadCast(): IntentFilter = IntentFilter().apply {
        // Every action listed here reaches onReceive and is forwarded to linkageService.
        addAction("GROUP_ACTION_PUSH_DEL_DEVICE")
        addAction("USER_ROLE_CHANGED")
        addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE")
        addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")
        addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE")
        addAction("DEVICE_ACTION_PUSH_DELETE_DEVICE")
        addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        if (!TextUtils.isEmpty(action)) {
            // Extras are wrapped under "data"; with no extras an empty map is sent. Null or empty
            // actions are ignored.
            val data = intent?.extras?.let { mapOf("data" to it) } ?: emptyMap()
            linkageService.handleMessage(action!!, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayConfig.PlayConfigHolder.config.loadSettings()
        // title and fragmentHelper are lateinit and are first set here, so any member that uses
        // them needs this to have run first.
        title = view.findViewById(R.id.common_title)
        val verticalFragment = childFragmentManager.findFragmentById(R.id.vertical_control_fragment)!!
        fragmentHelper = FragmentSwitcher(this, verticalFragment, R.id.fl_hor_control_container, PlayerConfig.PlayMode.LIVE_VIEW)
    }
}
