package kotlinx.android.synthetic.main.fragment_main_module

import android.widget.LinearLayout
import android.widget.TextView
import com.talberel.mainpagemodule.widget.DraggableGridViewPager
import androidx.fragment.app.Fragment
import com.talberel.mainpagemodule.R

// The views of layout fragment_main_module, found by id (the imports the old Kotlin Android Extensions served).
val Fragment.viewpager_module: DraggableGridViewPager get() = requireView().findViewById(R.id.viewpager_module)
val Fragment.container_module_tips: LinearLayout get() = requireView().findViewById(R.id.container_module_tips)
val Fragment.layout_empty: TextView get() = requireView().findViewById(R.id.layout_empty)
val Fragment.tx_module_edit: TextView get() = requireView().findViewById(R.id.tx_module_edit)
