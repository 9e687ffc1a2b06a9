/*
 * Looks up the six views of one device row once, when the holder is created. Adapter binding code
 * can then set the icons, name, setting and check marks without repeated findViewById calls, and
 * the class stays open for row variants.
 */
package miledor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talberel.alarmhostcomponent.R
import com.talberel.base.BaseRecyclerAdapter

open class DeviceViewHolder(view: View)
    : BaseRecyclerAdapter.BaseViewHolder(view) {

    val hostIcon: ImageView = view.findViewById(R.id.iv_host)
    val alarmStatusIcon: ImageView = view.findViewById(R.id.iv_alarm_status)
    val controlStatusIcon: ImageView = view.findViewById(R.id.iv_control_status)
    val tvName: TextView = view.findViewById(R.id.tv_name)
    val settingIcon: ImageView = view.findViewById(R.id.iv_setting)
    val checkIcon: ImageView = view.findViewById(R.id.iv_check)
}
