/*
 * Gives an Activity typed access to the views of layout activity_setting_monitor. Every getter
 * repeats findViewById on the content view, so it needs that layout set. A missing id throws
 * because the declared types are non-null.
 */
package kotlinx.android.synthetic.main.activity_setting_monitor

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talberel.ui.title.CommonTitle
import android.app.Activity
import com.talberel.settingcomponet.R

// The views of layout activity_setting_monitor, found by id (the imports the old Kotlin Android Extensions served).
val Activity.ct_setting_title: CommonTitle get() = findViewById(R.id.ct_setting_title)
/**
 * The six SwitchCompat getters each search anew, so keep one in a local when setting its listener
 * and state together.
 */
val Activity.sc_rtsps: SwitchCompat get() = findViewById(R.id.sc_rtsps)
val Activity.iv_play_back_picture_in_picture_switch: SwitchCompat get() = findViewById(R.id.iv_play_back_picture_in_picture_switch)
val Activity.sc_window_adjustment: SwitchCompat get() = findViewById(R.id.sc_window_adjustment)
val Activity.sc_hardware_decoding: SwitchCompat get() = findViewById(R.id.sc_hardware_decoding)
val Activity.sc_video_direct_form_device: SwitchCompat get() = findViewById(R.id.sc_video_direct_form_device)
val Activity.sc_record_status: SwitchCompat get() = findViewById(R.id.sc_record_status)
val Activity.layout_stream_encryption: LinearLayout get() = findViewById(R.id.layout_stream_encryption)
val Activity.layout_play_back_query_type: LinearLayout get() = findViewById(R.id.layout_play_back_query_type)
/**
 * txt_channel_max_fl and txt_cloud_step_fl are FrameLayouts despite the txt_ prefix; the TextViews
 * are the ids without _fl.
 */
val Activity.txt_channel_max_fl: FrameLayout get() = findViewById(R.id.txt_channel_max_fl)
val Activity.txt_cloud_step_fl: FrameLayout get() = findViewById(R.id.txt_cloud_step_fl)
val Activity.fl_video_default_stream: FrameLayout get() = findViewById(R.id.fl_video_default_stream)
val Activity.txt_play_back_query_type: TextView get() = findViewById(R.id.txt_play_back_query_type)
val Activity.txt_default_stream: TextView get() = findViewById(R.id.txt_default_stream)
val Activity.txt_cloud_step: TextView get() = findViewById(R.id.txt_cloud_step)
val Activity.txt_channel_max: TextView get() = findViewById(R.id.txt_channel_max)
