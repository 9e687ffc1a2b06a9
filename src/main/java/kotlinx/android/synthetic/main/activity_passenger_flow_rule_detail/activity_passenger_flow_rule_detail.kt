// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_passenger_flow_rule_detail by id.
package kotlinx.android.synthetic.main.activity_passenger_flow_rule_detail

import android.app.Activity
import com.talberel.passengerflowcomponent.R

val Activity.ct_passenger_flow_rule_detail_title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_passenger_flow_rule_detail_title)
val Activity.tv_passenger_flow_rule_detail_name: android.widget.TextView get() = findViewById(R.id.tv_passenger_flow_rule_detail_name)
val Activity.lv_passenger_flow_rule_channels: android.widget.ListView get() = findViewById(R.id.lv_passenger_flow_rule_channels)
val Activity.tv_passenger_flow_rule_detail_remarks_value: android.widget.TextView get() = findViewById(R.id.tv_passenger_flow_rule_detail_remarks_value)
