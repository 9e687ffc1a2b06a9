/*
 * Inflates the record-time layout into this overlay and keeps its text view, so callers can push
 * in each new recording time string as it changes.
 */
package com.talberel.dss.play.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.talberel.dss.play.R;

/** The recording time drawn over a playing window while it records. */
public class PlayOnlineCustiomView extends CustomBaseView {
    private final TextView recordTime;

    public PlayOnlineCustiomView(Context context) {
        super(context);
        addView(LayoutInflater.from(context).inflate(R.layout.layout_record_time_view, this, false));
        recordTime = findViewById(R.id.tv_record_time);
    }

    /**
     * Sets the text as given; the caller formats the time.
     */
    public void setPlayRecordTime(String time) {
        recordTime.setText(time);
    }
}
