package com.talberel.ui.seekbar

/**
 * One record span on a [DateSeekBar]: start and end in seconds from the bar's day start
 * ([baseTime], seconds since the epoch), drawn in its colour.
 */
data class ClipRect(val start: Long, val end: Long, val baseTime: Long) {
    var color: Int = 0xFF1565C0.toInt()
        private set

    fun setColor(color: Int) {
        this.color = color
    }
}
