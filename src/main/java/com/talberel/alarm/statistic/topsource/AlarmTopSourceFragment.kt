/*
 * Displays a ranked list of alarm sources inside an expandable layout, filled from a shared view
 * model's data and collapsed to its first rows by default. The observer set up in initListener
 * decides between an empty placeholder and the list, feeds the adapter its items and peak count,
 * and shows the expand arrow for longer lists. The isExpanded flag is shared by the arrow click
 * handler, onDataChanged and onToggled; the last two force it back to collapsed before new data is
 * requested. The fragment subscribes to ToggleNotifier when its view is created and unsubscribes
 * when the view is destroyed.
 */
package com.talberel.alarm.statistic.topsource

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.talberel.alarm.R
import com.talberel.alarm.statistic.base.BaseAlarmStatisticFragment
import com.talberel.base.common.lazyFast
import com.talberel.ui.widget.ExpandLayout
import app.state.ToggleNotifier
import alarm.topsource.AlarmTopSourceItemView
import alarm.topsource.AlarmTopSourceViewModel

class AlarmTopSourceFragment : BaseAlarmStatisticFragment<AlarmTopSourceViewModel>(),
    ToggleNotifier.ToggleListener {
    /**
     * Obtained through getOrCreate keyed by the base class's mode and created only on first
     * access.
     */
    override val viewModel: AlarmTopSourceViewModel by lazyFast {
        AlarmTopSourceViewModel.getOrCreate(mode)
    }

    /**
     * Tracks whether the layout currently shows all children; it must stay in step with the
     * arrow's rotation (90 collapsed, -90 expanded).
     */
    private var isExpanded = false

    /**
     * Assigned in onViewCreated, so any use before that point throws.
     */
    private lateinit var topAdapter: AlarmTopSourceItemView

    // Shows either the empty placeholder or the list, and the expand arrow if requested.
    private fun updateVisibility(hasData: Boolean, showArrow: Boolean = hasData) {
        requireView().findViewById<ImageView>(R.id.ivEmpty).visibility =
            if (!hasData) View.VISIBLE else View.GONE
        requireView().findViewById<ExpandLayout>(R.id.layoutExpand).visibility =
            if (hasData) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivArrow).visibility =
            if (!showArrow) View.GONE else View.VISIBLE
    }

    /**
     * Before the base class reloads for a new key or time, an expanded list is collapsed and the
     * arrow snapped to 90 without animating, so the new data starts collapsed.
     */
    override fun onDataChanged(key: String?, time: Long, callback: () -> Unit) {
        if (isExpanded) {
            val ivArrow = requireView().findViewById<ImageView>(R.id.ivArrow)
            ivArrow.clearAnimation()
            requireView().findViewById<ExpandLayout>(R.id.layoutExpand).hideExtraChildren()
            ivArrow.rotation = 90f
            isExpanded = !isExpanded
        }
        super.onDataChanged(key, time, callback)
    }

    override val layoutId: Int
        get() = R.layout.fragment_alarm_top_source

    override fun initListener() {
        super.initListener()
        // Each emission first calls refreshCallback when it is set, then redraws; an empty list
        // hides both the list and the arrow.
        viewModel.data.observe(this) {
            refreshCallback?.invoke()
            if (it.isEmpty()) {
                updateVisibility(false)
            } else {
                // The arrow appears only when there are more than four items: five items show it,
                // four hide it.
                updateVisibility(true, it.size > 4)
                // The largest alarmCount, converted through Float to Int, sets the scale for the
                // rows; for counts 2, 7 and 5 the maximum is 7.
                topAdapter.setMaxValue(it.maxOf {
                    it.alarmCount.toFloat().toInt()
                })
                topAdapter.setItems(it)
            }

        }
        // Each tap flips between showing every child and only the default ones, then rotates the
        // arrow over 200 ms to match the new state.
        requireView().findViewById<ImageView>(R.id.ivArrow).setOnClickListener {
            if (isExpanded) {
                requireView().findViewById<ExpandLayout>(R.id.layoutExpand).hideExtraChildren()
            } else {
                requireView().findViewById<ExpandLayout>(R.id.layoutExpand)
                    .showExpandedChildren()
            }
            isExpanded = !isExpanded
            val ivArrow = requireView().findViewById<ImageView>(R.id.ivArrow)
            ivArrow.clearAnimation()
            ivArrow
                .animate()
                .rotation(if (isExpanded) -90f else 90f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * Runs only after the view model has started; it collapses an expanded list and then fetches
     * again for the current mode and key.
     */
    override fun onToggled(isGrid: Boolean) {
        if (viewModel.isStarted) {
            if (isExpanded) {
                val ivArrow = requireView().findViewById<ImageView>(R.id.ivArrow)
                ivArrow.clearAnimation()
                requireView().findViewById<ExpandLayout>(R.id.layoutExpand).hideExtraChildren()
                ivArrow.rotation = 90f
                isExpanded = !isExpanded
            }
            viewModel.fetchData(mode, currentKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so each view lifetime registers exactly once.
        ToggleNotifier.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for every view, because the layout from an earlier view is
        // discarded.
        topAdapter = AlarmTopSourceItemView()
        requireView().findViewById<ExpandLayout>(R.id.layoutExpand).setAdapter(topAdapter)
        ToggleNotifier.addListener(this)
    }

}
