// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_vehicle_fusion_search by id.
package kotlinx.android.synthetic.main.fragment_vehicle_fusion_search

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

val Activity.fusionLayout: com.talberel.ui.search.FusionSearchLayout get() = findViewById(R.id.fusionLayout)
val Fragment.fusionLayout: com.talberel.ui.search.FusionSearchLayout get() = requireView().findViewById(R.id.fusionLayout)
val View.fusionLayout: com.talberel.ui.search.FusionSearchLayout get() = findViewById(R.id.fusionLayout)
