/*
 * Builds the passenger-flow home screen: a pager with a bottom tab bar, holding one tab for each
 * feature the user has the right to. initData checks two ability keys in
 * DorreVioComponentAbilityIndex and adds a live tab and/or a history tab, each a pair of a
 * MenuNavBean (name, colors, Lottie asset) and its fragment. The list feeds
 * MenuFragmentPagerAdapter, and setupTabs then binds the TabLayout and gives each tab a custom
 * view. As the pager's listener, the fragment plays only the selected tab's animation. Back
 * presses go first to the history tab's "PASSENGER_FLOW" tree navigation.
 */
package com.talberel.passengerflowcomponent.fragment

import app.dorrevio.MenuFragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.talberel.base.BaseFragment
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.ability.DorreVioComponentAbilityIndex
import com.talberel.ui.tree.nav.TreeNav
import com.talberel.ui.widget.ControlScrollViewPager
import com.google.android.material.tabs.TabLayout
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavBean
import com.braranix.entity.MenuNavIconBean

class PassengerHomeFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    /**
     * Pager pages and tab positions follow insertion order. The list stays empty if neither right
     * is granted, which leaves no pages or tabs.
     */
    private val tabFragments = ArrayList<Pair<MenuNavBean, BaseFragment>>()
    /**
     * Kept apart from the list so onBackPressed can reach it; it stays null without the history
     * right.
     */
    private var historyFragment: BaseFragment? = null
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_passenger_home, container, false)
        return view
    }

    override fun initData() {
        // Clearing first stops a repeated initData from adding the same tabs twice.
        tabFragments.clear()
        // The live tab is added first, so position 0 is live when granted and history otherwise.
        if (DorreVioComponentAbilityIndex.hasMenuRightByKey(
                "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility\$DorreVioLive"
            )
        ) {

            tabFragments.add(
                Pair(
                    MenuNavBean(
                        menuNavActionBean = MenuNavActionBean(null),
                        menuName = R.string.passenger_flow_live_title,
                        menuNavIconBean = MenuNavIconBean(animAssets = "lottie_tab_passenger_live.json")
                    ), PassengerLiveFragment()
                )
            )
        }
        if (DorreVioComponentAbilityIndex.hasMenuRightByKey(
                "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility\$DorreVioHistory"
            )
        ) {
            historyFragment = PassengerHistoryFragment()
            tabFragments.add(
                Pair(
                    MenuNavBean(
                        menuNavActionBean = MenuNavActionBean(null),
                        menuName = R.string.passenger_flow_history_title,
                        menuNavIconBean = MenuNavIconBean(animAssets = "lottie_tab_passenger_history.json")
                    ), historyFragment!!
                )
            )
        }
        // The adapter must be set before setupTabs, because setupWithViewPager creates one tab per
        // adapter page and getTabAt returns null for tabs it did not create.
        view!!.findViewById<ControlScrollViewPager>(R.id.pager_passenger).adapter =
            MenuFragmentPagerAdapter(
                childFragmentManager,
                tabFragments
            )

        setupTabs()
    }

    private fun setupTabs() {
        // Fixed mode spreads the tabs evenly, and a zero indicator height hides the underline,
        // leaving the custom view to show the selection.
        view!!.findViewById<TabLayout>(R.id.tab_passenger).tabMode = TabLayout.MODE_FIXED
        view!!.findViewById<TabLayout>(R.id.tab_passenger).setSelectedTabIndicatorHeight(0)
        view!!.findViewById<TabLayout>(R.id.tab_passenger)
            .setupWithViewPager(view!!.findViewById(R.id.pager_passenger))
        view!!.findViewById<ControlScrollViewPager>(R.id.pager_passenger)
            .addOnPageChangeListener(this)
        for (position in tabFragments.indices) {
            val pair = tabFragments[position]
            // Stops at the first position with no tab instead of failing.
            val tab = view!!.findViewById<TabLayout>(R.id.tab_passenger).getTabAt(position)
                ?: break
            // The custom layout replaces the default tab content, and its text view and Lottie
            // view are filled from the pair's MenuNavBean.
            tab.setCustomView(R.layout.layout_common_buttom_tab)
            val tabTextView = tab.customView!!.findViewById<TextView>(R.id.tx_tab)
            val tabImage = tab.customView!!.findViewById<View>(R.id.tab_anim) as LottieAnimationView

            tabTextView.setText(pair.first.menuName)
            // A color state list lets the text color follow the selected state that the tab view
            // passes to its custom view.
            tabTextView.setTextColor(
                ContextCompat.getColorStateList(
                    context!!,
                    pair.first.navNameTextColorRes
                )
            )
            tabImage.setImageResource(pair.first.menuNavIconBean.navRes)
            tabImage.setAnimation(pair.first.menuNavIconBean.animAssets)

            // The pager opens at position 0, so the first icon starts selected and plays.
            if (0 == position) {
                tabImage.isSelected = true
                tabImage.playAnimation()
            }
        }
    }

    /**
     * 监听返回键操作
     */
    override fun onBackPressed(): Boolean {
        // Back is consumed only when a history tab exists and its tree navigation handles it;
        // otherwise the base class decides.
        if(historyFragment != null) {
            if (TreeNav.obtain(historyFragment!!, "PASSENGER_FLOW")
                .handleBack()
            ) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun initListener() {

    }

    /**
     * Only the selected position's icon plays; every other icon is stopped and has its progress
     * reset to 0.
     */
    override fun onPageSelected(position: Int) {
        for (nPos in tabFragments.indices) {
            val tab =
                view!!.findViewById<TabLayout>(R.id.tab_passenger).getTabAt(nPos)!!
            val tabImage = tab.customView!!.findViewById<View>(R.id.tab_anim) as LottieAnimationView
            // Only the animation changes here; isSelected is set just once, on the first icon in
            // setupTabs.
            if (position == nPos) {
                tabImage.playAnimation()
            } else {
                tabImage.cancelAnimation()
                // Progress 0 puts a stopped icon back on its first frame, so it replays from the
                // start when selected again.
                tabImage.progress = 0f
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
