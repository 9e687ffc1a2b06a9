/*
 * Renders zone status entries as selectable list rows by supplying a layout, a holder type and
 * per-item binding to SelectableListAdapter. createViewHolder returns SydaZaViewHolder, which lets
 * bindItem cast to it after the base binding runs. bindItem picks one control icon from the bypass
 * or real-time status. It then writes a partition line and a fault line, joining list entries with
 * commas.
 */
package app.sydaza

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import miledor.DeviceViewHolder
import miledor.SelectableListAdapter
import app.miledor.MileDorStatus
import app.selbelia.AlarmStatusMapper
import listener.Listener
import com.talberel.alarmhostcomponent.R

class SydaZaAdapter(context: Context, listener: Listener<MileDorStatus>) :
    SelectableListAdapter<MileDorStatus>(context, listener) {
    override fun getLayoutId(): Int = R.layout.alarm_host_item_defense_area

    override fun createViewHolder(view: View): DeviceViewHolder {
        return SydaZaViewHolder(view)
    }

    /**
     * Returns the same drawable for every item, whatever the status.
     */
    override fun getImageResId(data: MileDorStatus, status: String): Int {
        return R.drawable.sector_n
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(viewHolder: DeviceViewHolder, data: MileDorStatus, position: Int) {
        super.bindItem(viewHolder, data, position)
        // The cast holds because createViewHolder only builds SydaZaViewHolder instances.
        val areaHolder = viewHolder as SydaZaViewHolder
        // The alarm icon is always hidden, so only the control icon shows status.
        viewHolder.alarmStatusIcon.visibility = View.GONE
        // 旁路状态 "1" / "2" 显示对应图标，否则实时状态 "1" 显示报警图标
        if (data.bypassStatus == "1" || data.bypassStatus == "2") {
            // Bypass takes precedence over real-time status: bypass "2" with real-time "1" still
            // shows the bypass icon from AlarmStatusMapper.
            viewHolder.controlStatusIcon.visibility = View.VISIBLE
            viewHolder.controlStatusIcon.setImageResource(AlarmStatusMapper.bypassIconRes(data.bypassStatus))
        } else if (data.realTimeStatus == "1") {
            viewHolder.controlStatusIcon.visibility = View.VISIBLE
            viewHolder.controlStatusIcon.setImageResource(R.drawable.state_alarm)
        } else {
            // Any other combination leaves the row without a status icon.
            viewHolder.controlStatusIcon.visibility = View.GONE
        }

        // Null or empty partitions show the label alone.
        if (data.partitions.isNullOrEmpty()) {
            areaHolder.partNameView.setText(R.string.alarm_host_partition_name)
        } else {
            // Each name gets a trailing comma and the last comma is cut off, so names A and B give
            // "A,B", appended directly after the label with no separator.
            val partName = StringBuilder()
            data.partitions!!.forEach {
                partName.append("${it.partitionName},")
            }
            areaHolder.partNameView.setText(
                mContext.getString(R.string.alarm_host_partition_name)
                        + partName.substring(0, partName.length - 1)
            )
        }
        // zoneIds holds fault status codes, as set by notifySydaZaStatusChanged. With none, the
        // line reads the fault label, a colon and the normal text.
        if (data.zoneIds.isNullOrEmpty()) {
            areaHolder.errorNameView.setText(
                mContext.getString(R.string.alarm_host_fault_status) + ":" + mContext.getString(R.string.alarm_host_normal)
            )
        } else {
            // Each code is mapped to a text resource through AlarmStatusMapper and joined the same
            // way as partition names, so two codes give "first,second" after the colon.
            val errorName = StringBuilder()
            data.zoneIds!!.forEach {
                errorName.append("${mContext.getString(AlarmStatusMapper.failureTextRes(it))},")
            }
            areaHolder.errorNameView.setText(
                mContext.getString(R.string.alarm_host_fault_status) + ":" + errorName.substring(
                    0,
                    errorName.length - 1
                )
            )
        }
    }

    /**
     * Looks up the partition and fault text views once per holder, so each binding reuses them.
     */
    class SydaZaViewHolder(view: View) : DeviceViewHolder(view) {
        val partNameView: TextView = view.findViewById(R.id.tv_part_name)
        val errorNameView: TextView = view.findViewById(R.id.tv_error_name)
    }

}
