/*
 * A snapshot preview that loads an image from a given url into a cover and shows an optional time
 * label. The click listener is fixed at construction. Each tap passes the url stored by the most
 * recent showSnapshot call.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.bumptech.glide.Glide
import com.talberel.dhplayer.extension.R

/**
 * 视频截图预览
 */
@SuppressLint("ViewConstructor")
class SnapshotCaptureView(
	context: Context?, callback: OnSnapshotClickListener
) : CustomBaseView(context) {

	// 封面
	private var cover: ImageView? = null
	private var timeContainer: RelativeLayout? = null
	private var timeText: TextView? = null
	private var url: String? = null

	init {
		// Passing this as parent with attachToRoot false gives the root its layout params from
		// this view, and addView below attaches it.
		val view = LayoutInflater.from(context)
			.inflate(R.layout.layout_local_snap_record, this, false)
		cover = view.findViewById(R.id.img_play_cover)
		timeContainer = view.findViewById(R.id.rl_record_time)
		timeText = view.findViewById(R.id.tx_record_time)
		view.setOnClickListener {
			this.url.let {
				callback.onSnapshotClick(it!!)
			}
		}
		addView(view)
	}

	fun showSnapshot(url: String, time: String) {
		// The url is kept so a later tap reports the image currently shown.
		this.url = url
		// Glide loads the image asynchronously, so the cover may update after this method returns.
		val requestBuilder = Glide.with(context).load(url)
		requestBuilder.into(cover!!)
		// An empty time makes the time box invisible but keeps its space. A non-empty time only
		// sets the text and shows the time box.
		if (TextUtils.isEmpty(time).not()) {
			timeText!!.text = time
			timeContainer!!.visibility = View.VISIBLE
		} else {
			timeContainer!!.visibility = View.INVISIBLE
		}
	}

	interface OnSnapshotClickListener {
		fun onSnapshotClick(url: String)
	}
}
