// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_alarm_parking_lot_position by id.
package kotlinx.android.synthetic.main.fragment_alarm_parking_lot_position

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talberel.alarm.R

/**
 * Each id has three getters, for an Activity, a Fragment and a View. They differ only in where the
 * search starts: the content view, requireView(), or the view itself with its descendants.
 */
val Activity.title_special_source: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title_special_source)
/**
 * Throws IllegalStateException while the fragment has no view.
 */
val Fragment.title_special_source: com.talberel.ui.title.CommonTitle get() = requireView().findViewById(R.id.title_special_source)
/**
 * Works on any inflated root, e.g. a layout not yet attached to a window.
 */
val View.title_special_source: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.title_special_source)
val Activity.load_refresh_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.load_refresh_layout)
val Fragment.load_refresh_layout: com.talberel.ui.loading.LoadRefreshLayout get() = requireView().findViewById(R.id.load_refresh_layout)
val View.load_refresh_layout: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.load_refresh_layout)
/**
 * The result is cast to RecyclerView at the call, so another class under this id throws
 * ClassCastException.
 */
val Activity.recycler_special_source: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_special_source)
val Fragment.recycler_special_source: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_special_source)
val View.recycler_special_source: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_special_source)
/**
 * Non-null type: if tx_select_count is absent from the searched hierarchy, the getter throws
 * instead of returning null.
 */
val Activity.tx_select_count: android.widget.TextView get() = findViewById(R.id.tx_select_count)
val Fragment.tx_select_count: android.widget.TextView get() = requireView().findViewById(R.id.tx_select_count)
val View.tx_select_count: android.widget.TextView get() = findViewById(R.id.tx_select_count)
/**
 * Every read repeats the search; nothing is cached.
 */
val Activity.tx_sure: android.widget.TextView get() = findViewById(R.id.tx_sure)
val Fragment.tx_sure: android.widget.TextView get() = requireView().findViewById(R.id.tx_sure)
val View.tx_sure: android.widget.TextView get() = findViewById(R.id.tx_sure)
