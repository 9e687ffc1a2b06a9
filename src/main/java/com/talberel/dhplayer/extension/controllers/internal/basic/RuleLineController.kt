/*
 * Shows and applies a rule-line value for each channel: a bit set tested against RuleLineDialog's
 * lineFlag, boxFlag and motionFlag. A channel id's value comes from the in-memory channelRuleMap
 * first. If it is missing, it comes from the encrypted preference RULE_LINE_CONFIG_<channelId>,
 * then from decodeMode's channel ability, and is cached on first use. onViewCreated opens the
 * dialog with that value. Confirming stores it and applies it to every window showing the same
 * channel. onStatusChanged applies it to a window whenever its stream starts.
 */
package com.talberel.dhplayer.extension.controllers.internal.basic

import android.view.View
import androidx.fragment.app.Fragment
import model.Channel2
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.dialog.RuleLineDialog
import app.icon.Icon
import playback.floating.PlayerEvent
import app.permission.util.EncryptedPrefs

/**
 *  规则控制器
 *
 **/
class RuleLineController : BaseController() {
    private var baseUi: IBaseUI? = null
    private val channelRuleMap: HashMap<String, Int> = HashMap<String, Int>()

    /**
     * Each region gets 1 when its flag bit is set in ruleLine, else 0. Region 3 follows lineFlag,
     * regions 1 and 14 both follow boxFlag, and region 23 follows motionFlag. Example: with only
     * boxFlag set, regions 1 and 14 get 1 while 3 and 23 get 0.
     */
    private fun applyRule(win: Int, ruleLine: Int) {
        // Private data rendering is set to 1 before the region switches.
        playManager.renderPrivateData(win, 1)
        // 按规则线标志位设置各类叠加显示
        playManager.setZoomRegion(win, 3,(if ((ruleLine and RuleLineDialog.lineFlag) > 0) 1
        else 0))

        playManager.setZoomRegion(win,1,(if ((ruleLine and RuleLineDialog.boxFlag) > 0) 1
        else 0))

        playManager.setZoomRegion(win,14,(if ((ruleLine and RuleLineDialog.boxFlag) > 0) 1
        else 0))

        playManager.setZoomRegion(win,23,(if((ruleLine and RuleLineDialog.motionFlag) > 0) 1
            else 0))
    }

    /**
     * Windows are matched by channelId, so a channel open in several windows gets the rule in all
     * of them. win must map to a channel, or the !! throws once the map is non-empty.
     */
    private fun applyRuleToSameChannel(win: Int, ruleLine: Int) {
        if (channelMap.size > 0) {
            val activeChannel = channelMap[win]
            for ((key, value) in channelMap) {
                val id = value.channelId
                if (id == activeChannel!!.channelId) {
                    applyRule(key, ruleLine)
                }
            }
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        baseUi = BaseUiImpl(context)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val ch = channelMap[playManager.currentIndex]
        if (ch != null) {
            val channelId = ch.channelId
            // A channel without an id opens no dialog.
            if (channelId != null) {
                if (!channelRuleMap.containsKey(channelId)) {
                    if (EncryptedPrefs.getInstance(context).hasKey("RULE_LINE_CONFIG_$channelId")) {
                        val ruleLine = EncryptedPrefs.getInstance(context).getInt("RULE_LINE_CONFIG_$channelId")
                        channelRuleMap[channelId] = ruleLine
                    } else {
                        val ruleLine: Int = configHolder.decodeMode.getChannelAbility(channelId, context!!)
                        channelRuleMap[channelId] = ruleLine
                    }
                }
                val ruleLine: Int = channelRuleMap[channelId]!!
                RuleLineDialog.newInstance(
                    channelId,
                    ruleLine,
                    object : RuleLineDialog.RuleLineCallback {
                        // Confirming updates only the memory cache; this class never writes the
                        // preference. The rule goes to the windows sharing the channel of the
                        // current index at confirm time.
                        override fun onConfirm(channelId: String, ruleLine: Int) {
                            channelRuleMap[channelId] = ruleLine
                            applyRuleToSameChannel(playManager.currentIndex, ruleLine)
                        }
                    }).show(currentFragment!!.childFragmentManager, "ruleLineDialog")
            }
        }
    }

    override fun onStatusChanged(win: Int, status: PlayerEvent) {
        super.onStatusChanged(win, status)
        if (PlayerEvent.STREAM_PLAYED === status) {
            val channel = channelMap[win]
            if (channel != null) {
                val channelId = channel.channelId
                var ruleLine = 0
                if (channelRuleMap.containsKey(channelId)) {
                    ruleLine = channelRuleMap[channelId]!!
                } else {
                    if (EncryptedPrefs.getInstance(context)
                            .hasKey("RULE_LINE_CONFIG_$channelId")
                    ) {
                        ruleLine = EncryptedPrefs.getInstance(context)
                            .getInt("RULE_LINE_CONFIG_$channelId")
                        channelRuleMap[channelId] = ruleLine
                    } else {
                        ruleLine = configHolder.decodeMode.getChannelAbility(channelId, context!!)
                        channelRuleMap[channelId] = ruleLine
                    }
                }
                applyRule(win, ruleLine)
            }
        }

        // This runs for every status, not only STREAM_PLAYED.
        playbackAvailable = playManager.isPlayingOrNoPlayer(playManager.currentIndex)
        requestRefresh(1)
    }

    override fun createDefaultConfig(): Icon {
        return Icon(R.drawable.dh_play_win_rule, singleStatus = false)
    }
}
