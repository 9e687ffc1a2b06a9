/*
 * Shows live passenger-flow figures for one selected group and refreshes them every five seconds.
 * A group comes either from the group cached in PassengerFlowManager at initData or from
 * DorreVioGroupActivity through onActivityResult, and both paths call showLiveContent, which
 * cancels any pending refresh and calls loadRealInfo. loadRealInfo fetches a PassengerRealInfo,
 * fills the counts, colored labels and prompt, then posts message 1 to messageHandler, which calls
 * loadRealInfo again while groupId is non-empty. Only onSuccess posts that message, so any error
 * ends the refresh loop, and error code 2144 also switches back to the empty layout.
 */
package com.talberel.passengerflowcomponent.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.business.entity.passenger.PassengerRealInfo
import com.talberel.base.BaseFragment
import com.talberel.base.business.BusinessException
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.activity.DorreVioGroupActivity
import com.talberel.passengerflowcomponent.view.PassengerLimitView
import com.talberel.ui.title.CommonTitle

import manager.PassengerFlowManager

import app.permission.util.DarkModeUtil

import asyncbuilder.AsyncBuilder

import business.PassengerFlowImpl

class PassengerLiveFragment : BaseFragment() {

    /**
     * An empty value means no group is selected, and messageHandler skips its reload then. The
     * value is also passed to the selector as the preselected group.
     */
    private var groupId = ""

