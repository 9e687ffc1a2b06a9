/*
 * Sets up the customer flow statistics screen as a pager with three tabs. Each tab is a
 * RetailAnalysisFlowDetailFragment wrapped by BaseRetailUnitFragment.newInstance, with the values
 * 1, 2 and 3 passed as the first argument. The tabs are titled daily, weekly and monthly. loadData
 * appends the pages to the inherited fragments list and builds a FragmentAdapter with the titles.
 * It then links the ViewPager to the tab layout and to this fragment, and finally selects page 0.
 */
package com.talberel.dssretailcomponent.ui.analysis.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RetailAnalysisFlowBinding
import com.talberel.base.FragmentAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment

/**
 * 统计分析 - 客流统计
 */
class RetailAnalysisFlowFragment : BaseRetailContainerFragment<RetailAnalysisFlowBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailAnalysisFlowBinding = RetailAnalysisFlowBinding.inflate(inflater, container, false)

    override fun loadData() {
        super.loadData()
        // The order of this list must match the order of titles below, because FragmentAdapter
        // pairs them by position.
        fragments.apply {
            addAll(
                listOf(
                    BaseRetailUnitFragment.newInstance(
                        1,
                        RetailAnalysisFlowDetailFragment()
                    ),
                    BaseRetailUnitFragment.newInstance(
                        2,
                        RetailAnalysisFlowDetailFragment()
                    ),
                    BaseRetailUnitFragment.newInstance(
                        3,
                        RetailAnalysisFlowDetailFragment()
                    )
                )
            )
        }
        val titles = listOf(
            getString(R.string.common_statistics_daily),
            getString(R.string.common_statistics_weekly),
            getString(R.string.common_statistics_monthly)
        )
        val adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.run {
            setAdapter(adapter)
            // The limit equals the page count, here 3, so the pager keeps every page alive and
            // switching tabs does not recreate them.
            offscreenPageLimit = fragments.size
            addOnPageChangeListener(this@RetailAnalysisFlowFragment)
            binding.topSection.tabLayout.setViewPager(binding.viewPager)
            this@RetailAnalysisFlowFragment.bindViewPager(this)
            // Posting waits until the view is laid out, then calls this fragment's own
            // onPageSelected for page 0. ViewPager does not report the page it first shows.
            this@RetailAnalysisFlowFragment.view?.post { onPageSelected(0) }
        }
    }
}
