/*
 * Holds the retail analysis screen, with three sub-pages for flow, queue and area heat under a tab
 * strip, plus a store selector. Tapping the store icon opens a single-choice tree keyed
 * "key_tree_retail". The chosen result comes back as a message event under the same key, and
 * onMessageCallback stores the device's snCode in code before refreshing with it.
 */
package com.talberel.dssretailcomponent.ui.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.business.entity.CustomDevice
import com.talberel.base.FragmentAdapter
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.common.findContainer
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.analysis.flow.RetailAnalysisFlowFragment
import com.talberel.dssretailcomponent.ui.analysis.heat.RetailAnalysisHeatFragment
import com.talberel.dssretailcomponent.ui.analysis.queue.RetailAnalysisQueueFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.ui.tree.nav.TreeNav
import app.binding.RetailAnalysisBinding

class RetailAnalysisFragment : BaseRetailContainerFragment<RetailAnalysisBinding>() {
    override fun isUseBrocast(): Boolean = true
    override fun initListener() {
        super.initListener()
        binding.storeIcon.setOnClickListener {
            TreeNav.obtain(findContainer(), "key_tree_retail").setSingleChoice(true).start()
        }
    }

    override fun loadData() {
        super.loadData()
        // Fragment order must match the titles on the next line, since the adapter pairs them by
        // index.
        fragments.addAll(listOf<BaseRetailContainerFragment<*>>(RetailAnalysisFlowFragment(), RetailAnalysisQueueFragment(), RetailAnalysisHeatFragment()))
        val titles = listOf(getString(R.string.retail_analysis_flow), getString(R.string.retail_analysis_queue), getString(R.string.retail_analysis_area_heat))
        bindViewPager(binding.viewPager)
        val fragmentAdapter = FragmentAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.run {
            adapter = fragmentAdapter
            offscreenPageLimit = fragments.size
        }
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        if (messageEvent.containsKey("key_tree_retail")) {
            // The value is expected to be a list whose first element is a CustomDevice; an empty
            // list changes nothing, and any other type makes the casts throw.
            val objectValue = messageEvent.getObjectValue("key_tree_retail") as List<*>
            if (objectValue.isNotEmpty()) {
                val item = objectValue.first()
                val info = item as CustomDevice
                // code is set before refreshAll so that it already holds the new snCode when the
                // refresh runs.
                this.code = (info.snCode)
                refreshAll(info.snCode, -1L)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailAnalysisBinding {
        return RetailAnalysisBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(view)
    }
}
