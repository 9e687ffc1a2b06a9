/*
 * Shows a retail store's customer portrait as a gender chart and an age chart, loaded through a
 * fragment-scoped portrait query for the current code and time. The store device comes from an
 * activity-scoped view model and triggers the first load only while no code is set. Flow-type
 * changes from FlowChangeNotifier and the sex tab change the query's filters and reload it. Chart
 * options are built on a background dispatcher inside this fragment's MainScope. Child jobs end
 * with the view and the whole scope ends with the fragment.
 */
package com.talberel.dssretailcomponent.ui.analysis.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.RetailAnalysisDemographicsBinding
import app.calendar.toChartOption
import chart.ChartEntry
import com.android.business.entity.retail.RetailUserPortrait
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import retail.flow.FlowChangeNotifier
import retail.flow.RetailPortraitQuery
import retail.flow.RetailStoreViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 客流统计-人口统计
 */
class RetailAnalysisFlowDemographicsFragment(

) : BaseRetailUnitFragment<RetailAnalysisDemographicsBinding>(),

    FlowChangeNotifier.Listener, CoroutineScope by MainScope() {

    /**
     * Scoped to this fragment, so its filters (data type, sex) belong to this screen only.
     */
    private val portraitQuery by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RetailPortraitQuery.FilteredPortraitQuery::class.java)
    }

    /**
     * Scoped to the activity, so the selected device is shared with other fragments of the same
     * activity.
     */
    private val storeViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(RetailStoreViewModel::class.java)
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RetailAnalysisDemographicsBinding {
        return RetailAnalysisDemographicsBinding.inflate(inflater, container, false)
    }

    private fun showGender(gender: List<RetailUserPortrait.SexBean>) {
        launch {
            // Entries are built off the main thread. The binding is touched only after returning
            // to the main scope, whose jobs are cancelled in onDestroyView.
            val option = withContext(Dispatchers.Default) {
                // "female" is replaced before "male" because "male" is contained in "female" and
                // would otherwise be rewritten inside it; both ignore case, and a null name
                // becomes an empty label.
                gender.map { it ->
                    ChartEntry(it.name?.replace("female", getString(R.string.common_female), true)
                        ?.replace("male", getString(R.string.common_male), true)?.lowercase(Locale.getDefault())
                        ?: "", value = it.value)
                }.toChartOption(formatter = "{time|{b}}{time|({c})}\\n{name|{d}%}")
            }
            // toChartOption can return null, and the chart then shows its empty state instead of
            // an option.
            if (option == null) {
                binding.genderChart.showEmpty()
            } else {
                binding.genderChart.refreshEChartsWithOption(option)
            }
        }
    }

    private fun showAge(ages: List<RetailUserPortrait.AgeBean>) {
        launch {
            val option = withContext(Dispatchers.Default) {
                ages.map {
                    ChartEntry(it.name?.replace(
                        "Age", getString(R.string.common_statistics_age), true
                    ) ?: "", value = it.value)
                }.toChartOption(formatter = "{time|{b}}\\n{name|{d}%}{name|({c})}")
            }
            if (option == null) {
                binding.ageChart.showEmpty()
            } else {
                binding.ageChart.refreshEChartsWithOption(option)
            }
        }
    }

    /**
     * The base class handles the load first, then the query is refreshed with the mode, code and
     * time.
     */
    override fun load(code: String, time: Long, callback: (() -> Unit)?) {
        super.load(code, time, callback)
        portraitQuery.refresh(mode, code, time)
    }

    override fun onFlowTypeChanged(first: Int, second: Int, reload: Boolean) {
        // Only the second value is used; nothing happens when it already matches, and the reload
        // flag decides whether to fetch now.
        if (second != portraitQuery.dataType) {
            portraitQuery.dataType = second
            if (reload) load(code, time, null)
        }
    }

    override fun loadData() {
        super.loadData()
        storeViewModel.device.observe(viewLifecycleOwner) { device ->
            if (code.isEmpty()) {
                portraitQuery.dataType = -1
                load(device.snCode, time, null)
            }
        }

        // The refresh callback is called before drawing, and each chart falls back to empty on its
        // own when its list is null or empty.
        portraitQuery.data.observe(viewLifecycleOwner) { portrait ->
            refreshCallback?.invoke()
            if (portrait.sex.isNullOrEmpty()) {
                binding.genderChart.showEmpty()
            } else showGender(portrait.sex)

            if (portrait.age.isNullOrEmpty()) {
                binding.ageChart.showEmpty()
            } else showAge(portrait.age)
        }

        // Errors only end the pending refresh through the callback; the charts keep what they last
        // showed.
        portraitQuery.errorData.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same platform check as onViewCreated, so the listener is removed only where it
        // was added.
        if (checkOverV130Platform()) FlowChangeNotifier.removeListener(this)
        // Cancelling only the children keeps the scope usable when the view is created again;
        // onDestroy cancels the scope itself.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (checkOverV130Platform()) {
            binding.topSection.root.visibility = View.VISIBLE
            binding.topSection.tabLayout.setTitles(
                listOf(
                    getString(R.string.common_all),
                    getString(R.string.common_male),
                    getString(R.string.common_female)
                )
            )
            binding.topSection.tabLayout.apply {
                // The tab starts at the query's current sex code, so a recreated view shows the
                // filter still held by the query.
                onPageSelected(portraitQuery.sexCode)
                setOnSlidingTabSelectCallback { sex ->
                    if (sex != portraitQuery.sexCode) {
                        portraitQuery.setSex(sex)
                        load(code, time, null)
                    }
                }
            }
            FlowChangeNotifier.addListener(this)
        }
    }
}
