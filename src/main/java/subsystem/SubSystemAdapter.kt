/*
 * Shows zone-status rows in a selectable list, each with one fixed subsystem image, an alarm badge
 * and a control-state icon. The base binding runs first, then the two status icons are set from
 * the row's data.
 */
package subsystem

import miledor.SelectableListAdapter
import miledor.DeviceViewHolder
import android.content.Context
import android.view.View
import app.miledor.ZoneStatus
import app.selbelia.AlarmStatusMapper
import com.talberel.alarmhostcomponent.R
import listener.Listener

class SubSystemAdapter(
    context: Context,
    listener: Listener<ZoneStatus>
) : SelectableListAdapter<ZoneStatus>(context, listener) {

    override fun getImageResId(data: ZoneStatus, status: String): Int {
        // The status argument is ignored, so every row shows the same image.
        return R.drawable.subsystem_n
    }

    override fun bindItem(vh: DeviceViewHolder, data: ZoneStatus, position: Int) {
        super.bindItem(vh, data, position)
        // The alarm badge shows only when alarmStatus is exactly "1". Any other value, including
        // null, hides it.
        vh.alarmStatusIcon.visibility = if ("1" == data.alarmStatus) View.VISIBLE else View.GONE
        vh.controlStatusIcon.setImageResource(AlarmStatusMapper.stateIconRes(data.status))
    }

}
