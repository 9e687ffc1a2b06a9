/*
 * Lists recently played channel groups in a three-column grid whose first cell spans a full row,
 * with a slide-up entrance animation when there are entries. Tapping an entry checks the
 * online-play right and keeps only channels that can currently be previewed. It then starts
 * playback with a shared-element transition, and ignores taps that come within two seconds of the
 * previous one. The title's right button asks for confirmation, deletes all records in the
 * background and closes the screen once that succeeds.
 */
package com.talberel.mainpagemodule.mainpage

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import asyncbuilder.AsyncBuilder
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.user.UserModuleImpl
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.title.CommonTitle
import component.MainPageComponentManager
import adapter.RecentPlayAdapter
import kotlinx.android.synthetic.main.activity_main_recent_play.*

/**
 * 最近播放界面
 */
class MainRecentPlayActivity : BaseActivity(), RecentPlayAdapter.OnItemClickListener {

    private var recentAdapter: RecentPlayAdapter? = null
    // Filled once in initData from the manager's recent play list and shared with the adapter;
    // onItemClick indexes into it by position.
    private val historyList = ArrayList<RecentPlayAdapter.HistoryItem>()

    // Time of the last tap attempt in milliseconds; it starts at 0, so the first tap is never
    // treated as a repeat.
    private var lastClickTime = 0L
    private val clickIntervalMs = 2000

    override fun setContentView() {
        setContentView(R.layout.activity_main_recent_play)
    }

    override fun initData() {
        historyList.addAll(MainPageComponentManager.getInstance().getRecentPlayList())
        // The right title button, which clears the history, is hidden while there is nothing to
        // clear.
        title_recent.setRightVisible(if (historyList.size == 0) View.INVISIBLE else View.VISIBLE)
        if (historyList.size > 0) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_up_translate)
            val layoutAnimationController = LayoutAnimationController(animation)
            layoutAnimationController.delay = 0.0f//子项动画无延迟
            recycler_recent.layoutAnimation = layoutAnimationController
        }
        recentAdapter = RecentPlayAdapter(this, historyList)
        recentAdapter?.setOnItemClickListener(this)
        recycler_recent.adapter = recentAdapter
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(this, 3)
        // Position 0 takes all 3 spans and the others take 1 each; for example, 7 entries lay out
        // in rows of 1, 3 and 3.
        layoutManager.spanSizeLookup = FirstRowSpanSizeLookup()
        recycler_recent.layoutManager = layoutManager
    }


    override fun initListener() {
        title_recent.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(i: Int) {
                // Index 0 is the left button; any other index opens the clear dialog.
                if (i == 0) {
                    finish()
                } else {
                    showClearDialog()
                }
            }
        })
    }


    private class FirstRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) {
                3
            } else {
                1
            }
        }
    }

    private fun showClearDialog() {
        val message = getString(R.string.common_search_sure_to_clear)
        val dialog = CommonDialog()
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.common_sure, View.OnClickListener {
            // Deletion runs through AsyncBuilder from the click handler; the screen closes only on
            // success, and an error is just printed.
            AsyncBuilder.create(DeleteAllRecordsCallable()).execute(this, 0, object : AsyncBuilder.Callback<Int> {
                override fun onError(e: BusinessException) {
                    e.printStackTrace()
                }

                override fun onSuccess(result: Int) {
                    finish()
                }
            })
        })
        dialog.setNegativeButton(R.string.common_cancel, DismissDialogListener(dialog))
        dialog.show(supportFragmentManager, "RecentPlayDeleteDialog")
    }

    private class DeleteAllRecordsCallable : AsyncBuilder.Task2<Int> {
        override fun call(): Int {
            return MainPageComponentAbilityIndex.deleteAllChannelRecords()
        }

    }


    private class DismissDialogListener(private val mCommonDialog: CommonDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            mCommonDialog.dismiss()
        }

    }

    override fun onItemClick(position: Int, playView: View?) {
        // Without this menu right, only a toast is shown and nothing plays.
        if (UserModuleImpl.getInstance().hasMenuRight("com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility\$PlayOnline")) {
            val channelInfos = historyList[position].channelInfos
            // playView must be non-null here, or the non-null assertion throws.
            playChannels(channelInfos, playView!!)
        } else {
            baseUiProxy.toast(R.string.common_no_rights)
        }
    }

    private fun playChannels(historyData: List<ChannelInfo>, playView: View) {
        // Checked before any filtering, so a repeated tap within the interval does nothing at all.
        if (isDoubleClick()) {
            return
        }
        val onlineChannelList = ArrayList<String>()
        //只取可预览的通道
        historyData.forEach {
            try {
                // A lookup that throws BusinessException skips that channel, which then counts
                // like one that cannot be previewed.
                val channel = ChannelModuleProxy.getInstance().getChannel(it.chnSncode)
                if (channel.canPreivew()) {
                    onlineChannelList.add(channel.chnSncode)
                }
            } catch (e: BusinessException) {
                e.printStackTrace()
            }
        }
        // With no previewable channels it stops here; a partial loss only warns and still plays
        // the rest, for example 3 of 4 channels.
        if (onlineChannelList.size == 0) {
            baseUiProxy.toast(R.string.main_filter_no_live_channels)
            return
        } else if (onlineChannelList.size < historyData.size) {
            baseUiProxy.toast(R.string.main_filter_channels)
        }
        try {
            MainPageComponentAbilityIndex.startPlayOnlineActivityWithShareElementAnim(this, onlineChannelList, playView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否快速重复点击
     */
    private fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val s = now - lastClickTime
        // Updated on every call, even a rejected one, so taps 1500 ms apart keep being rejected
        // after the first, since each gap is measured from the previous tap.
        lastClickTime = now
        return s < clickIntervalMs
    }

}
