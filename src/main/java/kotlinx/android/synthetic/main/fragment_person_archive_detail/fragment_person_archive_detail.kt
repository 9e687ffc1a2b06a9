// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_person_archive_detail by id.
package kotlinx.android.synthetic.main.fragment_person_archive_detail

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Each id has three receiver forms. The Activity form searches the content view, so it needs this
 * layout set as that content. The Fragment form searches requireView() and throws while the
 * fragment has no view.
 */
val Activity.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
val Fragment.title: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.title)
val View.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
/**
 * ivFace is cast to CornerImageView, so any other class under this id fails at the call.
 */
val Activity.ivFace: com.talberel.ui.widget.CornerImageView get() = findViewById(R.id.ivFace)
val Fragment.ivFace: com.talberel.ui.widget.CornerImageView get() = requireView().findViewById(R.id.ivFace)
val View.ivFace: com.talberel.ui.widget.CornerImageView get() = findViewById(R.id.ivFace)
val Activity.tvPersonName: android.widget.TextView get() = findViewById(R.id.tvPersonName)
val Fragment.tvPersonName: android.widget.TextView get() = requireView().findViewById(R.id.tvPersonName)
val View.tvPersonName: android.widget.TextView get() = findViewById(R.id.tvPersonName)
/**
 * The View form searches the receiver and its descendants, so it works on a root inflated from
 * this layout before it is attached.
 */
val Activity.columnLayout: com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout get() = findViewById(R.id.columnLayout)
val Fragment.columnLayout: com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout get() = requireView().findViewById(R.id.columnLayout)
val View.columnLayout: com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout get() = findViewById(R.id.columnLayout)
/**
 * Non-null type: an absent tvRecord makes the getter throw rather than return null.
 */
val Activity.tvRecord: android.widget.TextView get() = findViewById(R.id.tvRecord)
val Fragment.tvRecord: android.widget.TextView get() = requireView().findViewById(R.id.tvRecord)
val View.tvRecord: android.widget.TextView get() = findViewById(R.id.tvRecord)
/**
 * tabLayout and viewPager are found separately; these getters do not connect the tabs to the
 * pager.
 */
val Activity.tabLayout: com.talberel.huadesign.tab.HDSlidingTabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: com.talberel.huadesign.tab.HDSlidingTabLayout get() = requireView().findViewById(R.id.tabLayout)
val View.tabLayout: com.talberel.huadesign.tab.HDSlidingTabLayout get() = findViewById(R.id.tabLayout)
/**
 * Every read repeats findViewById, so keep the ViewPager in a local when setting its adapter and
 * listeners.
 */
val Activity.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewPager)
val Fragment.viewPager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.viewPager)
val View.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewPager)
