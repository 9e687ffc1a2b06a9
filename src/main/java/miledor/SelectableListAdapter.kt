/*
 * Shows devices with a selection mode. An item's isSilenced flag decides whether its row shows the
 * check icon or the settings icon, and isEnabled records whether it is checked. selectAll turns
 * the mode on for every item, applySelection ticks or clears items through shouldSelect, and
 * deselectAll leaves the mode and clears all ticks. selectedItems tracks the checked items and is
 * rebuilt by setData, applySelection and row clicks. After each row click the listener is told
 * whether every item is now checked.
 */
package miledor

import android.content.Context
import android.view.View
import app.miledor.BaseStatusInfo
import app.selbelia.lazyNone
import com.talberel.alarmhostcomponent.R
import listener.Listener
import java.util.Collections

abstract class SelectableListAdapter<T : BaseStatusInfo>(context: Context, private val listener: Listener<T>) : DataListAdapter<T, DeviceViewHolder>(context) {

    private val selectedIds = mutableListOf<String>()
    /**
     * Holds the items whose isEnabled is true, and getSelected exposes it read-only.
     */
    private val selectedItems by lazyNone { ArrayList<T>() }
    // true while the items show their selection checkbox
    private var allSelected = false

    abstract fun getImageResId(item: T, state: String): Int

    open fun shouldSelect(item: T, selected: Boolean): Boolean {
        return selected
    }

    /**
     * Copies the current mode flag onto incoming items, so data set while selectAll is active
     * still shows checkboxes.
     */
    private fun updateSelectedIds(data: List<T>) {
        selectedIds.clear()
        for (item in data) {
            selectedIds.add(item.status)
            item.isSilenced = allSelected
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.alarm_host_item_alarm_host
    }

    override fun createViewHolder(itemView: View): DeviceViewHolder {
        return DeviceViewHolder(itemView)
    }

    override fun bindItem(holder: DeviceViewHolder, item: T, position: Int) {
        holder.hostIcon.setImageResource(getImageResId(item, item.status))
        holder.hostIcon.isSelected = item.isEnabled
        holder.tvName.text = item.description

        val isInSelectMode = item.isSilenced

        holder.checkIcon.visibility = if (isInSelectMode) View.VISIBLE else View.GONE
        holder.settingIcon.visibility = if (isInSelectMode) View.GONE else View.VISIBLE

        if (isInSelectMode) {
            holder.checkIcon.isSelected = item.isEnabled
            holder.itemView.setOnClickListener {
                // Toggles from the checkbox's shown state, then writes the result to the item so a
                // later rebind keeps it.
                val newSelected = !holder.checkIcon.isSelected
                holder.checkIcon.isSelected = newSelected
                item.isEnabled = newSelected
                if (newSelected) selectedItems.add(item) else selectedItems.remove(item)
                notifyItemChanged(position)
                // True only when the count of checked items equals getDataSize, e.g. 3 checked out
                // of 3.
                listener.onVisibilityChanged(selectedItems.size == getDataSize())
            }
        } else {
            holder.settingIcon.setOnClickListener {
                listener.onRemoved(item)
            }
            holder.itemView.setOnClickListener {
                listener.onAdded(item)
            }
        }
    }

    fun deselectAll() {
        allSelected = false
        for (item in data) {
            item.isSilenced = false
            item.isEnabled = false
        }
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun applySelection(select: Boolean) {
        selectedItems.clear()
        for (item in data) {
            item.isEnabled = shouldSelect(item, select)
        }
        // When select is false the selected list stays empty, even if shouldSelect returned true
        // for some item.
        if (select) {
            val selectedList = data.filter { it.isEnabled }
            selectedItems.addAll(selectedList)
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        allSelected = true
        for (item in data) {
            item.isSilenced = true
        }
        notifyDataSetChanged()
    }

    open fun getDataSize(): Int = data.size
    fun getSelected(): List<T> = Collections.unmodifiableList(selectedItems)

    override fun setData(items: List<T>) {
        super.setData(items)
        updateSelectedIds(items)
        selectedItems.clear()
        // Items that arrive already marked isEnabled count as selected.
        selectedItems.addAll(items.filter { it.isEnabled })
    }
}
