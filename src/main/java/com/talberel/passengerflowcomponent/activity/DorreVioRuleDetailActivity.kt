/*
 * Shows the details of one passenger group passed in through the launching intent. Its name fills
 * both a text view and the title bar, its channel rules go into the list adapter, and its remark
 * fills a second text view. setContentView inflates the layout whose synthetic views initData
 * reads, so that layout has to be in place before initData runs.
 */
package com.talberel.passengerflowcomponent.activity

import app.dorrevio.ChannelRuleAdapter
import com.android.business.entity.passenger.PassengerGroup
import com.talberel.base.BaseActivity
import com.talberel.passengerflowcomponent.R
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_passenger_flow_rule_detail.*

class DorreVioRuleDetailActivity : BaseActivity() {
    private var passengerGroup: PassengerGroup? = null

    private lateinit var dorreVioRuleChannelAdapter: ChannelRuleAdapter
    override fun initData() {
        // A missing extra casts to null, so the name and remark views get null text and no rules
        // are added; an extra of another type throws ClassCastException here.
        passengerGroup = intent.getSerializableExtra("KEY_RULE_DETAIL_ACTIVITY_DATA") as PassengerGroup?

        dorreVioRuleChannelAdapter = ChannelRuleAdapter(this)
        lv_passenger_flow_rule_channels.adapter = dorreVioRuleChannelAdapter

        tv_passenger_flow_rule_detail_name.text = passengerGroup?.name
        ct_passenger_flow_rule_detail_title.setTextValue(passengerGroup?.name)
        passengerGroup?.let {
            // Rules are passed to the adapter only when the list exists, so a group without
            // channel rules leaves the list empty.
            if (it.channelRules!=null) {
                //将所有的规则详情添加进去
                dorreVioRuleChannelAdapter.addChannelRules(it.channelRules)
            }
        }
        tv_passenger_flow_rule_detail_remarks_value.text = passengerGroup?.remark

    }

    override fun initListener() {
        ct_passenger_flow_rule_detail_title.setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            // Only title index 0 is handled, and it acts as the back button; any other index is
            // ignored.
            override fun onCommonTitleClick(index: Int) {
                // 处理标题栏点击事件
                if (index == 0) {
                    onBackPressed()
                }
            }

        })
    }

    override fun setContentView() {
        setContentView(R.layout.activity_passenger_flow_rule_detail)
    }

    override fun initView() {

    }
}
