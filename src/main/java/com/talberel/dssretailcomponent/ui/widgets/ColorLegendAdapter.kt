/*
 * Shows a legend of colour swatches with names in a RecyclerView, building each row in code as a
 * horizontal LinearLayout holding a 20x10 dp RectangleView and a 12sp TextView. setItems replaces
 * the whole list and refreshes every row. Binding takes the colour at the item's own position in
 * colors, so the nth item gets the nth colour. Rows carry FlexboxLayoutManager layout params with
 * 4 dp margins on each side.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.ui.widget.RectangleView
import com.google.android.flexbox.FlexboxLayoutManager
import app.permission.util.DensityUtils
import app.calendar.ChartColors

class ColorLegendAdapter: RecyclerView.Adapter<LegendViewHolder>() {

    private var items:List<NamedItem> = ArrayList()

    /**
     * The list is kept by reference and every row is rebound, since no diff between old and new
     * items is worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list:List<NamedItem>){
        this.items = list
        notifyDataSetChanged()
    }

    /**
     * Indexed by adapter position at bind time, so replacing it only shows on rows bound
     * afterwards.
     */
    var colors:Array<String> = ChartColors.colorHexes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
        val context = parent.context
        val rectangle = RectangleView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(20),
                DensityUtils.dpToPx(10)
            ).apply {
                // The 4 dp right margin separates the swatch from its label.
                setMargins(0, 0, DensityUtils.dpToPx(4), 0)
            }
        }

        val text = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textSize = 12f
        }

        val itemView = LinearLayout(context).apply {
            layoutParams = FlexboxLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = DensityUtils.dpToPx(4)
                setMargins(margin, margin, margin, margin)
            }
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            addView(rectangle)
            addView(text)
        }

        return LegendViewHolder(rectangle,text,itemView)
    }

    override fun onBindViewHolder(holder: LegendViewHolder, position: Int) {
        val item = items[position]
        // When the position is past the end of colors, the lookup throws and the fixed fallback
        // hex is used, so with n colours every item from position n on shares that one colour.
        holder.rect.setColor(try{
            colors[position]
        }catch (e:Exception){
            "#7d74ff"
        })
        holder.text.text = item.name
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
