/*
 * Shows a paged, pull-to-refresh list of visitor records and opens a pass screen for a tapped
 * record. initData sets a query time window and builds the adapter on the visitor list held by
 * VisitorPushWatcher. Each refresh or load-more builds a query, runs it on Dispatchers.Default and
 * then hands the result to VisitorPushWatcher.updateVisitors on the main thread before redrawing.
 * All loads run in this fragment's own scope, which onDestroy cancels.
 */
package com.velvara.visitorcomponent.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.CoroutineContext
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorQueryInfo
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.activities.VisitorPassInfoActivity
import com.talberel.base.BaseFragment
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.inner.IBaseUI
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.title.CommonTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import visitor.VisitorRecordAdapter
import visitor2.VisitorDataManager
import visitor2.VisitorPushWatcher

class VisitorRecordsFragment : BaseFragment(), BaseRecyclerAdapter.OnRecyclerItemClickListener, LoadRefreshLayout.RefreshListener,
    CoroutineScope {
    private lateinit var mVisitorRecordItemAdapter: VisitorRecordAdapter
    private var startTime: String = ""
    private var endTime: String = ""
    /**
     * One-based page counter shared by every load: load-more advances it before querying, a failed
     * load-more moves it back, and refresh resets it to 1.
     */
    private var page: Int = 1
    private lateinit var visitors: List<VisitorInfo>
    /**
     * Built with this fragment so that an uncaught coroutine failure dismisses its progress
     * dialog.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)

    /**
     * Parent of every coroutine launched here, so cancelling it stops all pending loads.
     */
    private val rootJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + rootJob + exceptionHandler

    private fun setupRecyclerView() {
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id. rly_visitor_records)
        mRecyclerView.adapter = mVisitorRecordItemAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mVisitorRecordItemAdapter.setOnRecyclerItemClickListener(
            mRecyclerView.id,
            this
        )
    }

    /**
     * Example: with page at 3, load-more queries page 4; if that fails the catch block sets page
     * back to 3, and the next load-more asks for page 4 again.
     */
    private fun loadVisitorRecords(isRefresh: Boolean) {
        val querInfo = VisitorQueryInfo()

        querInfo.page = page.toString()

        if (!isRefresh) {
            querInfo.page = (++page).toString()
        } else {
            page = 1
            querInfo.page = page.toString()
        }

        querInfo.startTime = startTime
        querInfo.endTime = endTime
        querInfo.pageSize = "20"
        querInfo.direction = "1"

        // Starts on the main dispatcher from coroutineContext; only the query itself runs on
        // Default.
        launch {
            withContext(Dispatchers.Default) {
                try {
                    val result = VisitorDataManager.getInstance().queryVisitorRecords(querInfo)
                    withContext(Dispatchers.Main){
                        VisitorPushWatcher.getInstance().updateVisitors(isRefresh,result)
                        // The result can arrive after the fragment has been detached, and then
                        // view!! would throw, so the UI is only touched while it is still added.
                        if (this@VisitorRecordsFragment.isAdded) {
                            view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).stopRefresh()
                            view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).stopLoadMore()
                            // Redraws from the watcher's list, then shows the empty-result text
                            // when that list is empty.
                            mVisitorRecordItemAdapter.notifyDataSetChanged()
                            //搜索无结果时显示的信息
                            view!!.findViewById<TextView>(R.id.tv_empty).visibility = if (VisitorPushWatcher.getInstance().getVisitors().isEmpty()) View.VISIBLE else View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                    // Query failures are caught here, so CoroutineErrorHandler does not see them;
                    // the refresh and load-more indicators are still stopped.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        if (!isRefresh) {
                            page--
                        }
                        if (this@VisitorRecordsFragment.isAdded) {
                            view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).stopRefresh()
                            view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).stopLoadMore()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        val currentTimeMillis = System.currentTimeMillis()
        // Times are Unix seconds, from 5 days before now to 2 days after. Example: at 1,000,000 s
        // the window is 568,000 to 1,172,800.
        startTime = (currentTimeMillis / 1000 - 5 * 24 * 60 * 60).toString()
        endTime = (System.currentTimeMillis() / 1000 + 2 * 24 * 60 * 60).toString()

        visitors = VisitorPushWatcher.getInstance().getVisitors()
        // setupRecyclerView reads view!!, so this must run after the layout has been inflated.
        mVisitorRecordItemAdapter = VisitorRecordAdapter(activity!!, visitors)
        setupRecyclerView()
    }

    override fun initListener() {
        view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout)
            .setRefreshLayoutListener(this)
        view!!.findViewById<CommonTitle>(R.id.title_visitor_record)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(id: Int) {
                    activity!!.finish()
                }
            })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.visitor_fragment_records, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // coroutineContext always contains rootJob, so cancel() cancels it and every load still
        // running.
        val job : Job?= coroutineContext[Job]
        if (job != null) {
            cancel()
        }
    }

    override fun onLoadMore() {
        loadVisitorRecords(false)
    }

    override fun onRecyclerItemClick(pos: Int, type: Int) {
        // pos indexes the list the adapter was built on.
        VisitorPassInfoActivity.launch(activity!!, false, null, visitors[pos])
    }

    override fun onRefresh() {
        loadVisitorRecords(true)
    }

    override fun onResume() {
        super.onResume()
        // Asks the refresh layout to refresh each time the fragment resumes.
        view!!.findViewById<LoadRefreshLayout>(R.id.load_refresh_layout).autoRefresh()
    }

    companion object {
        /**
         * CoroutineErrorHandler uses this to reach the fragment's base UI and dismiss its progress
         * dialog.
         */
        fun getBaseUi(fragment: VisitorRecordsFragment): IBaseUI {
            return fragment.baseUiProxy
        }
    }
}
