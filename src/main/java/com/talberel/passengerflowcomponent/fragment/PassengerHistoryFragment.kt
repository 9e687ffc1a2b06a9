/*
 * Shows the passenger-flow history screen, which switches a child container between two frame
 * fragments from PassengerFlowComponentManager (one built with KEY_FRAME_FRAGMENT_MODE 0, the
 * channel flow, and one with 1, the rule flow) and keeps the title bar in step. initData creates
 * both fragments and picks which to show from HistoryQueryMode. Title clicks close the activity,
 * open a tree-navigation panel or the DorreVioGroupActivity rule picker, or show a
 * ChangeModePopwindow. A mode change is sent as a MessageEvent with KEY_MODE, and
 * onMessageCallback turns that into a container replace. Rules picked in DorreVioGroupActivity
 * come back through onActivityResult and are sent on as a MessageEvent.
 */
package com.talberel.passengerflowcomponent.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.activity.DorreVioGroupActivity
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav
import component.PassengerFlowComponentManager
import manager.HistoryQueryMode
import welronex.ChangeModePopwindow
import app.permission.util.DensityUtils

class PassengerHistoryFragment : BaseFragment() {
    /**
     * Created on the first type-2 title click and reused afterwards, so its listener always reads
     * the fragment's current mode field.
     */
    private var changeModePopwindow: ChangeModePopwindow? = null
    /**
     * 0 while the title shows the channel query title and 1 for the rule query title; it decides
     * what a type-1 title click does and which text the popup offers.
     */
    private var mode = 0
    /**
     * Rule selection returned by DorreVioGroupActivity; it is passed back to that activity on
     * the next open so the selection is kept.
     */
    private val ruleData = ArrayList<String>()
    /**
     * Assigned only in initData, so showChannelFlow or showRuleFlow must not run before it.
     */
    private lateinit var channelFlowFragment: BaseFragment
    private lateinit var ruleFlowFragment: BaseFragment
    /**
     * Last fragment placed in container_history by showChannelFlow or showRuleFlow.
     */
    private var currentFragment: BaseFragment? = null
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View? {
        var view = inflater.inflate(R.layout.fragment_passenger_history, container, false)
        return view
    }

