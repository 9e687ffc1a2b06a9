/*
 * Shows a banner with the latest alarm for the selected channel and hides it when there is none.
 * The channel id comes from the fragment arguments, from updateDate bundles or from a
 * play_window_changed event. When the id changes, setChannelId hides the banner and queries the
 * last alarm on the IO dispatcher, while new-message broadcasts update the banner directly. Query
 * results and broadcasts are applied only while their source still matches channelId, and every
 * view change goes through updateBriefView.
 */
package com.talberel.alarm.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import app.alarm2.AlarmTypeCache
import app.permission.util.TimeFormatter
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.AlarmMessageInfo
import com.android.business.entity.ChannelInfo
import com.android.business.message.MessageModuleImpl
import com.talberel.alarm.R
import com.talberel.alarm.activity.AlarmSearchBySourceActivity
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own coroutine scope, backed by a MainScope, so onDestroy can cancel every
 * query launched here.
 */
class AlarmBriefFragment : BaseFragment(), CoroutineScope {
    private val coroutineScope = MainScope()
    private var channelId: String? = null
    private var channelInfo: ChannelInfo? = null
    /**
     * Keyed by channel id and filled with each non-null alarm returned by
     * queryAlarmInfoByChannelId.
     */
    private val alarmInfoMap = ArrayMap<String, AlarmMessageInfo>()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override fun isUseBrocast() = true

    /**
     * Registers only the new-message action, which onReceive matches by the same string.
     */
    override fun createBroadCast(): IntentFilter {
        return IntentFilter().apply {
            addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
        }
    }

    /**
     * Resolves the channel from the arguments and hides the banner; the first query waits for
     * onResume.
     */
    override fun initData() {
        channelId = arguments?.getString("KEY_CHANNEL_ID")
        channelInfo = if (!TextUtils.isEmpty(channelId)) {
            ChannelModuleProxy.getInstance().getChannel(channelId)
        } else {
            null
        }
        updateBriefView(null)
    }

    override fun initListener() {
        // Passes the banner's displayed time text, which is the formatted string rather than the
        // raw alarm time.
        requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).setOnClickListener {
            val intent = Intent(context, AlarmSearchBySourceActivity::class.java)
                .putExtra("Key_Alarm_Source_Id", channelId)
                .putExtra("Key_Alarm_Time", requireView().findViewById<TextView>(R.id.tv_message_brief_time).text.toString())
            startActivity(intent)
        }
    }

    override fun updateDate(bundle: Bundle?) {
        super.updateDate(bundle)
        // setChannelId ignores an unchanged id, so a repeated bundle with the same id triggers no
        // new query.
        setChannelId(bundle?.getString("KEY_CHANNEL_ID"))
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_alarm_brief, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a pending query from touching the view after destruction.
        cancel()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        intent ?: return
        when (intent.action) {
            "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE" -> {
                // The message is fetched by group and id; a failed lookup is logged and treated as
                // no message.
                val alarmCode = intent.getStringExtra("msgId")
                val groupId = intent.getStringExtra("msgGroupId")
                val alarmInfo = try {
                    MessageModuleImpl.getInstance().getMsgById(groupId, alarmCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Alarms from other channels are ignored here and do not hide a banner that is
                // already shown.
                if (alarmInfo != null && !TextUtils.isEmpty(channelId) && alarmInfo.alarmSourceId == channelId) {
                    updateBriefView(alarmInfo)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Queries again on each resume so the banner picks up alarms that arrived while paused;
        // the emptiness check ensures channelId is non-null for the !!.
        if (!TextUtils.isEmpty(channelId)) {
            queryAlarmInfoByChannelId(channelId!!)
        }
    }

    override fun onMessageCallback(event: MessageEvent?) {
        super.onMessageCallback(event)
        event ?: return
        if (event.containsKey("play_window_changed")) {
            // A payload that is not a Pair gives a null id and hides the brief; a non-String
            // first element would throw here.
            val pair: Pair<*, *>? = event.getObjectValue("play_window_changed") as? Pair<*, *>
            setChannelId(pair?.first as String?)
        }
    }

    /**
     * Only a changed id takes effect. It re-resolves channelInfo, hides the old banner at once and
     * then queries, so stale content never shows while the query runs. A null id only hides the
     * banner.
     */
    private fun setChannelId(newChannelId: String?) {
        if (channelId != newChannelId) {
            channelId = newChannelId
            channelInfo = if (!TextUtils.isEmpty(channelId)) {
                ChannelModuleProxy.getInstance().getChannel(channelId)
            } else {
                null
            }
            updateBriefView(null)
            channelId?.let {
                queryAlarmInfoByChannelId(it)
            }
        }
    }

    private fun queryAlarmInfoByChannelId(channelId: String) {
        launch(Dispatchers.Main) {
            try {
                val alarmInfo = withContext(Dispatchers.IO) {
                    MessageModuleImpl.getInstance().getLastAlarmBySourceId(channelId, true)
                }
                // The selected channel may have changed while the query was running
                if (channelId == this@AlarmBriefFragment.channelId) {
                    if (alarmInfo != null) {
                        alarmInfoMap[channelId] = alarmInfo
                        // An alarm without a name takes the channel's name before it is shown.
                        if (TextUtils.isEmpty(alarmInfo.name)) {
                            alarmInfo.name = channelInfo?.name
                        }
                        updateBriefView(alarmInfo)
                    } else {
                        updateBriefView(null)
                    }
                }
            } catch (e: BusinessException) {
                withContext(Dispatchers.Main) {
                    if (channelId == this@AlarmBriefFragment.channelId) {
                        updateBriefView(null)
                    }
                }
            }
        }
    }

    private fun updateBriefView(alarmInfo: AlarmMessageInfo?) {
        // Nothing to show while the fragment has no view; onResume queries again.
        if (view == null) return
        // Hides the banner when there is no alarm or when the alarm comes from another channel,
        // which covers late results.
        if (alarmInfo == null || alarmInfo.alarmSourceId != channelId) {
            requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).visibility = View.GONE
            return
        }

        // The bounce plays only when the banner goes from hidden to visible, not when an already
        // shown banner is refreshed.
        if (requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).visibility != View.VISIBLE) {
            requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).startAnimation(loadBounceAnimation(context))
            requireView().findViewById<RelativeLayout>(R.id.rl_message_brief).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_message_brief_name).text = AlarmTypeCache.getAlarmName(context, alarmInfo.alarmType)
        // The alarm time is scaled by 1000 before formatting; for example, a time of 5 is passed
        // as 5000.
        requireView().findViewById<TextView>(R.id.tv_message_brief_time).text = TimeFormatter.formatTime(1000*alarmInfo.time)
    }

    /**
     * Any failure while loading or configuring the animation is logged and yields null. A loaded
     * animation gets a decelerating interpolator and starts at the current animation time.
     */
    private fun loadBounceAnimation(context: Context?): Animation? {
        var animation: Animation? = null
        try {
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce_in)
            animation!!.interpolator = DecelerateInterpolator()
            animation.startTime = AnimationUtils.currentAnimationTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return animation
    }
}
