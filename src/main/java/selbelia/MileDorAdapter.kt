package selbelia

import miledor.DeviceViewHolder
import miledor.SelectableListAdapter
import android.content.Context
import android.view.View
import p3.Listener
import app.selbelia.AlarmStatusMapper
import app.miledor.SimpleStatusInfo

class MileDorAdapter(context: Context, listener: Listener<SimpleStatusInfo>) :
    SelectableListAdapter<SimpleStatusInfo>(context, listener) {

    /**
     * Only enabled items are counted, so disabled entries in dataList do not add to the size.
     */
    override fun getDataSize(): Int {
        return dataList.filter { it.isEnabled }.size
    }

    override fun getImageResId(data: SimpleStatusInfo, status: String): Int {
        return AlarmStatusMapper.armIconRes(data.isEnabled)
    }

    override fun bindItem(holder: DeviceViewHolder, item: SimpleStatusInfo, position: Int) {
        // The base binding runs first, so the enabled state and the hidden status icons set below
        // override it.
        super.bindItem(holder, item, position)
        holder.itemView.isEnabled = item.isEnabled
        holder.tvName.isEnabled = item.isEnabled
        holder.checkIcon.isEnabled = item.isEnabled
        holder.settingIcon.isEnabled = item.isEnabled
        holder.alarmStatusIcon.visibility = View.GONE
        holder.controlStatusIcon.visibility = View.GONE
    }

    /**
     * A disabled item is never selected, even when checked.
     */
    override fun shouldSelect(item: SimpleStatusInfo, checked: Boolean): Boolean {
        return item.isEnabled && checked
    }
}
