/*
 * Full-page search screen that combines a search box, a search-history list and a paged,
 * refreshable result list. setup must be called first: it binds the adapter and the history,
 * stores the executor callback, and then either searches the given keyword or focuses the search
 * box. Typed queries, history picks and pull-to-refresh all go through applySearch, which records
 * the keyword and calls the executor with loadMore false. Load-more calls the executor with true.
 * The caller then answers through showResult, resetLoadMore or setResultVisible.
 */
package com.talberel.ui.search

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.corelib.R
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.widget.CommonSearchView
import app.permission.util.KeyboardUtils

class FusionSearchMoreLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    LoadRefreshLayout.RefreshListener, HistorySearchView.HistorySearchListener {

    private val searchView: CommonSearchView
    private val cancelView: TextView
    private val emptyView: TextView
    private val refreshLayout: LoadRefreshLayout
    private val resultList: RecyclerView
    private val historyView: HistorySearchView
    private val baseUi: IBaseUI

    /**
     * This is set only in setup. Any search, refresh or load-more before then throws, because it
     * is still uninitialized.
     */
    private lateinit var searchExecutor: (String, Boolean) -> Unit

    /**
     * Holds the last applied keyword, which refresh and load-more reuse so they repeat the same
     * query.
     */
    private var currentKeyword: String = ""

    init {
        orientation = VERTICAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FusionSearchMoreLayout)
        val splitRegex = typedArray.getString(R.styleable.FusionSearchMoreLayout_split)
        // This value is used as the history separator when the split attribute is missing or
        // empty.
        val split = if (splitRegex.isNullOrEmpty()) "#default#" else splitRegex
        typedArray.recycle()

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_fusion_search_more, this, true)
        searchView = layout.findViewById(R.id.search_view)
        cancelView = layout.findViewById(R.id.tv_cancel)
        emptyView = layout.findViewById(R.id.tv_empty)
        refreshLayout = layout.findViewById(R.id.refresh_layout)
        refreshLayout.setRefreshLayoutListener(this)
        resultList = layout.findViewById(R.id.rv_result)
        resultList.setHasFixedSize(true)
        historyView = layout.findViewById(R.id.history_view)
        historyView.setSplitChar(split)
        baseUi = BaseUiImpl(context)

        cancelView.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            (context as Activity).onBackPressed()
        }
        searchView.setSearchListener(object : CommonSearchView.SearchListener {
            override fun onSearchAction(filterStr: String?) {
                if (!TextUtils.isEmpty(filterStr)) {
                    // A non-empty query is added to the history and searched from the first page.
                    applySearch(filterStr!!)
                } else {
                    baseUi.toast(R.string.common_search_content_null)
                }
            }

            override fun onSearchClear() {
                // Clearing the box returns to the history view without running a search.
                historyView.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
                emptyView.visibility = View.GONE
            }
        })
    }

    private fun executeSearch(loadMore: Boolean = false) {
        searchExecutor.invoke(currentKeyword, loadMore)
    }

    private fun applySearch(text: String, querySync: Boolean = true) {
        currentKeyword = text
        // Passing querySync as false skips the history. setup uses this so that a prefilled
        // keyword is searched without being recorded.
        if (querySync) {
            historyView.addHistory(text)
        }
        executeSearch(false)
    }

    fun setup(historyKey: String, keyword: String, adapter: RecyclerView.Adapter<*>, executor: (String, Boolean) -> Unit) {
        resultList.adapter = adapter
        historyView.bind(this, searchView.getInnerEditText(), historyKey)

        searchView.getInnerEditText().setText(keyword)
        searchExecutor = executor
        if (!TextUtils.isEmpty(keyword)) {
            applySearch(keyword, false)
        } else {
            // When there is no keyword, the box is focused and the keyboard opened in a task
            // posted 50 ms later rather than right away.
            searchView.postDelayed({
                searchView.getInnerEditText().requestFocus()
                KeyboardUtils.showSoftInput(searchView.getInnerEditText())
            }, 50)
        }
    }

    fun showResult(show: Boolean = true) {
        // Both the refresh and the load-more indicators are ended, whichever one was running. Then
        // either the results or the empty text is shown, and the history is always hidden.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.visibility = if (show) View.VISIBLE else View.GONE
        emptyView.visibility = if (show) View.GONE else View.VISIBLE
        historyView.visibility = View.GONE
    }

    override fun onLoadMore() {
        executeSearch(true)
    }

    override fun onRefresh() {
        // Refresh re-runs the current keyword from the first page and passes it to the history
        // again.
        applySearch(currentKeyword)
    }

    override fun onSearch(filterStr: String, ss: Array<String>?) {
        KeyboardUtils.hideSoftInput(searchView.getInnerEditText())
        applySearch(filterStr)
    }

    /** Results arrived: ends the running load and shows them. */
    fun resetLoadMore() {
        showResult(true)
    }

    fun setResultVisible(visible: Boolean) {
        showResult(visible)
    }

    fun setLoadMoreEnable(enable: Boolean) {
        refreshLayout.setLoadMoreEnable(enable)
    }

}
