// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout alarm_host_fragment_alarm_host by id.
package kotlinx.android.synthetic.main.alarm_host_fragment_alarm_host

import androidx.fragment.app.Fragment
import com.talberel.alarmhostcomponent.R

/**
 * Only Fragment receivers exist here. Each getter calls requireView, which throws
 * IllegalStateException before onCreateView returns or after onDestroyView, then searches that
 * view by id.
 */
val Fragment.refreshLayout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.loadingLayout: com.talberel.ui.loading.LoadingLayout get() = requireView().findViewById(R.id.loadingLayout)
val Fragment.ivBack: android.widget.ImageView get() = requireView().findViewById(R.id.ivBack)
val Fragment.ivEdit: android.widget.ImageView get() = requireView().findViewById(R.id.ivEdit)
/**
 * refreshLayout, loadingLayout and ivFilter are also declared for layout fragment_base_edit with
 * the same R, so star-importing both packages makes them ambiguous.
 */
val Fragment.ivFilter: android.widget.ImageView get() = requireView().findViewById(R.id.ivFilter)
val Fragment.tvCancel: android.widget.TextView get() = requireView().findViewById(R.id.tvCancel)
val Fragment.tvSelectAll: android.widget.TextView get() = requireView().findViewById(R.id.tvSelectAll)
val Fragment.tvCancelSearch: android.widget.TextView get() = requireView().findViewById(R.id.tvCancelSearch)
val Fragment.tvSearchEmpty: android.widget.TextView get() = requireView().findViewById(R.id.tvSearchEmpty)
/**
 * etSearch is cast to StatusSearchView, not EditText.
 */
val Fragment.etSearch: com.talberel.ui.widget.StatusSearchView get() = requireView().findViewById(R.id.etSearch)
val Fragment.drawerLayout: androidx.drawerlayout.widget.DrawerLayout get() = requireView().findViewById(R.id.drawerLayout)
/**
 * layoutEdit and, below, commonTitle are typed as plain View, so their own methods need a cast by
 * the caller.
 */
val Fragment.layoutEdit: android.view.View get() = requireView().findViewById(R.id.layoutEdit)
val Fragment.container_operation: android.widget.FrameLayout get() = requireView().findViewById(R.id.container_operation)
val Fragment.commonTitle: android.view.View get() = requireView().findViewById(R.id.commonTitle)
/**
 * Every read repeats the search, so keep the RecyclerView in a local when configuring it in
 * several steps.
 */
val Fragment.rvData: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvData)
