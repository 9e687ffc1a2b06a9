/*
 * Hosts the retail home page: summary counters at the top and four unit fragments stacked below,
 * all built for the mode stored in the arguments. Two view models feed the counters: one supplies
 * area and store totals, the other the entered-visitor total. Once loading starts, a PeriodicTask
 * repeatedly refreshes the totals and every child through refreshAll. The task is paused and
 * resumed with user visibility, restarted on pull-to-refresh and stopped with the view.
 */
package com.talberel.dssretailcomponent.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailContainerFragment
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.share.RetailCustomerFlowStatisticFragment
import com.talberel.ui.loading.LoadRefreshLayout
import app.binding.HomeDetailBinding
import app.retail.ui.RetailOrganizationTotalTask
import app.calendar.PeriodicTask
import app.calendar.createContainer
import retail.flow.RenbeLioViewModel

class RetailHomeDetailFragment : BaseRetailContainerFragment<HomeDetailBinding>()
    , LoadRefreshLayout.RefreshLayoutListener {

    private var refreshController: PeriodicTask? = null

    private val organizationViewModel: RetailOrganizationTotalTask by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RetailOrganizationTotalTask::class.java)
    }

    private val flowViewModel: RenbeLioViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RenbeLioViewModel::class.java)
    }

    companion object {

        /**
         * Stores the mode under "key_mode" in the arguments; the two public factories fix it at 1
         * or 2.
         */
        private fun newInstance(mode: Int): RetailHomeDetailFragment {
            val fragment = RetailHomeDetailFragment()
            val bundle = Bundle()
            bundle.putInt("key_mode", mode)
            fragment.arguments = bundle
            return fragment
        }

        fun createOverview(): RetailHomeDetailFragment = newInstance(1)

        fun createDetail(): RetailHomeDetailFragment = newInstance(2)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeDetailBinding {
        return HomeDetailBinding.inflate(inflater, container, false)
    }

    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        // Only pull-to-refresh is used, so load-more is turned off.
        binding.refreshLayout.setLoadMoreEnable(false)
        val container = binding.container
        // Each child gets its own new container and is added in this order: top visits, customer
        // flow, store occupancy, demographics. Every child is wrapped with the same mode as this
        // page.
        addFragmentView(
            container,
            createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailTopVisitsFragment())
        )
        addFragmentView(
            container,
            createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailCustomerFlowStatisticFragment.Home())
        )
        addFragmentView(
            container,
            createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailStoreOccupancyFragment())
        )
        addFragmentView(
            container,
            createContainer(),
            BaseRetailUnitFragment.newInstance(mode, RetailDemographicsFragment())
        )
    }

    override fun initListener() {
        super.initListener()
        organizationViewModel.data.observe(viewLifecycleOwner) {
            binding.areaCount.setCount(it.totalArea)
            binding.storeCount.setCount(it.totalShop)
        }
        flowViewModel.data.observe(viewLifecycleOwner) {
            binding.visitorCount.setCount(it.enteredTotal)
        }
        // Registered last, after both observers are in place.
        binding.refreshLayout.setRefreshLayoutListener(this)
    }

    override fun loadData() {
        super.loadData()
        // Runs an immediate refresh of the totals; the task below repeats it together with
        // refreshAll for every child, using -1 as the time.
        organizationViewModel.refresh(mode, code)
        val controller = PeriodicTask {
            organizationViewModel.refresh(mode,code)
            refreshAll(code,-1)
        }
        // The task is marked running before start, and setUserVisibleHint later flips the same
        // flag.
        controller.isRunning = true
        controller.start()
        refreshController = controller
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the periodic refresh so it no longer refreshes after the view is gone.
        refreshController?.stop()
    }

    override fun onRefresh() {
        organizationViewModel.refresh(mode, code)
        // The task is restarted here, and the spinner is closed in the refreshAll callback, only
        // if it is still showing.
        refreshController?.start()
        refreshAll(code,-1) {
            val refreshLayout = binding.refreshLayout
            if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Safe-call, because the hint can arrive before loadData has created the controller.
        refreshController?.isRunning = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
    }
}
