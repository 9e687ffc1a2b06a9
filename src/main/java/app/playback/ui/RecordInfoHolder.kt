/*
 * Groups the record-info bar's views: day-switch buttons, date and record type.
 */
package app.playback.ui

import android.view.View
import android.widget.TextView

class RecordInfoHolder(
    val layoutRecordInfo: View,
    val btLastDay: View,
    val tvDate: TextView,
    val tvRecordType: TextView,
    val btNextDay: View
)
