/*
 * Runs one query across several search engines at once and shows each engine's results in its own
 * pane. Engines are created lazily by reflection and sorted by search type. initData gives each
 * engine a hidden pane that hosts the engine's fragment, and search sends the text to every engine
 * with this fragment as the listener. The engines answer through onFragmentShown and
 * onFragmentHidden, which hide or reveal that engine's pane, while resultCount tallies the hiding
 * replies so the empty hint appears only once every engine has sent one. Search history and type
 * chips are shown before a query and hidden once it runs.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.permission.util.KeyboardUtils
import app.search.FusionSearch
import app.search.SearchElement
import app.search.SearchEngine
import com.android.business.common.CommonModuleProxy
import com.talberel.base.BaseFragment
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.mainpagemodule.widget.FusionTypeLayout
import com.talberel.ui.search.HistorySearchView
import com.talberel.ui.widget.CommonSearchView

class MainFusionSearchFragment : BaseFragment(), FusionSearch.SearchStateListener,
    HistorySearchView.SearchCallback {
    /**
     * Number of engines that have replied through onFragmentShown for the current query.
     */
    private var resultCount = 0
    /**
     * Built once on first access by ProviderLoader, and its order fixes the order of the panes and
     * chips.
     */
    private val providers by lazy(ProviderLoader)
    /**
     * Every engine's search elements in provider order, with a null list counted as empty; it is
     * fed once to the type chips.
     */
    private val resultItems by lazy {
        val tempList = ArrayList<SearchElement>()
        providers.forEach { provider -> tempList.addAll(provider.searchElements ?: emptyList()) }
        return@lazy tempList
    }
    /**
     * Maps each engine fragment to the pane holding it so the listener callbacks can show or hide
     * that pane; a fragment missing from the map is ignored.
     */
    private val resultViews = HashMap<Fragment?, View?>()

    private object ProviderLoader : () -> List<SearchEngine<*>> {
        override fun invoke(): List<SearchEngine<*>> {
            val tempList = ArrayList<SearchEngine<*>>()
            SearchEngine.getEngines().forEach { providerClass ->
                try {
                    // An engine class that cannot be instantiated or cast is logged and skipped,
                    // so the list may hold fewer engines than getEngines returns.
                    tempList.add(providerClass.newInstance() as SearchEngine<*>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return tempList.sortedWith(PriorityComparator())
        }
    }

    private class PriorityComparator<T : SearchEngine<*>> : Comparator<T> {
        override fun compare(t2: T, t1: T): Int {
            // Ascending by searchType, with compareValues putting a null type before any non-null
            // one; engines with equal types keep their load order because sortedWith is stable.
            return compareValues(t2.searchType, t1.searchType)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_main_fusion_search, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to every child fragment, so an engine fragment that started an
        // activity receives its result.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted with a 50 ms delay so focus and the keyboard are requested after the view is
        // attached rather than during creation.
        requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).postDelayed({
            requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).getInnerEditText()
                .requestFocus()
            showKeyboard()
        }, 50)
    }

    private fun setResultsVisible(visible: Boolean = true) {
        requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility =
            if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvEmpty).visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).getInnerEditText())
    }

    override fun onFragmentShown(fragment: Fragment?) {
        // This engine has nothing to show, so its pane stays hidden and the reply counts toward
        // the tally.
        resultViews[fragment]?.visibility = View.GONE
        resultCount++
        // every engine reported without results: show the empty hint
        if (resultCount == providers.size) {
            baseUiProxy.dismissProgressDialog()
            setResultsVisible(false)
        }
    }

    override fun initData() {
        requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).setMaxLength(32)
        var specialKey = "key_fusion_search"
        try {
            // The history key is host plus user id plus the base key, so each server and user
            // keeps separate history; if either lookup throws, the plain base key is used.
            specialKey = CommonModuleProxy.getInstance()
                .getEnvironmentInfo().host + MainPageComponentAbilityIndex.getUserInfo()
                .getUserId() + specialKey
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<HistorySearchView>(R.id.historyView).attach(
            this,
            requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).getInnerEditText(),
            MainPageComponentAbilityIndex.getSpecialKey(specialKey)
        )
        // All engine fragments go into one transaction committed after the loop, so every pane is
        // already in the layout when it runs.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        providers.forEach { provider ->
            //创建结果布局
            val pane = createContainer()
            requireView().findViewById<LinearLayout>(R.id.layoutTypeList).addView(pane)

            //添加fragment到结果布局
            val fragment = provider.initFusionSearch() as Fragment
            // replace finds the pane by its generated id, so each fragment lands in its own pane.
            fragmentTransaction.replace(pane.getId(), fragment)
            //缓存结果布局关联的fragment
            resultViews[fragment] = pane
        }
        fragmentTransaction.commit()
        requireView().findViewById<FusionTypeLayout>(R.id.typeLayout).addElements(resultItems)
        // A chip click hands the current input text and the element to the first engine whose list
        // holds an equal element, and later engines are not checked.
        requireView().findViewById<FusionTypeLayout>(R.id.typeLayout)
            .onTypeClick = typeClick@{ element ->
                providers.forEach { provider ->
                    (provider.searchElements ?: emptyList()).forEach { e ->
                        if (e == element) {
                            hideKeyboard()
                            provider.addElement(
                                requireView().findViewById<CommonSearchView>(R.id.cetSearchInput)
                                    .getInnerEditText().getText().toString(), e
                            )
                            return@typeClick
                        }
                    }
                }
            }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            KeyboardUtils.hideSoftInput(requireView().findViewById<CommonSearchView>(R.id.cetSearchInput))
            // Cancel closes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }
        requireView().findViewById<CommonSearchView>(R.id.cetSearchInput)
            .setSearchListener(object : CommonSearchView.OnSearchListener {
                override fun onSearch(str: String?) {
                    search(str!!)
                }

                override fun onClear() {
                    // Clearing the input returns to the history and chip view.
                    showSearchHistory()
                }
            })
    }

    private fun search(filterStr: String) {
        // Old results are hidden before the input is checked, so an empty query also clears the
        // previous results.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
        resultViews.values.forEach { it?.visibility = View.GONE }
        if (TextUtils.isEmpty(filterStr)) {
            baseUiProxy.toast(R.string.common_search_content_null)
        } else {
            hideKeyboard()
            requireView().findViewById<HistorySearchView>(R.id.historyView).saveHistory(filterStr)
            hideSearchHistory()
            // Restarting the tally here keeps replies to an earlier query out of this query's
            // total.
            resultCount = 0
            baseUiProxy.showProgressDialog()
            providers.forEach { engine -> engine.search(filterStr, this) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    private fun createContainer(): FrameLayout {
        val pane = FrameLayout(requireContext())
        pane.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Stays hidden until its engine answers through onFragmentHidden.
        pane.visibility = View.GONE
        // A unique id is needed because the transaction's replace finds the container by id.
        pane.id = ViewCompat.generateViewId()
        return pane
    }

    companion object {}

    override fun onSearchRequested(str: String?, objArr: Array<String?>?) {
        // Picking an entry from the history view runs the same search as typing.
        search(str!!)
    }

    private fun showSearchHistory() {
        // Restores the pre-search state: history, chips and their label visible, with the empty
        // hint and results hidden.
        requireView().findViewById<HistorySearchView>(R.id.historyView).visibility = View.VISIBLE
        requireView().findViewById<FusionTypeLayout>(R.id.typeLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSearchType).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
    }

    private fun hideSearchHistory() {
        requireView().findViewById<HistorySearchView>(R.id.historyView).visibility = View.GONE
        requireView().findViewById<FusionTypeLayout>(R.id.typeLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSearchType).visibility = View.GONE
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(requireView().findViewById<CommonSearchView>(R.id.cetSearchInput).getInnerEditText())
    }

    override fun onFragmentHidden(fragment: Fragment?) {
        // This engine has results, so its pane is shown and the result area is revealed; the first
        // engine to answer here dismisses the progress dialog even if others have not replied.
        resultViews[fragment]?.visibility = View.VISIBLE
        baseUiProxy.dismissProgressDialog()
        setResultsVisible()
    }
}
