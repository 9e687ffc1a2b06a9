/*
 * A corner toggle button: a single image view whose selected state flips on each tap and is
 * reported through callback, while setSelect changes that state from code without notifying
 * callback.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView
import com.talberel.dhplayer.extension.R
import app.permission.util.DensityUtils

/**
 * 鱼眼切换自定义视图
 */
class FishEyeVRCustomView(context: Context) : CustomBaseView(context) {

	interface OnSelectListener {
		fun onSelectChanged(selected: Boolean)
	}

	var callback: OnSelectListener? = null

	init {
		val imageView = ImageView(context)
		imageView.layoutParams = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// The right and bottom padding of 12dp each are set from these two values, keeping the
		// icon inset from the bottom-end corner that gravity pushes it into.
		val rightPadding = DensityUtils.dpToPx(12)
		val density = DensityUtils.dpToPx(12)
		imageView.setPadding(0, 0, rightPadding, density)
		imageView.setImageResource(R.drawable.dh_play_preview_fish_vr_selector)
		addView(imageView)
		imageView.setOnClickListener {
			imageView.isSelected = !imageView.isSelected
			callback?.onSelectChanged(imageView.isSelected)
		}

		gravity = Gravity.END or Gravity.BOTTOM
	}

	/**
	 * Only the image view is added in init, so child 0 is always that view.
	 */
	fun setSelect(select: Boolean) {
		val childAt = getChildAt(0)
		childAt.isSelected = select
	}
}
