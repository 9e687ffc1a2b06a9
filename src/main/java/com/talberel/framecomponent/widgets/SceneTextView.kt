/*
 * Marks a selected text view with a check icon at its start edge and removes the icon when it is
 * deselected.
 */
package com.talberel.framecomponent.widgets

import android.content.Context
import android.util.AttributeSet
import com.talberel.framecomponent.R

class SceneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // A resource id of 0 removes the drawable at that position.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (selected) R.mipmap.icon_account_check else 0, 0, 0, 0
        )
    }
}
