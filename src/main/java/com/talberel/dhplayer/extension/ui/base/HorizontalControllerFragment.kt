/*
 * Base for the landscape controller bar: a back button and a subclass-provided bottom menu that
 * slide in and out, plus a horizontal list of controllers. When the view is created, the list gets
 * a flex or linear layout according to layoutMode. Every dataLoaded emission reloads the adapter
 * and attaches this fragment to the view model as the horizontal controller, which onDestroyView
 * detaches. The @ControlAction methods hide or toggle the bar, and controller events of type 4
 * refresh a single item.
 */
package com.talberel.dhplayer.extension.ui.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.controller.ui.ControllerAdapter
import app.switchmap.LayoutType
import com.talberel.dhplayer.extension.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.HorizontalControllerBinding
import linkage.ControlAction

abstract class HorizontalControllerFragment : BasePlayFragment<HorizontalControllerBinding>() {

    /**
     * One adapter per fragment instance, set on each newly created RecyclerView.
     */
    private val adapter = ControllerAdapter(true)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HorizontalControllerBinding {
        return HorizontalControllerBinding.inflate(inflater, container, false)
    }

    @ControlAction
    fun hideHorizontalController() {
        dismissHorizontalController()
    }

    /**
     * The back button and bottom menu are always hidden together; each animation starts before its
     * view is set to GONE.
     */
    protected open fun dismissHorizontalController() {
        binding.ivHorBack.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dh_play_left_menu_out))
        bottomMenu.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dh_play_bottom_menu_out))
        binding.ivHorBack.visibility = View.GONE
        bottomMenu.visibility = View.GONE
    }

    /**
     * Overrides must call super; otherwise the list stays empty and the fragment is never attached
     * as the horizontal controller.
     */
    @CallSuper
    protected open fun loadControllerData() {
        adapter.setData(viewModel.getHorizontalControllers())
        viewModel.attachController(this, true)
    }

    protected open fun showHorizontalController() {
        binding.ivHorBack.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dh_play_left_menu_in))
        bottomMenu.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dh_play_bottom_menu_in))
        binding.ivHorBack.visibility = View.VISIBLE
        bottomMenu.visibility = View.VISIBLE
    }

    @ControlAction
    fun openPtz(playIndex: Int) {
        // Skipped when the fragment is not added, so the binding and bottomMenu are not touched
        // then.
        if (isAdded) dismissHorizontalController()
    }

    @ControlAction
    fun toggleHorizontalControllerVisible() {
        // The bottom menu's visibility is the only state: when it is visible both views hide, and
        // in any other state both show.
        if (bottomMenu.visibility == View.VISIBLE) {
            dismissHorizontalController()
        } else {
            showHorizontalController()
        }
    }

    abstract val layoutMode: LayoutType
    protected abstract fun findRecyclerView(root: View): androidx.recyclerview.widget.RecyclerView

    abstract val bottomMenu: View

    override fun onControllerEvent(dataType: Int, position: Int) {
        // Only type 4 is handled, and the base listener is not called, so other types are ignored.
        if (4 == dataType) adapter.notifyItemChanged(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.detachController(true)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BasePlayFragment>.onViewCreated(view, savedInstanceState)
        findRecyclerView(view).apply {
            // FLEX gives a single non-wrapping row; any other LayoutType gives a horizontal
            // LinearLayoutManager. The adapter is then told the same mode.
            layoutManager = if (this@HorizontalControllerFragment.layoutMode == LayoutType.FLEX) {
                FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
            } else LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = this@HorizontalControllerFragment.adapter
        }.also { adapter.setLayoutMode(layoutMode) }
        // Back forces the activity into portrait instead of popping anything.
        binding.ivHorBack.setOnClickListener { requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        viewModel.getDataLoaded().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loaded: Boolean) {
                // Reloads on every emission, whether the value is true or false.
                loadControllerData()
            }
        })
    }
}
