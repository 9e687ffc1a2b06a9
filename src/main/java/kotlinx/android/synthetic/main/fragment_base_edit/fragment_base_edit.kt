// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_base_edit by id.
package kotlinx.android.synthetic.main.fragment_base_edit

import androidx.fragment.app.Fragment
import com.talberel.alarmhostcomponent.R

/**
 * Fragment-only getters that search requireView() on each read, so they work only between
 * onCreateView and onDestroyView.
 */
val Fragment.refreshLayout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.loadingLayout: com.talberel.ui.loading.LoadingLayout get() = requireView().findViewById(R.id.loadingLayout)
val Fragment.ivFilter: android.widget.ImageView get() = requireView().findViewById(R.id.ivFilter)
val Fragment.tvTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvTitle)
/**
 * layout_group is typed View, so layout-specific methods need a cast.
 */
val Fragment.layout_group: android.view.View get() = requireView().findViewById(R.id.layout_group)
/**
 * group_bread_crumbs is cast to BreadcrumbsView at the call, while group_bread_arrow and
 * view_anchor stay plain Views.
 */
val Fragment.group_bread_crumbs: com.talberel.ui.breadcrumb.BreadcrumbsView get() = requireView().findViewById(R.id.group_bread_crumbs)
val Fragment.group_bread_arrow: android.view.View get() = requireView().findViewById(R.id.group_bread_arrow)
val Fragment.view_anchor: android.view.View get() = requireView().findViewById(R.id.view_anchor)
