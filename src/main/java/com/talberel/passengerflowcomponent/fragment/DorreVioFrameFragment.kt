/*
 * Hosts the daily, weekly, monthly and yearly data fragments in a view pager with a sliding tab
 * strip, and forwards data to the page on screen. frameMode, read from the arguments in onCreate,
 * chooses channel data (0) or rule data (1). Channel IDs and rule group IDs arrive as broadcast
 * messages in onMessageCallback, or are restored in initData from PassengerFlowManager when it is
 * ready and in the same mode. Each page change stores the position in the manager and hands the
 * kept list to the newly selected fragment.
 */
package com.talberel.passengerflowcomponent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.dorrevio.DorreVioPagerAdapter
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.passengerflowcomponent.R
import com.talberel.ui.widget.CustomViewPager
import manager.PassengerFlowManager

/**
 * 客流分析-数据fragment帧
 * 此页面实现帧显示 day week month year
 */
class DorreVioFrameFragment : BaseFragment() {
    //数据展示fragment列表
    private var dorreVioDataFragmentMap: HashMap<Int, DorreVioDataFragment> = HashMap()
    private val dataFragments = ArrayList<DorreVioDataFragment>()
    /**
     * Index into dorreVioDataFragmentMap, 0 to 3 in tab order.
     */
    private var currentPosition = 0
    /**
     * 0 loads channel data and 1 loads rule data; any other value loads neither.
     */
    private var frameMode = 0
    private var dorreVioList: MutableList<String> = mutableListOf()
    private var ruleTypes: MutableList<String> = mutableListOf()
    override fun initData() {
        val tabArray = arrayOf(getString(R.string.common_statistics_daily), getString(R.string.common_statistics_weekly), getString(R.string.common_statistics_monthly), getString(R.string.common_statistics_yearly))
        val tabNames = listOf(*tabArray)
        dataFragments.clear()
        // A fragment is created only for an index missing from the map, so later calls reuse the
        // instances already there.
        tabNames.forEachIndexed { index, _ ->
            if (!dorreVioDataFragmentMap.containsKey(index)) {
                val dorreVioDataFragment = DorreVioDataFragment.newInstance(index)
                dorreVioDataFragmentMap[index] = dorreVioDataFragment
                dataFragments.add(index,dorreVioDataFragment)
            }
        }
        //viewpager
        requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).adapter = DorreVioPagerAdapter(childFragmentManager, tabNames, dorreVioDataFragmentMap)

        //设置viewpager数量
        requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).offscreenPageLimit = 4
        // With the offscreen limit of 4 set above, ViewPager keeps all four pages alive once they
        // are created.
        requireView().findViewById<HDSlidingTabLayout>(R.id.pst_passenger_flow_frame).setViewPager(requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame))
        // Restores state only when the manager's mode matches this fragment's, so one mode never
        // picks up the other mode's lists. The cast keeps the same list object the manager returns
        // rather than a copy, and it throws if that list is not an ArrayList.
        if (PassengerFlowManager.getInstance().isReady && PassengerFlowManager.getInstance().frameMode == frameMode) {
            dorreVioList = PassengerFlowManager.getInstance().dorreVioList as ArrayList<String>
            ruleTypes = PassengerFlowManager.getInstance().currentGroupIds
            // The position is applied from a posted Runnable, so it runs after initData returns.
            requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).post(object : Runnable {
                override fun run() {
                    requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).currentItem = PassengerFlowManager.getInstance().currentPosition
                }

            })
        }
    }

    override fun initListener() {
        requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            //当vp展示的页面改变的时候
            override fun onPageSelected(position: Int) {
                // For example, tapping the weekly tab gives position 1, so map[1] receives the
                // data and the manager records 1.
                currentPosition = position
                PassengerFlowManager.getInstance().isPageSelected=true
                PassengerFlowManager.getInstance().currentPosition=currentPosition
                // A fragment that is not yet added is skipped entirely, including onSelected.
                if (dorreVioDataFragmentMap[currentPosition]?.isAdded == true) {
                    dorreVioDataFragmentMap[currentPosition]?.onSelected()
                    if (dorreVioList.size > 0 && frameMode == 0) {
                        dorreVioDataFragmentMap[currentPosition]?.loadChannelData(dorreVioList)
                    } else if (ruleTypes.isNotEmpty() && frameMode == 1) {
                        dorreVioDataFragmentMap[currentPosition]?.loadRuleData(ruleTypes)
                    }
                }
            }
        })
    }

    override fun initView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.fragment_passenger_flow_frame, viewGroup, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            frameMode = it.getInt("KEY_FRAME_FRAGMENT_MODE")
        }
    }

    override fun onMessageCallback(event: MessageEvent?) {
        // A hidden instance returns before the base callback and keeps its old lists, so messages
        // sent while it is hidden are lost to it.
        if (isHidden){
            return
        }
        super.onMessageCallback(event)
        //加入当前fragment数据展示中
        if (event?.getObjectValue("PASSENGER_FLOW") != null) {
            dorreVioList.clear()
            // The list is cleared and refilled in place; after a restore in initData this also
            // changes the manager's list.
            dorreVioList.addAll(event.getObjectValue("PASSENGER_FLOW") as List<String>)
            if (dorreVioList.size > 0 && frameMode == 0) {
                // Only the page on screen loads now; the other pages receive the list when they
                // are selected.
                dorreVioDataFragmentMap[currentPosition]?.loadChannelData(dorreVioList)
            }
        } else if (event?.getObjectValue("DorreVioConst_RULE_TYPE")!=null){
            ruleTypes.clear()
            // The !! cannot fail because the branch condition has already checked this value for
            // null.
            ruleTypes.addAll((event.getObjectValue("DorreVioConst_RULE_TYPE") as List<String>?)!!.toList())
            if (ruleTypes.isNotEmpty() && frameMode == 1) {
                dorreVioDataFragmentMap[currentPosition]?.loadRuleData(ruleTypes)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomViewPager>(R.id.vp_passenger_flow_frame).setScrollable(false)
    }

    override fun releaseOnDestroy() {
        super.releaseOnDestroy()
        // Dropping the map's references means a later initData creates fresh fragments for all
        // four indices.
        dorreVioDataFragmentMap.clear()
    }

    override fun isUseBrocast(): Boolean {
        return true
    }
}
