/*
 * Supplies views to ControllerExpandLayout. createView inflates item_controller, and bindView
 * casts that view to ImageView and applies the controller's vertical icon, its enabled and
 * selected state, and its click handler.
 */
package app.controller.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.ui.widget.ControllerExpandLayout

class ExpandControllerBinder : ControllerExpandLayout.ExpandAdapter() {

    override fun bindView(view: View, controller: BaseController) {
        // The cast throws ClassCastException if the inflated root is not an ImageView.
        view as ImageView
        view.setImageResource(controller.defaultConfig.vIcon)

        view.isEnabled = controller.isPlaybackAvailable()
        view.isSelected = controller.isIdle()
        view.isEnabled = controller.isPlaybackAvailable()
        view.setOnClickListener(controller::onClick)
    }

    override fun createView(parent: ViewGroup, controller: BaseController): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_controller, parent, false)
    }

}
