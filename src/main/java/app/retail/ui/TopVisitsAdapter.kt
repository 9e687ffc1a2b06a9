/*
 * Lists top-visited shops, each with a name, a count and a progress bar. Binding fills the text
 * and sets the bar's max and progress but hides the bar. After the parent is laid out, every bar
 * gets an end margin sized from the first row's value text, is shown and animates to its progress.
 * setMaxProgress must be called before binding, because max is read in onBindItem.
 */
package app.retail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import com.android.business.entity.retail.RetailShopFlowRank
import com.talberel.dssretailcomponent.R
import com.talberel.ui.widget.AnimatorCompatProgressBar
import com.talberel.ui.widget.ExpandLayout
import app.permission.util.DensityUtils

class TopVisitsAdapter : ExpandLayout.ExpandAdapter<RetailShopFlowRank>() {

    private var maxProgress = Integer.MIN_VALUE

    override fun createItemView(): View {
        return LayoutInflater.from(context).inflate(R.layout.item_retail_top_visits, null, false)
    }

    override fun onParentLaidOut(parent: ViewGroup) {
        super.onParentLaidOut(parent)

        if (parent.childCount > 0) {
            // Only the first row's value width is measured; it sets the margin for every row.
            val tvValue = parent[0].findViewById<TextView>(R.id.tv_value)

            parent.children.forEach {
                val bar = it.findViewById<AnimatorCompatProgressBar>(R.id.progressbar)
                val layoutParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                // For example, a 60 px value text plus 10 dp at density 2 (20 px) gives an 80 px
                // end margin.
                layoutParams.marginEnd = tvValue.measuredWidth + DensityUtils.dpToPx(context, 10)
                bar.layoutParams = layoutParams

                bar.visibility = View.VISIBLE
                // Re-applies the bar's current progress so it animates now that the bar is
                // visible.
                bar.setAnimProgress(bar.progress)
            }
        }
    }

    override fun onBindItem(view: View, data: RetailShopFlowRank, position: Int) {
        view.findViewById<TextView>(R.id.tv_name).text = data.shopName
        view.findViewById<TextView>(R.id.tv_value).text = data.number.toString()

        view.findViewById<AnimatorCompatProgressBar>(R.id.progressbar).apply {
            max = maxProgress
            progress = data.number
            visibility = View.GONE
        }
    }

    fun setMaxProgress(progress: Int) {
        maxProgress = progress
    }
}
