/*
 * An icon that turns to 180 degrees or back to 0 over 200 ms.
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.talberel.ui.widget.AlphaImageView

/**
 * 旋转图标视图
 */
class RotateImageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AlphaImageView(context, attrs, defStyleAttr) {
	/**
	 * 旋转
	 */
	fun rotate(isRotate: Boolean) {
		// The target angle is absolute, so repeated calls with the same flag leave the icon where
		// it is.
		val angle = if (isRotate) 180F else 0F
		this.animate().rotation(angle).setDuration(200).start()
	}
}
