// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_face_home by id.
package kotlinx.android.synthetic.main.activity_face_home

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Reads the TabLayout from the Activity's content view on each access; nothing is cached.
 */
val Activity.tb_face_action: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tb_face_action)
val Fragment.tb_face_action: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.tb_face_action)
val View.tb_face_action: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tb_face_action)
/**
 * Tabs and pager are separate lookups; these getters do not link the two.
 */
val Activity.vp_face_action: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.vp_face_action)
/**
 * The Fragment form throws while the fragment has no view.
 */
val Fragment.vp_face_action: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.vp_face_action)
val View.vp_face_action: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.vp_face_action)
