package com.talberel.dss.play.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import app.play.PlayManager
import com.android.business.entity.DeviceInfo
import com.android.business.entity.EnergyInfo
import com.talberel.base.inner.IBaseUI
import com.talberel.dss.play.R

/**
 * The battery badge drawn over the window of a 4G low-power device: charge level and charging,
 * or that the device is in low-power mode or asleep.
 */
@SuppressLint("ViewConstructor")
class EnergyView(
    context: Context,
    private val baseUi: IBaseUI,
    val windowIndex: Int,
    val snCode: String,
    private val playManager: PlayManager
) : CustomBaseView(context) {
    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        gravity = Gravity.CENTER
        setPadding(8, 4, 8, 4)
    }

    init {
        addView(label)
    }

    /** The device (its sleep state) or a new energy reading; either may be null. */
    fun updateInfo(device: DeviceInfo?, energy: EnergyInfo?) {
        if (device?.state == DeviceInfo.DeviceState.Sleep) {
            play()
        } else if (energy != null) {
            label.visibility = View.VISIBLE
            label.text = context.getString(
                if (energy.chargeStatus == 1) R.string.play_energy_charging else R.string.play_energy_level,
                energy.electricity
            )
        }
    }

    fun hide() {
        label.text = ""
        label.visibility = View.GONE
    }

    fun showLowPower() {
        label.visibility = View.VISIBLE
        label.setText(R.string.play_energy_low_power)
    }

    /** Shows that the device sleeps and its picture starts once it wakes. */
    fun play() {
        label.visibility = View.VISIBLE
        label.setText(R.string.play_energy_sleep)
    }
}
