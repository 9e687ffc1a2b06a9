/*
 * Shows a ranking of shop visitor flow in an expandable list. load reads the cached time for the
 * current mode on the IO dispatcher, stores it, then asks the fragment-scoped view model to
 * refresh. The observers registered in initListener switch between the list and the empty icon,
 * pass the largest number to the adapter, and run the refresh callback on success or error. Loads
 * run in the fragment's MainScope, whose children are cancelled in onDestroyView.
 */
package com.talberel.dssretailcomponent.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.retail.RetailShopFlowRank
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import app.binding.TopVisitsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.retail.ui.RetailShopFlowRankTask
import app.retail.ui.TopVisitsAdapter
import app.store.GroupStoreCache

/**
 * 客流排行
 */
class RetailTopVisitsFragment : BaseRetailUnitFragment<TopVisitsBinding>(), CoroutineScope by MainScope() {

  /**
   * Created on first access; ViewModelProvider(this) ties it to the fragment rather than its view,
   * so it outlives view recreation.
   */
  private val viewModel: RetailShopFlowRankTask by lazyFast {
    ViewModelProvider(this, DefaultViewModelFactory).get(RetailShopFlowRankTask::class.java)
  }
  /**
   * Assigned in onViewCreated; the data observer reads it, so data must not be delivered before
   * the view exists.
   */
  private lateinit var topAdapter: TopVisitsAdapter

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TopVisitsBinding {
    // The fragment attaches the inflated view itself, so it is not added to the container here.
    return TopVisitsBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    topAdapter = TopVisitsAdapter()
    binding.layoutExpand.run {
      setExpandCount(5)
      setAdapter(topAdapter)
    }
  }

  override fun initListener() {
    super.initListener()
    // Observing with viewLifecycleOwner removes both observers when the view is destroyed.
    viewModel.data.observe(viewLifecycleOwner, object : Observer<List<RetailShopFlowRank>> {
      override fun onChanged(data: List<RetailShopFlowRank>) {
        // Invoked on both success and error, so the caller is always notified that the load
        // finished.
        refreshCallback?.invoke()
        if(data.isEmpty()) {
          updateEmptyVisibility(false)
        } else {
          updateEmptyVisibility(true)
          // Only reached with non-empty data, so the result is a real item value: numbers 3, 9 and
          // 4 give 9.
          val max = data.fold(Int.MIN_VALUE) { acc, now ->
            acc.coerceAtLeast(now.number)
          }
          topAdapter.setMaxProgress(max)
          topAdapter.setItems(data)
        }
      }
    })
    viewModel.errorData.observe(viewLifecycleOwner, object : Observer<Throwable> {
      override fun onChanged(t: Throwable) {
        updateEmptyVisibility(false)
        refreshCallback?.invoke()
      }
    })
  }

  // show 为 true 时显示列表，否则显示空视图
  private fun updateEmptyVisibility(show: Boolean) {
    binding.emptyIcon.visibility = if (show) View.GONE else View.VISIBLE
    binding.layoutExpand.visibility = if (show) View.VISIBLE else View.GONE
  }

  override fun load(code: String, time: Long, callback: (() -> Unit)?) {
    super.load(code, time, callback)
    launch {
      // The time passed in is replaced by the cached time for mode, read off the main
      // thread; the request then uses time after setTime.
      val cachedTime =  withContext(Dispatchers.IO) {
        GroupStoreCache.getTimeForMode(mode)
      }
      this@RetailTopVisitsFragment.time = cachedTime
      viewModel.refresh(mode, code, this@RetailTopVisitsFragment.time)
    }
  }

  override fun loadData() {
    super.loadData()
    // The -1L never reaches the request, because load replaces it with the cached time.
    load(code, -1L, null)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels the MainScope's running jobs so a load cannot touch the binding once the view is gone.
    coroutineContext.cancelChildren()
  }
}
