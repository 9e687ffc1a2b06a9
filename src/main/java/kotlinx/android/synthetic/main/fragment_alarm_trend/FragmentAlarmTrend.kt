// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout fragment_alarm_trend by id.
package kotlinx.android.synthetic.main.fragment_alarm_trend

import androidx.fragment.app.Fragment
import com.talberel.alarm.R
import com.velvara.dhchartsmodule.CustomUnitLineChart

val Fragment.lineChart: CustomUnitLineChart get() = requireView().findViewById(R.id.lineChart)
