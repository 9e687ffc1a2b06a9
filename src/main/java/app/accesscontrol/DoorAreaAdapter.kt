/*
 * Shows door channels in a RecyclerView, one row per channel, with an open or closed door icon and
 * a row dimmed when the channel is not online. setChannels swaps in a whole new list and redraws
 * every row. onBindViewHolder reads the channel at the row's position and sets the row's looks
 * from it. It also ties a tap on the row to whatever listener is set at the moment of the tap.
 */
package app.accesscontrol

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.business.entity.ChannelInfo
import com.mm.dss.accesscontrol.R

class DoorAreaAdapter: RecyclerView.Adapter<DoorAreaViewHolder>() {
    
    interface OnChannelClickListener {
        fun onChannelClick(channelInfo: ChannelInfo)
    }

    /**
     * Read through getListener only when a tap happens, so a listener set after rows are bound
     * still gets taps; while it is null, taps do nothing.
     */
    private var listener: OnChannelClickListener? = null
    fun getListener(): OnChannelClickListener? {
        return listener
    }
    fun setListener(listener: OnChannelClickListener?) {
        this.listener = listener
    }

    private var channels: List<ChannelInfo> = emptyList()

    /**
     * Keeps the given list reference as is and redraws all rows; a caller that later changes that
     * same list in place must call this again to refresh the view.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setChannels(value: List<ChannelInfo>) {
        channels = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoorAreaViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_door_area, parent, false)
        return DoorAreaViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: DoorAreaViewHolder, position: Int) {
        val channelInfo = channels[position]
        // Only the Online state counts as valid; any other state disables the row, its name, its
        // setting icon and its door icon.
        val isValid = channelInfo.state == ChannelInfo.ChannelState.Online
        val isOpen = channelInfo.channelDoorStatus == ChannelInfo.ChannelDoorStatus.Open
        holder.itemView.isEnabled = isValid
        holder.tvName.isEnabled = isValid
        holder.settingIcon.isEnabled = isValid
        // Uses the "point_name" extended attribute when it is a String; if it is missing or of
        // another type, the channel name is shown instead.
        holder.tvName.text = channelInfo.getExtandAttributeValue("point_name") as? String
            ?: channelInfo.name

        holder.doorIcon.setImageResource(if (isOpen) R.mipmap.door_access_control_opendoor else R.mipmap.door_access_control_closedoor)
        holder.doorIcon.isEnabled = isValid
        // The lambda holds the channel bound for this position, so a recycled holder gets a fresh
        // listener on each bind.
        holder.itemView.setOnClickListener {
            getListener()?.onChannelClick(channelInfo)
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }
}
