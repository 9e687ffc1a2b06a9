/*
 * Hosts the retail module's three top-level pages in a ViewPager under a TabLayout whose tabs show
 * custom HDBottomTabBarView icons. onViewCreated wires the adapter, the tabs and the listener,
 * then replaces each tab's view. After that, onPageSelected plays the selected tab's animation and
 * stops and rewinds the others. Tab order, fragment order and titles all come from the same
 * positions in two lists, so those lists must stay aligned.
 */
package com.talberel.dssretailcomponent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.talberel.base.FragmentAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.analysis.RetailAnalysisFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailFragment
import com.talberel.dssretailcomponent.ui.home.RetailHomeFragment
import com.talberel.dssretailcomponent.ui.store.RetailStoreFragment
import com.talberel.huadesign.tab.HDBottomTabBarView
import com.google.android.material.tabs.TabLayout
import app.binding.FrameBinding
import scene.SceneManagerCallback
import app.permission.util.DensityUtils

class RetailFrameFragment : BaseRetailFragment<FrameBinding>(), ViewPager.OnPageChangeListener, SceneManagerCallback {
    override fun onPageSelected(position: Int) {

        val tabLayout: TabLayout = binding.tabLayout
        tabLayout.run {
            for (i in 0 until tabCount) {
                // Every tab must already carry an HDBottomTabBarView as its custom view, otherwise
                // the cast on the next line throws; onViewCreated sets these views before it makes
                // its own first call here.
                val tab = getTabAt(i)!!
                val bottomTabBarView = tab.customView as HDBottomTabBarView
                val lottieView = bottomTabBarView.getLottieView()
                if (position == i) {
                    lottieView.playAnimation()
                } else {
                    lottieView.cancelAnimation()
                    // Rewinds to the first frame so a deselected tab shows its resting icon;
                    // selecting page 1 plays tab 1 and resets tabs 0 and 2.
                    lottieView.progress = 0f
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun initListener() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragments = listOf<BaseRetailFragment<*>>(
            RetailHomeFragment(),
            RetailStoreFragment(),
            RetailAnalysisFragment()
        )
        val arrays = listOf(
            TabEntity(R.string.retail_tab_home, "retail_home.json"),
            TabEntity(R.string.retail_tab_store, "retail_store.json"),
            TabEntity(
                R.string.retail_tab_analysis,
                "retail_intelligent_analysis.json"
            )
        )
        val titles = arrays.map { getString(it.name) }
        val fragmentAdapter = FragmentAdapter(childFragmentManager, fragments, titles)
        binding.viewPager.run {
            adapter = fragmentAdapter
            // With a limit equal to the page count (3), all three pages stay created while
            // swiping.
            offscreenPageLimit = fragments.size
            addOnPageChangeListener(this@RetailFrameFragment)
        }
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views must
        // be assigned after this call, not before.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in arrays.indices) {
            val element = arrays[i]
            binding.tabLayout.getTabAt(i)!!.customView = HDBottomTabBarView.Builder(requireContext())
                .setIcon(element.icon)
                .setIconWidth(DensityUtils.dpToPx(30))
                .setIconHeight(DensityUtils.dpToPx(30))
                .setTitle(getString(element.name))
                .setTitleColor(ContextCompat.getColorStateList(requireContext(), R.color.retail_tab_text_color))
                .build()
        }
        // The page-change listener does not report the page shown first, so the first tab's
        // animation is started by hand.
        onPageSelected(0)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBinding {
        return FrameBinding.inflate(inflater, container, false)
    }

    /**
     * name is a string resource id used for the tab title, and icon is the file name handed to
     * setIcon.
     */
    data class TabEntity(val name: Int, val icon: String)
}