    override fun initData() {
        // The channel title is the default; the end of initData swaps in the rule title when the
        // stored mode is restored as 1.
        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).setTitle(getString(R.string.passenger_flow_query_by_channel))
        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).getmTitle().setCompoundDrawablePadding(DensityUtils.dp2px(context, 20))
        // A C0 ColorDrawable given the arrow's bounds sits on the left and takes the same width as
        // the arrow on the right, so the text is padded equally on both sides.
        val drawable = ColorDrawable(
            ContextCompat.getColor(
                context!!,
                R.color.C0
            )
        )
        val drawableRight: Drawable? =
            ContextCompat.getDrawable(context!!, R.drawable.selector_item_arrow)
        // setCompoundDrawables draws each drawable with its own bounds, so both need them set; if
        // the arrow is missing, the color drawable keeps the default empty bounds.
        if (drawableRight != null) {
            drawableRight.setBounds(
                Rect(
                    0,
                    0,
                    drawableRight.getIntrinsicWidth(),
                    drawableRight.getIntrinsicHeight()
                )
            )
            drawable.setBounds(
                Rect(
                    0,
                    0,
                    drawableRight.getIntrinsicWidth(),
                    drawableRight.getIntrinsicHeight()
                )
            )
        }
        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).getmTitle()
            .setCompoundDrawables(drawable, null, drawableRight, null)
        // Both fragments come from the same factory and differ only in KEY_FRAME_FRAGMENT_MODE: 0
        // for the channel flow and 1 for the rule flow.
        val bundle = Bundle()
        bundle.putInt("KEY_FRAME_FRAGMENT_MODE", 0)
        val bundleRule = Bundle()
        bundleRule.putInt("KEY_FRAME_FRAGMENT_MODE", 1)

        channelFlowFragment = PassengerFlowComponentManager.getInstance().createFrameFragment(bundle)
        ruleFlowFragment = PassengerFlowComponentManager.getInstance().createFrameFragment(bundleRule)
        var flag = false
        // The rule flow is restored only when a mode switch has happened before and the stored
        // mode is 1; every other case, including the first open, shows the channel flow.
        if (HistoryQueryMode.getInstance().isModeSwitched() && HistoryQueryMode.getInstance().getHistoryMode() ==1) {
            showRuleFlow()
            flag = true
        }
        if (!flag) {
            showChannelFlow()
        }
        // The same check again, this time moving the title and the local mode to the rule flow;
        // otherwise mode stays 0.
        if (HistoryQueryMode.getInstance().isModeSwitched() && HistoryQueryMode.getInstance().getHistoryMode() == 1) {
            view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).setTitle(getString(R.string.passenger_flow_query_by_rule))
            mode = 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 16 matches the startActivityForResult call for DorreVioGroupActivity;
        // only result code 32 carries a rule list.
        if (requestCode == 16 && resultCode == 32) {
            // A new result replaces the old selection instead of merging with it, and the extra's
            // list is copied into ruleData.
            ruleData.clear()
            val dataResult =
                data?.getStringArrayListExtra("KEY_RULE_ACTIVITY_DATA")!!
            ruleData.addAll(dataResult.toList())
            // ruleData itself is the object put into the event, so receivers get the list that
            // this fragment keeps and sends back to the picker.
            var messageEvent = MessageEvent()
            messageEvent.putObject("DorreVioConst_RULE_TYPE", ruleData)
            sendMessage(messageEvent)
        }
    }

    override fun onMessageCallback(event: MessageEvent?) {
        // onChangeMode only sets the title and sends KEY_MODE; the content is replaced here, when
        // a KEY_MODE event is received.
        if (isHidden()) return
        // KEY_MODE 0 switches the content to the rule flow, 1 to the channel flow
        if (event!!.getInt("KEY_MODE") == 0) {
            showRuleFlow()
        } else if (event.getInt("KEY_MODE") == 1) {
            showChannelFlow()
        }
    }

    override fun initListener() {
        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(type: Int) {
                // Type 0 closes the host activity, type 1 acts on the current mode, and type 2
                // opens the mode popup.
                when (type) {
                    0 -> activity!!.finish()
                    1 -> {
                        // In channel mode the "PASSENGER_FLOW" tree-navigation panel is toggled in
                        // fly_expand; in rule mode the rule picker opens with the current
                        // selection so it can be kept.
                        if (mode == 0) {
                            toggleFragment(
                                TreeNav.obtain(
                                    this@PassengerHistoryFragment,
                                    "PASSENGER_FLOW"
                                ).take()
                            )
                        } else {
                            startActivityForResult(
                                Intent(context, DorreVioGroupActivity::class.java).apply {
                                    putStringArrayListExtra(
                                        "KEY_RULE_ACTIVITY_DATA",
                                        ruleData
                                    )
                                },
                                16
                            )
                        }
                    }
                    2 -> {
                        if (changeModePopwindow == null) {
                            changeModePopwindow = ChangeModePopwindow(context!!, object : ChangeModePopwindow.OnChangeModeListener {
                                override fun onChangeMode() {
                                    // Marks a switch as done, so the next initData restores
                                    // whichever mode was last stored in HistoryQueryMode.
                                    HistoryQueryMode.getInstance().setModeSwitched(true)
                                    // Flips the mode. From 1, the title goes to channel, KEY_MODE
                                    // 1 is sent and mode becomes 0. From 0, the title goes to
                                    // rule, KEY_MODE 0 is sent and mode becomes 1.
                                    if(mode != 0) {
                                        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).setTitle(getString(R.string.passenger_flow_query_by_channel))
                                        var messageEvent = MessageEvent()
                                        messageEvent.putInt("KEY_MODE", 1)
                                        sendMessage(messageEvent)
                                        mode = 0
                                    } else {
                                        view!!.findViewById<CommonTitle>(R.id.ct_passenger_history_title).setTitle(getString(R.string.passenger_flow_query_by_rule))
                                        var messageEvent = MessageEvent()
                                        messageEvent.putInt("KEY_MODE", 0)
                                        sendMessage(messageEvent)
                                        mode = 1
                                    }
                                }
                            })
                        }
                        // The popup names the mode the user would switch to, which is the opposite
                        // of the current one.
                        changeModePopwindow!!.setModeText(
                            if (mode == 0) getString(
                                R.string.passenger_flow_query_by_rule
                            ) else getString(R.string.passenger_flow_query_by_channel)
                        )
                        changeModePopwindow!!.showAsDropDown(
                            view!!.findViewById(
                                com.talberel.passengerflowcomponent.R.id.ct_passenger_history_title
                            ), 0, 0, 49
                        )
                    }
                }
            }
        })
    }

    /**
     * Uses fragmentManager, the manager that holds this fragment, so fly_expand is resolved in the
     * host layout. The first call inserts the panel with replace, which removes whatever
     * fly_expand held; later calls only hide or show it.
     */
    private fun toggleFragment(current: Fragment) {
        var fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out)
        //判断当前的fragment是否被添加
        if (!current.isAdded) {
            //当前频道组件没有被添加直接将频道布局替换到相应位置
            fragmentTransaction.replace(
                R.id.fly_expand,
                current
            )
        } else {
            //当前频道已经被添加到FragmentManager
            if (!current.isHidden) {
                //隐藏当前频道布局
                fragmentTransaction.hide(current)
            } else {
                //显示当前频道布局
                fragmentTransaction.show(current)
            }
        }
        //重要：fragmentTransaction提交
        fragmentTransaction.commit()
    }
    /**
     * Stores mode 0 in HistoryQueryMode, so a later initData after a switch can restore it.
     */
    private fun showChannelFlow() {
        replaceHistoryContainer(channelFlowFragment)
        currentFragment = channelFlowFragment
        HistoryQueryMode.getInstance().setHistoryMode(
            0
        )
    }

    /**
     * Stores mode 1, which initData checks to reopen the rule flow.
     */
    private fun showRuleFlow() {
        replaceHistoryContainer(ruleFlowFragment)
        currentFragment = ruleFlowFragment
        HistoryQueryMode.getInstance().setHistoryMode(
            1
        )
    }

    /**
     * replace drops whichever flow fragment was in container_history. The two instances live as
     * long as this view, so switching back re-adds the same fragment object.
     */
    private fun replaceHistoryContainer(fragment: BaseFragment) {
        childFragmentManager.beginTransaction().replace(
            R.id.container_history,
            fragment
        ).commit()
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
