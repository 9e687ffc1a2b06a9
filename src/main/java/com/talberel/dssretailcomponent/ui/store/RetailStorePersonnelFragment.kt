/*
 * Lists a store's clerks in a paged, pull-to-refresh list, titled with the store name and, once
 * data arrives, the total count. initData reads the shop code and name from the arguments, wires
 * the data and error observers, and starts the first refresh. The listeners then drive refresh,
 * retry and load-more through PersonnelLoader. The view model keeps one personList that the
 * RetailPersonAdapter is built on, so each fetch changes that list in place and the data observer
 * only calls notifyDataSetChanged. pageIndex holds the last requested page: it resets on refresh
 * and steps back when a load fails.
 */
package com.talberel.dssretailcomponent.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RetailStorePersonnelBinding
import app.heatmap.RetailPersonAdapter
import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailPersonInfo
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailFragment
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle

class RetailStorePersonnelFragment : BaseRetailFragment<RetailStorePersonnelBinding>() {

    private lateinit var shopCode: String
    private lateinit var shopName: String
    private var personnelAdapter: RetailPersonAdapter? = null
    /**
     * Last page requested from the loader, starting at PAGE_ONE; load-more increments it before
     * making the call.
     */
    private var pageIndex = PAGE_ONE

    private val viewModel: PersonnelLoader by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[PersonnelLoader::class.java]
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailStorePersonnelBinding {
        return RetailStorePersonnelBinding.inflate(inflater, container, false)
            .also { binding ->
                adjustStatusBar(binding.root)
            }
    }


    override fun initData() {
        super.initData()
        // Both arguments must be supplied by the caller; if either is missing, !! throws here.
        shopCode = requireArguments().getString(KEY_SHOP_CODE)!!
        shopName = requireArguments().getString(KEY_SHOP_NAME)!!
        binding.commonTitle.setTextValue(shopName)

        viewModel.data.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.isNotEmpty()) {
                // The total is read from the first entry only; an empty result leaves the title as
                // it was.
                binding.commonTitle.setTextValue("$shopName(${it[0].total})")
            }
            // A null adapter, which happens when there was no context in onViewCreated, falls
            // through to showContent.
            if (personnelAdapter != null && personnelAdapter!!.itemCount == 0) {
                binding.loadingLayout.showEmpty()
            } else {
                binding.loadingLayout.showContent()
            }
            personnelAdapter?.notifyDataSetChanged()
        }

        viewModel.errorData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed load-more asks for the same page again on the next one.
            if (pageIndex > PAGE_ONE) pageIndex -= 1
            // The error view replaces the list only when nothing is loaded; if items are already
            // shown, a failed refresh or load-more leaves them visible.
            if (personnelAdapter != null && personnelAdapter!!.itemCount == 0) {
                binding.loadingLayout.showError()
            }
        }

        // Shows the loading state for the first request; the data or error observer above replaces
        // it.
        binding.loadingLayout.showLoading()
        viewModel.refresh(PAGE_ONE, shopCode)
    }

    override fun initListener() {
        super.initListener()
        binding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(position: Int) {
                if (position == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })

        binding.loadingLayout.setOnLoadRetryListener(object : LoadingLayout.RetryListener {
            override fun onRetry() {
                // Retry requests the first page again through the same refresh path as
                // pull-to-refresh.
                viewModel.refresh(PAGE_ONE, shopCode)
            }
        })
        binding.refreshLayout.setRefreshLayoutListener(object : LoadRefreshLayout.RefreshListener {
            override fun onLoadMore() {
                pageIndex += 1
                viewModel.loadMore(pageIndex, shopCode)
            }

            override fun onRefresh() {
                pageIndex = PAGE_ONE
                viewModel.refresh(PAGE_ONE, shopCode)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Pops the back stack while this fragment is visible and reports the press as handled;
        // otherwise returns false and leaves it to the caller.
        return if (isVisible) {
            requireFragmentManager().popBackStack()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the view model's personList itself, so later fetches change the
        // adapter's data without handing it a new list.
        personnelAdapter = context?.let {
            RetailPersonAdapter(it, viewModel.personList)
        }
        binding.rvPersonnel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPersonnel.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvPersonnel.adapter = personnelAdapter
    }

    // Loads the store's clerks page by page, 20 per page
    class PersonnelLoader : BaseRetailViewModel<List<RetailPersonInfo>>() {
        /**
         * Clerks gathered across pages; both fetch methods return this same instance, which the
         * adapter also holds.
         */
        val personList: MutableList<RetailPersonInfo> = mutableListOf()

        @Throws(BusinessException::class)
        override fun fetchMore(mode: Int, code: String, useEndTime: Long): List<RetailPersonInfo> {
            // The mode value becomes the first argument of the clerk page request, with a page
            // size of 20; the page's results are appended to the clerks already held.
            return personList.apply {
                addAll(
                    DataAdapterImpl.getInstance()
                        .retailSmrtApiClerkMngGetClerkPage(mode, 20, "", code, "")
                )
            }
        }

        @Throws(BusinessException::class)
        override fun fetchRefresh(mode: Int, code: String, useEndTime: Long): List<RetailPersonInfo> {
            // Clearing first makes a refresh replace the list instead of adding to it: after three
            // pages of 20, the list drops back to at most 20.
            personList.clear()
            return personList.apply {
                addAll(
                    DataAdapterImpl.getInstance()
                        .retailSmrtApiClerkMngGetClerkPage(mode, 20, "", code, "")
                )
            }
        }

    }

    companion object {
        private const val PAGE_ZERO = 0
        private const val PAGE_ONE = 1
        private const val KEY_SHOP_CODE = "shop_code"
        private const val KEY_SHOP_NAME = "shop_name"
    }

}
