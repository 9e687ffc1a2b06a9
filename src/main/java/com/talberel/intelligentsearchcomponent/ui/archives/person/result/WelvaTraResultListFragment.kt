/*
 * Shows the persons from the shared activity-scoped PersonSearchViewModel in a pull-to-refresh
 * list with paging and an empty or retry view. Refresh and retry call queryPersons, and scrolling
 * to the end calls loadMorePersons. The personsData observer tells the two apart by whether the
 * refresh layout is in its refresh state. Tapping a row opens WelvaTraDetailFragment for that
 * row's id.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.person.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import search.person.PersonResultAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.detail.WelvaTraDetailFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import kotlinx.android.synthetic.main.fragment_person_archive_result_list.*
import viewmodel.PersonSearchViewModel

class WelvaTraResultListFragment : BaseValleNorFragment(), LoadRefreshLayout.RefreshListener, LoadingLayout.RetryListener {

    /**
     * Assigned in onViewCreated; the personsData observer dereferences it, so it must exist before
     * data arrives.
     */
    private lateinit var personAdapter: PersonResultAdapter
    private val viewModel by lazyFast {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory
        )[PersonSearchViewModel::class.java]
    }

    // 切换列表与空视图的显示
    private fun setListVisible(isVisible: Boolean) {
        rvData.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            emptyLayout.showEmpty()
        } else {
            emptyLayout.hideEmpty()
        }
    }

    override fun onLoadRetry() {
        setListVisible(true)
        // Enters refresh state and queries anew through onRefresh.
        refreshLayout.setRefreshing(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_person_archive_result_list
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        emptyLayout.setOnLoadRetryListener(this)
        title.setOnTitleClickListener {
            if (it == 0) {
                requireActivity().onBackPressed()
            }
        }
        viewModel.personsData().observe(this) {
            // In refresh state the emission is a fresh first page; otherwise it answers a
            // load-more and only ends the loading indicator.
            if (refreshLayout.isRefreshState()) {
                refreshLayout.finishRefresh()
                if (it.isEmpty()) {
                    setListVisible(false)
                    return@observe
                }
                // Paging is offered only for a full page: 20 results enable load-more, 19 disable
                // it.
                refreshLayout.setLoadMoreEnable(it.size >= 20)
                personAdapter.setData(it)
                setListVisible(true)
            } else {
                personAdapter.setData(it)
                refreshLayout.finishLoading()
            }
        }
        viewModel.errorData().observe(this) {
            // Errors always end any load-more indicator, but a toast appears only when the second
            // flag of the pair is true.
            refreshLayout.finishLoading()
            if (it.second) {
                baseUiProxy.toast(R.string.error_tip_query_failed)
            }
        }
        viewModel.noMoreData().observe(this) {
            baseUiProxy.toast(R.string.common_no_more)
            refreshLayout.finishLoading()
            // Load-more stays disabled until a refresh returning 20 or more results enables it
            // again at the size check above.
            refreshLayout.setLoadMoreEnable(false)
        }
    }

    override fun onLoadMore() {
        viewModel.loadMorePersons()
    }

    override fun onRefresh() {
        viewModel.queryPersons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvData.setHasFixedSize(true)
        personAdapter = PersonResultAdapter(requireContext()) { bId ->
            startFragment(WelvaTraDetailFragment.newInstance(bId))
        }
        rvData.adapter = personAdapter
        // Starting in refresh state makes the first personsData emission take the refresh branch.
        refreshLayout.setRefreshing(true)
    }
}
