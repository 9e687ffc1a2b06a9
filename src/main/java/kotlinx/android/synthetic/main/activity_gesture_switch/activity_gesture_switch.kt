package kotlinx.android.synthetic.main.activity_gesture_switch

import android.widget.ImageView
import android.widget.RelativeLayout
import com.talberel.ui.title.CommonTitle
import android.app.Activity
import com.talberel.settingcomponet.R

// The views of layout activity_gesture_switch, found by id (the imports the old Kotlin Android Extensions served).
val Activity.title_gesture_switch: CommonTitle get() = findViewById(R.id.title_gesture_switch)
val Activity.ivGestureSwitch: ImageView get() = findViewById(R.id.ivGestureSwitch)
val Activity.rly_gesture_redraw: RelativeLayout get() = findViewById(R.id.rly_gesture_redraw)
