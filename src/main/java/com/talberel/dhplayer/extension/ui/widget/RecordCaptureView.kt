/*
 * Bottom-anchored preview of the last recording: a fixed 100x75dp box holding a thumbnail with a
 * duration bar over its bottom edge. The box starts hidden, and showRecord reveals it and records
 * the path. Tapping the box hands that same path to onCaptureClick. The thumbnail is looked up as
 * a still image beside the video file.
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
import com.bumptech.glide.Glide
import com.talberel.dhplayer.extension.R
import app.permission.util.DensityUtils

/**
 * 视频录制截图视图
 */
class RecordCaptureView(context: Context) : CustomBaseView(context) {

	/**
	 * Receives the path last given to showRecord. It is only called when that path is non-empty.
	 */
	var onCaptureClick: ((String) -> Unit)? = null

	// 时长控件
	private val durationText: TextView
	private val thumbnail: ImageView
	private val container: ViewGroup
	private var filePath: String? = null

	init {
		orientation = LinearLayout.VERTICAL
		val space = Space(context)
		// The weighted space takes all leftover height, so the thumbnail box sits at the bottom of
		// this view.
		addView(space, LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			0,
		).apply {
			weight = 1F
		})
		val childParams = LinearLayout.LayoutParams(
			DensityUtils.dpToPx(100),
			DensityUtils.dpToPx(75)
		)
		childParams.marginStart = DensityUtils.dpToPx(20)
		// This call sets the left margin to 20dp and the bottom margin to 5dp.
		childParams.setMargins(DensityUtils.dpToPx(20), 0, 0, DensityUtils.dpToPx(5))
		thumbnail = ImageView(context).apply {
			layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
			)
			scaleType = ImageView.ScaleType.CENTER_CROP
			background = null
		}
		durationText = TextView(context).apply {
			layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				gravity = Gravity.BOTTOM
			}
			val padding5 = DensityUtils.dpToPx(5)
			setPadding(padding5, 0, padding5, 0)
			gravity = Gravity.END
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
		// Stays hidden until showRecord is first called, so nothing is drawn or clickable before a
		// recording exists.
		container.visibility = View.GONE
		container.setOnClickListener {
			if (filePath.isNullOrEmpty().not()) {
				onCaptureClick?.invoke(filePath!!)
			}
		}
	}

	/**
	 * 传入视频文件的路径与视频时长，使用GLIDE加载后缀名为jpg的同名文件(视频截图文件)并显示，
	 * 同时显示时长信息
	 */
	fun showRecord(filePath: String?, timeText: String) {
		container.visibility = View.VISIBLE
		durationText.text = timeText
		this.filePath = filePath
		if (filePath.isNullOrEmpty().not()) {
			Glide.with(context).load("file://" + filePath!!.replace(".mp4", ".jpg")).into(thumbnail)
		}
	}
}
