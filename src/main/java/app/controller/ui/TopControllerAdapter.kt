/*
 * Shows BaseController items as icon-plus-label rows in a RecyclerView, vertical or horizontal as
 * chosen at construction. setData replaces the backing list and setHighlighted changes the
 * vertical icon tint, and both redraw all rows. setLayoutMode only affects rows inflated after the
 * call. Binding combines defaultConfig and uiConfig with the controller's playback and idle state
 * to set the tint, text, colors and enabled/selected flags on the icon, label and container. The
 * whole row forwards clicks to the controller.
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

class TopControllerAdapter(private val horizontal: Boolean) :
    RecyclerView.Adapter<TopControllerViewHolder>() {

    private var highlighted = false
    private val controllers = arrayListOf<BaseController>()
    private var layoutMode: LayoutType = LayoutType.LINEAR

    override fun onBindViewHolder(holderController: TopControllerViewHolder, position: Int) {
        val controller = controllers[position]
        val icon = holderController.icon
        val label = holderController.label
        val layout = holderController.layout
        val controllerConfig = controller.defaultConfig
        val uiConfig = controller.uiConfig
        if (!horizontal) {
            val color = if (highlighted) R.color.bg_color_eff2f6 else R.color.bg_color_000000
            icon.setColorFilter(ContextCompat.getColor(icon.context, color))
        } else {
            // Horizontal rows use the picker tint only when both configs are single-status and the
            // controller is idle; otherwise the tint is black.
            val color = if (controllerConfig.singleStatus && uiConfig.singleStatus) {
                if (controller.isIdle()) R.color.HDUIColorMWPicker else R.color.bg_color_000000
            } else {
                R.color.bg_color_000000
            }
            icon.setColorFilter(ContextCompat.getColor(icon.context, color))
        }
        icon.setImageResource(if (horizontal) controller.defaultConfig.hIcon else controller.defaultConfig.vIcon)
        label.setText(controller.uiConfig.vText)

        icon.isEnabled = controller.isPlaybackAvailable()
        label.isEnabled = controller.isPlaybackAvailable()

        // The label color follows the enabled flag set just above: light when playback is
        // available, grey otherwise.
        if (label.isEnabled){
            label.setTextColor(ContextCompat.getColor(label.context,R.color.bg_color_eff2f6))
        }else{
            label.setTextColor(ContextCompat.getColor(label.context,R.color.bg_color_525252))
        }

        layout.isEnabled = controller.isPlaybackAvailable()
        // The icon, label and container all take the same selected state from isIdle().
        icon.isSelected = controller.isIdle()
        label.isSelected = controller.isIdle()
        layout.isSelected = controller.isIdle()
        if (-1 != controller.getWindowIndex()) {
            icon.setImageLevel(controller.getWindowIndex())
        }

        // The listener sits on the whole row, whereas ControllerAdapter listens on the icon only.
        holderController.itemView.setOnClickListener {
            controller.onClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): TopControllerViewHolder {
        val layout =
            if (horizontal) R.layout.item_top_hor_controller else R.layout.item_top_controller
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // With FLEX, horizontal rows fill the parent's width instead of keeping the inflated
        // width.
        if (horizontal && layoutMode == LayoutType.FLEX) {
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return TopControllerViewHolder(view)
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
