/*
 * Finds the controller icon once, when the row is inflated, so binding can reuse it.
 */
package app.controller.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.dhplayer.extension.R

class ControllerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.iv_controller)
}
