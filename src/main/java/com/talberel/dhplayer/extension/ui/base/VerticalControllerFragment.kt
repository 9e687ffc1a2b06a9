/*
 * Portrait controller panel with three lists: a non-wrapping flex row of primary controllers, a
 * two-column grid of top controllers, and an expandable container driven by
 * ExpandControllerBinder. Nothing is bound until dataLoaded emits true. Then setupControllers
 * fills all three lists from the view model and attaches this fragment as the vertical controller,
 * which onDestroyView detaches. Controller events go to one list according to data type. The
 * adapters' highlight follows night mode on attach and on configuration changes.
 */
package com.talberel.dhplayer.extension.ui.base

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.controller.ui.ExpandControllerBinder
import app.controller.ui.ControllerAdapter
import app.controller.ui.TopControllerAdapter
import app.permission.util.DarkModeUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.VerticalControllerBinding

open class VerticalControllerFragment : BasePlayFragment<VerticalControllerBinding>() {

	private val primaryAdapter = ControllerAdapter(false)
	private val gridAdapter = TopControllerAdapter(false)
	/**
	 * Configured at construction from the same player config the base class reads.
	 */
	private val expandAdapter = ExpandControllerBinder().apply {
		expandLine = playController.layoutMode
		rowCount = playController.maxWindows
	}

	private val childViews: HashMap<Int, View> = HashMap()

	/**
	 * Needs a created view; children go into the same container the expand binder fills.
	 */
	fun addChildView(child: View) {
		binding.llDynamicFunctionContainer.addView(child)
	}

	fun addChildFragment(child: Fragment) {
		// A newly generated view id gives the transaction a container to target, and commitNow
		// attaches the child before this method returns.
		val container = FrameLayout(requireContext()).apply {
			id = View.generateViewId()
		}
		binding.llDynamicFunctionContainer.addView(container)
		childFragmentManager.beginTransaction()
			.replace(container.id, child)
			.commitNow()

	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VerticalControllerBinding {
		return VerticalControllerBinding.inflate(inflater, container, false)
	}

	override fun isUseNightMode(): Boolean {
		return true
	}

	override fun onControllerEvent(dataType: Int, position: Int) {
		// Type 1 goes to the primary row, 2 to the expand container and 32 to the grid; other
		// types are ignored without calling the base listener.
		if (dataType == 1) primaryAdapter.notifyItemChanged(position)
		else if (dataType == 2) expandAdapter.refreshItem(position)
		else if (dataType == 32) gridAdapter.notifyItemChanged(position)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		primaryAdapter.setHighlighted(isNightMode)
		gridAdapter.setHighlighted(isNightMode)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		val nightModeOpened = DarkModeUtil.isDarkMode(context)
		// The adapters are updated only when the dark-mode state has actually changed.
		if (isNightMode != nightModeOpened) {
			isNightMode = nightModeOpened
			primaryAdapter.setHighlighted(nightModeOpened)
			gridAdapter.setHighlighted(isNightMode)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Both flags are reset so that a recreated view starts from false.
		dataLoaded = false
		layoutReady = false
		viewModel.detachController(false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.getDataLoaded().observe(viewLifecycleOwner, object : Observer<Boolean> {
			override fun onChanged(loaded: Boolean) {
				if (loaded) {
					setupControllers()
				}
			}
		})
	}

	private var dataLoaded = false
	private var layoutReady = false
	/**
	 * Runs each time dataLoaded emits true, rebuilding the layout managers and reloading all three
	 * lists.
	 */
	private fun setupControllers() {
		binding.rvPrimary.apply {
			layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
			setHasFixedSize(true)
			itemAnimator = null
			adapter = primaryAdapter
		}
		binding.rvGrid.apply {
			layoutManager = GridLayoutManager(requireContext(), 2)
			setHasFixedSize(true)
			itemAnimator = null
			adapter = gridAdapter
		}
		binding.llDynamicFunctionContainer.apply {
			// Forwards the container's initialization-finished callback to the onLayoutInitialized
			// hook.
			onInitializeFinishListener = {
				onLayoutInitialized()
			}
			setAdapter(expandAdapter)
		}
		primaryAdapter.setData(viewModel.getVerticalControllers())
		expandAdapter.setItems(viewModel.getExpandControllers())
		gridAdapter.setData(viewModel.getTopControllers())
		viewModel.attachController(this, false)


		// Set after the adapter is attached; a LayoutTransition animates only child changes made
		// after it is set.
		binding.llDynamicFunctionContainer.layoutTransition = LayoutTransition()
	}

	/**
	 * Hook called when the expand container finishes initializing; empty by default.
	 */
	protected open fun onLayoutInitialized() {

	}
}
