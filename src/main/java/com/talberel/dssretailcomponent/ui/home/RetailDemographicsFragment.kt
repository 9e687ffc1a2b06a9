/*
 * Shows a store's visitor demographics as an age chart with a list and a gender chart with
 * percentages. load switches to IO to get a time for the current mode, then asks the portrait view
 * model to refresh. The observer in initListener renders whichever sections have data and toggles
 * an empty icon. Coroutines run in a MainScope whose children are cancelled with the view, while
 * the scope itself is kept for later views.
 */
package com.talberel.dssretailcomponent.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.retail.RetailUserPortrait
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.base.BaseRetailUnitFragment
import com.talberel.dssretailcomponent.ui.widgets.Graph
import app.binding.DemographicsBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.retail.ui.AgeIndicatorAdapter
import app.store.GroupStoreCache
import app.calendar.ChartColors
import retail.flow.RetailPortraitQuery

class RetailDemographicsFragment : BaseRetailUnitFragment<DemographicsBinding>(), CoroutineScope {

    private val scope = MainScope()

    /**
     * Created on first use and scoped to this fragment through the shared factory.
     */
    private val viewModel: RetailPortraitQuery.DefaultPortraitQuery by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(RetailPortraitQuery.DefaultPortraitQuery::class.java)
    }

    private val adapter = AgeIndicatorAdapter()

    /**
     * Backs the CoroutineScope interface with the MainScope, so a bare launch runs on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun getColor(colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

    @SuppressLint("SetTextI18n")
    private fun renderAge(model: RetailUserPortrait) {
        // Each age bucket becomes one graph slice, colored by its position in the list, and the
        // values are summed for the chart's total.
        val range = model.age
        val graphs = ArrayList<Graph>()
        var total = 0
        range.forEachIndexed { index, item ->
            total += item.value
            val color = Color.parseColor(ChartColors.getColorHex(index))
            graphs.add(Graph(item.value, item.name, color))
        }
        // When every bucket is zero, neither the chart nor the adapter is updated, so the previous
        // data stays on screen.
        if (total > 0) {
            binding.circularGraphAge.setData(graphs, total)
            adapter.setItems(graphs)
        }
    }

    private fun setContentVisibility(visible: Boolean) {
        binding.ageLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.genderLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.emptyIcon.visibility = if (visible) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun renderSex(model: RetailUserPortrait) {
        val sex = model.sex
        var female = 0
        var male = 0
        // Only the exact name "male" counts as male; any other entry is stored as female, and a
        // later entry overwrites an earlier one of the same kind.
        sex.forEach {
            if ("male" == it.name) {
                male = it.value
            } else female = it.value
        }
        val amount = female + male
        // Nothing is drawn when both counts are zero, which also avoids dividing by zero below.
        if (amount > 0) {
            val hundred = 100f
            val total = amount.toFloat()
            // Each share is rounded on its own with Math.rint, which rounds halves to even. For
            // example, female 3 and male 1 give 75% and 25%, while 1 out of 8 gives 12.5, which
            // becomes 12.
            val femaleCount = Math.rint((female * hundred / total).toDouble()).toFloat()
            val maleCount = Math.rint((male * hundred / total).toDouble()).toFloat()
            val graphs = listOf(
                Graph(female, "", getColor(R.color.color_retail_cyan)),
                Graph(male, "", getColor(R.color.color_retail_purple))
            )
            binding.circularGraphGender.setData(graphs, amount)
            binding.femaleText.text = "${femaleCount.toInt()}%"
            binding.maleText.text = "${maleCount.toInt()}%"
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = DemographicsBinding.inflate(inflater, container, false)

    override fun load(code: String,time: Long, callback: (() -> Unit)?) {
        super.load(code,time, callback)
        launch {
            // The time argument is replaced by the one read off the main thread for the current
            // mode before the refresh is issued.
            this@RetailDemographicsFragment.time = withContext(Dispatchers.IO) { GroupStoreCache.getTimeForMode(mode) }
            viewModel.refresh(mode, code, this@RetailDemographicsFragment.time)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        // Each emission first runs the pending refresh callback, then shows the content if either
        // section had data; otherwise the empty icon appears.
        viewModel.data.observe(viewLifecycleOwner) {
            refreshCallback?.invoke()
            var initialValue = false
            if (!it.sex.isNullOrEmpty()) {
                renderSex(it)
                initialValue = true
            }
            if (!it.age.isNullOrEmpty()) {
                renderAge(it)
                initialValue = true
            }
            setContentVisibility(initialValue)
        }
    }

    override fun loadData() {
        super.loadData()
        // Passes -1 as the time and no callback; load overwrites the time anyway.
        load(code,-1, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the children are cancelled, so the scope can still launch work for a view created
        // later.
        coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The expand layout is set up here, once the binding exists, and receives the adapter that
        // renderAge fills.
        binding.expandLayout.setExpandCount(10)
        binding.expandLayout.setAdapter(adapter)
    }
}
