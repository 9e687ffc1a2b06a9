// Stands in for the kotlin-android-extensions plugin (no longer available): the views of layout activity_passenger_flow_group by id.
package kotlinx.android.synthetic.main.activity_passenger_flow_group

import android.app.Activity
import com.talberel.passengerflowcomponent.R

val Activity.ct_passenger_flow_rule_title: com.talberel.ui.title.CommonTitle get() = findViewById(R.id.ct_passenger_flow_rule_title)
val Activity.srl_passenger_flow_rule: com.talberel.ui.loading.LoadRefreshLayout get() = findViewById(R.id.srl_passenger_flow_rule)
val Activity.rv_passenger_flow_rule: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_passenger_flow_rule)
val Activity.tv_rly_passenger_flow_rule_sure: android.widget.TextView get() = findViewById(R.id.tv_rly_passenger_flow_rule_sure)
