/*
 * Adapts the main tree search screen to the FusionSearch interface so an outer search host can
 * drive it. The host passes a keyword and element type through addSearchElement, then calls
 * searchContent, which stores the host's listener and runs the search. The fragment hides its own
 * search bar, tip, type selector, confirm button and bottom line, and stubs out the wait dialog,
 * history and empty views, leaving those to the host. Node and type-search children are built as
 * fusion variants that receive this fragment's arguments, and shown/hidden events are forwarded to
 * the stored listener.
 */
package com.talberel.organiztreecomponent.fragment.search.fusion

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.search.FusionSearch
import app.search.FusionSearch.SearchStateListener
import app.search.SearchElement

import com.android.business.entity.ChannelInfo
import com.android.business.entity.DataInfo
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex
import com.talberel.organiztreecomponent.fragment.search.MainTreeSearchFragment
import com.talberel.organiztreecomponent.fragment.search.SingleNodeFragment
import com.talberel.organiztreecomponent.fragment.search.TypeSearchFragment
import com.talberel.organiztreecomponent.widget.SearchResultView
import com.talberel.padgrouptreecomponent.R

import treeutil.TreeFragmentFactory

class OrgTreeFusionSearchFragment : MainTreeSearchFragment(), FusionSearch {

    /**
     * Set only by searchContent, so shown and hidden events that happen before the first search
     * are not forwarded.
     */
    private var searchListener: SearchStateListener? = null

    override fun bindViews(view: View) {
        super.bindViews(view)
        layoutSearch.visibility = View.GONE
        tvSearchTip.visibility = View.GONE
        layoutSearchType.visibility = View.GONE
        btnSearchConfirm.visibility = View.GONE
        bottomLine.visibility = View.GONE
    }

    /**
     * Passes this fragment's own arguments on, so the child node fragment gets the same settings
     * plus its root node.
     */
    override fun createNodeFragment(dataInfo: DataInfo?): SingleNodeFragment {
        return OrgSingleNodeFusionFragment.newInstance(dataInfo, arguments)
    }

    override fun createTypeSearchFragment(searchType: Int, args: Bundle?): TypeSearchFragment {
        return OrgTypeTreeFusionSearchFragment.newInstance(searchType, args)
    }

    override fun getLayoutId(): Int = R.layout.fragment_fusion_tree_search

    override fun showWaitDialog() {}

    override fun recordHistory(text: String?) {}

    override fun showHistoryView() {}

    override fun showEmptyView() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        searchListener?.onFragmentShown(this)
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        searchListener?.onFragmentHidden(this)
    }

    override fun shouldSearchAll(): Boolean = true

    /**
     * Requires searchResultView to be bound already; the !! throws if it is still null.
     */
    override fun getSearchResultView(): SearchResultView = searchResultView!!

    override fun onDataLoaded(dataInfoList: List<DataInfo>) {
        (dataInfoList[0] as? ChannelInfo)?.apply {
            OrganizeTreeComponentAbilityIndex.startPlayOnlineActivity(requireContext(), arrayListOf(chnSncode))
        }
    }

    /**
     * Records the keyword and applies the element's type without searching; the search itself runs
     * when searchContent is called.
     */
    override fun addSearchElement(searchKey: String, searchElement: SearchElement) {
        keyword = searchKey
        applySearchType(searchElement.type)
    }

    override fun searchContent(content: String, onSearchListener: SearchStateListener) {
        searchListener = onSearchListener
        applySearch(content, true, false)
    }

    override fun startFragment(fragment: Fragment?) {
        // Child fragments are started through the parent fragment rather than through this one.
        TreeFragmentFactory.startChildFragment(parentFragment, fragment)
    }
}
