/*
 * Adds the portrait playback controls under the base vertical layout. An inflated seek view is
 * added as a child, and its views are handed to linkageService as a record-info holder (previous
 * day, date, record type, next day) and a seek holder. Both bindings happen in
 * onLayoutInitialized, after the base layout exists.
 */
package com.talberel.dhplayer.extension.ui

import android.view.LayoutInflater
import com.talberel.dhplayer.extension.ui.base.VerticalControllerFragment
import databinding.PlaybackSeekControllerBinding
import app.playback.ui.RecordInfoHolder
import app.playback.ui.SeekViewHolder

class PlaybackVerticalControllerFragment : VerticalControllerFragment() {

    private lateinit var seekBinding: PlaybackSeekControllerBinding


    override fun onLayoutInitialized() {
        super.onLayoutInitialized()
        seekBinding = PlaybackSeekControllerBinding.inflate(LayoutInflater.from(requireContext()))
        addChildView(seekBinding.root)
        linkageService.playbackBindRecordControlView(
            RecordInfoHolder(
                seekBinding.layoutRecordInfo,
                seekBinding.btLastDay,
                seekBinding.tvDate,
                seekBinding.tvRecordType,
                seekBinding.btNextDay
            )
        )
        // false marks this as the vertical seek view. Unlike the horizontal one, it includes the
        // time label and the backoff, stop and forward buttons.
        linkageService.playbackBindSeekView(
            SeekViewHolder(
                seekBar = seekBinding.seekbar,
                tvControlTime = seekBinding.tvControlTime,
                cancelView = seekBinding.cancelView,
                backoffView = seekBinding.backoffView,
                stopView = seekBinding.stopView,
                forwardView = seekBinding.forwardView,
            ),
            false
        )
    }
}
