package com.talberel.huadesign.input

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talberel.huadesign.R

/**
 * A form row showing a value (or, while empty, a hint) in one line, tapped to change it.
 */
class HDMultiItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val contentView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        // The value and the arrow sit in a row of their own ("container"), where a caller may add views.
        val container = LinearLayout(context).apply { id = R.id.container; gravity = Gravity.CENTER_VERTICAL }
        container.addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        container.addView(TextView(context).apply { id = R.id.iv_right; text = "›"; setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f) })
        addView(container, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setContent(content: CharSequence?) {
        contentView.text = content
    }

    fun getContent(): CharSequence = contentView.text

    fun setHint(hint: CharSequence?) {
        contentView.hint = hint
    }

    /** The text size in sp. */
    fun setTextSize(sp: Int) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }
}
