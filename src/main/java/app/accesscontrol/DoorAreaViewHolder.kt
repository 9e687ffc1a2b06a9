/*
 * Holds the door icon, name text and setting icon of one door row, each looked up once when the
 * holder is built; the !! makes creation throw if the inflated layout lacks any of these views.
 */
package app.accesscontrol

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.dss.accesscontrol.R

class DoorAreaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val doorIcon = itemView.findViewById<ImageView>(R.id.iv_door)!!
    val tvName = itemView.findViewById<TextView>(R.id.tv_name)!!
    val settingIcon = itemView.findViewById<ImageView>(R.id.iv_setting)!!
}
