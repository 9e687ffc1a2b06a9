/*
 * Shows the recent-play history as a horizontal strip on the main page and opens live playback for
 * a tapped entry. initData wires the RecyclerView and RecentPlayAdapter over historyList, and
 * loadHistory runs RecentPlayLoader through AsyncBuilder, refilling that same list on success.
 * Reloads are triggered by onResume, by the fragment becoming visible, and by three role, group
 * and device broadcasts; the delayed ones are coalesced through one Handler. A tap checks the
 * play-online right, debounces, keeps only previewable channels and starts the player. The "more"
 * link hands historyList to MainPageComponentManager before opening MainRecentPlayActivity.
 */
package com.talberel.mainpagemodule.mainpage

import adapter.RecentPlayAdapter
import adapter.RecentPlayAdapter.HistoryItem
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import asyncbuilder.AsyncBuilder
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.user.UserModuleImpl
import com.talberel.base.BaseFragment
import com.talberel.base.business.BusinessException
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.mainpagemodule.widget.MainHorRecyclerView
import decoration.ItemSpacingDecoration
import component.MainPageComponentManager

class MainRecentPlayFragment : BaseFragment(), RecentPlayAdapter.ItemClickListener {

    private var adapter: RecentPlayAdapter? = null
    /**
     * Time of the last playChannels attempt in epoch milliseconds; because it starts at 0, the
     * first tap is never debounced.
     */
    private var lastClickTime: Long = 0
    /**
     * Milliseconds within which a further tap is ignored.
     */
    private val debounceInterval: Int = 2000
    /**
     * Only mutated in place, never reassigned; this same instance is passed to RecentPlayAdapter
     * and, from the more link, to MainPageComponentManager.
     */
    private val historyList = arrayListOf<HistoryItem>()
    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_main_recent_play, container, false)
    }

    /**
     * Used only to post delayed reload runnables; built with Handler(Callback), it uses the looper
     * of the thread that constructs the fragment.
     */
    private val handler = Handler(NoOpHandlerCallback)

    override fun initData() {
        // 添加主页历史播放的间距
        val historyRecyclerView =
            requireView().findViewById<MainHorRecyclerView>(R.id.recycler_main_history)
        // Spacing scales with density, e.g. 4 at density 3.0 gives 12 px.
        historyRecyclerView.addItemDecoration(ItemSpacingDecoration((4 * baseUiProxy.screenDensity).toInt()))

        val recyclerView =
            requireView().findViewById<MainHorRecyclerView>(R.id.recycler_main_history)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.setLayoutManager(layoutManager)
        adapter = RecentPlayAdapter(context, historyList)
        // Item width also scales with density, e.g. 140 at density 2.0 gives 280 px.
        adapter?.setItemWidth((140 * baseUiProxy.screenDensity).toInt())
        adapter?.setItemClickListener(this)
        requireView().findViewById<MainHorRecyclerView>(R.id.recycler_main_history).adapter = adapter
    }

    private fun loadHistory() {
        // Resets the shared list to a new empty one before loading; the more link later sets it
        // back to historyList.
        MainPageComponentManager.getInstance().recentPlayList = arrayListOf<HistoryItem>()
        AsyncBuilder.fromTask(RecentPlayLoader())
            .start(null, 2, object : AsyncBuilder.ResultListener<List<HistoryItem>> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                }

                override fun onSuccess(channelInfos: List<HistoryItem>) {
                    // Replaces the contents rather than the reference, so every holder of
                    // historyList sees the new entries; the adapter is then told that everything
                    // changed.
                    historyList.clear()
                    historyList.addAll(channelInfos)
                    adapter!!.setHasMore(false)
                    adapter!!.notifyDataSetChanged()
                }
            })

    }

    override fun initListener() {
        val historyMore: TextView = requireView().findViewById(R.id.tx_more)
        historyMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                MainPageComponentManager.getInstance().recentPlayList = historyList
                startActivity(
                    Intent(
                        context,
                        MainRecentPlayActivity::class.java
                    )
                )
            }
        })
    }

    override fun onItemClick(position: Int, targetView: View) {
        //历史播放模块
        if (UserModuleImpl.getInstance().hasMenuRight("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility\$PlayOnline")) {
            val historyItem = historyList.get(position)
            val channelInfos = historyItem.channelInfos
            playChannels(channelInfos, targetView)

        } else {
            baseUiProxy.toast(R.string.common_no_rights)
        }
    }

    private fun playChannels(channelInfos: List<ChannelInfo>, targetView: View) {
        // Taps within two seconds of the previous one are dropped before any channel lookup.
        if (isDebounced()) {
            return
        }
        val listItem: MutableList<String> = ArrayList<String>()
        for (info in channelInfos) {
            try {
                // Each recorded channel is looked up again by serial code; a BusinessException
                // skips that channel, and only channels that can preview are kept.
                val channel: ChannelInfo? =
                    ChannelModuleProxy.getInstance().getChannel(info.chnSncode)
                if (channel!!.canPreivew()) {
                    listItem.add(channel.chnSncode)
                }
            } catch (e: BusinessException) {
                e.printStackTrace()
            }
        }
        // Example: three channels with two previewable plays those two and shows the
        // partial-filter toast; zero previewable shows a toast and plays nothing.
        if (listItem.size == 0) {
            baseUiProxy.toast(R.string.main_filter_no_live_channels)
            return
        } else {
            if (listItem.size < channelInfos.size) {
                baseUiProxy.toast(R.string.main_filter_channels)
            }
        }

        try {
            MainPageComponentAbilityIndex.startPlayOnlineActivityWithShareElementAnim(activity, listItem, targetView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isDebounced(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: last tap at 1000, now 2500; 1500 is below 2000, so the tap is debounced.
        // lastClickTime is updated even for rejected taps, so steady fast tapping keeps extending
        // the window.
        val isDebounced = (currentTime - lastClickTime) < debounceInterval
        lastClickTime = currentTime
        return isDebounced
    }

    override fun createBroadCast(): IntentFilter? {
        // Subscribes to the same three actions that onReceive checks for.
        val intentFilter = IntentFilter()
        intentFilter.addAction("USER_ROLE_CHANGED")
        intentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP")
        intentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE")
        return intentFilter
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // 权限变更也需要刷新
        if (TextUtils.equals(intent.action, "USER_ROLE_CHANGED") ||
            TextUtils.equals(intent.action, "GROUP_ACTION_PUSH_MODIFY_GROUP") ||
            TextUtils.equals(intent.action, "DEVICE_ACTION_PUSH_UPDATE_DEVICE")
        ) {
            // Clearing pending callbacks first collapses a burst of broadcasts into one reload,
            // run one second after the last.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                loadHistory()
            }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shares the handler with onReceive, so a resume and a broadcast within one second produce
        // a single delayed reload.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            loadHistory()
        }, 1000)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads at once, without the delay, only when the fragment is visible and attached to an
        // activity.
        if (isVisibleToUser && isAdded && activity != null) {
            loadHistory()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
