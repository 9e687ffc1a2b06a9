/*
 * Draws a line chart of people counts over time for the queues the user picks, with a portrait
 * variant and a full-screen landscape variant. Queues come from the parent fragment's
 * QueueListViewModel and are passed to RetailAnalysisQueuePeopleViewModel with every item checked.
 * The checked codes decide whether load fetches data or sets the empty state, and observers on
 * data and errorData redraw the chart and legend. The landscape copy gets code and time through
 * its arguments and reads the queue list and checked codes already held by the view model, which
 * is obtained through the activity.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RetailQueuePeopleTrendBinding
import app.calendar.enterFullScreen
import app.calendar.exitFullScreen
import app.calendar.customRotate
import app.calendar.landscape
import app.calendar.portrait
import model.QueueItem
import app.retail.queue.QueueListViewModel
import app.retail.queue.RetailAnalysisQueuePeopleViewModel
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.widgets.NamedItem
import com.talberel.dssretailcomponent.ui.widgets.QueueLineChartRenderer
import com.talberel.ui.dialog.BottomMutilSelectDialog

/**
 * The constructor is private, so only the nested Landscape and Portrait classes can extend this
 * class.
 */
abstract class RetailAnalysisQueuePeopleTrendFragment private constructor() : BaseRetailUnitFragment<RetailQueuePeopleTrendBinding>() {
    private lateinit var chartManager: QueueLineChartRenderer
    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val parentViewModel: QueueListViewModel by lazyFast { QueueListViewModel.Factory.create(mode, requireParentFragment()) }
    protected val viewModel: RetailAnalysisQueuePeopleViewModel by lazyFast { RetailAnalysisQueuePeopleViewModel.Factory.create(mode, requireActivity()) }
    /**
     * Built anew on each tap, from the queue list as it is at that moment. On dismiss, the
     * selection is read back from the isChecked flags of those same items.
     */
    private val queueDialog get() = run {
        // A null queue list becomes an empty one, so the dialog opens with no entries.
        val queueList = viewModel.queueList.value ?: emptyList()
        BottomMutilSelectDialog(
            activity, "", queueList, object : BottomMutilSelectDialog.DismissCallback {
                override fun onDismiss() {
                    val checkedCodes = queueList.filter { it.isChecked }.map { it.queueCode }
                    viewModel.setCheckedCodes(checkedCodes)
                    // Reloads with the current code and time and no refresh callback, so the chart
                    // follows the new selection.
                    load(code, time, null)
                }
            }, 0).apply {
            // Undoes the 180 degree turn made when the dialog opens, whichever way it is closed.
            setDismissListener(DialogInterface.OnDismissListener { binding.ivArrow.customRotate(0f) })
        }
    }

    private fun setSelectedCountText(checkedCodes: List<String>) {
        // The label shows only a count, for example "3" when three queue codes are checked.
        binding.tvQueueName.text = String.format(this.getString(R.string.common_select_counts), checkedCodes.size)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RetailQueuePeopleTrendBinding {
        return RetailQueuePeopleTrendBinding.inflate(inflater, container, false)
    }

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, time, refreshCallback)
        val checkedCodes = viewModel.checkedCodes.value
        // With no codes checked, nothing is fetched and the view model is put in its empty state.
        if (checkedCodes.isNullOrEmpty()) {
            viewModel.setEmpty()
        } else {
            viewModel.fetchData(mode, code, this.time, checkedCodes)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivFullScreen.setOnClickListener {
            // The screen switches to landscape before the full-screen fragment is shown.
            this.landscape()
            val fragment = BaseRetailUnitFragment.newInstance(mode, Landscape())
            // requireArguments throws if newInstance has not created an arguments bundle.
            // Landscape.onCreate reads key_time from this bundle.
            with(fragment.requireArguments()) {
                putString("key_code", code)
                putLong("key_time", time)
            }
            enterFullScreen(fragment)
        }
        binding.layoutQueue.setOnClickListener {
            binding.ivArrow.customRotate(180f)
            queueDialog.show(childFragmentManager, "")
        }
    }

    override fun loadData() {
        super.loadData()
        // On each emission, every parent item is turned into a QueueItem marked checked.
        parentViewModel.data.observe(viewLifecycleOwner) {
            buildList {
                addAll(it.map { item -> QueueItem(item.queueName, item.queueCode, item.channelId, true) })
            }.also { viewModel.setQueue(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chartManager = QueueLineChartRenderer(binding.chart)
        viewModel.checkedCodes.observe(viewLifecycleOwner) {
            setSelectedCountText(it)
        }
        // refreshCallback runs for every result, whether or not the result has data.
        viewModel.data.observe(viewLifecycleOwner) { result ->
            refreshCallback?.invoke()
            // If either axis is null or empty the chart is cleared. For example, five x values
            // with no y series still give the empty state.
            if (result.xAxis.isNullOrEmpty() || result.yAxis.isNullOrEmpty()) {
                binding.legend.visibility = View.GONE
                chartManager.setEmptyData()
                binding.chart.showEmptyState()
                return@observe
            }
            binding.legend.visibility = View.VISIBLE
            // Adds one legend entry for each y series, using the series name.
            binding.legend.setData(result.yAxis.map { queue -> NamedItem(queue.name) })
            chartManager.showData(mode, result)
        }
        // On error the chart is cleared and the legend hidden, but showEmptyState is not called as
        // it is for an empty result.
        viewModel.errorData.observe(viewLifecycleOwner) {
            binding.legend.visibility = View.GONE
            refreshCallback?.invoke()
            chartManager.setEmptyData()
        }
    }

    class Landscape : RetailAnalysisQueuePeopleTrendFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            time = requireArguments().getLong("key_time")
        }

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onBackPressed(): Boolean {
            // Back is only handled here while the activity is locked to landscape. It then returns
            // to portrait, leaves full screen and reports the press as consumed.
            return if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                portrait()
                exitFullScreen()
                return true
            } else super.onBackPressed()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.ivBack.visibility = View.VISIBLE
            binding.ivFullScreen.visibility = View.GONE
            binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
            val queueList = viewModel.queueList.value
            val checkedCodes = viewModel.checkedCodes.value
            binding.layoutQueue.visibility = if (queueList.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!checkedCodes.isNullOrEmpty()) viewModel.setCheckedCodes(checkedCodes)
            binding.layoutQueue.isEnabled = queueList.isNullOrEmpty().not()
        }
    }

    class Portrait : RetailAnalysisQueuePeopleTrendFragment() {
        override fun initListener() {
            super.initListener()
            // Each new queue list resets the selection to all codes and reloads, so earlier
            // choices made in the dialog are replaced. For example, three queues give three
            // checked codes and a count of 3.
            viewModel.queueList.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    binding.layoutQueue.visibility = View.VISIBLE
                    viewModel.setCheckedCodes(it.map { item -> item.queueCode })
                } else {
                    binding.layoutQueue.visibility = View.GONE
                    // An empty list clears the selection, so load sets the empty state instead of
                    // fetching.
                    viewModel.setCheckedCodes(emptyList())
                }
                load(code, time, null)
                binding.layoutQueue.isEnabled = it.isNullOrEmpty().not()
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // In portrait only the full-screen button is offered, not the back arrow.
            binding.ivBack.visibility = View.GONE
            binding.ivFullScreen.visibility = View.VISIBLE
        }
    }
}
