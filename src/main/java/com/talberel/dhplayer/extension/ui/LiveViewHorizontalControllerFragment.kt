/*
 * Supplies the live-view horizontal controller: a linear menu layout whose bottom bar is inflated
 * and pinned to the container's bottom edge when the base class asks for its recycler view.
 */
package com.talberel.dhplayer.extension.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.switchmap.LayoutType
import com.talberel.dhplayer.extension.ui.base.HorizontalControllerFragment
import databinding.LiveViewBottomControllerBinding

class LiveViewHorizontalControllerFragment : HorizontalControllerFragment() {

    /**
     * Set only inside findRecyclerView, so reading bottomMenu before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _bottomControllerLayout: View

    init {
        controllerEnabled = true
    }

    override val layoutMode: LayoutType
        get() = LayoutType.LINEAR

    override val bottomMenu: View
        get() = _bottomControllerLayout

    override fun findRecyclerView(view: View): RecyclerView {
        val bottomBinding = LiveViewBottomControllerBinding.inflate(LayoutInflater.from(requireContext()))
        _bottomControllerLayout = bottomBinding.getRoot()

        val bottomLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The bar is attached here, not in a layout file, so bottomMenu returns a view that is
        // already in the container.
        binding.controllerContainer.addView(bottomBinding.getRoot(), bottomLayoutParams)
        return bottomBinding.rvController
    }
}
