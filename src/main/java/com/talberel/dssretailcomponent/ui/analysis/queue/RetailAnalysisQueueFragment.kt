/*
 * Hosts three queue detail pages in a tabbed view pager, created with modes 1, 2 and 3 and titled
 * daily, weekly and monthly. loadData builds the pages and the adapter, links the tab layout, and
 * then reports the first page as selected.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talberel.base.FragmentAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.binding.RetailAnalysisFlowBinding

class RetailAnalysisQueueFragment : BaseRetailContainerFragment<RetailAnalysisFlowBinding>() {


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailAnalysisFlowBinding {
        return RetailAnalysisFlowBinding.inflate(inflater, container, false)
    }

    override fun loadData() {
        super.loadData()
        // Mode numbers pair by index with the titles below, so both lists must keep the same
        // order.
        fragments.addAll(
            listOf(
                BaseRetailUnitFragment.newInstance(1, RetailAnalysisQueueDetailFragment()),
                BaseRetailUnitFragment.newInstance(2, RetailAnalysisQueueDetailFragment()),
                BaseRetailUnitFragment.newInstance(3, RetailAnalysisQueueDetailFragment())
            )
        )
        val titles = listOf(
            getString(R.string.common_statistics_daily),
            getString(R.string.common_statistics_weekly),
            getString(R.string.common_statistics_monthly)
        )
        val mViewPager = binding.viewPager
        mViewPager.adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        // The limit equals the page count (3), so every page stays created while the user switches
        // tabs.
        mViewPager.offscreenPageLimit = fragments.size
        mViewPager.addOnPageChangeListener(this)
        binding.topSection.tabLayout.setViewPager(binding.viewPager)
        bindViewPager(binding.viewPager)
        // ViewPager does not report the initial page to its listener, so page 0 is announced
        // manually once pending view work has run.
        view?.post {
            onPageSelected(0)
        }
    }

}
