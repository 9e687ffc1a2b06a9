// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_face_search_none by id.
package kotlinx.android.synthetic.main.activity_face_search_none

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * The same name is declared in other layout packages; the import at the call site decides which
 * one is used, and star-importing two of them is ambiguous.
 */
val Activity.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
val Fragment.ct_action_bar: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.ct_action_bar)
val View.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
/**
 * Each read repeats the lookup, and the non-null type turns a missing tv_none_data into an
 * exception.
 */
val Activity.tv_none_data: android.widget.TextView get() = findViewById(R.id.tv_none_data)
val Fragment.tv_none_data: android.widget.TextView get() = requireView().findViewById(R.id.tv_none_data)
val View.tv_none_data: android.widget.TextView get() = findViewById(R.id.tv_none_data)
