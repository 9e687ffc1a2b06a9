/*
 * Shows a small non-focusable bar at the bottom of the screen with an hh:mm:ss count of the time
 * since startTimer, and reports the whole-second count to an optional callback on each tick.
 * startTimer records the start time and posts a runnable on a main-thread handler, which redraws
 * the text, calls onTick and reposts itself one second later. onDismiss removes the runnable,
 * which ends the loop. onCreateDialog keeps the Dialog it builds so that onStart can reach its
 * window and restyle it each time it becomes visible.
 */
package com.talberel.dhplayer.extension.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.talberel.base.BaseDialogFragment
import com.talberel.dhplayer.extension.R
import java.text.DecimalFormat

@Suppress("DEPRECATION")
class DeviceTalkTimerDialog(private val callback: TimerCallback? = null) : BaseDialogFragment() {

    /**
     * Pads each field to two digits, so 5 shows as 05; values above 99 print in full.
     */
    private val timeFormat = DecimalFormat("00")
    private var rootLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var dialog: Dialog? = null
    /**
     * Wall-clock milliseconds at the last startTimer call; every tick measures the elapsed time
     * from here.
     */
    private var startTime: Long = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val timerRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Elapsed time is recomputed from the clock on each tick, so late posts don't add
            // drift. Example: 3725 s gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, shown as
            // 01:02:05.
            val runningTime = (System.currentTimeMillis() - startTime) / 1000
            val h = timeFormat.format((runningTime / 3600))
            val m = timeFormat.format(((runningTime % 3600) / 60))
            val s = timeFormat.format((runningTime % 60))
            timeView!!.text = "$h:$m:$s"
            callback?.onTick(runningTime)
            // Reposting from inside run keeps the tick going until onDismiss removes the runnable.
            handler.postDelayed(this, 1000)
        }
    }

    fun startTimer() {
        startTime = System.currentTimeMillis()
        // post rather than postDelayed shows 00:00:00 at once instead of after a second.
        handler.post(timerRunnable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        this.dialog = dialog
        this.dialog!!.setCancelable(false)
        // One the fragment manager re-creates (rotation, restore) has no callback and no talk to
        // time, as the talk ends with the screen, so it closes.
        if (callback == null) dismissAllowingStateLoss()
        return this.dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootLayout = inflater.inflate(R.layout.dialog_device_talk, container, false) as LinearLayout
        titleView = rootLayout?.findViewById(R.id.tx_device_talk_title)
        timeView = rootLayout!!.findViewById(R.id.tx_device_talk_time)
        return rootLayout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this, the handler would keep reposting the runnable after the dialog closes.
        handler.removeCallbacks(timerRunnable)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.0f)

        val layoutParams = window.attributes
        // Replaces all window flags with FLAG_NOT_FOCUSABLE alone, so the window behind keeps key
        // input and gets touches outside the bar.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The margin is a fraction of the screen height, so 0.12 lifts the bar 12% up from its
        // bottom gravity.
        layoutParams.verticalMargin = 0.12f
        window.attributes = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface TimerCallback {
        fun onTick(duration: Long)
    }
}
