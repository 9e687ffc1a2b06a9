package selbelia

import miledor.DeviceViewHolder
import miledor.SelectableListAdapter
import android.content.Context
import android.view.View
import listener.Listener
import app.selbelia.AlarmStatusMapper
import app.miledor.SimpleStatusInfo

class MileDorAdapter(context: Context, listener: Listener<SimpleStatusInfo>) :
    SelectableListAdapter<SimpleStatusInfo>(context, listener) {

    /**
     * Only online items (isLocked holds the online flag) are counted, so offline entries in
     * dataList do not add to the size.
     */
    override fun getDataSize(): Int {
        return dataList.filter { it.isLocked }.size
    }

    override fun getImageResId(data: SimpleStatusInfo, status: String): Int {
        return AlarmStatusMapper.armIconRes(data.isLocked)
    }

    override fun bindItem(holder: DeviceViewHolder, item: SimpleStatusInfo, position: Int) {
        // The base binding runs first, so the enabled state and the hidden status icons set below
        // override it.
        super.bindItem(holder, item, position)
        holder.itemView.isEnabled = item.isLocked
        holder.tvName.isEnabled = item.isLocked
        holder.checkIcon.isEnabled = item.isLocked
        holder.settingIcon.isEnabled = item.isLocked
        holder.alarmStatusIcon.visibility = View.GONE
        holder.controlStatusIcon.visibility = View.GONE
    }

    /**
     * An offline item is never selected, even when checked.
     */
    override fun shouldSelect(item: SimpleStatusInfo, checked: Boolean): Boolean {
        return item.isLocked && checked
    }
}
