/*
 * Keeps its own copy of a channel's soft triggers, which setData replaces, and shows each as an
 * icon and a type name. The icon set depends on the mode fixed at construction: mode 1 uses
 * TriggerIcons' full icons, and any other value uses the normal ones. A tap passes the holder's
 * adapter position to the listener, so the receiver must look up the trigger by that index in its
 * own data.
 */
package alarm.softtrigger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.playback.TriggerIcons
import com.android.business.entity.SoftTriggerInfo
import com.talberel.dss.play.R

/**
 * The soft triggers of a channel, each with its type's icon and name; mode 0 is the portrait
 * dialog, 1 the landscape popup (its full-screen icons). A tap hands the row's position on.
 */
class SoftTriggerAdapter(private val context: Context, private val mode: Int) :
    RecyclerView.Adapter<SoftTriggerAdapter.TriggerViewHolder>() {
    private val triggers = ArrayList<SoftTriggerInfo>()
    private var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setData(data: List<SoftTriggerInfo>) {
        triggers.clear()
        triggers.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = triggers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TriggerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_soft_trigger, parent, false))

    override fun onBindViewHolder(holder: TriggerViewHolder, position: Int) {
        val trigger = triggers[position]
        holder.icon.setImageResource(
            if (mode == 1) TriggerIcons.getFullIconRes(trigger.alarmTypeId) else TriggerIcons.getIconRes(trigger.alarmTypeId)
        )
        holder.name.text = trigger.alarmTypeName
        // The position is read when tapped, not when bound, so it reflects moves since binding.
        // The listener may receive NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    class TriggerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val name: TextView = itemView.findViewById(R.id.tv_name)
    }
}
