/*
 * Lists cases from the activity-scoped VelvoVelViewModel, with a filter fragment placed in the end
 * drawer. Refresh, retry and load-more gestures only call the view model. Results come back
 * through caseLibs, noMoreData and errorLiveData, whose observers end the refresh or load-more
 * state, switch between empty and content, and update the adapter. Tapping a case starts its
 * detail fragment.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.velvovel.result

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.detail.VelvoVelDetailFragment
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.filter.VelvoVelFilterFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.fragment_vehicle_archive_result_list.*
import search.velvovel.result.VelvoVelResultAdapter
import velvovel.VelvoVelViewModel

/**
 * The cases found by the case library query, 20 a page, with the type/state filter in a drawer;
 * a case opens its detail.
 */
class VelvoVelResultListFragment : BaseValleNorFragment(), LoadRefreshLayout.RefreshListener, LoadingLayout.RetryListener {
    private val viewModel by lazyFast {
        // Activity scope means any fragment of the same activity that asks for this type gets this
        // same instance.
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(VelvoVelViewModel::class.java)
    }
    private lateinit var caseAdapter: VelvoVelResultAdapter

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_archive_result_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.setTitle(getString(R.string.intelligent_case_lib))
        caseAdapter = VelvoVelResultAdapter(requireContext()) {
            startFragment(VelvoVelDetailFragment.newInstance(it))
        }
        rvData.setHasFixedSize(true)
        rvData.adapter = caseAdapter
        // replace puts a new filter fragment into the drawer container each time the view is
        // created.
        childFragmentManager.beginTransaction().replace(R.id.layoutFilter, VelvoVelFilterFragment()).commit()
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        emptyLayout.setOnLoadRetryListener(this)
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                when (position) {
                    0 -> requireActivity().onBackPressed()
                    // Position 1 opens the filter drawer from the end side.
                    1 -> drawerLayout.openDrawer(GravityCompat.END)
                }
            }
        })
        viewModel.caseLibs.observe(this) { list ->
            drawerLayout.closeDrawer(GravityCompat.END)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (list.isEmpty()) {
                emptyLayout.showEmpty()
            } else {
                emptyLayout.showContent()
                // Load more stays on only while the list holds at least 20 cases: 20 keeps it on,
                // 13 turns it off.
                refreshLayout.setLoadMoreEnable(list.size >= 20)
            }
            // The adapter gets the list in the empty case too, so old rows are cleared.
            caseAdapter.setData(list)
        }
        // Turns load more off until a later result enables it again.
        viewModel.noMoreData.observe(this) {
            refreshLayout.finishLoadMore()
            refreshLayout.setLoadMoreEnable(false)
            baseUiProxy.toast(R.string.common_no_more)
        }
        viewModel.errorLiveData().observe(this) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            baseUiProxy.toast(R.string.error_tip_query_failed)
        }
    }

    override fun onRefresh() {
        viewModel.refreshCaseLibs()
    }

    override fun onLoadMore() {
        viewModel.loadMoreCaseLibs()
    }

    override fun onLoadRetry() {
        viewModel.refreshCaseLibs()
    }

    /**
     * Back first closes an open drawer and consumes the press; only with the drawer closed does it
     * reach the base handling.
     */
    override fun onBackPressed(): Boolean {
        return if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
            true
        } else {
            super.onBackPressed()
        }
    }
}
