/*
 * Backs an adapter-view list of passenger-group channel rules, where each row shows the rule's
 * channel name and an icon chosen from that channel's type, camera subtype and online state. Rules
 * are appended through addChannelRules, which refreshes the list. getView reuses recycled rows
 * through a holder stored in the row's tag. At bind time it looks up the full channel record by
 * the rule's channel id, and getChannelIcon maps that record to a resource.
 */
package app.dorrevio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.ChannelInfo
import com.android.business.entity.passenger.PassengerGroup
import com.talberel.passengerflowcomponent.R

class ChannelRuleAdapter(private val context: Context) : BaseAdapter() {

    private var channelRules: MutableList<PassengerGroup.ChannelRule> = ArrayList()

    /**
     * Decides in priority order. Alarm in/out and door types come first. Next, when there is no
     * camera input info, the channel type decides PTZ versus normal. Otherwise the camera subtype
     * decides: CameraPtz, HalfSD, or the normal fallback. Each branch picks the online icon only
     * for state Online. Example: a PtzCamera whose cameraInputInfo has a null cameraType gets the
     * normal icon, because the channel type is only checked when cameraInputInfo itself is null.
     */
    private fun getChannelIcon(info: ChannelInfo): Int {
        if (info.type == ChannelInfo.ChannelType.AlarmIn || info.type == ChannelInfo.ChannelType.AlarmOut) {
            // AlarmIn and AlarmOut share the same alarm-input icons, and any state other than
            // Online gets the second variant.
            return if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_alarm_input_n else R.mipmap.icon_grouptree_alarm_input_h
        } else if (info.type == ChannelInfo.ChannelType.Door) {
            return if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_door_channel_closeonline else R.mipmap.icon_grouptree_door_channel_closeoffline
        }

        val cameraInputInfo = info.cameraInputInfo
        if (cameraInputInfo == null) {
            return if (info.type === ChannelInfo.ChannelType.PtzCamera) {
                if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_channel_ptz_online2 else R.mipmap.icon_grouptree_channel_ptz_offline2
            } else {
                if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_channel_normal_online2 else R.mipmap.icon_grouptree_channel_normal_offline2
            }
        }

        val type = cameraInputInfo.cameraType
        if (null != type) {
            when (type) {
                ChannelInfo.CameraType.CameraPtz -> return if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_channel_ptz_online2 else R.mipmap.icon_grouptree_channel_ptz_offline2
                ChannelInfo.CameraType.HalfSD -> return if (info.state == ChannelInfo.ChannelState.Online) {
                    R.mipmap.icon_grouptree_channel_halfbool_online2
                } else {
                    R.mipmap.icon_grouptree_channel_halfbool_offline2
                }
                else -> {
                }
            }
        }
        // Reached for a null camera type or any subtype besides CameraPtz and HalfSD.
        return if (info.state == ChannelInfo.ChannelState.Online) R.mipmap.icon_grouptree_channel_normal_online2 else R.mipmap.icon_grouptree_channel_normal_offline2
    }

    /**
     * Appends without clearing, so passing the same rules twice lists them twice.
     */
    fun addChannelRules(channelRules: List<PassengerGroup.ChannelRule>) {
        this.channelRules.addAll(channelRules)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): PassengerGroup.ChannelRule {
        return channelRules[position]
    }

    /**
     * The id is just the position, so ids do not stay with a rule if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return channelRules.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        var contentView: View? = convertView
        val holder: ViewHolder
        // Only fresh rows are inflated and searched with findViewById; the holder is kept in the
        // tag so recycled rows can skip that work.
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_passenger_flow_rule_channel, parent, false)
            holder = ViewHolder()
            holder.convertView = contentView
            holder.iconView = contentView.findViewById(R.id.iv_passenger_flow_rule_channel_item_left)
            holder.nameView = contentView.findViewById(R.id.tv_passenger_flow_rule_channel_item)
            contentView.tag = holder
        } else {
            holder = contentView!!.tag as ViewHolder
        }
        holder.nameView?.text = item.channelName
        holder.iconView?.let { iconView ->
            val channel = ChannelModuleProxy.getInstance().getChannel(item.channelId)
            iconView.setImageResource(getChannelIcon(channel))
        }
        return contentView
    }

    inner class ViewHolder {
        var iconView: ImageView? = null
        var nameView: TextView? = null
        var convertView: View? = null
    }
}
