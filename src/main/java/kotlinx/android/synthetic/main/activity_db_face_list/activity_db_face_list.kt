// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_db_face_list by id.
package kotlinx.android.synthetic.main.activity_db_face_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Each getter searches the Activity's content view by id on every read and caches nothing, so code
 * that touches a view repeatedly should keep it in a local variable.
 */
val Activity.keyboard: com.talberel.intelligentsearchcomponent.ui.widget.KeyboardLayout get() = findViewById(R.id.keyboard)
/**
 * requireView throws IllegalStateException while the fragment has no view, that is before
 * onCreateView returns or after onDestroyView.
 */
val Fragment.keyboard: com.talberel.intelligentsearchcomponent.ui.widget.KeyboardLayout get() = requireView().findViewById(R.id.keyboard)
/**
 * Searches this view and its descendants, so it also works on a root inflated from the layout
 * before it is attached to a window.
 */
val View.keyboard: com.talberel.intelligentsearchcomponent.ui.widget.KeyboardLayout get() = findViewById(R.id.keyboard)
/**
 * The lookup goes by id alone, not by layout: whatever view carries ct_action_bar in the searched
 * hierarchy is returned.
 */
val Activity.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
val Fragment.ct_action_bar: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.ct_action_bar)
val View.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
/**
 * The declared type is not nullable, so an id missing from the searched hierarchy makes the getter
 * throw instead of yielding null.
 */
val Activity.cet_search: android.widget.EditText get() = findViewById(R.id.cet_search)
val Fragment.cet_search: android.widget.EditText get() = requireView().findViewById(R.id.cet_search)
val View.cet_search: android.widget.EditText get() = findViewById(R.id.cet_search)
val Activity.tx_search_cancel: android.widget.TextView get() = findViewById(R.id.tx_search_cancel)
val Fragment.tx_search_cancel: android.widget.TextView get() = requireView().findViewById(R.id.tx_search_cancel)
val View.tx_search_cancel: android.widget.TextView get() = findViewById(R.id.tx_search_cancel)
/**
 * loading_layout, refresh_load_layout and ct_action_bar are also declared in package
 * activity_face_db_manager, so star-importing both packages makes these names ambiguous at the use
 * site.
 */
val Activity.loading_layout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.loading_layout)
val Fragment.loading_layout: com.talberel.ui.loading.LoadingLayout get() = requireView().findViewById(R.id.loading_layout)
val View.loading_layout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.loading_layout)
val Activity.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refresh_load_layout)
val Fragment.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.refresh_load_layout)
val View.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refresh_load_layout)
/**
 * The result is cast to RecyclerView at the call, so another view class under this id fails with
 * ClassCastException.
 */
val Activity.recycler_persons: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_persons)
val Fragment.recycler_persons: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_persons)
val View.recycler_persons: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_persons)
val Activity.rl_person_bottom_control: android.widget.RelativeLayout get() = findViewById(R.id.rl_person_bottom_control)
val Fragment.rl_person_bottom_control: android.widget.RelativeLayout get() = requireView().findViewById(R.id.rl_person_bottom_control)
val View.rl_person_bottom_control: android.widget.RelativeLayout get() = findViewById(R.id.rl_person_bottom_control)
/**
 * The three receiver forms resolve the same id; which one runs depends only on the receiver type
 * at the call site.
 */
val Activity.img_all: android.widget.ImageView get() = findViewById(R.id.img_all)
val Fragment.img_all: android.widget.ImageView get() = requireView().findViewById(R.id.img_all)
val View.img_all: android.widget.ImageView get() = findViewById(R.id.img_all)
val Activity.img_remove: android.widget.ImageView get() = findViewById(R.id.img_remove)
val Fragment.img_remove: android.widget.ImageView get() = requireView().findViewById(R.id.img_remove)
val View.img_remove: android.widget.ImageView get() = findViewById(R.id.img_remove)
