/*
 * Hosts three statistic detail pages (daily, weekly and monthly) in a ViewPager with a sliding tab
 * strip, and handles the title bar buttons. onViewCreated builds the titles and the fragments in
 * matching order, gives them to a FragmentAdapter and links the tab layout to the pager. Every
 * page change writes the selected index to PlayIndexHolder.selectedIndex. After layout the index
 * is read back, so a recreated fragment reopens on the page last shown.
 */
package com.talberel.alarm.statistic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.talberel.alarm.R
import com.talberel.base.BaseFragment
import com.talberel.base.FragmentAdapter
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav
import app.state.PlayIndexHolder

class AlarmStatisticHomeFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.commonTitle).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                // Index 1 opens the tree navigation under the "key_alarm_statistic_tree" key,
                // index 0 goes back, and any other index is ignored.
                if (index == 1){
                    val keyObtain = "key_alarm_statistic_tree"
                    TreeNav.obtain(
                        this@AlarmStatisticHomeFragment,
                        keyObtain
                    ).navigate()
                }else if (index == 0){
                    onBackPressed()
                }
            }
        })
    }

    override fun initData() {
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_alarm_statistic_home, container, false)
    }

    override fun onBackPressed(): Boolean {
        // Finishes the hosting activity only while this fragment is visible; the superclass result
        // is returned in both cases.
        if (isVisible){
            requireActivity().finish()
        }
        return super.onBackPressed()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Stores the page so onViewCreated can restore it; for example, swiping to the weekly tab
     * stores 1.
     */
    override fun onPageSelected(position: Int) {
        PlayIndexHolder.selectedIndex = position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title order must match the listFragment order, because the adapter pairs titles and
        // pages by position.
        val list = listOf(
            getString(R.string.common_statistics_daily),
            getString(R.string.common_statistics_weekly),
            getString(R.string.common_statistics_monthly)
        )

        val listFragment = listOf(
            AlarmStatisticDetailFragment.Common.Day.create(),
            AlarmStatisticDetailFragment.Week.create(),
            AlarmStatisticDetailFragment.Common.Month.create()
        )

        val adapter = FragmentAdapter(childFragmentManager,listFragment,list)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The limit equals the page count of 3, so every page stays alive instead of being rebuilt
        // on a swipe.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = listFragment.size

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<HDSlidingTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))

        // Posted so the restore runs after the pager has its adapter and layout; if the index
        // differs from the current page, setCurrentItem also fires onPageSelected, which writes
        // the same value back.
        requireView().findViewById<ViewPager>(R.id.viewPager).post {
            requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(PlayIndexHolder.selectedIndex)
        }
    }
}
