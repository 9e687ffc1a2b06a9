/*
 * Shows a list of VehicleInfo as RecyclerView rows. Brand names, color names and the indicator
 * color are looked up through the CarDictionaryViewModel it is given. setData replaces the whole
 * list and redraws every row.
 */
package app.vehicle

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.business.entity.vehicles.VehicleInfo
import com.talberel.intelligentsearchcomponent.R
import app.dictionary.CarDictionaryViewModel

/**
 * 车辆信息列表适配器。
 */
class VehicleInfoAdapter(private val viewModel: CarDictionaryViewModel) :
    RecyclerView.Adapter<VehicleInfoViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder is bound.
     */
    private lateinit var context : Context

    /**
     * Owned copy: setData copies the items, so later changes to the caller's list do not reach the
     * rows until the next setData.
     */
    private val vehicles = arrayListOf<VehicleInfo>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VehicleInfoViewHolder, position: Int) {
        val vehicle = vehicles[position]
        holder.plateNoView.text = vehicle.plateNo
        holder.brandView.text = "${context.getString(R.string.intelligent_vehicle_brand)}: ${viewModel.getBrandName(vehicle.vehicleBrand)}"
        holder.colorDescView.text = "${context.getString(R.string.intelligent_car_color)}: "
        val colorParam = viewModel.getColorParam(vehicle.vehicleColor)
        // Holders are reused, so both branches set the visibility; a null or empty value removes
        // the indicator entirely.
        if (colorParam.isNullOrEmpty()) {
            holder.colorIndicator.visibility = View.GONE
        } else {
            holder.colorIndicator.visibility = View.VISIBLE
            holder.colorIndicator.setColor(colorParam)
        }
        holder.colorView.text = viewModel.getColorName(vehicle.vehicleColor)
        holder.remarkView.text = "${context.getString(R.string.common_remark)}: ${vehicle.remark}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleInfoViewHolder {
        context = parent.context
        return VehicleInfoViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_vehicle_info, parent, false)
        )
    }

    override fun getItemCount(): Int = vehicles.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(vehicleInfos: List<VehicleInfo>) {
        vehicles.clear()
        vehicles.addAll(vehicleInfos)
        // Redraws every row rather than computing item-level changes.
        notifyDataSetChanged()
    }
}
