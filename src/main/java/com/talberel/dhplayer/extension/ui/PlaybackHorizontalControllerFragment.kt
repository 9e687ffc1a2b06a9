/*
 * Builds the playback horizontal controller in a flex layout. It has a 60dp bottom bar that holds
 * the seek bar and main controls, and a vertical right panel listing controller group 8.
 * findRecyclerView inflates both, adds them to the container and hands them to linkageService as
 * seek and control holders. The right panel follows the base class's show and hide with its own
 * slide animations.
 */
package com.talberel.dhplayer.extension.ui

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.controller.ui.ControllerAdapter
import app.playback.ui.HorizontalControllerViewHolder
import app.playback.ui.SeekViewHolder
import app.switchmap.LayoutType
import app.permission.util.DensityUtils
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.ui.base.HorizontalControllerFragment
import databinding.PlaybackBottomControllerBinding
import databinding.PlaybackRightControllerBinding

class PlaybackHorizontalControllerFragment : HorizontalControllerFragment() {

    private lateinit var _bottomControllerLayout: View
    /**
     * Null until findRecyclerView runs; the show and hide overrides use ?. to skip it before then.
     */
    private var rightControllerLayout: View? = null
    private lateinit var bottomBinding: PlaybackBottomControllerBinding
    /**
     * Feeds the right panel's list; loadControllerData fills it and onControllerEvent refreshes
     * its items.
     */
    private val recordAdapter = ControllerAdapter(true)

    init {
        controllerEnabled = true
    }

    override val layoutMode: LayoutType
        get() = LayoutType.FLEX

    override fun dismissHorizontalController() {
        super.dismissHorizontalController()
        rightControllerLayout?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@PlaybackHorizontalControllerFragment.context, R.anim.dh_play_right_menu_out))
            visibility = View.GONE
        }
    }

    override val bottomMenu: View
        get() = _bottomControllerLayout

    override fun findRecyclerView(view: View): RecyclerView {
        val inflater = LayoutInflater.from(requireContext())
        bottomBinding = PlaybackBottomControllerBinding.inflate(inflater).also {
            _bottomControllerLayout = it.root
        }
        // Passing true marks this as the horizontal seek view; the holder has no time label or
        // step buttons.
        linkageService.playbackBindSeekView(
            SeekViewHolder(
                seekBar = bottomBinding.seekbar,
                cancelView = bottomBinding.cancelSeekView,
                horizontalBottomControlView = bottomBinding.rvBottomController
            ),
            true
        )

        val bottomLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(60)
        )
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        val rightBinding = PlaybackRightControllerBinding.inflate(inflater).also {
            rightControllerLayout = it.root
        }
        rightBinding.rvRightController.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = recordAdapter
        }

        val rightLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        rightLayoutParams.setMargins(
            0,
            DensityUtils.dpToPx(40),
            DensityUtils.dpToPx(15),
            DensityUtils.dpToPx(30)
        )
        // The right panel sits above the sibling with id layout_bottom_controller and against the
        // end edge. Its margins are 40dp top, 15dp end and 30dp bottom.
        rightLayoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_bottom_controller)
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        binding.controllerContainer.apply {
            addView(bottomBinding.root, bottomLayoutParams)
            addView(rightBinding.root, rightLayoutParams)
        }
        linkageService.playbackBindHorizontalControlView(
            HorizontalControllerViewHolder(
                bottomBinding.root,
                rightBinding.root
            )
        )
        // The base class receives the bottom list, while the right list gets its adapter here.
        return bottomBinding.rvBottomController
    }

    override fun loadControllerData() {
        super.loadControllerData()
        // The right panel shows only controller group 8, after the base class has loaded its own
        // data.
        recordAdapter.setData(viewModel.controllerData().getControllers(8))
    }

    override fun showHorizontalController() {
        super.showHorizontalController()
        rightControllerLayout?.apply {
            startAnimation(AnimationUtils.loadAnimation(this@PlaybackHorizontalControllerFragment.context, R.anim.dh_play_right_menu_in))
            visibility = View.VISIBLE
        }
    }

    override fun onControllerEvent(what: Int, pos: Int) {
        // Events for group 8 refresh just that item in the right panel; all other groups go to the
        // base class.
        when (8 == what) {
            true -> recordAdapter.notifyItemChanged(pos)
            else -> super.onControllerEvent(what, pos)
        }
    }
}
