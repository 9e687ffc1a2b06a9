/*
 * Runs a playback screen that forwards lifecycle events, selected broadcasts and the
 * overlay-permission result to linkageService as named messages with map payloads. Channels arrive
 * in two ways. One is the fragment arguments, read when onAttachModeChanged reports the new schema
 * and resolved on the IO dispatcher. The other is a MessageEvent keyed "MULTIPLEPLAYBACK" or
 * "PLAYBACK". Both paths store the channels in viewModel and then call sendPlayWindowChanged. The
 * isLandscape flag controls whether the title is visible and which control fragment
 * FragmentSwitcher shows. Coroutines run in a MainScope whose children are cancelled when the view
 * is destroyed.
 */
package com.talberel.dss.play.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import model.Channel2
import com.android.business.entity.RecordInfo
import com.talberel.base.brocast.MessageEvent
import com.talberel.dhplayer.extension.ui.base.BasePlayFragment
import com.talberel.dss.play.R
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav
import databinding.FragmentPlaybackBinding
import app.playback.ui.FragmentSwitcher
import linkage.ControlAction
import playback.floating.PlayerConfig
import app.playback.PlayConfig.PlayConfigHolder
import app.playback.RecordConverter
import toast.ToastUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaybackFragment : BasePlayFragment<FragmentPlaybackBinding>(), CoroutineScope {

    init {
        // Set in the initializer so the flag is already true before any base-class lifecycle code
        // reads it.
        controllerEnabled = true
    }

    //标题
    private lateinit var title: CommonTitle
    /**
     * Both this field and title are lateinit and are assigned in onViewCreated, so any earlier use
     * throws.
     */
    private lateinit var fragmentHelper: FragmentSwitcher
    /**
     * Becomes true after a "PLAYBACK" message and false after a "MULTIPLEPLAYBACK" message;
     * playbackQueryDayRecordsConfirm uses it to pick the tree key to confirm.
     */
    private var isPlaybackMode = false
    /**
     * Changes only in onConfigurationChanged, so it holds the last orientation reported there and
     * starts as portrait.
     */
    private var isLandscape = false
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaybackBinding {
        return FragmentPlaybackBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The bundle becomes the arguments, which onAttachModeChanged later reads for channel ids,
         * records and start time.
         */
        fun newInstance(bundle: Bundle?) = PlaybackFragment().apply {
            arguments = bundle
        }
    }

    /**
     * 播放组件需要监听广播
     */
    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun createBroadCast(): IntentFilter {
        return IntentFilter().apply {
            addAction("USER_ACTION_UPDATE_TOKEN")
            addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE")
            addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE")
            addAction("DEVICE_ACTION_PUSH_DELETE_DEVICE")
            addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        // Intents with a null or empty action are dropped. Extras are wrapped under the single key
        // "data", and an intent without extras sends an empty map.
        if (!action.isNullOrEmpty()) {
            val data: Map<String, Any> = intent
                ?.extras
                ?.let { mapOf("data" to it) }
                ?: emptyMap()
            linkageService.handleMessage(action, data)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends whether the fragment was visible at the moment it started.
        linkageService.handleMessage("playback_on_start", mapOf("playback_on_start" to isVisible))
    }

    override fun onStop() {
        super.onStop()
        linkageService.handleMessage("playback_on_stop", mapOf())
    }

    override fun onDestroyView() {
        // cancelChildren stops running jobs but leaves the MainScope job active, so launch still
        // works if the view is created again.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun initListener() {
        super.initListener()
        //监听TitleBar上面图标的点击事件
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // Position 0 goes back and position 1 opens the multi-channel tree; any other
                // position does nothing.
                when (position) {
                    0 -> {
                        requireActivity().onBackPressed()
                    }
                    1 -> {
                        //多通道回放
                        TreeNav.obtain(this@PlaybackFragment, "MULTIPLEPLAYBACK").navigate()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // overlay permission request
        if (requestCode == 240) {
            // Below API 23 there is no runtime overlay permission, so the result is always
            // reported as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    ToastUtil.makeText(activity, R.string.play_float_window_permission_reject, Toast.LENGTH_SHORT).show()
                    linkageService.handleMessage("floating_permission_result", mapOf("floating_permission_result" to false))
                } else {
                    linkageService.handleMessage("floating_permission_result", mapOf("floating_permission_result" to true))
                }
            } else {
                linkageService.handleMessage("floating_permission_result", mapOf("floating_permission_result" to true))
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed(): Boolean {
        // Returns true to consume the back press: in landscape the first back only rotates to
        // portrait, and a second back then reaches the base handling.
        if (isLandscape) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        return super.onBackPressed()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newIsLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Acts only on a real orientation change, so repeated callbacks with the same orientation
        // do not switch the control fragment again.
        if (isLandscape != newIsLandscape) {
            isLandscape = newIsLandscape
            title.visibility = if (isLandscape) View.GONE else View.VISIBLE
            fragmentHelper.switchTo(isLandscape)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayConfigHolder.config.loadSettings()
        //初始化标题
        title = view.findViewById(R.id.common_title)
        // The layout must contain this child fragment, otherwise !! throws.
        val fragment = childFragmentManager.findFragmentById(R.id.vertical_control_fragment)!!
        fragmentHelper = FragmentSwitcher(this, fragment, R.id.fl_hor_control_container, PlayerConfig.PlayMode.PLAYBACK)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        linkageService.playbackHideFloating(hidden)
    }

    @ControlAction
    fun playbackQueryDayRecordsConfirm() {
        TreeNav.obtain(this, if (isPlaybackMode) "PLAYBACK" else "MULTIPLEPLAYBACK").confirm()
    }

    override fun onAttachModeChanged(isNewSchema: Boolean) {
        super.onAttachModeChanged(isNewSchema)
        if (isNewSchema) {
            // Only the new schema reads arguments. Missing arguments or an empty id list mean
            // nothing happens.
            val args = arguments ?: return
            val channelIds = args.getStringArrayList("key_channel_id_list")
            if (channelIds?.isNotEmpty() == true) {
                this@PlaybackFragment.launch {
                    val channels = withContext(Dispatchers.IO) {
                        ArrayList<Channel2>().apply {
                            channelIds.forEach {
                                // A null id is looked up as "", and ids the converter cannot
                                // resolve are skipped. For example, ids ["a","b"] where only "a"
                                // resolves give a single channel.
                                val channel = viewModel.converter.getChannel(it ?: "")
                                channel?.let { add(channel) }
                            }
                        }
                    }
                    if (channels.isNotEmpty()) {
                        val records = args.getSerializable("Key_device_record_list") as? List<*>
                        // Evaluates to true when records are missing or empty (null != false is
                        // true) and to false when there is at least one record. When true,
                        // applyChannels asks linkageService to select channels instead of starting
                        // recorded playback.
                        val needSelect = records?.isNullOrEmpty() != false
                        applyChannels(channels, needSelect)
                        if (!needSelect) {
                            val startTime = args.getString("key_playback_url")
                            // Only RecordInfo items are kept and converted, and playback starts at
                            // the string stored under "key_playback_url".
                            linkageService.playbackStartPlayRecords(RecordConverter.convert(records!!.filterIsInstance<RecordInfo>()), startTime)
                        }
                    } else {
                        // If no id resolves, the user gets the network-error toast and no channels
                        // are applied.
                        baseUiProxy.toast(R.string.common_net_error)
                    }
                }
            }
        }
    }

    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        // The first matching key wins, so an event carrying both "MULTIPLEPLAYBACK" and "PLAYBACK"
        // is handled as multi-channel.
        when {
            messageEvent.getObjectValue("MULTIPLEPLAYBACK") != null -> {
                isPlaybackMode = false
                applyChannels(extractChannels(messageEvent, "MULTIPLEPLAYBACK"))
            }
            messageEvent.getObjectValue("PLAYBACK") != null -> {
                isPlaybackMode = true
                // Only the first resolved channel is played, and first() throws if no id in the
                // list resolves.
                playChannel(extractChannels(messageEvent, "PLAYBACK").first())
            }
            messageEvent
                .containsKey("play_window_changed") -> {
                // A present key with a null value restores the default title. Otherwise the second
                // element of the pair must be a String and is shown as the title.
                val windowChanged = messageEvent.getObjectValue("play_window_changed") as Pair<*, *>?
                if (windowChanged == null) {
                    title.setTitle(getString(R.string.play_back_title))
                } else {
                    title.setTitle(windowChanged.second as String)
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = MainScope()

    /**
     * Single-channel path: the channel is set on viewModel before linkageService.addChannel runs,
     * then the window-change notice is sent.
     */
    private fun playChannel(channel: Channel2) {
        viewModel.channel = channel
        linkageService.addChannel()
        sendPlayWindowChanged()
    }

    private fun extractChannels(messageEvent: MessageEvent, key: String): List<Channel2> {
        // The event value must be a List of String ids, and the casts throw otherwise; unresolved
        // ids are dropped.
        val keys = messageEvent.getObjectValue(key) as List<*>
        return ArrayList<Channel2>().apply {
            keys.forEach { chnId ->
                viewModel.converter.getChannel(chnId as String)?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * needSelect defaults to true, so message-driven calls always trigger selection. Only the
     * argument path with records skips it.
     */
    private fun applyChannels(channels: List<Channel2>, needSelect: Boolean = true) {
        viewModel.channels = channels
        if (needSelect) {
            linkageService.selectChannels()
        }
        sendPlayWindowChanged()
    }
}
