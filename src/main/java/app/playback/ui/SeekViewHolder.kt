/*
 * Bundles a date seek bar with optional playback controls. Each control except the seek bar
 * defaults to null, so callers pass only the views their layout has.
 */
package app.playback.ui

import android.view.View
import android.widget.TextView
import com.talberel.dhplayer.extension.ui.widget.CancelSeekView
import com.talberel.ui.seekbar.DateSeekBar

data class SeekViewHolder(
    val seekBar: DateSeekBar,
    val tvControlTime: TextView? = null,
    val cancelView: CancelSeekView? = null,
    val backoffView: View? = null,
    val stopView: View? = null,
    val forwardView: View? = null,
    val horizontalBottomControlView: View? = null,
)
