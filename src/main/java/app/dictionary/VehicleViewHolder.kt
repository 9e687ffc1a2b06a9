/*
 * Looks up the five views of a vehicle row once, when the holder is built, so binding does not
 * search the layout again. Each `!!` throws if the layout lacks that id.
 */
package app.dictionary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

class VehicleViewHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
    val tvPlateNo: TextView = itemView.findViewById<TextView>(R.id.tv_plate_no)!!
    val tvOwnerName: TextView = itemView.findViewById<TextView>(R.id.tv_owner_name)!!
    val tvTime: TextView = itemView.findViewById<TextView>(R.id.tv_time)!!
    val ivCheck: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
    val ivStatus: ImageView = itemView.findViewById<ImageView>(R.id.iv_status)!!
}
