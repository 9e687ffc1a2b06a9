/*
 * Holds one row's views, found by the ids PopupAdapter assigns, and passes row clicks to the
 * listener with the position, the item and the popup controller. iconView is null for text-only
 * rows, and a missing name view throws at construction.
 */
package valrovex

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.huadesign.R

class PopupItemViewHolder<T : PopupItem> internal constructor(
    view: View,
    itemList: List<T>,
    private val popup: PopupController,
    private val listener: PopupFactory.OnItemClickListener<T>
) : RecyclerView.ViewHolder(view) {
    private val items: List<T> = itemList
    val iconView: ImageView? = view.findViewById(R.id.hd_popup_item_icon)
    val nameView: TextView = view.findViewById<TextView>(R.id.hd_popup_item_name)!!

    init {
        itemView.setOnClickListener {
            // Clicks are dropped while the holder has no valid position, such as NO_POSITION
            // during a layout change.
            if (adapterPosition !in items.indices) return@setOnClickListener
            listener.onItemClick(
                adapterPosition,
                items[adapterPosition],
                popup
            )
        }
    }
}
