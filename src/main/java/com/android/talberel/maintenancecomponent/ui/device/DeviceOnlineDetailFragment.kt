/*
 * Shows the full detail of online devices: a bar chart of online counts per category above a
 * three-column grid of the same items. The view model is scoped to the activity, so it is the same
 * instance DeviceOnlineFragment fetches into, and this screen only observes it without fetching.
 * Each emitted list goes to the adapter and the chart manager together, so the grid and chart stay
 * in step.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceBaseFragment
import com.velvara.dhchartsmodule.CustomUnitBarChart
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.ui.title.CommonTitle

class DeviceOnlineDetailFragment : MaintenanceBaseFragment() {

    private lateinit var deviceOnlineAdapter: DeviceOnlineAdapter

    private val viewModel: DeviceOnlineViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[DeviceOnlineViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_online_detail
    }

    /**
     * Title clicks at any position other than 0 are ignored.
     */
    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.commonTitle).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                // 0 is the left (back) button
                if (position == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The manager wraps the inner chart of the CustomUnitBarChart, and showChart is called on
        // the outer view before each data update.
        val barChartManager =
            DeviceBarChartManager(requireView().findViewById<CustomUnitBarChart>(R.id.barChart).getChartView())
        requireView().findViewById<RecyclerView>(R.id.rvData).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = DeviceOnlineAdapter(context).apply {
                deviceOnlineAdapter = this
            }
        }

        viewModel.onlineDevice.observe(this) {
            deviceOnlineAdapter.setData(it)
            requireView().findViewById<CustomUnitBarChart>(R.id.barChart).showChart()
            barChartManager.setData(it)
        }
    }
}
