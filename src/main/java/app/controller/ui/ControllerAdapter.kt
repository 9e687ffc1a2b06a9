/*
 * Binds a list of BaseController items to icon buttons in a RecyclerView, in a vertical or
 * horizontal style fixed at construction. setData replaces the list and setHighlighted switches
 * the vertical tint, and both redraw every row. onBindViewHolder reads each controller's config
 * and state to pick tint, icon, enabled, selected and level, and forwards icon clicks to the
 * controller. setLayoutMode only affects views inflated after the call, so it has to come before
 * rows are created.
 */
package app.controller.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.switchmap.LayoutType
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController

class ControllerAdapter(private val horizontal: Boolean) :
    RecyclerView.Adapter<ControllerViewHolder>() {

    private var highlighted = false
    private val controllers = arrayListOf<BaseController>()
    private var layoutMode: LayoutType = LayoutType.LINEAR

    override fun onBindViewHolder(holderController: ControllerViewHolder, position: Int) {
        val controller = controllers[position]
        val icon = holderController.icon
        val controllerConfig = controller.defaultConfig
        // Vertical tint depends only on the adapter-wide highlight flag: white when highlighted,
        // black otherwise.
        if (!horizontal) {
            val color = if (highlighted) R.color.bg_color_ffffff else R.color.bg_color_000000
            icon.setColorFilter(ContextCompat.getColor(icon.context, color))
        } else {
            // Horizontal rows use the picker tint only for single-status controllers that report
            // idle; all other rows stay white.
            val color = if (controllerConfig.singleStatus) {
                if (controller.isIdle()) R.color.HDUIColorMWPicker else R.color.bg_color_ffffff
            } else {
                R.color.bg_color_ffffff
            }
            icon.setColorFilter(ContextCompat.getColor(icon.context, color))
        }
        icon.setImageResource(if (horizontal) controller.defaultConfig.hIcon else controller.defaultConfig.vIcon)
        icon.isEnabled = controller.isPlaybackAvailable()
        icon.isSelected = controller.isIdle()
        // -1 means there is no window index; otherwise the index becomes the drawable level, so an
        // index of 2 shows level 2 of a level-list icon.
        if (-1 != controller.getWindowIndex()) {
            icon.setImageLevel(controller.getWindowIndex())
        }
        holderController.icon.setOnClickListener {
            controller.onClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ControllerViewHolder {
        val layout = if (horizontal) R.layout.item_hor_controller else R.layout.item_basic_controller
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        if (horizontal && layoutMode == LayoutType.FLEX) {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return ControllerViewHolder(view)
    }

    fun setLayoutMode(mode: LayoutType) {
        layoutMode = mode
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return controllers.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(controllers: List<BaseController>) {
        this.controllers.clear()
        this.controllers.addAll(controllers)
        notifyDataSetChanged()
    }
}
