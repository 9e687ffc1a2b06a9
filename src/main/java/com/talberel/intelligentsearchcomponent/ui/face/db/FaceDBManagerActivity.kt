/*
 * Lists face repositories in a pull-to-refresh recycler view. The first load in initData, the
 * error view's retry and the pull gesture all call loadRepositories. Its isRefresh flag decides
 * whether the full-screen loading layout or the refresh spinner shows progress. The fetch runs as
 * an AsyncBuilder task, and its listener fills the adapter, switches between the content, empty
 * and error states, and turns refresh on or off. Tapping a row opens DBFaceListActivity for that
 * row's repository.
 */
package com.talberel.intelligentsearchcomponent.ui.face.db

import android.os.HandlerThread
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.talberel.base.BaseActivity
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.business.BusinessException
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.loading.LoadingLayout
import app.face.FacePersonManagerImpl
import asyncbuilder.AsyncBuilder
import face.list.FaceRepositoryAdapter
import kotlinx.android.synthetic.main.activity_face_db_manager.*

class FaceDBManagerActivity : BaseActivity(), BaseRecyclerAdapter.OnRecyclerItemClickListener,
    LoadRefreshLayout.RefreshListener, LoadingLayout.RetryListener {
    private var adapter: FaceRepositoryAdapter? = null
    private var handlerThread: HandlerThread? = null

    private var searchKey: String = ""

    override fun setContentView() {
        setContentView(R.layout.activity_face_db_manager)
    }

    override fun initData() {
        loadRepositories(false)
    }


    override fun initView() {
        refresh_load_layout.setRefreshEnable(true)
        // Load-more is off, so onLoadMore is left empty and the list comes from a single fetch.
        refresh_load_layout.setLoadMoreEnable(false)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_repository.setLayoutManager(linearLayoutManager)
        adapter = FaceRepositoryAdapter(this)
        recycler_repository.setAdapter(adapter)
    }

    override fun initListener() {
        adapter?.setOnRecyclerItemClickListener(R.id.recycler_repository, this)
        refresh_load_layout.setRefreshLayoutListener(this)
        loading_layout.setOnLoadRetryListener(this)
        ct_action_bar.setOnTitleClickListener {
            if (it == 0) {
                finish()
            }
        }
    }

    override fun onRefresh() {
        loadRepositories(true)
    }

    override fun onLoadMore() {
    }

    override fun onLoadRetry() {
        loadRepositories(false)
    }


    // isRefresh is true only for the pull gesture. In that case the spinner already shows, so the
    // loading overlay is skipped, and the spinner must be stopped on both success and failure.
    private fun loadRepositories(isRefresh: Boolean) {
        if (!isRefresh) {
            loading_layout.showLoading()
        }
        AsyncBuilder.create(object :AsyncBuilder.Task2<List<FaceRepositoryInfo>>{
            override fun call(): List<FaceRepositoryInfo> {
                // Every fetch uses searchKey with the fixed arguments 1 and 50, so a refresh
                // repeats the same request.
                return FacePersonManagerImpl.getInstance().getFaceRepositories(searchKey, 1, 50)
            }
        }).execute(this,2,object : AsyncBuilder.ResultListener<List<FaceRepositoryInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (!isRefresh) {
                    // A failed first load turns off pull-to-refresh, which leaves the error view's
                    // retry as the only way to load again. A failed refresh keeps the list already
                    // shown and only stops the spinner.
                    refresh_load_layout.setEnabled(false)
                    loading_layout.showError()
                } else {
                    refresh_load_layout.finishRefresh()
                }
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
            }

            override fun onSuccess(result: List<FaceRepositoryInfo>) {
                adapter?.setRepositories(result)
                // An empty result turns off pull-to-refresh and shows the empty state. A non-empty
                // result turns it back on, for example after a retry succeeds.
                refresh_load_layout.setEnabled(!result.isNullOrEmpty())

                if (result.isNullOrEmpty()) {
                    loading_layout.showEmpty()
                } else {
                    loading_layout.showContent()
                }

                // Non-refresh loads never started the spinner, so only refresh loads finish it.
                if (isRefresh) {
                    refresh_load_layout.finishRefresh()
                }
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        handlerThread?.quit()
    }

    override fun onRecyclerItemClick(position: Int, id: Int) {
        // The row position indexes the adapter's repository list. If the adapter is null, a null
        // repository is passed on.
        DBFaceListActivity.start(this, adapter?.allRepositories?.get(position))
    }

}
