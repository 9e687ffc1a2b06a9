/*
 * Draws a queue-time trend bar chart for a retail unit and lets the user pick, in a bottom
 * multi-select dialog, which queues are plotted. Queues from the chart view model become
 * all-checked QueueItems in the queue-time view model. Its checked codes drive load, and its data,
 * error and checked-code streams update the legend, renderer and count label. The Portrait
 * variant's full-screen button rotates to landscape and opens a Landscape variant. That variant
 * gets code and time through its arguments and reads the queue-time view model's current values,
 * which is created against the activity rather than the parent fragment.
 */
package com.talberel.dssretailcomponent.ui.analysis.queue

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.QueueTimeTrendBinding
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.widgets.NamedItem
import com.talberel.dssretailcomponent.ui.widgets.QueueBarChartRenderer
import com.talberel.ui.dialog.BottomMutilSelectDialog
import model.QueueItem
import app.calendar.enterFullScreen
import app.calendar.exitFullScreen
import app.calendar.customRotate
import app.calendar.landscape
import app.calendar.portrait
import app.retail.queue.QueueListViewModel
import app.retail.queue.QueueTimeViewModel

sealed class RetailAnalysisQueueTimeTrendFragment : BaseRetailUnitFragment<QueueTimeTrendBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QueueTimeTrendBinding {
        return QueueTimeTrendBinding.inflate(inflater, container, false)
    }

    /**
     * Created against the parent fragment; its data stream is the only source of queues, which
     * loadData copies into the queue-time view model.
     */
    private val chartViewModel by lazyFast {
        QueueListViewModel.Factory.create(mode, requireParentFragment())
    }

    protected val queueViewModel by lazyFast {
        QueueTimeViewModel.Factory.create(mode, requireActivity())
    }

    /**
     * A getter, so each click builds a fresh dialog from the current queue list; nothing is kept
     * between openings.
     */
    private val queueDialog get() = run {
        // The dialog works on the queue list as it was when the dialog was created
        val items = queueViewModel.queueList.value ?: emptyList()
        BottomMutilSelectDialog(
            activity,
            "",
            items,
            object : BottomMutilSelectDialog.DismissCallback {
                override fun onDismiss() {
                    // Reads isChecked from the same item objects handed to the dialog, then
                    // reloads with the current code and time and no refresh callback.
                    queueViewModel.setCheckedCodes(items.filter { it.isChecked }.map { it.code })
                    load(code, time, null)
                }
            },
            0
        ).apply {
            setDismissListener(DialogInterface.OnDismissListener {
                // Undoes the 180 degree turn applied when the dialog opens.
                binding.arrowIcon.customRotate(0f)
            })
        }
    }


    /**
     * If no codes are checked (null or empty), the data is set empty instead of fetched; with
     * checked codes such as A and B, fetchData gets mode, code, the time field after super.load,
     * and that list of two codes.
     */
    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        super.load(code, time, refreshCallback)
        val codes = queueViewModel.checkedCodes.value
        if (codes.isNullOrEmpty()) {
            queueViewModel.setEmpty()
        } else {
            queueViewModel.fetchData(mode, code, this.time, codes)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.fullScreenIcon.setOnClickListener {

            // Orientation is switched before the new fragment is entered; the new fragment reads
            // key_time back in its onCreate.
            landscape()
            enterFullScreen(
                BaseRetailUnitFragment.newInstance(
                    mode,
                    Landscape()
                ).apply {
                    // requireArguments throws unless newInstance has already attached a bundle.
                    requireArguments().apply {
                        putString(
                            "key_code",
                            this@RetailAnalysisQueueTimeTrendFragment.code
                        )
                        putLong(
                            "key_time",
                            this@RetailAnalysisQueueTimeTrendFragment.time
                        )
                    }
                }
            )
        }

        binding.queueLayout.setOnClickListener {
            binding.arrowIcon.customRotate(180f)
            queueDialog.show(childFragmentManager, "")
        }

    }

    override fun loadData() {
        super.loadData()
        // Every emission rebuilds the whole list with each queue checked, so earlier choices are
        // not carried over here.
        chartViewModel.data.observe(viewLifecycleOwner) {
            val queueItems = mutableListOf<QueueItem>()
            queueItems.clear()
            queueItems.addAll(it.map { queue ->
                QueueItem(
                    queue.queueName,
                    queue.queueCode,
                    queue.channelId,
                    true
                )
            })
            queueViewModel.setQueue(queueItems)
        }
    }

    private lateinit var barChartManager: QueueBarChartRenderer

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it must follow super.onViewCreated; every observer below uses this
        // renderer.
        barChartManager = QueueBarChartRenderer(
            binding.chart
        )
        // Each new checked-code list updates the label, including lists set again with the same
        // value.
        queueViewModel.checkedCodes.observe(viewLifecycleOwner) { list ->
            showSelectedCount(list)
        }

        // The refresh callback runs on every arrival, whether the chart is filled or empty; if
        // either axis is null or empty, the chart counts as empty.
        queueViewModel.data.observe(viewLifecycleOwner) { data ->

            refreshCallback?.invoke()

            if (data.xAxis.isNullOrEmpty() || data.yAxis.isNullOrEmpty()) {
                binding.legend.isVisible = false
                barChartManager.setEmptyData()
                binding.chart.showEmptyState()
            } else {
                binding.legend.isVisible = true
                binding.legend.setData(data.yAxis.map { NamedItem(it.name) })
                barChartManager.showData(mode, data)

            }
        }

        // On error the legend is hidden and the renderer cleared, but showEmptyState is not called
        // as it is in the empty-data path.
        queueViewModel.errorData.observe(viewLifecycleOwner) {
            binding.legend.isVisible = false
            refreshCallback?.invoke()
            barChartManager.setEmptyData()
        }

    }


    /**
     * For three checked codes the label is the common_select_counts string formatted with 3.
     */
    private fun showSelectedCount(list: List<String>) {
        binding.queueName.text =
            String.format(getString(R.string.common_select_counts), list.size)
    }

    class Landscape : RetailAnalysisQueueTimeTrendFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // getLong yields 0 if key_time is absent.
            time = requireArguments().getLong("key_time")

        }

        /**
         * Returns true when the press is handled here; only the landscape orientation is handled,
         * anything else goes to the base class.
         */
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onBackPressed(): Boolean {
            // Leave full screen by going back to portrait first
            if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                portrait()
                exitFullScreen()
                return true
            }
            return super.onBackPressed()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)
            binding.backIcon.isVisible = true
            binding.fullScreenIcon.isVisible = false
            binding.backIcon.setOnClickListener {
                requireActivity().onBackPressed()
            }

            // Landscape does not observe the queue list; it reads the current values once, and
            // setting the checked codes again makes the count label show them.
            val queueList = queueViewModel.queueList.value
            var checkedCodes = queueViewModel.checkedCodes.value

            // The selector is shown and enabled only when the queue list holds at least one queue.
            binding.queueLayout.isVisible = queueList.isNullOrEmpty().not()

            if (checkedCodes.isNullOrEmpty().not()) {
                queueViewModel.setCheckedCodes(checkedCodes!!)
            }
            binding.queueLayout.isEnabled = queueList.isNullOrEmpty().not()
        }

    }

    class Portrait : RetailAnalysisQueueTimeTrendFragment() {

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)
            binding.backIcon.isVisible = false
            binding.fullScreenIcon.isVisible = true
        }

        override fun initListener() {
            super.initListener()

            // Each new queue list resets the selection to every code, or to none, which replaces
            // choices made in the dialog. The reload comes after that because load reads the
            // checked codes.
            queueViewModel.queueList.observe(viewLifecycleOwner) { items ->

                if (items.isNotEmpty()) {
                    binding.queueLayout.isVisible = true
                    queueViewModel.setCheckedCodes(items.map { it.code })
                } else {
                    binding.queueLayout.isVisible = false
                    queueViewModel.setCheckedCodes(emptyList())
                }
                load(code, time, null)
                binding.queueLayout.isEnabled = items.isNotEmpty()
            }
        }
    }
}
