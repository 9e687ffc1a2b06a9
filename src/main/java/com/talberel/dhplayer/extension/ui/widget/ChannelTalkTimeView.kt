/*
 * Shows a talk icon and an elapsed-time label in HH:MM:SS form inside a rounded pill, counting up
 * from the moment start() is called. A main-thread Handler runs the ticker once per second.
 * start() records the start time and posts the ticker, and stop() removes it. Detaching pauses the
 * ticker and attaching resumes it while running is true. Each tick recomputes the time from the
 * wall clock, so time spent detached still counts.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R

import app.permission.util.DensityUtils

import java.text.DecimalFormat

class ChannelTalkTimeView constructor(context: Context) : CustomBaseView(context) {
    private val timeView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setPaddingRelative(DensityUtils.dp2px(10), 0, 0, 0)
    }
    /**
     * Declared as View but built as a LinearLayout, hence the casts when children are added.
     */
    private val container: View
    private var startTime: Long = 0L
    private val format: DecimalFormat
    private val handler: Handler
    private val ticker: Runnable
    private var running = false

    init {
        orientation = VERTICAL

        container = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            var params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                DensityUtils.dp2px(14),
                DensityUtils.dp2px(14),
                DensityUtils.dp2px(14),
                DensityUtils.dp2px(14)
            )
            layoutParams = params
            setPaddingRelative(
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(2),
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(2)
            )
            setBackgroundResource(R.drawable.dh_play_talk_time_bg)
        }

        // 图标
        val icon = ImageView(context).apply {
            setBackgroundResource(R.drawable.dh_play_preview_talk_icon)
        }
        (container as LinearLayout).addView(icon, LinearLayout.LayoutParams(
            DensityUtils.dp2px(12),
            DensityUtils.dp2px(12)
        ))

        // 时间文本
        (container as LinearLayout).addView(timeView)
        addView(container)
        // DecimalFormat("00") pads each part to two digits; hours past 99 print with more digits.
        format = DecimalFormat("00")
        handler = Handler(Looper.getMainLooper())
        ticker = object : Runnable {
            @SuppressLint("SetTextI18n")
            override fun run() {
                // Example: 3725 s elapsed gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and
                // 3725%60 = 5 seconds, shown as 01:02:05.
                val delta = (System.currentTimeMillis() - startTime) / 1000
                val hours = format.format(delta / 3600)
                val minutes = format.format(delta % 3600 / 60)
                val seconds = format.format(delta % 60)
                timeView.text = "$hours:$minutes:$seconds"
                // Reschedules itself every 1000 ms until stop() or detaching removes it.
                handler.postDelayed(this, 1000)
            }
        }

    }

    override fun doScaleChildView(scaleX: Float, scaleY: Float) {
        super.doScaleChildView(scaleX, scaleY)

        // Only the pill is scaled, so its 14 dp margins inside this view stay unscaled.
        container.pivotX = 0f // 以左上角为锚点缩放
        container.pivotY = 0f
        container.scaleX = scaleX
        container.scaleY = scaleY
    }

    fun start() {
        // Calling start() again resets the count to zero.
        startTime = System.currentTimeMillis()
        running = true
        handler.post(ticker)
    }

    fun stop() {
        running = false
        // The last shown time stays on screen after stopping, so getTimeText can still read it.
        handler.removeCallbacks(ticker)
    }

    fun getTimeText(): String = timeView.text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before posting keeps at most one pending ticker after the view is reattached.
        if (running) {
            handler.removeCallbacks(ticker)
            handler.post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // running stays true here, so onAttachedToWindow restarts the ticker.
        handler.removeCallbacks(ticker)
    }
}