    override fun initView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_passenger_live, container, false)
    }

    override fun initData() {
        requireView().findViewById<WebView>(R.id.web_prompt).run {
            isHorizontalScrollBarEnabled = true
            isVerticalScrollBarEnabled = false
            setBackgroundColor(ContextCompat.getColor(this@PassengerLiveFragment.context!!, R.color.C0))
        }
        // With no cached group nothing is loaded here, and loading waits until a group is chosen
        // in the selector.
        if (PassengerFlowManager.getInstance().cacheGroup.isNotEmpty()) {
            groupId = PassengerFlowManager.getInstance().cacheGroup
            showLiveContent()
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tx_go_to_select).setOnClickListener {
            startGroupSelectActivity()
        }
        requireView().findViewById<CommonTitle>(R.id.ct_passenger_live_title)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(index: Int) {
                    // Title index 0 finishes the host activity and index 1 opens the group
                    // selector. Any other index is ignored.
                    if (index == 0) {
                        activity!!.finish()
                    } else if (index == 1) {
                        startGroupSelectActivity()
                    }
                }
            })
    }

    /**
     * Returns a color resource id, not a resolved color. Level 1 gives C_T4, level 2 gives C_T5,
     * and any other value, including 0, gives C_T9. The same 1/2/other split picks the default
     * prompt text in onSuccess.
     */
    private fun getLevelColor(level: Int): Int {
        return when (level) {
            1 -> R.color.C_T4
            2 -> R.color.C_T5
            else -> R.color.C_T9
        }
    }

    private fun showLiveContent() {
        requireView().findViewById<LinearLayout>(R.id.container_empty).visibility = View.GONE
        requireView().findViewById<ScrollView>(R.id.container_live).visibility = View.VISIBLE
        // Dropping a refresh already queued for the previous group keeps a single reload chain
        // running instead of two.
        messageHandler.removeMessages(1)
        loadRealInfo()
    }

    private fun loadRealInfo() {
        // call fetches the figures for the current groupId. The listener then receives either the
        // result or a BusinessException.
        AsyncBuilder.fromTask(object : AsyncBuilder.Task2<PassengerRealInfo> {
            override fun call(): PassengerRealInfo {
                return PassengerFlowImpl.getInstance().getPassengerReals(groupId)
            }
        }).execute(this, 2, object : AsyncBuilder.ResultListener<PassengerRealInfo> {
            override fun onError(e: BusinessException) {
                // 2144: the selected group no longer exists
                if (e.errorCode == 2144) {
                    requireView().findViewById<LinearLayout>(R.id.container_empty).visibility = View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.container_live).visibility = View.GONE
                    baseUiProxy.toast(R.string.passenger_flow_flow_live_group_has_been_deleted)
                }
            }

            override fun onSuccess(result: PassengerRealInfo) {
                PassengerFlowManager.getInstance().setGroupId(result.groupId)
                requireView().findViewById<TextView>(R.id.tx_group_name).text = result.groupName
                requireView().findViewById<PassengerLimitView>(R.id.limit_view).setCounts(result.availableNumber, result.stayNumber, result.userDefinedId)

                val color: Int = getLevelColor(result.userDefinedId)

                // For a label "Stay" and stayNumber 12 this builds "Stay  12". setColoredCountText
                // then colors everything after the label, here the two spaces and "12".
                val message: String = getString(R.string.passenger_flow_stay_total) + "  " + result.stayNumber
                setColoredCountText(color, requireView().findViewById(R.id.tx_stay_count), message,
                    getString(R.string.passenger_flow_stay_total))
                // Builds "7\nEnter" for enterNumber 7. Only the leading "7", whose length is
                // targetText, is painted blue.
                setBlueCountText(requireView().findViewById(R.id.tx_enter),
                    result.enterNumber.toString() + "\n" + getString(R.string.passenger_flow_flow_live_enter),
                    result.enterNumber.toString())
                setBlueCountText(requireView().findViewById(R.id.tx_exit),
                    result.exitNumber.toString() + "\n" + getString(R.string.passenger_flow_flow_live_exit),
                    result.exitNumber.toString())

                if (!TextUtils.isEmpty(result.userDefinedText)) {
                    // Adapt the custom HTML text colors to the current theme
                    val data: String = if (DarkModeUtil.isDarkModeActive(context)) {
                        result.userDefinedText.replace("color:#000000", "color:#ffffff").replace("font-weight:600", "font-weight:700")
                            .replace(" white-space: pre-wrap; ", " white-space: pre-wrap; word-wrap:break-word; ")
                    } else {
                        result.userDefinedText.replace("color:#ffffff", "color:#000000").replace("font-weight:600", "font-weight:700")
                            .replace(" white-space: pre-wrap; ", " white-space: pre-wrap; word-wrap:break-word; ")
                    }
                    requireView().findViewById<WebView>(R.id.web_prompt).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tx_prompt).visibility = View.GONE

                    // The null base URL loads the string as standalone HTML.
                    requireView().findViewById<WebView>(R.id.web_prompt).loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                } else {
                    requireView().findViewById<WebView>(R.id.web_prompt).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tx_prompt).visibility = View.VISIBLE
                    // Without custom text, the default prompt follows the level: 1 is red, 2 is
                    // yellow and anything else is green. Only level 1 gets the C_T4 text color.
                    requireView().findViewById<TextView>(R.id.tx_prompt).setText(
                        when (result.userDefinedId) {
                            1 -> R.string.passenger_flow_flow_live_red_default
                            2 -> R.string.passenger_flow_flow_live_yellow_default
                            else -> R.string.passenger_flow_flow_live_green_default
                        }
                    )
                    requireView().findViewById<TextView>(R.id.tx_prompt).setTextColor(ContextCompat.getColor(context!!, if (result.userDefinedId == 1) R.color.C_T4 else R.color.passenger_default_color))
                }
                // Schedules the next refresh 5000 ms after this success.
                messageHandler.sendEmptyMessageDelayed(1, 5000)
            }
        })
    }

    private fun startGroupSelectActivity() {
        val intent = Intent(context, DorreVioGroupActivity::class.java)
        intent.putExtra("KEY_RULE_ACTIVITY_SINGLE_DATA", groupId)
        intent.putExtra("KEY_SINGLE_RULE_MODE", true)
        // Request code 16 is matched in onActivityResult together with result code 32.
        startActivityForResult(intent, 16)
    }

    private fun setBlueCountText(tx: TextView?, text: String, targetText: String) {
        val ssb = SpannableString(text)
        // Colors characters 0 up to targetText.length, so targetText must be a prefix of text.
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.passenger_exit_blue)), 0, targetText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tx!!.text = ssb
    }

    private fun setColoredCountText(color: Int, tx: TextView?, text: String, targetText: String) {
        val ssb = SpannableString(text)
        // Colors from the end of targetText to the end of text, which is the part following the
        // label.
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, color)), targetText.length, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tx!!.text = ssb
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request or result codes leave the current group and its refresh untouched.
        if (requestCode == 16 && resultCode == 32) {
            val selectIds = data?.getStringArrayListExtra("KEY_RULE_ACTIVITY_DATA")
            // Only the first selected id is used. A missing intent or extra sets groupId to empty.
            groupId = selectIds?.get(0) ?: ""
            showLiveContent()
        }
    }

    // Refreshes the live data while a group is selected
    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // The message's what value is not checked, so any message reloads. Within this fragment
        // only what 1 is sent or removed.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // An empty groupId stops the loop here, because no load runs and so nothing
            // reschedules.
            if (!TextUtils.isEmpty(groupId)) {
                loadRealInfo()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
