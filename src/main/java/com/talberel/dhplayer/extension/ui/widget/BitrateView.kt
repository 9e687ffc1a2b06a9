/*
 * Overlays a channel name and a bitrate string on a play window and keeps both labels near their
 * corners while the window is scaled. The layout is inflated without attaching and then added in
 * init. doScaleChildView scales each label and pulls it outward with negative margins.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R

import app.permission.util.DensityUtils

class BitrateView constructor(context: Context) : CustomBaseView(context) {
    private val layout: View = LayoutInflater.from(context)
        .inflate(R.layout.layout_play_bitrate, this, false)
    private val channelNameView: TextView = layout.findViewById(R.id.tv_channel_name)
    private val bitrateView: TextView = layout.findViewById(R.id.tv_bitrate)

    init {
        addView(layout)
    }

    fun setBitrate(bitrate: String) {
        bitrateView.text = bitrate
    }

    fun setChannelName(channelName: String){
        channelNameView.text = channelName
    }

    /**
     * Each label scales about its own centre, so shrinking leaves a gap around it. The margins
     * grow more negative as scaleY drops: scaleY 0.5 with an 8 dp value of 16 px gives a bottom
     * margin of -8 px, and at scaleY 1 every margin is 0. All four margins are derived from scaleY
     * alone.
     */
    override fun doScaleChildView(scaleX: Float, scaleY: Float) {
        super.doScaleChildView(scaleX, scaleY)
        channelNameView.scaleX = scaleX
        channelNameView.scaleY = scaleY
        bitrateView.scaleX = scaleX
        bitrateView.scaleY = scaleY

        //调整一下bitrate位置
        var params = bitrateView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = -((1-scaleY) * DensityUtils.dp2px(context, 8)).toInt()
        params.rightMargin = -((1-scaleY) * DensityUtils.dp2px(context, 40)).toInt()
        bitrateView.layoutParams = params

        params = channelNameView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = -((1-scaleY) * DensityUtils.dp2px(context, 8)).toInt()
        params.leftMargin = -((1-scaleY) * DensityUtils.dp2px(context, 75)).toInt()
        channelNameView.layoutParams = params

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
