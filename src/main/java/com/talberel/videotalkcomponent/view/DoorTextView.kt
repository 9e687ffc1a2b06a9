package com.talberel.videotalkcomponent.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An unlock button of a call screen: shown as opened (selected) for three seconds after its door opens. */
class DoorTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun onDoorOpened() {
        isSelected = true
        postDelayed({ isSelected = false }, 3000)
    }
}
