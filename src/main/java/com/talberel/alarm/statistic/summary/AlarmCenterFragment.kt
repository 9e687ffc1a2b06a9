/*
 * Shows an alarm summary card that refreshes every minute and opens the statistics home activity
 * when tapped. initData starts refreshTask, which fetches with mode 1 and the current time, then
 * reposts itself on the main looper until onDestroy removes it. onViewCreated binds the total,
 * processed, untreated and pending counts to their text views whenever the view model data
 * changes.
 */
package com.talberel.alarm.statistic.summary

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.android.business.entity.statistics.AlarmSummaryStatistics
import com.talberel.alarm.R
import com.talberel.alarm.statistic.AlarmStatisticHomeActivity
import com.talberel.base.BaseFragment
import com.talberel.base.common.lazyFast
import alarm.statistic.AlarmSummaryPriorityViewModel

class AlarmCenterFragment :
    BaseFragment(){

    /**
     * Created on first access and held only by this fragment.
     */
    private val viewModel: AlarmSummaryPriorityViewModel by lazyFast { AlarmSummaryPriorityViewModel() }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run fetches once and schedules the next run 60 000 ms later, so every extra call to run
     * starts one more chain.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            viewModel.fetchData(1, startTime = System.currentTimeMillis())
            handler.postDelayed(this, 60_000)
        }
    }


    override fun initData() {
        // Fetches immediately instead of waiting for the first minute to pass.
        refreshTask.run()
    }


    override fun initListener() {
        requireView().findViewById<CardView>(R.id.layoutContainer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                startActivity(Intent(requireContext(),AlarmStatisticHomeActivity::class.java))
            }
        })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_alarm_center, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the chain; otherwise the main-looper handler would keep posting after the fragment
        // is gone.
        handler.removeCallbacks(refreshTask)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so this observer goes away with the view, while the refresh
        // chain runs until onDestroy.
        viewModel.data.observe(viewLifecycleOwner,object : Observer<AlarmSummaryStatistics> {
            override fun onChanged(data: AlarmSummaryStatistics) {
                requireView().findViewById<TextView>(R.id.tvAlarmTotal).text = data.total
                requireView().findViewById<TextView>(R.id.tvProcessedValue).text = data.processed
                requireView().findViewById<TextView>(R.id.tvNotDealValue).text = data.untreated
                requireView().findViewById<TextView>(R.id.tvPendingValue).text = data.pending
            }
        })
    }
}
