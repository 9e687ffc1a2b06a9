/*
 * Looks up the icon, label and container of a top controller row once, at creation. Each id must
 * exist in the inflated layout, or construction throws when the non-null property is assigned.
 */
package app.controller.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.dhplayer.extension.R

class TopControllerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.iv_controller)
    val layout: LinearLayout = view.findViewById(R.id.ll_controller)
    val label: TextView =  view.findViewById(R.id.tv_controller)
}
