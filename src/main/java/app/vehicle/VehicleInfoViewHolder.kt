/*
 * Finds the six views of one item_vehicle_info row once per holder, so binding does not search the
 * layout again. Each `!!` makes construction throw if the layout lacks that id.
 */
package app.vehicle

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.widget.RectangleView

/**
 * 车辆信息列表 ViewHolder。
 */
class VehicleInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val plateNoView: TextView = view.findViewById<TextView>(R.id.tv_plate_no)!!
    val brandView: TextView = view.findViewById<TextView>(R.id.tv_vehicle_brand)!!
    val colorDescView: TextView = view.findViewById<TextView>(R.id.tv_vehicle_color_des)!!
    val colorIndicator: RectangleView = view.findViewById<RectangleView>(R.id.color_indicator)!!
    val colorView: TextView = view.findViewById<TextView>(R.id.tv_vehicle_color)!!
    val remarkView: TextView = view.findViewById<TextView>(R.id.tv_remark)!!
}
