/*
 * Hosts a CustomViewPager of chart data fragments and keeps the selected page in step with the
 * shared StatisticsManager. A page selection stores the position in the manager, marks all chart
 * data as needing a reload, and tells that page's fragment to select its default chart tab.
 * initData runs after the pager is laid out, then restores the saved position. Broadcast messages
 * are dropped while the fragment is hidden, and the page fragment map is emptied on release.
 */
package com.velvara.dhchartsmodule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.velvara.dhchartsmodule.R
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.ui.widget.CustomViewPager
import statistics.StatisticsManager
import java.util.ArrayList
import java.util.HashMap

class StatisticsFrameFragment : BaseFragment() {

    // 容纳数据Fragment的HashMap
    val statisticsDataFragmentMap = HashMap<Int, StatisticsDataFragment>()

    // 数据Fragment的List集合
    private val statisticsDataFragmentList = ArrayList<StatisticsDataFragment>()

    // 记录当前的页面位置
    var currentPosition = 0

    // 记录当前的界面模式
    private var frameMode = 0

    override fun initListener() {
        requireView().findViewById<CustomViewPager>(R.id.vp_chart_frame).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                currentPosition = position

                // 切换以后此种情况下需要刷新所有表格数据
                StatisticsManager.getInstance().setNeedRefresh(true)

                // 记录当前位置
                StatisticsManager.getInstance().setCurrentPosition(currentPosition)

                // Only a fragment that is attached to its host is asked to select its tab; a
                // missing or detached one is skipped.
                if (statisticsDataFragmentMap[currentPosition]?.isAdded == true) {
                    statisticsDataFragmentMap[currentPosition]?.selectDefaultChartTab()
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    override fun initData() {
        // Posting to the pager delays this work until the view is attached and laid out, so the
        // page fragments can exist by then.
        requireView().findViewById<CustomViewPager>(R.id.vp_chart_frame).post {
            // 如果当前保存的位置为0，则需要手动进行第一个表格数据的拉取
            if (StatisticsManager.getInstance().getCurrentPosition() == 0) {
                // A ViewPager already showing page 0 gives no selection callback when currentItem
                // is set to 0, so the first page's default tab is selected by hand here.
                statisticsDataFragmentMap[currentPosition]?.selectDefaultChartTab()
            }

            // 手动设置当前页面位置
            requireView().findViewById<CustomViewPager>(R.id.vp_chart_frame).currentItem = StatisticsManager.getInstance().getCurrentPosition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomViewPager>(R.id.vp_chart_frame).scrollable = false
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.fragment_chart_frame, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key reads as 0, so frameMode keeps its default when the argument was never
            // set.
            frameMode = it.getInt("KEY_FRAME_FRAGMENT_MODE")
        }
    }

    override fun onMessageCallback(message: MessageEvent) {
        // Messages that arrive while the fragment is hidden never reach the base handling.
        if (isHidden) return
        super.onMessageCallback(message)
    }

    override fun releaseOnDestroy() {
        super.releaseOnDestroy()
        // Clearing the map drops the references to the page fragments once this fragment is
        // released.
        statisticsDataFragmentMap.clear()
    }

    override fun isUseBrocast(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
