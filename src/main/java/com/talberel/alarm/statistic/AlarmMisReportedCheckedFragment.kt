/*
 * A fragment whose whole view is one TextView working as a checkable toggle, kept in step with the
 * shared ToggleNotifier state. The view takes its starting selection from
 * ToggleNotifier.isEnabled, and a click flips that selection and writes it back to the flag. While
 * the view exists the fragment is registered as a listener, so onToggled can apply outside
 * changes. refreshIcon shows or clears the start-side check drawable to match the selection.
 */
package com.talberel.alarm.statistic

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.state.ToggleNotifier
import theme.toDp
import com.talberel.alarm.R
import com.talberel.base.BaseFragment

class AlarmMisReportedCheckedFragment : BaseFragment(), ToggleNotifier.ToggleListener {

	private var mode = 0

	companion object FACTORY {
		fun newInstance(mode: Int) = AlarmMisReportedCheckedFragment().apply {
			arguments = Bundle().apply { putInt("key_mode", mode) }
		}
	}

	private fun refreshIcon(view: View) {
		when {
			// A selected view gets the default check drawable; an unselected one gets resource 0,
			// which clears the drawable.
			view.isSelected -> setCheckIcon(view as TextView)
			else -> setCheckIcon(view as TextView, 0)
		}
	}

	private fun setCheckIcon(view: TextView, @DrawableRes drawable: Int = R.drawable.hd_button_check) {
		view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
	}

	override fun initListener() {
		view?.let {
			it.setOnClickListener {
				// The inner it is the clicked view, the same TextView, so the cast in refreshIcon
				// holds.
				it.isSelected = it.isSelected.not()
				refreshIcon(it)
				ToggleNotifier.isEnabled = it.isSelected
			}
		}
	}

	override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = TextView(requireContext()).apply {
		layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
			setMargins(0, 10.toDp(), 0, 14.toDp())
			gravity = Gravity.CENTER
		}
		text = getString(R.string.alarm_only_count_data_from_confirmed_alarms)
		setPadding(10.toDp(), 6.toDp(), 10.toDp(), 6.toDp())
		setBackgroundResource(R.drawable.selector_alarm_checked)
		setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_alarm_checked_text))
		// Starting from the shared flag makes a newly created view match the current state.
		isSelected = ToggleNotifier.isEnabled
		refreshIcon(this)
	}

	override fun initData() {

	}

	override fun onToggled(enabled: Boolean) {
		// Does nothing when the view is null.
		view?.apply {
			isSelected = enabled
			refreshIcon(this)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The key must match the one written by newInstance; if there are no arguments, mode stays
		// 0.
		arguments?.let { mode = it.getInt("key_mode") }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// This pairs with the registration in onViewCreated, so onToggled is not called for a view
		// that has been destroyed.
		ToggleNotifier.removeListener(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ToggleNotifier.addListener(this)
	}
}
