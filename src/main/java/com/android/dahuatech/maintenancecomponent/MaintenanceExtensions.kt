/*
 * Colours a round progress bar and its text by the ratio of value to total, using three colour
 * bands.
 */
package com.android.dahuatech.maintenancecomponent

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.talberel.ui.widget.RoundProgressBar

@SuppressLint("ResourceAsColor")
fun RoundProgressBar.initColor(value: Int, total: Int) {
    // Float division never throws: a zero total gives Infinity (e.g. 3/0), which lands in the top
    // band, and 0/0 gives NaN, which fails both tests and falls to the last band.
    val percent = value.toFloat() / total.toFloat()
    // The first matching branch wins, so thresholds go from high to low; e.g. 4 of 5 = 0.8 picks
    // C_T3, 3 of 5 = 0.6 picks C_T5.
    when {
        percent >= 0.8 -> {
            setRoundProgressColor(ContextCompat.getColor(context, R.color.C_T3))
            setTextColor(ContextCompat.getColor(context, R.color.C_T3))
        }
        percent >= 0.5 -> {
            setRoundProgressColor(ContextCompat.getColor(context, R.color.C_T5))
            setTextColor(ContextCompat.getColor(context, R.color.C_T5))
        }
        else -> {
            setRoundProgressColor(ContextCompat.getColor(context, R.color.C_T4))
            setTextColor(ContextCompat.getColor(context, R.color.C_T4))
        }
    }
}
