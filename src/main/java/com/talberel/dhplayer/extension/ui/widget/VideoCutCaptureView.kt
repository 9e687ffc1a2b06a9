/*
 * A bottom-anchored clip thumbnail showing a default image with a duration bar across its bottom
 * edge. It stays hidden until showDuration supplies a length in seconds, formats it and reveals
 * the box. Taps only fire onCaptureClick with no arguments, so the caller must track which clip it
 * refers to.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R
import app.permission.util.DensityUtils

/**
 * 视频剪辑缩略图视图，显示时长并响应点击
 */
class VideoCutCaptureView(context: Context) : CustomBaseView(context) {

	var onCaptureClick: (() -> Unit)? = null

	// 时长控件
	private val durationText: TextView
	private val thumbnail: ImageView
	private val container: ViewGroup

	init {
		orientation = LinearLayout.VERTICAL
		val space = Space(context)
		// The weighted space absorbs spare height, pushing the thumbnail box to the bottom.
		addView(space, LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, 0
		).apply {
			weight = 1F
		})
		val childParams = LinearLayout.LayoutParams(
			DensityUtils.dpToPx(100), DensityUtils.dpToPx(75)
		)
		childParams.marginStart = DensityUtils.dpToPx(20)
		childParams.setMargins(DensityUtils.dpToPx(20), 0, 0, DensityUtils.dpToPx(5))
		thumbnail = ImageView(context).apply {
			layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			scaleType = ImageView.ScaleType.CENTER_CROP
			background = null
			// A fixed placeholder image is shown, as nothing in this view loads a real frame.
			setImageResource(R.mipmap.icon_record_default)
		}
		durationText = TextView(context).apply {
			layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				gravity = Gravity.BOTTOM
			}
			val padding5 = DensityUtils.dpToPx(5)
			setPadding(padding5, 0, padding5, 0)
			this.gravity = Gravity.END
			textSize = 12f
			setTextColor(ContextCompat.getColor(context, R.color.text_color_ffffff))
			setBackgroundColor(ContextCompat.getColor(context, R.color.C6))
			setCompoundDrawablesRelativeWithIntrinsicBounds(
				R.drawable.dh_play_files_video, 0, 0, 0
			)
		}
		container = FrameLayout(context).apply {
			addView(thumbnail)
			addView(durationText)
		}
		addView(container, childParams)
		// Kept hidden until showDuration runs, so the box cannot be tapped before a duration is
		// known.
		container.visibility = View.GONE
		container.setOnClickListener {
			onCaptureClick?.invoke()
		}
	}

	/**
	 * Formats seconds, dropping the hour field below an hour. 45 gives "00:45", 125 gives "02:05",
	 * and 3725 gives hours 1, remaining minutes 2 and seconds 3725 - 3720 = 5, so "01:02:05".
	 */
	private fun formatDuration(duration: Int): String {
		if (duration < 60) {
			return "00:${padTwoDigits(duration)}"
		}
		val minutes = duration / 60
		if (minutes < 60) {
			val seconds = duration % 60
			return "${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
		}
		val hours = minutes / 60
		val remainingMinutes = minutes % 60
		val remainingSeconds = duration - (hours * 3600 + remainingMinutes * 60)
		return "${padTwoDigits(hours)}:${padTwoDigits(remainingMinutes)}:${padTwoDigits(remainingSeconds)}"
	}

	private fun padTwoDigits(value: Int): String {
		// "%02d" pads to at least two digits and never truncates, so 100 hours prints "100".
		return String.format("%02d", value)
	}

	fun showDuration(duration: Long) {
		container.visibility = View.VISIBLE
		// The Long is narrowed to Int before formatting, so only values within Int range format as
		// their true length.
		durationText.text = formatDuration(duration.toInt())
	}
}
