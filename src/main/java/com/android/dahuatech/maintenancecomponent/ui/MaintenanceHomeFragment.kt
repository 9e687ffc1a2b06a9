/*
 * Builds the maintenance dashboard as a vertical list of cards, each holding its own child
 * fragment. Cards are placed in onViewCreated, and each card fragment that implements
 * IMaintenanceRefresher is recorded. A pull to refresh passes one shared callback to every
 * recorded card. Each card calls it when done, which ends the refresh and updates the header's
 * time. The header is built before the refresh listener is attached, so the callback always finds
 * it set.
 */
package com.android.dahuatech.maintenancecomponent.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.permission.util.DensityUtils
import com.android.dahuatech.maintenancecomponent.MaintenanceUtils
import com.android.dahuatech.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.abnormal.AbnormalTrendChartFragment
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceBaseFragment
import com.android.talberel.maintenancecomponent.ui.channel.ChannelOnlineFragment
import com.android.talberel.maintenancecomponent.ui.device.DeviceOnlineFragment
import com.android.talberel.maintenancecomponent.ui.disk.DiskStatusFragment
import com.android.talberel.maintenancecomponent.ui.service.ServiceStatusFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.RefreshTimeHeaderView
import com.talberel.ui.title.CommonTitle

class MaintenanceHomeFragment : MaintenanceBaseFragment(), LoadRefreshLayout.RefreshListener {

    private val maintenanceRefreshers = mutableListOf<IMaintenanceRefresher>()

    /**
     * Runs once per card that reports back, so with several cards it runs several times per pull.
     */
    private val maintenanceRefreshCallback: () -> Unit = {
        view!!.findViewById<LoadRefreshLayout>(R.id.refreshLayout).refreshComplete()
        refreshTimeHeaderView.showRefreshTime()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_maintenance_home
    }

    override fun initListener() {
        super.initListener()

        view!!.findViewById<CommonTitle>(R.id.commonTitle).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                // Only title id 0 is handled; it closes the screen through the activity's back
                // handling.
                if (id == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    private lateinit var refreshTimeHeaderView: RefreshTimeHeaderView

    /**
     * With no recorded cards, no callback is made for this refresh.
     */
    override fun onRefresh() {
        maintenanceRefreshers.forEach {
            it.onMaintenanceRefresh(maintenanceRefreshCallback)
        }
    }

    /**
     * Load-more is switched off on the layout, so this is left empty.
     */
    override fun onLoadMore() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for a new view, so stale fragments from the last view are
        // dropped first.
        maintenanceRefreshers.clear()
        val layoutData = this.view!!.findViewById<LinearLayout>(R.id.layoutData)
        // Cards appear in call order; on 8.3.0+ platforms the channel and abnormal-trend cards are
        // left out.
        if (!MaintenanceUtils.getOver830()) {
            addView(layoutData, createContainer(R.id.maintenance_card_channel), ChannelOnlineFragment())
        }
        addView(layoutData, createContainer(R.id.maintenance_card_device), DeviceOnlineFragment())

        if (!MaintenanceUtils.getOver830()) {
            addView(layoutData, createContainer(R.id.maintenance_card_abnormal), AbnormalTrendChartFragment())
        }
        addView(layoutData, createContainer(R.id.maintenance_card_service), ServiceStatusFragment())
        addView(layoutData, createContainer(R.id.maintenance_card_disk), DiskStatusFragment())

        refreshTimeHeaderView = RefreshTimeHeaderView(requireContext()).apply {
            showRefreshTime()
        }
        this.view!!.findViewById<LoadRefreshLayout>(R.id.refreshLayout).apply {
            setHeaderView(refreshTimeHeaderView)
            setLoadMoreEnable(false)
            // The listener is attached last, after all cards are recorded.
            setRefreshLayoutListener(this@MaintenanceHomeFragment)
        }
    }

    private fun createContainer(containerId: Int): FrameLayout {
        // CardView extends FrameLayout, so it can be returned as the container.
        return CardView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins are 10, 2, 10 and 12 dp for left, top, right and bottom.
                setMargins(dp2px(10),dp2px(2),dp2px(10),dp2px(12))
            }
            cardElevation = dp2px(6).toFloat()
            radius = dp2px(8).toFloat()
            // Each card needs its own id to act as the container for its child fragment. The id is
            // fixed, so card fragments restored after recreation find their container again.
            id = containerId
        }
    }

    private fun dp2px(value: Int): Int {
        return DensityUtils.dp2px(requireContext(), value)
    }

    private fun addView(layoutData: ViewGroup, container: View, fragment: Fragment) {
        // The card is attached before the transaction, so its id is in the view tree when the
        // fragment is placed.
        layoutData.addView(container)
        replace(container.id, fragment)
        // Only fragments that implement the interface take part in pull to refresh.
        if (fragment is IMaintenanceRefresher) {
            maintenanceRefreshers.add(fragment)
        }
    }

    private fun replace(id: Int, fragment: Fragment) {
        // Replace clears any fragment already in that container; the commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(id, fragment)
            .commit()
    }
}
