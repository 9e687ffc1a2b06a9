/*
 * Shows a retail people-flow chart for one store code, with each nested subclass choosing where
 * its RenbeLioViewModel lives and which series of a RetailPeopleFlowByShop it draws. A load call
 * records the code and time and ends in flowViewModel.refresh, and the view model's data LiveData
 * then drives showShop, which renders through chartManager or falls back to the empty state. On
 * newer platforms, an optional area picker and a two-tab flow-type selector feed selections back
 * into the view model and trigger a refresh. FlowChangeNotifier carries tab changes between
 * fragments of different modes, so a tab switch in one chart can move the tab of another chart.
 */
package com.talberel.dssretailcomponent.ui.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.calendar.customRotate
import model.AreaItem
import app.store.GroupStoreCache
import com.android.business.entity.retail.RetailPeopleFlowByShop
import com.android.business.entity.retail.RetailPeopleFlowByShop.YAxisBean
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.widgets.ShopFlowChartRenderer
import com.talberel.ui.dialog.BottomMutilSelectDialog
import app.binding.CustomerFlowStatisticBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retail.flow.FlowChangeNotifier
import retail.flow.RenbeLioViewModel
import retail.flow.RetailStoreViewModel

sealed class RetailCustomerFlowStatisticFragment : BaseRetailUnitFragment<CustomerFlowStatisticBinding>(), CoroutineScope {
    /**
     * Created in onViewCreated, so it must not be touched before the view exists.
     */
    protected lateinit var chartManager: ShopFlowChartRenderer
    /**
     * Scoped to the activity, so every fragment of the activity shares the same store view model.
     */
    private val storeLazy = lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(RetailStoreViewModel::class.java)
    }
    private val storeViewModel get() = storeLazy.value
    /**
     * A var because onDestroyView cancels the old scope and replaces it, and coroutineContext
     * reads whichever scope is current.
     */
    private var scope = MainScope()
    protected abstract val isAreaVisible: Boolean
    protected abstract val isTabVisible: Boolean
    protected abstract val flowViewModel: RenbeLioViewModel
    /**
     * Treats the data as empty when either the series list or the date list is null or empty. For
     * example, three series with no dates still shows the empty state.
     */
    protected open fun showShop(shop: RetailPeopleFlowByShop) {
        val isDataEmpty = shop.yAxisBeans.isNullOrEmpty() || shop.dateList.isNullOrEmpty()
        if (!isDataEmpty) {
            chartManager.showData(mode, shop.yAxisBeans, shop.dateList)
        } else {
            chartManager.setEmptyData()
            binding.chart.showEmptyState()
        }
    }

    // Built anew on every open so that the checked state follows the current selection.
    private val areaDialog: BottomMutilSelectDialog<AreaItem>
        get() {
            // A null list becomes empty; the dialog then opens with nothing to pick.
            val areaList = flowViewModel.areaList.value ?: emptyList()
            val currentAreaNames = flowViewModel.areaNames.value
            // The view model keeps the selected area codes; this only sets checked to true and
            // never clears a flag.
            if (areaList.isNotEmpty() && !currentAreaNames.isNullOrEmpty()) {
                areaList.forEach { a ->
                    currentAreaNames.forEach { name ->
                        if (a.code == name)
                            a.isChecked = true
                    }
                }
            }
            return BottomMutilSelectDialog(activity, "", areaList, object : BottomMutilSelectDialog.DismissCallback {
                override fun onDismiss() {
                    // Codes are collected in area-list order, not in the order they were ticked.
                    val names = mutableListOf<String>()
                    areaList.forEach { a ->
                        if (a.isChecked) names.add(a.code)
                    }
                    flowViewModel.selectAreas(names)
                    // Refreshes with the mode, code and time last stored by load, so a load must
                    // have run first for the refresh to target the right store.
                    flowViewModel.refresh(mode, code, time)
                }
            }, 0).apply {
                // Zero selections are allowed, so selectAreas can receive an empty list.
                setSelectCountRange(0, 5)
                setDismissListener(
                    DialogInterface.OnDismissListener {
                        // Turns the arrow back down, undoing the 180-degree turn made when the
                        // area row is clicked.
                        binding.arrowIcon.customRotate(0f)
                    }
                )
            }
        }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CustomerFlowStatisticBinding =
        CustomerFlowStatisticBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the MainScope behind coroutineContext, which stops any refresh launched from
        // onRefresh, then starts a fresh scope for the next view.
        cancel()
        scope = MainScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chartManager = ShopFlowChartRenderer(binding.chart)
        binding.chart.showEmptyState()
        // The area picker and flow-type tabs are only wired up on platforms that pass this check;
        // otherwise only the chart observers below are set.
        if (checkOverV130Platform()) {
            if (isAreaVisible) {
                binding.areaLayout.visibility = View.VISIBLE
                binding.areaLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.arrowIcon.customRotate(180f)
                        // Reads the areaDialog getter, so each click builds a new dialog from the
                        // view model's current lists.
                        areaDialog.show(childFragmentManager, "")
                    }
                })
                flowViewModel.areaNames.observe(viewLifecycleOwner) { list ->
                    binding.areaNameText.text =
                        String.format(getString(R.string.common_select_counts), list?.size ?: 0)
                }
            }
            if (isTabVisible) {
                // -1 means no flow type has been chosen yet; it defaults to the first tab, the
                // normal flow.
                if (flowViewModel.dataType == -1) {
                    flowViewModel.dataType = 0
                }
                binding.tabLayout.setTabTitles(
                    listOf(
                        getString(R.string.retail_flow_normal),
                        getString(R.string.retail_flow_precision)
                    )
                )
                // The tab position is used directly as the data type: 0 is normal and 1 is
                // precision.
                binding.tabLayout.setOnSlidingTabSelectCallback { position ->
                    flowViewModel.dataType = position
                    // Broadcasts with this fragment's mode and refresh set to true, so
                    // AnalysisMode fragments of other modes adopt the same type and reload.
                    FlowChangeNotifier.notifyChanged(mode, position, true)
                    flowViewModel.refresh(mode, code, time)
                }
                flowViewModel.flowType.observe(viewLifecycleOwner, Observer { type ->
                    if (type < 0) {
                        binding.tabLayout.visibility = View.GONE
                    } else {
                        binding.tabLayout.visibility = View.VISIBLE
                        binding.tabLayout.currentTab = flowViewModel.dataType
                    }
                })
            }
        }
        flowViewModel.data.observe(viewLifecycleOwner, Observer { peopleFlowByShop ->
            refreshCallback?.invoke()
            showShop(peopleFlowByShop)
        })
        // On error, only the callback runs; the chart keeps whatever it showed before.
        flowViewModel.errorData.observe(viewLifecycleOwner, Observer<Throwable> {
            refreshCallback?.invoke()
        })
        storeViewModel.device.observe(viewLifecycleOwner) { store ->
            flowViewModel.shopName = store.name
            // Sender mode -1 differs from any real mode, so AnalysisMode listeners whose dataType
            // is not 0 reset to type 0 without reloading, because refresh is false.
            FlowChangeNotifier.notifyChanged(-1, 0, false)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Loads from the activity's selected device rather than from a code passed in by a parent.
     */
    abstract class Analysis : RetailCustomerFlowStatisticFragment() {
        private val activityStoreLazy = lazyFast {
            ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(RetailStoreViewModel::class.java)
        }
        private val activityStoreViewModel get() = activityStoreLazy.value
        override fun loadData() {
            activityStoreViewModel.device.observe(viewLifecycleOwner) { device ->
                if (code.isEmpty()) {
                    val snCode = device.snCode
                    // The serial code of the device becomes the store code, and null means no
                    // completion callback.
                    load(snCode, time, null)
                }
            }
        }
    }

    /**
     * Home chart: no areas or tabs, and the view model is shared through the parent fragment.
     */
    class Home : RetailCustomerFlowStatisticFragment() {
        private val flowLazy = lazyFast {
            // Throws if the fragment has no parent; all Home charts under the same parent share
            // one view model.
            ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(RenbeLioViewModel::class.java)
        }
        override val flowViewModel get() = flowLazy.value
        override val isAreaVisible = false
        override val isTabVisible = false
        override fun loadData() {
            // Passes -1 as the time because load replaces it with the cached time for this mode.
            load(code, -1L, null)
        }

        override fun load(code: String, time: Long, block: (() -> Unit)?) {
            this.refreshCallback = block
            this@Home.code = code
            // Runs in the fragment's MainScope, so the cache lookup moves to IO and the refresh
            // then runs back on the main thread.
            launch {
                this@Home.time = withContext(Dispatchers.IO) {
                    GroupStoreCache.getTimeForMode(mode)
                }
                flowViewModel.refresh(mode, code, this@Home.time)
            }
        }
    }

    /**
     * Store chart: shows both the area picker and the tabs, with its view model shared through the
     * parent fragment.
     */
    class Store : RetailCustomerFlowStatisticFragment() {
        private val flowLazy = lazyFast {
            ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(RenbeLioViewModel::class.java)
        }
        override val flowViewModel get() = flowLazy.value
        override val isAreaVisible = true
        override val isTabVisible = true
        override fun load(code: String, time: Long, block: (() -> Unit)?) {
            this.refreshCallback = block
            this@Store.code = code
            launch {
                // Areas and flow type are requested before the refresh so the picker and tabs can
                // fill in for this code.
                if (checkOverV130Platform()) {
                    flowViewModel.loadAreas(code)
                    flowViewModel.loadPeopleFlowType(code)
                }
                // Ignores the time argument and uses the server's current time instead.
                this@Store.time = withContext(Dispatchers.IO) {
                    GroupStoreCache.getServerTimeMillis()
                }
                flowViewModel.refresh(mode, code, this@Store.time)
            }
        }
    }
    /**
     * Keeps its own view model, scoped to this fragment, with no picker or tabs.
     */
    class AnalysisBefore830 : Analysis() {
        private val flowLazy = lazyFast {
            ViewModelProvider(this@AnalysisBefore830, DefaultViewModelFactory).get(RenbeLioViewModel::class.java)
        }
        override val flowViewModel get() = flowLazy.value
        override val isAreaVisible = false
        override val isTabVisible = false

        override fun load(code: String, time: Long, block: (() -> Unit)?) {
            super.load(code, time, block)
            // Refreshes with the time passed in; the view model is not shared, so nothing else
            // triggers this refresh.
            flowViewModel.refresh(mode, code, time)
        }
    }
    /**
     * Mode chart: listens for flow-type changes from charts of other modes, and draws only the
     * total series.
     */
    class AnalysisMode : Analysis(), FlowChangeNotifier.Listener {
        /**
         * The parent fragment must exist; requireParentFragment throws otherwise.
         */
        private val flowLazy = lazyFast { RenbeLioViewModel.obtain(requireParentFragment()) }
        override val flowViewModel get() = flowLazy.value
        override val isAreaVisible = false
        override val isTabVisible = true
        override fun showShop(shop: RetailPeopleFlowByShop) {
            if (checkOverV130Platform()) {
                val list = mutableListOf<YAxisBean>()
                // Wraps the single totalBean in a list; a null total leads to the empty state.
                shop.totalBean?.let { list.add(it) }
                val isEmpty = list.isEmpty() || shop.dateList.isNullOrEmpty()
                if (!isEmpty) {
                    chartManager.showData(mode, list, shop.dateList)
                } else {
                    chartManager.setEmptyData()
                    binding.chart.showEmptyState()
                }
            } else {
                super.showShop(shop)
            }
        }
        override fun load(code: String, time: Long, block: (() -> Unit)?) {
            super.load(code, time, block)
            if (checkOverV130Platform()) {
                // Re-reads the flow type for this code so the tab visibility observer in
                // onViewCreated stays current.
                flowViewModel.loadPeopleFlowType(code)
            }
            flowViewModel.refresh(mode, code, time)
        }
        override fun onFlowTypeChanged(senderMode: Int, flowType: Int, refresh: Boolean) {
            // Skips its own broadcasts and any change that matches the current type, which
            // prevents an endless reload loop between charts.
            if (senderMode != mode && flowType != flowViewModel.dataType) {
                flowViewModel.dataType = flowType
                binding.tabLayout.currentTab = flowType
                if (refresh) {
                    // Reloads with the stored code and time and no callback.
                    load(code, time, null)
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Unregisters per view, mirroring the registration in onViewCreated, so a destroyed
            // view never receives tab changes.
            FlowChangeNotifier.removeListener(this)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            FlowChangeNotifier.addListener(this)
            binding.titleText.text = getString(R.string.retail_customer_flow_in_store)
        }
    }

    /**
     * Area chart: shows the area picker, and draws one series per area.
     */
    class AnalysisArea : Analysis() {
        private val flowLazy = lazyFast { RenbeLioViewModel.obtain(requireParentFragment()) }
        override val flowViewModel get() = flowLazy.value
        override val isAreaVisible = true
        override val isTabVisible = false
        override fun showShop(shop: RetailPeopleFlowByShop) {
            if (checkOverV130Platform()) {
                val list = mutableListOf<YAxisBean>()
                // Null or empty areaBeans leave the list empty, which shows the empty state.
                if (!shop.areaBeans.isNullOrEmpty()) {
                    list.addAll(shop.areaBeans)
                }
                if (list.isNotEmpty() && !shop.dateList.isNullOrEmpty()) {
                    chartManager.showData(mode, list, shop.dateList)
                } else {
                    chartManager.setEmptyData()
                    binding.chart.showEmptyState()
                }
            } else {
                super.showShop(shop)
            }
        }
        override fun load(code: String, time: Long, block: (() -> Unit)?) {
            // Defers entirely to the inherited load and starts no refresh of its own here.
            super.load(code, time, block)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.titleText.text = getString(R.string.retail_customer_flow_in_area)
        }
    }

}
