/*
 * Shows the full, pageable list of person archive results for the key passed through newInstance.
 * onViewCreated binds the search layout. initData builds the adapter and a history cache key, then
 * hands both to FusionSearchMoreLayout.setup together with a callback that starts a refresh or a
 * search. The persons and errors observers dismiss the progress dialog that callback opened, then
 * update the list, the load-more state or the empty view.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.person.search

import search.person.PersonResultAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.business.common.CommonModuleProxy
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import com.talberel.intelligentsearchcomponent.ui.archives.person.detail.WelvaTraDetailFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.search.FusionSearchMoreLayout
import viewmodel.PersonSearchViewModel

/**
 * Full list of person archive results for a search key
 */
class PersonFusionSearchMoreFragment : BaseValleNorFragment() {
    /**
     * This instance is scoped to this fragment, so its results are separate from those of the
     * preview tab.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(PersonSearchViewModel::class.java)
    }
    private lateinit var searchMoreLayout: FusionSearchMoreLayout
    private lateinit var personResultAdapter: PersonResultAdapter

    override fun getLayoutId() = R.layout.fragment_person_fusion_search_more

    override fun initData() {
        super.initData()
        personResultAdapter = PersonResultAdapter(requireContext()) { id ->
            startFragment(WelvaTraDetailFragment.newInstance(id))
        }

        // This is the key stored by newInstance under "key_search_key".
        val keyword = arguments!!.getString("key_search_key")!!
        // search history is kept per server host and user
        val cacheKey = try {
            "${CommonModuleProxy.getInstance().environmentInfo.host}${ValleNorComponentAbilityIndex.getUserInfo().userId}key_person_fusion_search"
        } catch (e: Exception) {
            // If the host or user lookup throws, the key falls back to the unprefixed constant.
            // For example, host "h" and userId "u" give "hukey_person_fusion_search".
            e.printStackTrace()
            "key_person_fusion_search"
        }
        // Each search opens a progress dialog that either observer later closes. Input from the
        // user refreshes, and other triggers call search.
        searchMoreLayout.setup(cacheKey, keyword, personResultAdapter) { search, fromUser ->
            baseUiProxy.showProgressDialog()
            personResultAdapter.keyword = search
            if (fromUser) {
                viewModel.refresh(keyword = search)
            } else {
                viewModel.search(keyword = search)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        viewModel.persons.observe(this) {
            baseUiProxy.dismissProgressDialog()
            // Loading more stays enabled only when the list holds at least 20 items, so a list of
            // 19 disables it.
            searchMoreLayout.setLoadMoreEnable(it.size >= 20)
            // This tells apart an empty load-more page, which only shows a toast, from an empty
            // first search, which shows the empty result view.
            val isLoadMore = viewModel.isLoadingMore()
            if (it.isNotEmpty()) {
                searchMoreLayout.resetLoadMore()
                personResultAdapter.setData(it)
            } else {
                if (isLoadMore) {
                    baseUiProxy.toast(R.string.common_no_more)
                } else {
                    searchMoreLayout.showResult(false)
                }
            }
        }
        viewModel.errors.observe(this) {
            baseUiProxy.dismissProgressDialog()
            // The empty view appears only when nothing is listed yet, so rows already loaded stay
            // visible after a failed load-more.
            if (personResultAdapter.isDataEmpty()) {
                searchMoreLayout.showResult(false)
            }
            // Only a BusinessException produces a toast with its parsed description, and other
            // errors show no message.
            when (val error = it.first) {
                is BusinessException -> baseUiProxy.toast(ErrorCodeParser.getErrorDesc(error))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData and initListener use this lateinit field, which is set here.
        searchMoreLayout = view.findViewById(R.id.search_layout)
    }

    companion object {
        /**
         * The search key travels in the arguments bundle, where initData reads it back.
         */
        fun newInstance(searchKey: String): PersonFusionSearchMoreFragment {
            val fragment = PersonFusionSearchMoreFragment()
            val bundle = Bundle()
            bundle.putString("key_search_key", searchKey)
            fragment.arguments = bundle
            return fragment
        }
    }

}
