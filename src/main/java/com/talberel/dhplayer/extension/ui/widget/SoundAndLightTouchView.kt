/*
 * A volume or brightness indicator: an icon chosen by setMode and a progress bar whose range and
 * value the caller sets.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R

/**
 * 音量或者亮度控制滑块
 */
class SoundAndLightTouchView(context: Context) : CustomBaseView(context) {

	// 图标
	private val icon: ImageView
	private val progressBar: ProgressBar

	init {
		// Inflating with this as root attaches the layout directly, so the lookups below search
		// this view.
		val inflate = LayoutInflater.from(context)
			.inflate(R.layout.layout_sound_and_light_touch_view, this)
		icon = inflate.findViewById(R.id.iv_touch_icon)
		progressBar = inflate.findViewById(R.id.progress_touch)
	}

	fun setMode(mode: Int) {
		// Any value other than LIGHT_MODE, not only AUDIO_MODE, shows the audio icon.
		if (mode == LIGHT_MODE) {
			icon.setImageResource(R.drawable.dh_play_touch_view_light_icon)
		} else {
			icon.setImageResource(R.drawable.dh_play_touch_view_audio_icon)
		}
	}

	/**
	 * ProgressBar clamps the value to its current max, so call setProgressMax first when the range
	 * changes.
	 */
	fun setProgress(progress: Int) {
		progressBar.progress = progress
	}

	fun setProgressMax(max: Int) {
		progressBar.max = max
	}

	companion object {

		val LIGHT_MODE = 0

		val AUDIO_MODE = 1
	}
}
