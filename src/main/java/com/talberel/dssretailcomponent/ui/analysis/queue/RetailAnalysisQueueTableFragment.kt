/*
 * Shows a queue statistics table built from a loader view model. newInstance stores mode, code and
 * time as arguments, onCreate reads them back into fields, and initData passes them to the view
 * model's refresh. Two LiveData streams, observed in initListener, drive the screen: a non-empty
 * list becomes a header row plus one row per non-null entry for the adapter, an empty list shows
 * the empty state, and an error shows the error state. The loading layout shown in onViewCreated
 * stays until one of these observers switches visibility.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.RetailQueueTableBinding
import app.heatmap.RetailQueueTableAdapter
import model.RetailQueueRow
import app.retail.queue.QueueTableLoader
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableResp
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailFragment
import com.talberel.ui.title.CommonTitle

class RetailAnalysisQueueTableFragment : BaseRetailFragment<RetailQueueTableBinding>() {
    companion object {
        /**
         * The argument keys must match the ones read back in onCreate.
         */
        fun newInstance(mode: Int, code: String, time: Long): RetailAnalysisQueueTableFragment {
            val bundle = Bundle().apply {
                putInt("key_mode", mode)
                putString("key_code", code)
                putLong("key_time", time)
            }
            return RetailAnalysisQueueTableFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailQueueTableBinding = RetailQueueTableBinding.inflate(inflater, container,
            false)


    /**
     * Created on first access and scoped to this fragment, so refresh and both observers share one
     * instance.
     */
    private val viewModel : QueueTableLoader by lazyFast { ViewModelProvider(this, DefaultViewModelFactory).get(QueueTableLoader::class.java) }
    private var mode = 0
    private var code = ""
    private var time = 0L
    private val adapter = RetailQueueTableAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(view)
        binding.layoutExpand.setAdapter(adapter)
        binding.layoutExpand.setExpandCount(Int.MAX_VALUE)
        binding.loadingLayout.showLoading()
    }

    /**
     * Keeps the data layout and the loading layout mutually exclusive: exactly one of them is
     * visible.
     */
    private fun setContentVisible(visible: Boolean) {
        binding.layoutData.visibility = if (visible) View.VISIBLE else View.GONE
        binding.loadingLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun initData() {
        super.initData()
        viewModel.refresh(mode, code, time)
    }

    override fun initListener() {
        super.initListener()
        binding.title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(action: Int) {
                if (action == 0) {
                    requireActivity().onBackPressed()
                }
            }

        })
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                setContentVisible(true)
                val data = mutableListOf<RetailQueueRow>().apply {
                    // first row holds the column titles
                    add(RetailQueueRow(getString(R.string.retail_queue_name), getString(R.string.retail_channel_name),
                            getString(R.string.retail_flow_number),
                            getString(R.string.retail_stay_rate),
                            getString(R.string.retail_average_stay_time)))
                    // Null entries are dropped, so a list of three with one null gives three rows
                    // in all: the header plus two data rows.
                    addAll(it.filterNotNull().map { item ->
                        RetailQueueRow(item.queueName, item.channelName,
                                item.peopleFlow.toString(),
                                item.dwellRate,
                                item.averageDwellTime)
                    })
                }
                adapter.setItems(data)
            } else {
                setContentVisible(false)
                // setContentVisible(false) has already made the loading layout visible, and this
                // then switches it to its empty state.
                binding.loadingLayout.showEmpty()
            }
        })
        viewModel.errorData.observe(viewLifecycleOwner, Observer {
            setContentVisible(false)
            binding.loadingLayout.showError()
        })
    }

    /**
     * Pops this fragment and reports the back press handled only while it is visible; otherwise
     * returns false and leaves the event to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (isVisible) {
            requireFragmentManager().popBackStack()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = requireArguments().getInt("key_mode")
        // requireArguments throws when the fragment has no arguments, and the !! throws when
        // key_code is absent; newInstance always sets both.
        code = requireArguments().getString("key_code")!!
        time = requireArguments().getLong("key_time")
    }
}
