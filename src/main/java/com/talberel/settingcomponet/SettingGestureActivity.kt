/*
 * Lets the user turn a gesture lock on or off and redraw its pattern. isGestureInOpen holds the
 * displayed state. It is seeded from whether a stored pattern exists and changes only in
 * onActivityResult. Request code 1 stores a newly drawn pattern. Code 2 turns the lock off after
 * the current pattern is verified. Code 3 opens the drawing screen again after verification, and
 * its result comes back under code 1. switch() redraws the UI from the flag.
 */
package com.talberel.settingcomponet

import android.content.Intent
import android.view.View
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_gesture_switch.*
import logging.AppLogger
import toast.ToastUtil

class SettingGestureActivity : BaseActivity() {
	/**
	 * True while a gesture pattern is stored. switch() reflects it in the UI.
	 */
	private var isGestureInOpen = false

	override fun setContentView() {
		setContentView(R.layout.activity_gesture_switch)

	}

	override fun initView() {
		// Runs after the layout is set, so switch() can reach the views.
		isGestureInOpen = hasGesturePassword()
		switch()
	}

	override fun initData() {
	}

	override fun initListener() {
		title_gesture_switch!!.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
			override fun onCommonTitleClick(index: Int) {
				when (index) {
					0 -> {
						this@SettingGestureActivity.finish()
					}
				}
			}
		})

		ivGestureSwitch!!.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// When the switch is on, the current pattern is checked first and the lock turns
				// off only after that check succeeds. When it is off, the setting screen opens.
				// Either way the state changes only after a result comes back.
				if (isGestureInOpen()) {
					SettingComponentAbilityIndex.startVerifyActivityForResult(this@SettingGestureActivity, 1, GESTURE_VERIFY_REQUEST_CODE)
				} else {
					openGesture()
				}

				// This still shows the old state. onActivityResult refreshes it.
				switch()
			}
		})

		rly_gesture_redraw!!.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// The current pattern is checked before a new one can be drawn.
				SettingComponentAbilityIndex.startVerifyActivityForResult(this@SettingGestureActivity, 1, GESTURE_VERIFY_MODIFY_REQUEST_CODE)
			}
		})
	}

	private fun refreshSwitch() {
		// The switch's selected state mirrors the flag.
		ivGestureSwitch!!.isSelected = isGestureInOpen
	}

	private fun switch() {
		// The redraw row appears only while the lock is on.
		rly_gesture_redraw!!.visibility = if (isGestureInOpen) View.VISIBLE else View.GONE
		refreshSwitch()
	}

	companion object {
		/**
		 * These codes route results in onActivityResult, so each must stay distinct.
		 */
		private var SET_GESTURE_REQUEST_CODE = 1
		private var GESTURE_VERIFY_REQUEST_CODE = 2
		private var GESTURE_VERIFY_MODIFY_REQUEST_CODE = 3

		/**
		 * Verification counts as successful only when the result code equals this value.
		 */
		private var resultCode_ok = 1000
		/**
		 * The setting screen returns the drawn pattern under this extra key.
		 */
		private var key_pswd = "password"
	}


	private fun openGesture() {
		SettingComponentAbilityIndex.startGestureSettingActivityForResult(this, false, SET_GESTURE_REQUEST_CODE)
	}

	private fun closeGesture() {
		// Clears the flag without redrawing the UI. Callers follow this with switch().
		SettingComponentAbilityIndex.closeGestureLock()
		isGestureInOpen = false
	}

	/**
	 * Returns true only when a non-empty pattern is stored. A BusinessException while reading it
	 * counts as having no pattern.
	 */
	private fun hasGesturePassword(): Boolean {
		try {
			val oldGesture = SettingComponentAbilityIndex.getGesturePswd()
			if (oldGesture.isNotEmpty()) {
				return true
			}
		} catch (e: BusinessException) {
		}
		return false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if (requestCode == SET_GESTURE_REQUEST_CODE) {//设置手势开锁密码
			// When no data comes back, the state is left as it was.
			data?.let {
				val password = it.getStringExtra(key_pswd)
				try {
					// The flag becomes true only after the pattern is stored. If storing throws,
					// the switch stays as it was and an error toast shows.
					SettingComponentAbilityIndex.setGesturePswd(password)
					isGestureInOpen = true
					switch()
					ToastUtil.success(
						this@SettingGestureActivity,
						R.string.setting_gesture_pattern_success,
						0
					).show()
				} catch (e: BusinessException) {
					ToastUtil.error(
						this@SettingGestureActivity,
						R.string.setting_gesture_pattern_failed,
						0
					).show()
				}
			}
		} else if (requestCode == GESTURE_VERIFY_REQUEST_CODE) {//验证手势密码
			// Any other result code leaves the lock on.
			if (resultCode == resultCode_ok) {
				AppLogger.log(
					"46085",
					"GESTURE_VERIFY_CLOSE_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE"
				)
				closeGesture()
				switch()
			}
		} else if (requestCode == GESTURE_VERIFY_MODIFY_REQUEST_CODE) {//修改密码
			if (resultCode == resultCode_ok) {
				AppLogger.log(
					"46085",
					"GESTURE_VERIFY_MODIFY_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE"
				)
				// The flag is already true here. The new pattern replaces the stored one through
				// the request code 1 branch.
				openGesture()
			}
		}
	}

	/**
	 * The switch's click listener calls this to choose between verifying and setting a pattern.
	 */
	fun isGestureInOpen(): Boolean {
		return isGestureInOpen
	}
}
