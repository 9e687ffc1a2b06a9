/*
 * Shows a short preview of person archive matches inside a fusion search screen and hands off to a
 * full list or a detail page. A search starts in searchContent, which stores the caller's
 * listener, sets the keyword on the adapter and asks PersonSearchViewModel to search. The persons
 * and errors observers then fill the adapter, show or hide the FusionSearchLayout, and report the
 * outcome through the stored listener. personResultAdapter is created in onViewCreated, so
 * searchContent and the persons observer rely on the view existing first. Clicking a row opens the
 * detail fragment, and the "more" action opens PersonFusionSearchMoreFragment with the current
 * keyword, both started from the parent fragment.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.person.search

import search.person.PersonResultAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.archives.ArchivesPerson
import com.talberel.base.BaseFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.detail.WelvaTraDetailFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.search.FusionSearchLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.search.FusionSearch
import app.search.SearchElement
import viewmodel.PersonSearchViewModel

/**
 * Person archive tab of the fusion search
 */
class PersonFusionSearchFragment : BaseValleNorFragment(), FusionSearch, CoroutineScope {
    /**
     * Backs coroutineContext, so coroutines launched on this fragment run on the main dispatcher
     * until onDestroy cancels them.
     */
    private val scope = MainScope()
    /**
     * The view model is scoped to this fragment and is created only on first access.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(PersonSearchViewModel::class.java)
    }
    private lateinit var personResultAdapter: PersonResultAdapter

    override fun getLayoutId() = R.layout.fragment_person_fusion_search

    override fun initListener() {
        super.initListener()
        // A non-empty result fills the adapter through limitItems and shows the layout, while an
        // empty result hides the whole block.
        viewModel.persons.observe(this) {
            if (it.isNotEmpty()) {
                requireView().findViewById<FusionSearchLayout>(R.id.fusionLayout).apply {
                    personResultAdapter.setData(limitItems(it as ArrayList<ArchivesPerson>))
                    visibility = View.VISIBLE
                }
                notifyResultsShown()
            } else {
                requireView().findViewById<FusionSearchLayout>(R.id.fusionLayout).visibility = View.GONE
                notifyResultsEmpty()
            }
        }
        // An error is handled like an empty result: the block is hidden and the listener is told
        // there is nothing to show.
        viewModel.errors.observe(this) {
            requireView().findViewById<FusionSearchLayout>(R.id.fusionLayout).visibility = View.GONE
            notifyResultsEmpty()
        }
    }

    /**
     * Adding a search element does not filter this preview; it opens the full list for the given
     * key.
     */
    override fun addSearchElement(searchKey: String, searchElement: SearchElement) {
        openMoreFragment(searchKey)
    }

    private fun openMoreFragment(searchKey: String) {
        val fragment = PersonFusionSearchMoreFragment.newInstance(searchKey)
        // The new fragment is started from parentFragment, the screen that contains this tab.
        BaseFragment.startFragment(parentFragment, fragment)
    }

    private fun notifyResultsShown() {
        searchListener?.onFragmentHidden(this)
    }

    private fun notifyResultsEmpty() {
        searchListener?.onFragmentShown(this)
    }

    /**
     * This stays null until the first searchContent call, so the notify methods do nothing before
     * then.
     */
    private var searchListener: FusionSearch.SearchStateListener? = null

    override fun searchContent(content: String, onSearchListener: FusionSearch.SearchStateListener) {
        searchListener = onSearchListener
        // The keyword is kept on the adapter so the "more" action can reuse the last searched
        // text.
        personResultAdapter.keyword = content
        viewModel.search(keyword = content)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This resolves to CoroutineScope.cancel on this fragment, which cancels the job of scope.
        cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tapped row passes its id to a new detail fragment, which is opened from the parent
        // fragment.
        personResultAdapter = PersonResultAdapter(requireContext()) { id ->
            BaseFragment.startFragment(parentFragment, WelvaTraDetailFragment.newInstance(id))
        }
        requireView().findViewById<FusionSearchLayout>(R.id.fusionLayout).apply {
            setAdapter(personResultAdapter)
            // This opens the full list with whatever keyword the last searchContent call stored on
            // the adapter.
            onMoreClick = {
                openMoreFragment(personResultAdapter.keyword)
            }
        }
    }

}
