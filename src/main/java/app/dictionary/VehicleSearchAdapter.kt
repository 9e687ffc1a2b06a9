/*
 * Shows vehicles in a RecyclerView with keyword highlighting and an optional multi-select mode.
 * setData fills the list, and bindVehicle highlights the plate and owner text, fills the third
 * line according to displayMode, and wires the click handlers. In selection mode a tap flips a
 * vehicle's isChecked flag and mirrors it into selectedItems through addSelected and
 * removeSelected. Those two report the selected count, and whether every row is selected, to
 * onSelectionChangedListener. setSelectionMode(false) and selectAll rewrite the flags of every
 * loaded vehicle and refresh all rows.
 */
package app.dictionary

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.ViewUtils
import com.android.business.entity.vehicles.VehicleInfo
import com.talberel.intelligentsearchcomponent.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Vehicle List Adapter
 */
class VehicleSearchAdapter(
    private val context: Context,
    private var selectionMode: Boolean = false, // 是否在多选模式
    private var displayMode: Int = 0,
    private val onItemLongClickListener: ((Int, VehicleInfo, View) -> Unit)? = null, // 长按事件
    private val onItemClickListener: (VehicleInfo) -> Unit,
) : RecyclerView.Adapter<VehicleViewHolder>() {

    /**
     * The adapter's own list; setData copies the caller's elements into it, so later edits to the
     * caller's list are not seen here.
     */
    private val vehicles: MutableList<VehicleInfo> = mutableListOf()
    /**
     * Stays null until the first vehicle is selected, because addSelected creates it;
     * getSelectedItems can therefore return null when nothing was ever selected.
     */
    private var selectedItems: HashSet<VehicleInfo>? = null
    /**
     * Read on every bind. setKeyword does not refresh rows itself, so a new keyword shows only
     * after rows are rebound, for example by setData.
     */
    private var keyword = ""

    private var onSelectionChangedListener: ((Int, Boolean) -> Unit)? = null

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())


    override fun getItemCount(): Int = vehicles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_vehicle_watch_vehicle, parent, false)
        return VehicleViewHolder(view)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        bindVehicle(holder, vehicle, position)
    }

    @SuppressLint("SetTextI18n")
    private fun bindVehicle(
        holder: VehicleViewHolder,
        vehicle: VehicleInfo,
        position: Int,
    ) {
        // The value returned by each highlight call is passed as the last argument of the next
        // one, chaining the plate, owner and ID text.
        var start = ViewUtils.setHighlightText(
            holder.tvPlateNo,
            vehicle.plateNo,
            keyword,
            R.color.C_T3,
            false
        )
        if (vehicle.personInfo != null) {
            start = ViewUtils.setHighlightTextWithPrefix(
                holder.tvOwnerName,
                vehicle.personInfo?.personName,
                context.getString(R.string.intelligent_vehicle_owner) + ": ",
                keyword, R.color.C_T3,
                start
            )

        } else {
            holder.tvOwnerName.text = ""
        }

        // Mode 0 shows the survey period, any other mode shows the owner's ID
        when (displayMode) {
            0 -> {
                holder.tvTime.text = formatSurveyTime(vehicle)
            }

            else -> {
                // An empty ID or the literal text "null" becomes blank, which gives "ID: ".
                val personId = vehicle.personInfo?.personId?.let {
                    if (it.isEmpty() || "null" == it) {
                        ""
                    } else {
                        it
                    }
                } ?: ""
                ViewUtils.setHighlightText(
                    holder.tvTime,
                    "ID: $personId",
                    keyword,
                    R.color.C_T3,
                    start
                )
            }
        }

        // -1 means there is no icon, so the status view is hidden rather than left showing an
        // image from a reused holder.
        val effectiveStatusIcon = effectiveStatusIcon(vehicle.surveyEffectiveStatus)
        if (effectiveStatusIcon == -1) {
            holder.ivStatus.visibility = View.GONE
        } else {
            holder.ivStatus.visibility = View.VISIBLE
            holder.ivStatus.setImageResource(effectiveStatusIcon)
        }

        // Multi choice
        holder.ivCheck.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.ivCheck.setSelected(vehicle.isChecked)
        holder.ivCheck.setOnClickListener {
            toggleChecked(vehicle, position)
        }

        holder.itemView.setOnClickListener {
            if (isSelectionMode()) {
                toggleChecked(vehicle, position)
            } else {
                onItemClickListener(vehicle)
            }
        }

        // Long-click is removed in selection mode, so a long press there does nothing.
        if (!selectionMode) {
            holder.itemView.setOnLongClickListener {
                onItemLongClickListener?.invoke(position, vehicle, it)
                true
            }
        } else {
            holder.itemView.setOnLongClickListener(null)
        }
    }

    /**
     * Times are treated as seconds and multiplied by 1000 to get milliseconds. When converting or
     * formatting either end throws, that end stays "--", so two bad values give "-- - --".
     */
    private fun formatSurveyTime(vehicle: VehicleInfo): String {
        var startDate = "--"
        var endDate = "--"
        val sb = StringBuilder()
        try {
            startDate = dateFormat.format(vehicle.surveyStartTime.toLong() * 1000)
        } catch (ignored: Exception) {
        }
        sb.append(startDate).append(" - ")
        try {
            endDate = dateFormat.format(vehicle.surveyEndTime.toLong() * 1000)
        } catch (ignored: Exception) {
        }
        sb.append(endDate)
        return sb.toString()
    }


    /**
     * Maps "1", "0" and "2" to their list icons; null, empty or any other code returns -1.
     */
    private fun effectiveStatusIcon(status: String?): Int {
        if (status.isNullOrEmpty()) return -1
        return when (status) {
            "1" -> R.drawable.icon_list_take_effect // 正在生效
            "0" -> R.drawable.icon_list_no_effective // 未生效
            "2" -> R.drawable.icon_list_overdue // 已过期
            else -> -1
        }
    }


    private fun toggleChecked(vehicle: VehicleInfo, position: Int) {
        vehicle.isChecked = !vehicle.isChecked

        // 处理列表数据
        if (vehicle.isChecked) {
            addSelected(vehicle)
        } else {
            removeSelected(vehicle)
        }
        notifyItemChanged(position)
    }

    fun getSelectedItems(): HashSet<VehicleInfo>? {
        return selectedItems
    }

    fun isSelectionMode(): Boolean {
        return selectionMode
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode

        // Leaving selection mode unchecks every loaded vehicle and empties the set; the selection
        // listener is not called here.
        if (!selectionMode) {
            vehicles.forEach { // 如果已保存的选择，则清除选择
                it.isChecked = selectionMode
            }
            selectedItems?.clear()
        }
        // A full refresh is needed because check-icon visibility and long-click wiring depend on
        // selectionMode.
        notifyDataSetChanged()
    }

    fun clearSelected() {
        // Only empties the set; isChecked flags and visible rows are left unchanged.
        this.selectedItems?.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(isChecked: Boolean) {
        if (isChecked) {
            // 全部选中
            vehicles.forEach {
                it.isChecked = true
                // Calls the listener once per vehicle; the last call reports true when the set
                // size matches itemCount.
                addSelected(it)
            }
        } else {
            // 全部取消
            vehicles.forEach {
                it.isChecked = false
            }
            selectedItems?.clear()
        }
        notifyDataSetChanged()
    }

    private fun addSelected(vehicle: VehicleInfo) {
        val items = selectedItems ?: HashSet<VehicleInfo>().also {
            selectedItems = it
        }
        items.add(vehicle)
        // For example, with 5 rows the third selection reports (3, false) and the fifth reports
        // (5, true).
        onSelectionChangedListener?.invoke(items.size, items.size == itemCount)
    }

    private fun removeSelected(vehicle: VehicleInfo) {
        selectedItems?.remove(vehicle)
        // Reports 0 when the set was never created, and always passes false as the second value.
        onSelectionChangedListener?.invoke(selectedItems?.size ?: 0, false)
    }

    fun setOnSelectionChangedListener(listener: ((Int, Boolean) -> Unit)?) {
        this.onSelectionChangedListener = listener
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<VehicleInfo>) {
        this.vehicles.clear()
        this.vehicles.addAll(data)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean {
        return vehicles.isEmpty()
    }

    companion object
}
