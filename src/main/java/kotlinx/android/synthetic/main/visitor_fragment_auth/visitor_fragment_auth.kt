// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout visitor_fragment_auth by id.
package kotlinx.android.synthetic.main.visitor_fragment_auth

import androidx.fragment.app.Fragment
import com.velvara.visitorcomponent.R

val Fragment.viewPager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.tabLayout: com.talberel.huadesign.tab.HDSlidingTabLayout get() = requireView().findViewById(R.id.tabLayout)
val Fragment.title_visit_auth: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.title_visit_auth)
val Fragment.tx_visitor_search_auth: com.talberel.ui.widget.CommonSearchView get() = requireView().findViewById(R.id.tx_visitor_search_auth)
val Fragment.tv_null_page: android.widget.TextView get() = requireView().findViewById(R.id.tv_null_page)
