package com.talberel.videotalkcomponent.view

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView

/** The overlay of a recording call video: the time recorded so far. */
class EvroNexCustomView(context: Context) : CustomBaseView(context) {
    private val timeText = TextView(context).apply { setTextColor(Color.RED) }

    init {
        addView(timeText)
    }

    fun setPlayRecordTime(time: String) {
        timeText.text = time
    }
}
