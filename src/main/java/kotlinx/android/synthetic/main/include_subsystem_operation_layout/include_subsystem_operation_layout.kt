// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout include_subsystem_operation_layout by id.
package kotlinx.android.synthetic.main.include_subsystem_operation_layout

import androidx.fragment.app.Fragment
import com.talberel.alarmhostcomponent.R

val Fragment.tvControl: android.widget.TextView get() = requireView().findViewById(R.id.tvControl)
val Fragment.tvControl_l: android.widget.TextView get() = requireView().findViewById(R.id.tvControl_l)
val Fragment.tvControl_2: android.widget.TextView get() = requireView().findViewById(R.id.tvControl_2)
val Fragment.tvControlDispel: android.widget.TextView get() = requireView().findViewById(R.id.tvControlDispel)
