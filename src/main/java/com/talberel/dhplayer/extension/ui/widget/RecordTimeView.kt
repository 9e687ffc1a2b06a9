/*
 * A recording clock that shows the time since startTimer as hh:mm:ss, refreshed once a second by a
 * runnable posted on the main looper. timerRunning and startTime survive detaching, so
 * re-attaching resumes the count from the original start rather than from zero.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R
import java.text.DecimalFormat

/**
 * 录像时间视图
 */
class RecordTimeView(context: Context) : CustomBaseView(context) {

	private val timeText: TextView
	private val timeContainer: LinearLayout

	private val formatter = DecimalFormat("00")
	private var startTime: Long = 0L
	private val handler = Handler(Looper.getMainLooper())
	private var timerRunning = false
	private val timerTask = object : Runnable {
		@SuppressLint("SetTextI18n")
		override fun run() {
			// Whole seconds since the start: 3725 s yields 01:02:05. The "00" pattern only pads,
			// so 100 hours or more prints three digits.
			val elapsedTime = (System.currentTimeMillis() - startTime) / 1000L
			val hours = formatter.format(elapsedTime / 3600)
			val minutes = formatter.format((elapsedTime % 3600) / 60)
			val seconds = formatter.format(elapsedTime % 60)
			timeText.text = "$hours:$minutes:$seconds"
			handler.postDelayed(this, 1000)
		}
	}

	init {
		val inflate = LayoutInflater.from(context)
			.inflate(R.layout.layout_record_time_view, null, false)
		timeText = inflate.findViewById(R.id.tv_record_time)
		timeContainer = inflate.findViewById(R.id.layout_time_container)
		addView(inflate)
	}

	override fun doScaleChildView(widthRatio: Float, heightRatio: Float) {
		super.doScaleChildView(widthRatio, heightRatio)
		// A top-left pivot keeps the time box anchored at its origin while it scales.
		timeContainer.pivotX = 0F
		timeContainer.pivotY = 0F
		timeContainer.scaleX = widthRatio
		timeContainer.scaleY = heightRatio
	}

	fun startTimer() {
		startTime = System.currentTimeMillis()
		timerRunning = true
		handler.post(timerTask)
	}

	fun stopTimer() {
		timerRunning = false
		handler.removeCallbacks(timerTask)
	}

	fun getTimeText() = timeText.text.toString()

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (timerRunning) {
			// Removing first keeps a single tick chain when the view is re-attached.
			handler.removeCallbacks(timerTask)
			handler.post(timerTask)
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Only stops the ticks. timerRunning stays set, so onAttachedToWindow can restart them.
		handler.removeCallbacks(timerTask)
	}
}
