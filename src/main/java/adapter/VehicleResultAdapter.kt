/*
 * Keeps its own copy of the vehicle list, which setData replaces in full, and binds each vehicle
 * into a vehicle row layout. The plate is highlighted where it matches keyword. setSearchKey
 * changes the keyword without redrawing, so set it before setData or refresh afterwards. The
 * second line joins the brand and colour names that the view model maps from their codes. The
 * check and status icons are always hidden.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dictionary.VehicleViewHolder
import app.permission.util.ViewUtils
import app.vehicle.viewmodel.VehicleArchiveViewModel
import com.android.business.entity.archives.ArchivesVehicle
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

/**
 * Vehicles of the vehicle archives: plate (the searched text highlighted), owner, brand and
 * colour; a tap opens the vehicle.
 */
class VehicleResultAdapter(
    private val context: Context,
    private val viewModel: VehicleArchiveViewModel,
    private val onItemClick: (ArchivesVehicle) -> Unit
) : BaseRecyclerAdapter(context) {
    private val vehicles = arrayListOf<ArchivesVehicle>()
    /** The text searched for, highlighted in the plates. */
    var keyword = ""

    override fun getItemCount(): Int = vehicles.size

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder =
        VehicleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vehicle_watch_vehicle, parent, false))

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        holder as VehicleViewHolder
        val vehicle = vehicles[position]
        ViewUtils.highlightText(holder.tvPlateNo, vehicle.plateNo, keyword, R.color.C_T3, false)
        holder.tvOwnerName.text = vehicle.ownerName
        // Null codes become empty strings before lookup. Empty names are dropped before joining,
        // so a vehicle with only a colour shows just that colour, with no stray space.
        holder.tvTime.text = listOf(viewModel.brandNameByCode(vehicle.vehicleBrand.orEmpty()), viewModel.colorNameByCode(vehicle.vehicleColor.orEmpty()))
            .filter { it.isNotEmpty() }.joinToString(" ")
        holder.ivCheck.visibility = View.GONE
        holder.ivStatus.visibility = View.GONE
        holder.itemView.setOnClickListener { onItemClick(vehicle) }
    }

    fun setData(data: List<ArchivesVehicle>) {
        vehicles.clear()
        vehicles.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() = setData(emptyList())

    fun isEmpty(): Boolean = vehicles.isEmpty()

    fun setSearchKey(key: String) {
        keyword = key
    }
}
