/*
 * Shows a fixed list of TypeItem entries in one row layout. Each bind sets the item's icon, name,
 * selected and enabled state, and a tap passes the item to onClick.
 */
package o4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.typeitem.TypeItem
import com.talberel.dhplayer.extension.R

/**
 * The entries of a player menu, each an icon with its name; a tap hands the entry on.
 */
class TypeAdapter<T>(
    private val items: List<TypeItem<T>>,
    private val onClick: (TypeItem<T>) -> Unit,
) : RecyclerView.Adapter<TypeAdapter.Holder>() {

    /**
     * Looks up both child views once, when the row is inflated, so each bind only sets values.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_type)
        val name: TextView = view.findViewById(R.id.tv_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_right_type_select, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.drawableRes)
        holder.name.setText(item.nameRes)
        // Both flags are set on every bind, because a recycled row would otherwise keep the state
        // of its previous entry.
        holder.itemView.isSelected = item.isSelected
        holder.itemView.isEnabled = item.isEnabled
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
