/*
 * Binds RetailQueueRow values into five-column rows of an ExpandLayout table. When onViewClear is
 * called, it widens each column to its widest cell so the columns line up across rows. Binding
 * writes the five fields straight into TextViews. The width pass runs as a coroutine on the
 * adapter's own MainScope: it collects views and widths through measure, then assigns each
 * column's maximum. onDetached cancels that scope, which also stops a width pass still running.
 */
package app.heatmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talberel.dssretailcomponent.R
import com.talberel.ui.widget.ExpandLayout
import model.RetailQueueRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetailQueueTableAdapter : ExpandLayout.ExpandAdapter<RetailQueueRow>(), CoroutineScope by MainScope() {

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
        // With a null root, the root element's layout_ attributes in the layout file are not
        // turned into layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_retail_queue_table, null, false)
    }

    override fun onDetached() {
        super.onDetached()
        cancel()
    }

    override fun onViewClear(parent: ViewGroup) {
        super.onViewClear(parent)
        launch {
            val ids = listOf(
                R.id.tv_queue, R.id.tv_channel, R.id.tv_flow, R.id.tv_stay, R.id.tv_stay_time
            )
            val maxWidthArr = mutableMapOf<Int, Int>()
            val newChildViews = mutableMapOf<Int, MutableList<View>>()
            // This reads measuredWidth, so rows must already have been measured; a view not yet
            // measured reports 0.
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
                        // Example: tv_channel widths 60, 90 and 75 give 90, which is applied to
                        // all three views. Reassigning layoutParams requests a new layout of each
                        // view.
                        layoutParams.width = maxWidthArr[entry.key]!!
                        it.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    override fun onBindItem(view: View, data: RetailQueueRow, index: Int) {
        view.apply {
            // Each !! throws if item_retail_queue_table lacks that id.
            findViewById<TextView>(R.id.tv_queue)!!.text = data.queue
            findViewById<TextView>(R.id.tv_channel)!!.text = data.channel
            findViewById<TextView>(R.id.tv_flow)!!.text = data.flow
            findViewById<TextView>(R.id.tv_stay)!!.text = data.stay
            findViewById<TextView>(R.id.tv_stay_time)!!.text = data.stayTime
        }
    }
}
