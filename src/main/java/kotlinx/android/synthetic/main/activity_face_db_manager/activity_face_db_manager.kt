// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_face_db_manager by id.
package kotlinx.android.synthetic.main.activity_face_db_manager

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Every read repeats findViewById on the Activity's content view, and the non-null type turns a
 * missing id into an exception at the getter.
 */
val Activity.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
/**
 * Throws IllegalStateException when read outside the fragment's view lifecycle.
 */
val Fragment.ct_action_bar: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.ct_action_bar)
val View.ct_action_bar: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_action_bar)
val Activity.loading_layout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.loading_layout)
val Fragment.loading_layout: com.talberel.ui.loading.LoadingLayout get() = requireView().findViewById(R.id.loading_layout)
val View.loading_layout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.loading_layout)
val Activity.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refresh_load_layout)
val Fragment.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.refresh_load_layout)
val View.refresh_load_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refresh_load_layout)
/**
 * recycler_repository is the only name here not also declared in package activity_db_face_list, so
 * it alone stays unambiguous when both packages are star-imported.
 */
val Activity.recycler_repository: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_repository)
val Fragment.recycler_repository: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_repository)
val View.recycler_repository: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_repository)
