package sa

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.permission.util.DensityUtils
import filter.FilterGroup
import filter.FilterItem

/**
 * The chips of one filter group. A tap selects an item; in single mode it replaces the choice,
 * in multiple mode it toggles the item. The selection is kept on the items themselves.
 */
class FilterChipAdapter(
    private val selectionType: Int,
    private val group: FilterGroup,
    private val allItems: List<FilterItem>
) : RecyclerView.Adapter<FilterChipAdapter.ChipHolder>() {
    private var shown: List<FilterItem> = allItems

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The items shown (all of them, or the collapsed part). */
    fun setData(items: List<FilterItem>) {
        shown = items
        notifyDataSetChanged()
    }

    /** The chosen item's position (-1 when none): the index the filter drawers read back. */
    fun getSelectionType(): Int = allItems.indexOfFirst { it.isSelected }

    fun getSelectedValues(): List<String> = allItems.filter { it.isSelected }.map { it.value }

    /** The selected values, comma separated (one value in single mode). */
    fun getSelectedText(): String = getSelectedValues().joinToString(",")

    fun clearSelections() {
        allItems.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val padding = DensityUtils.dp2px(parent.context, 12)
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = FlexboxLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 0, padding / 2, padding / 2) }
        }
        return ChipHolder(text)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = shown[position]
        holder.text.text = item.label
        holder.text.isSelected = item.isSelected
        holder.text.setBackgroundColor(if (item.isSelected) 0xFF1E88E5.toInt() else 0xFFEEEEEE.toInt())
        holder.text.setTextColor(if (item.isSelected) Color.WHITE else 0xFF333333.toInt())
        holder.text.setOnClickListener {
            if (selectionType == FilterSelectionMode.SINGLE) {
                allItems.forEach { other -> other.isSelected = other === item }
            } else {
                item.isSelected = !item.isSelected
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = shown.size
}
