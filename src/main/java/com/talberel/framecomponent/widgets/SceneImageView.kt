/*
 * Shows the selector background while selected and a transparent one otherwise, so a selected
 * scene item is highlighted.
 */
package com.talberel.framecomponent.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.talberel.framecomponent.R

class SceneImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setBackgroundResource(R.drawable.bg_scene_item_selector)
        } else {
            // Clearing to transparent drops the selector rather than leaving it drawn.
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
