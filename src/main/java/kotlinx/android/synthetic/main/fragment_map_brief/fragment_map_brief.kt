package kotlinx.android.synthetic.main.fragment_map_brief

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.dahua.map.R

// The views of layout fragment_map_brief, found by id (the imports the old Kotlin Android Extensions served).
val Fragment.rl_map_brief: View get() = requireView().findViewById(R.id.rl_map_brief)
val Fragment.tv_map_brief_info: TextView get() = requireView().findViewById(R.id.tv_map_brief_info)
