/*
 * Shows floors as a row of text tabs and keeps one selected index. The selection comes from the
 * first checked floor in setData, from setSelectedPosition, or from a tap. A tap on a different
 * tab redraws all tabs and then calls the selected listener and then the changed listener with the
 * new index.
 */
package app.heatmap

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.DensityUtils

/** The floor strip of the heat maps: one tab per floor, the selected one highlighted. */
class FloorAdapter : RecyclerView.Adapter<FloorAdapter.FloorHolder>() {

    class FloorHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Assigning this redraws every row but leaves selectedIndex alone; setData is the path that
     * lets a checked floor pick the selection.
     */
    var floors: List<Floor> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedIndex = 0
    private var onItemSelected: ((Int) -> Unit)? = null
    private var onItemChanged: ((Int) -> Unit)? = null

    /** Shows the floors; the first checked one, if any, becomes the selected one. */
    fun setData(list: List<Floor>) {
        val checked = list.indexOfFirst { it.checked }
        // When no floor is checked, the previous selectedIndex is kept, so an earlier 2 stays 2
        // for the new list.
        if (checked >= 0) selectedIndex = checked
        floors = list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    fun setOnItemChanged(listener: (Int) -> Unit) {
        onItemChanged = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorHolder {
        val padding = DensityUtils.dp(8)
        return FloorHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
        })
    }

    override fun onBindViewHolder(holder: FloorHolder, position: Int) {
        val selected = position == selectedIndex
        holder.text.text = floors[position].name
        holder.text.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
        holder.text.setBackgroundColor(if (selected) Color.rgb(30, 111, 232) else Color.TRANSPARENT)
        holder.text.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // right after rows move. NO_POSITION and taps on the already selected tab are ignored,
            // so the listeners fire only on a real change.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION || index == selectedIndex) return@setOnClickListener
            setSelectedPosition(index)
            onItemSelected?.invoke(index)
            onItemChanged?.invoke(index)
        }
    }

    override fun getItemCount(): Int = floors.size
}
