// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_person_archive_home by id.
package kotlinx.android.synthetic.main.fragment_person_archive_home

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Looks the id up in the activity's current content view on every read. Nothing is cached, so code
 * that reads it often can keep it in a local.
 */
val Activity.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
/**
 * requireView throws IllegalStateException while the fragment has no view, that is before
 * onCreateView returns or after onDestroyView. Read this only between those two points.
 */
val Fragment.title: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.title)
/**
 * Searches the receiver and its descendants, so it also works on a view inflated from this layout
 * that is not attached yet.
 */
val View.title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title)
val Activity.itemPersonId: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonId)
val Fragment.itemPersonId: com.talberel.ui.itemview.MultiItemView get() = requireView().findViewById(R.id.itemPersonId)
val View.itemPersonId: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonId)
val Activity.itemPersonName: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonName)
val Fragment.itemPersonName: com.talberel.ui.itemview.MultiItemView get() = requireView().findViewById(R.id.itemPersonName)
val View.itemPersonName: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonName)
val Activity.itemPersonCardNo: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonCardNo)
val Fragment.itemPersonCardNo: com.talberel.ui.itemview.MultiItemView get() = requireView().findViewById(R.id.itemPersonCardNo)
val View.itemPersonCardNo: com.talberel.ui.itemview.MultiItemView get() = findViewById(R.id.itemPersonCardNo)
/**
 * The found view is cast to HDButton. If the view under btQuery is of another class, the read
 * throws ClassCastException.
 */
val Activity.btQuery: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.btQuery)
val Fragment.btQuery: com.talberel.huadesign.button.HDButton get() = requireView().findViewById(R.id.btQuery)
val View.btQuery: com.talberel.huadesign.button.HDButton get() = findViewById(R.id.btQuery)
