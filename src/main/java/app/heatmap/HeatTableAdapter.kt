/*
 * Binds RetailAreaDorreVio rows into five-column table rows inside an ExpandLayout and, when
 * onViewClear is called, aligns every column to its widest cell. The adapter is its own
 * main-thread coroutine scope. onViewClear launches a width pass: measure gathers each column's
 * views and widths, and the largest width is then written back into every view of that column
 * before all rows are made visible again. onDetached cancels the scope, so any pass launched after
 * that does no work.
 */
package app.heatmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.business.entity.retail.RetailAreaDorreVio
import com.talberel.dssretailcomponent.R
import com.talberel.ui.widget.ExpandLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeatTableAdapter : ExpandLayout.ExpandAdapter<RetailAreaDorreVio>(), CoroutineScope by MainScope() {

    // Collects the column view into newChildViews and returns its measured width
    private fun measure(view: View, resId: Int, newChildViews: MutableMap<Int, MutableList<View>>): Int {
        val listView = view.findViewById<View>(resId)
        listView?.let {
            newChildViews[resId]?.add(it) ?: run {
                val newList = mutableListOf<View>()
                newList.add(it)
                newChildViews[resId] = newList
            }
        }
        return listView?.measuredWidth ?: 0
    }

    override fun createItemView(): View {
        return LayoutInflater.from(context).inflate(R.layout.item_retail_heat_table, null, false)
    }

    override fun onDetached() {
        super.onDetached()
        // Cancelling a MainScope is permanent, so later launch calls from onViewClear start
        // already cancelled.
        cancel()
    }

    override fun onViewClear(parent: ViewGroup) {
        super.onViewClear(parent)
        launch {
            val ids = listOf(
                R.id.tv_area_name,
                R.id.tv_flow_number,
                R.id.tv_stay_rate,
                R.id.tv_stay_time,
                R.id.tv_average_stay_time,
            )
            val maxWidthArr = mutableMapOf<Int, Int>()
            val newChildViews = mutableMapOf<Int, MutableList<View>>()
            // Example: if tv_area_name measures 80 in row 0 and 120 in row 1, maxWidthArr keeps
            // 120 and both views later get width 120.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                ids.forEach {
                    // 保存每一列最长宽度的view和width
                    val width = measure(child, it, newChildViews)
                    val tempWidth = maxWidthArr[it]
                    if (tempWidth == null || width > tempWidth) maxWidthArr[it] = width
                }
            }

            withContext(Dispatchers.Main) {
                newChildViews.forEach { entry ->
                    entry.value.forEach {
                        val layoutParams = it.layoutParams
                        // The !! holds because every id gets a maxWidthArr entry on the first row,
                        // and newChildViews only holds ids that were found in some row.
                        layoutParams.width = maxWidthArr[entry.key]!!
                        it.layoutParams = layoutParams
                    }
                }
                // Visibility is restored only after this 300 ms pause. If the scope is cancelled
                // during the pause, the rows keep their current visibility.
                delay(300)
                // 重置全部列表可见性
                for (i in 0 until parent.childCount) {
                    parent.getChildAt(i)?.isVisible = true
                }
            }
        }
    }

    override fun onBindItem(view: View, data: RetailAreaDorreVio, index: Int) {
        view.apply {
            // Each !! throws if the inflated row lacks that id.
            findViewById<TextView>(R.id.tv_area_name)!!.text = data.areaName
            findViewById<TextView>(R.id.tv_flow_number)!!.text = data.peopleFlow
            findViewById<TextView>(R.id.tv_stay_rate)!!.text = data.stayRate
            findViewById<TextView>(R.id.tv_stay_time)!!.text = data.totalStayTime
            findViewById<TextView>(R.id.tv_average_stay_time)!!.text = data.averageStayTime
        }
    }
}
