// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_vehicle_watch_groups by id.
package kotlinx.android.synthetic.main.fragment_vehicle_watch_groups

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * The name title also exists in other layout packages. The import decides which property is used,
 * and all of them look up the same R.id.title.
 */
val Activity.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
val Fragment.title: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.title)
val View.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
val Activity.emptyLayout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.emptyLayout)
/**
 * requireView throws IllegalStateException outside the fragment's view lifetime, so work that can
 * finish after onDestroyView must not read this.
 */
val Fragment.emptyLayout: com.talberel.ui.loading.LoadingLayout get() = requireView().findViewById(R.id.emptyLayout)
val View.emptyLayout: com.talberel.ui.loading.LoadingLayout get() = findViewById(R.id.emptyLayout)
val Activity.refreshLayout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refreshLayout)
val Fragment.refreshLayout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val View.refreshLayout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.refreshLayout)
/**
 * The id is looked up again on every read, in the activity's current content view.
 */
val Activity.rvData: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvData)
val Fragment.rvData: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvData)
val View.rvData: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvData)
