/*
 * Builds the retail home screen: a header with a logo, a scene switcher and an account icon, over
 * a tab strip and a view pager holding two detail pages. onViewCreated fills the pager and tabs.
 * initListener wires the header clicks. The pager opens on its second page once the view is laid
 * out.
 */
package com.talberel.dssretailcomponent.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HomeBinding
import app.calendar.customRotate
import app.permission.util.PermissionUtils
import com.talberel.base.FragmentAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ability.DSSRetailComponentAbilityIndex
import com.talberel.dssretailcomponent.ui.base.BaseRetailFragment
import scene.manager.SceneDismissHandler

/**
 * 首页
 */
class RetailHomeFragment : BaseRetailFragment<HomeBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeBinding {
        // Passing false leaves attaching the root view to the fragment framework; attaching it
        // here as well would add the same view to the container twice.
        return HomeBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        binding.switchSceneLayout.setOnClickListener {
            // The arrow turns to 180 degrees when the switcher opens, and the dismiss listener
            // turns it back to 0. The host activity must implement SceneDismissHandler or the cast
            // throws.
            binding.arrowIcon.customRotate(180f)
            (requireActivity() as SceneDismissHandler).addDismissListener(
                "dss_retail",
                object : SceneDismissHandler.DismissListener {
                    override fun onDismiss() {
                        binding.arrowIcon.customRotate(0f)
                    }
                })
        }

        binding.accountIcon.setOnClickListener {
            DSSRetailComponentAbilityIndex.startUserMessageActivity(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adjustStatusBar(view)

        binding.logoIcon.setImageDrawable(PermissionUtils.getLogoDrawable(requireContext()))

        // Pages and titles pair up by index: index 0 is the overview page under the daily title
        // and index 1 is the detail page under the weekly title, so both lists must stay the same
        // length and order.
        val fragmentList = listOf(
            RetailHomeDetailFragment.createOverview(),
            RetailHomeDetailFragment.createDetail(),
        )
        val titleList = listOf(
            this.getString(R.string.common_statistics_daily), this.getString(R.string.common_statistics_weekly)
        )
        // childFragmentManager makes the page fragments children of this fragment, so they live
        // and are destroyed with it.
        binding.viewPager.adapter = FragmentAdapter(childFragmentManager, fragmentList, titleList)
        binding.tabLayout.setViewPager(binding.viewPager)

        //默认选中周统计
        view.post {
            // Posting waits until the current layout pass ends, so the pager and tabs are attached
            // before the selection moves to index 1.
            binding.viewPager.currentItem = 1
        }
    }
}
