// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_vehicle_filter by id.
package kotlinx.android.synthetic.main.fragment_vehicle_filter

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Each read walks the receiver's view tree to find the id. A handler that uses the layout several
 * times can read it once and keep it.
 */
val Activity.filterLayout: com.talberel.ui.widget.FilterLayout get() = findViewById(R.id.filterLayout)
val Fragment.filterLayout: com.talberel.ui.widget.FilterLayout get() = requireView().findViewById(R.id.filterLayout)
val View.filterLayout: com.talberel.ui.widget.FilterLayout get() = findViewById(R.id.filterLayout)
/**
 * The found view is cast to HDButton, and a view of another class under tvReset throws
 * ClassCastException.
 */
val Activity.tvReset: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.tvReset)
val Fragment.tvReset: com.talberel.huadesign.button.HDButton get() = requireView().findViewById(R.id.tvReset)
val View.tvReset: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.tvReset)
val Activity.tvSure: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.tvSure)
/**
 * Usable only while the fragment has a view, since requireView throws otherwise.
 */
val Fragment.tvSure: com.talberel.huadesign.button.HDButton get() = requireView().findViewById(R.id.tvSure)
val View.tvSure: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.tvSure)
