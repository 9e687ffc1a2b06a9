/*
 * Sets up the heat map statistics screen as a pager with two tabs, titled daily and weekly. Each
 * tab is a RetailAnalysisHeatDetailFragment wrapped by BaseRetailUnitFragment.newInstance, with 1
 * or 2 as the first argument. It reuses the flow screen's binding, so the layout with the pager
 * and tab strip is the same. loadData fills the inherited fragments list, builds the adapter,
 * links the tabs and this fragment to the pager, and selects page 0.
 */
package com.talberel.dssretailcomponent.ui.analysis.heat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.RetailAnalysisFlowBinding
import com.talberel.base.FragmentAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment

/**
 * 统计分析 - 热力图
 */
class RetailAnalysisHeatFragment : BaseRetailContainerFragment<RetailAnalysisFlowBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RetailAnalysisFlowBinding = RetailAnalysisFlowBinding.inflate(inflater, container, false)

    override fun loadData() {
        super.loadData()
        // Pages are matched to the titles below by position, so both lists must keep the same
        // order and length.
        fragments.apply {
            addAll(
                listOf(
                    BaseRetailUnitFragment.newInstance(
                        1,
                        RetailAnalysisHeatDetailFragment()
                    ),
                    BaseRetailUnitFragment.newInstance(
                        2,
                        RetailAnalysisHeatDetailFragment()
                    )
                )
            )
        }
        val titles = listOf(
            getString(R.string.common_statistics_daily),
            getString(R.string.common_statistics_weekly)
        )
        val adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.run {
            setAdapter(adapter)
            // A limit equal to the page count, here 2, keeps both pages alive across tab switches.
            offscreenPageLimit = fragments.size
            addOnPageChangeListener(this@RetailAnalysisHeatFragment)
            binding.topSection.tabLayout.setViewPager(binding.viewPager)
            this@RetailAnalysisHeatFragment.bindViewPager(this)
            // Posting delays the call until layout is done. It then calls this fragment's
            // onPageSelected for page 0, which the pager does not report when it first shows.
            this@RetailAnalysisHeatFragment.view?.post { onPageSelected(0) }
        }
    }
}
