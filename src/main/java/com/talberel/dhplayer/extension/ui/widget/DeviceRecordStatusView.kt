/*
 * Shows a recording marker that blinks on the main thread after startBlink() is called. The
 * Handler loop toggles the sign between visible and invisible once per second. Detaching removes
 * the pending toggle, and attaching reposts it while blinking is true.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R

class DeviceRecordStatusView constructor(context: Context) : CustomBaseView(context) {

    /**
     * With attachToRoot true, inflate returns this view itself. statusView is therefore this view,
     * and scaling it scales the whole indicator from its top-left corner.
     */
    private val statusView: View = LayoutInflater.from(context)
        .inflate(R.layout.layout_device_record_status_view, this, true)
    private val recordSignView: View = statusView.rootView.findViewById<View>(R.id.view_record_sign)
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var blinking = false

    private val blinker: Runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (recordSignView.visibility == View.VISIBLE) {
                // INVISIBLE keeps the sign's space, so the layout does not shift while it blinks;
                // one full on/off cycle takes 2 seconds.
                recordSignView.visibility = View.INVISIBLE
            } else {
                recordSignView.visibility = View.VISIBLE
            }
            handler.postDelayed(this, 1000)
        }
    }

    fun startBlink() {
        blinking = true
        handler.post(blinker)
    }

    override fun doScaleChildView(scaleX: Float, scaleY: Float) {
        super.doScaleChildView(scaleX, scaleY)
        statusView.pivotX = 0f
        statusView.pivotY = 0f
        statusView.scaleX = scaleX
        statusView.scaleY = scaleY
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blinking) {
            // Removing first keeps a single pending blinker after the view is reattached.
            handler.removeCallbacks(blinker)
            handler.post(blinker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(blinker)
    }
}
