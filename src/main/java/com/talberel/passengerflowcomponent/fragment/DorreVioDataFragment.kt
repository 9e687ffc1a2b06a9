/*
 * Draws the passenger-flow history of one period page as a bar, line or pie chart of entries and
 * exits. The host calls loadChannelData or loadRuleData, and load stores the ids, records the
 * choice in PassengerFlowManager and calls reload. reload refreshes the date label, fetches the
 * statistic off the main thread and draws it with the last chosen chart type. The pickers move
 * startTime and endTime and reload, while the chart icons only redraw the statistic already held.
 */
package com.talberel.passengerflowcomponent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import builder.TimePickerBuilder
import business.PassengerFlowImpl
import com.android.business.entity.passenger.PassengerFlowStatistic
import com.github.abel533.echarts.axis.CategoryAxis
import com.github.abel533.echarts.axis.ValueAxis
import com.github.abel533.echarts.data.PieData
import com.github.abel533.echarts.json.GsonOption
import com.github.abel533.echarts.series.Bar
import com.github.abel533.echarts.series.Line
import com.github.abel533.echarts.series.Pie
import com.talberel.passengerflowcomponent.R
import com.velvara.dhchartsmodule.fragments.StatisticsDataFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manager.PassengerFlowManager
import picker.WeekPickerView
import statistics.StatisticsManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One period page of the passenger-flow history (TYPE 0 day, 1 week, 2 month, 3 year): the people
 * who entered and left the chosen channels or rule groups in the period, as a bar, line or pie
 * chart. The date label picks another day, week, month or year.
 */
class DorreVioDataFragment : StatisticsDataFragment() {
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var ids: List<String> = emptyList()
    private var byRule = false
    /**
     * 0 is bar, 1 is line and 2 is pie; the value is kept so each reload draws with the type last
     * chosen.
     */
    private var chartType = 0
    /**
     * The last fetched statistic, which is null before the first fetch or after a failed one.
     */
    var statistic: PassengerFlowStatistic? = null
        private set
    var option: GsonOption? = null
        private set

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.initView(inflater, container)
        view.findViewById<FrameLayout>(R.id.fly_statistics_chart).addView(getFirstEchartView())
        return view
    }

    override fun initData() {
        super.initData()
        // A picked date sets both ends to that day. The month page widens them to the month's
        // first and last day, and the year page to the year's, so day 17 of a 30-day month gives
        // days 1 to 30.
        timePickerView = TimePickerBuilder(requireContext()) { date, _ ->
            startTime.time = date
            endTime.time = date
            when (TYPE) {
                2 -> { startTime[Calendar.DATE] = 1; endTime[Calendar.DATE] = endTime.getActualMaximum(Calendar.DATE) }
                3 -> { startTime[Calendar.DAY_OF_YEAR] = 1; endTime[Calendar.DAY_OF_YEAR] = endTime.getActualMaximum(Calendar.DAY_OF_YEAR) }
            }
            reload()
        }.setType(booleanArrayOf(true, TYPE != 3, TYPE == 0, false, false, false)).setRangDate(null, Calendar.getInstance()).build()
        // The week picker offers the last 12 weeks by their Sunday.
        val weeks = (0 until 12).map { format.format(startTime.timeInMillis - it * 7 * 86400000L) }
        // Only the week page publishes the list to the shared StatisticsManager, with the newest
        // week preselected.
        if (TYPE == 1) {
            StatisticsManager.getInstance().weekList = weeks
            StatisticsManager.getInstance().selectedWeek = weeks[0]
        }
        weekPickerView = WeekPickerView(requireContext()) { week, _, _ ->
            StatisticsManager.getInstance().selectedWeek = week
            // A picked week runs from its parsed day to six days later, which makes seven days in
            // all.
            startTime.time = format.parse(week)!!
            endTime.timeInMillis = startTime.timeInMillis
            endTime.add(Calendar.DATE, 6)
            reload()
        }
        showTime()
    }

    override fun initListener() {
        super.initListener()
        ivStatisticsBarChart.setOnClickListener { draw(0) }
        ivStatisticsLineChart.setOnClickListener { draw(1) }
        ivStatisticsPieChart.setOnClickListener { draw(2) }
    }

    /** The page became the shown one: its chart type is the one the statistics settings ask for. */
    fun onSelected() {
        selectDefaultChartTab()
    }

    fun loadChannelData(channelIds: List<String>) {
        load(channelIds, false)
    }

    fun loadRuleData(groupIds: List<String>) {
        load(groupIds, true)
    }

    /**
     * Each call replaces the previous ids. Only the manager's list for the chosen mode is
     * overwritten, and the other list keeps its last value.
     */
    private fun load(list: List<String>, rule: Boolean) {
        ids = ArrayList(list)
        byRule = rule
        // Kept so the frame shows the same channels or rules when its view is rebuilt.
        PassengerFlowManager.getInstance().apply {
            frameMode = if (rule) 1 else 0
            if (rule) currentGroupIds = ArrayList(list) else dorreVioList = ArrayList(list)
            isReady = true
        }
        reload()
    }

    private fun reload() {
        showTime()
        // Without ids, only the label is refreshed and nothing is fetched.
        if (ids.isEmpty()) return
        val period = TYPE
        val start = startTime.timeInMillis
        // Adds one day less a millisecond, so an endTime at the start of a day reaches that day's
        // last millisecond.
        val end = endTime.timeInMillis + 86400000L - 1
        // The fetch runs in the view's lifecycle scope, so it stops with the view; without a view,
        // nothing is launched.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            val result = withContext(Dispatchers.IO) {
                // runCatching turns an exception from the fetch into a null result, and a null
                // result clears the chart below.
                runCatching { PassengerFlowImpl.getInstance().getPassengerStatistic(ids, byRule, period, start, end) }
            }
            val data = result.getOrNull()
            statistic = data
            if (data != null) {
                draw(chartType)
            } else {
                option = null
                getFirstEchartView().refreshEchartsWithOption(GsonOption())
            }
        }
    }

    private fun showTime() {
        val start = format.format(startTime.time)
        val end = format.format(endTime.time)
        // When both ends fall on the same day the label shows one date, otherwise it shows start -
        // end.
        view?.findViewById<TextView>(R.id.tv_statistics_time)?.text = if (start == end) start else "$start - $end"
    }

    private fun draw(type: Int) {
        // The type is remembered even without a statistic, so the next fetch draws with it.
        chartType = type
        val s = statistic ?: return
        val enter = getString(R.string.passenger_flow_flow_enter)
        val exit = getString(R.string.passenger_flow_flow_exit)
        option = GsonOption().apply {
            legend(enter, exit)
            if (type == 2) {
                // The pie has one slice for the summed entries and one for the summed exits.
                series(Pie(enter).data(PieData(enter, s.enter.sum()), PieData(exit, s.exit.sum())))
            } else {
                xAxis(CategoryAxis().data(*s.xAxis.toTypedArray()))
                yAxis(ValueAxis())
                if (type == 0) {
                    series(Bar(enter).data(*s.enter.toTypedArray()), Bar(exit).data(*s.exit.toTypedArray()))
                } else {
                    series(Line(enter).data(*s.enter.toTypedArray()), Line(exit).data(*s.exit.toTypedArray()))
                }
            }
        }
        getFirstEchartView().refreshEchartsWithOption(option)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = DorreVioDataFragment().apply {
            arguments = Bundle().apply { putInt("KEY_PASSENGER_FLOW_TYPE", type) }
        }
    }
}
