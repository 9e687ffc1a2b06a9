/*
 * Serves as a base fragment for a statistics screen, deriving a date range from a type argument
 * and holding chart views plus two EchartView instances. The type comes from arguments in onCreate
 * and again in initData, which also sets startTime and endTime to midnight bounds. initView
 * inflates the layout, creates the EchartViews and finds the three chart-type icons.
 * selectDefaultChartTab needs those icons in place. initListener needs the view and the pickers to
 * exist. onDestroyView tears down both EchartViews before the base teardown.
 */
package com.velvara.dhchartsmodule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velvara.dhchartsmodule.CustomBarChart
import com.velvara.dhchartsmodule.CustomLineChart
import com.velvara.dhchartsmodule.R
import com.velvara.dhchartsmodule.view.EchartView
import com.talberel.base.BaseFragment
import statistics.StatisticsManager
import picker.TimePickerView
import picker.WeekPickerView
import java.util.Calendar

/**
 * 统计数据
 */
open class StatisticsDataFragment : BaseFragment() {

    // 统计类型，决定起止时间的范围
    var TYPE = 0
        private set
    /**
     * After initData both ends are at midnight: TYPE 1 gives this week's Sunday to Saturday, 2
     * gives the 1st of the month to today, 3 gives January 1 to today, and any other value gives
     * today only.
     */
    lateinit var startTime: Calendar
    lateinit var endTime: Calendar
    lateinit var ivStatisticsBarChart: ImageView
    lateinit var ivStatisticsLineChart:ImageView
    lateinit var ivStatisticsPieChart:ImageView
    /**
     * Passed to weekPickerView.setSelected when the week picker opens.
     */
    var year = 0
        private set
    var month = 0
        private set
    /**
     * The bar and line chart views are created on first access, which needs an attached fragment
     * because context!! throws otherwise. NONE assumes main-thread use only. The two web views are
     * created with each view in initView, as onDestroyView destroys them.
     */
    private val mBarChartView: CustomBarChart by lazy(LazyThreadSafetyMode.NONE) { CustomBarChart(context!!) }
    private val mLineChartView: CustomLineChart by lazy(LazyThreadSafetyMode.NONE) { CustomLineChart(context!!) }
    private val mCombinedChartView: CustomBarChart by lazy(LazyThreadSafetyMode.NONE) { CustomBarChart(context!!) }
    private val mHorizontalBarChartView: CustomLineChart by lazy(LazyThreadSafetyMode.NONE) { CustomLineChart(context!!) }
    /**
     * Reading this before initView throws UninitializedPropertyAccessException, and so does
     * calling the getters below at that point.
     */
    private lateinit var mEchartView: EchartView
    private lateinit var mHorizontalEchartView: EchartView

    fun getFirstEchartView(): EchartView {
        return mEchartView
    }

    fun getSecondEchartView(): EchartView {
        return mHorizontalEchartView
    }

    /**
     * These are not assigned in this class; the picker for the current TYPE must be set before the
     * time label is tapped.
     */
    lateinit var weekPickerView:WeekPickerView<String>
    lateinit var timePickerView:TimePickerView

    /**
     * This fires the click listener of the icon that matches the stored chart type: 0 is bar, 1 is
     * line, and any other value is pie. callOnClick still runs for the line icon even though
     * onViewCreated sets it GONE.
     */
    fun selectDefaultChartTab() {
        val data = StatisticsManager.getInstance()
        when (data.getChartType()) {
            0 -> {
                ivStatisticsBarChart.callOnClick()
            }
            1 -> {
                ivStatisticsLineChart.callOnClick()
            }
            else -> {
                ivStatisticsPieChart.callOnClick()
            }
        }
    }

    override fun initData() {
        // Missing arguments or a missing key give 0, which is the single-day range.
        TYPE = arguments?.getInt("KEY_PASSENGER_FLOW_TYPE", 0) ?: 0
        startTime = Calendar.getInstance().clone() as Calendar
        endTime = Calendar.getInstance().clone() as Calendar

        // Sunday-first weeks keep the DAY_OF_WEEK sets below inside one Sunday–Saturday week; for
        // example, on Wednesday the 10th, start becomes Sunday the 7th and end becomes Saturday
        // the 13th.
        startTime.firstDayOfWeek = Calendar.SUNDAY
        startTime.minimalDaysInFirstWeek = 1
        endTime.firstDayOfWeek = Calendar.SUNDAY
        endTime.minimalDaysInFirstWeek = 1
        // Both ends are set to the start of their day, so endTime marks midnight of the last day,
        // not its end.
        startTime[Calendar.HOUR_OF_DAY] = 0
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0
        endTime[Calendar.HOUR_OF_DAY] = 0
        endTime[Calendar.MINUTE] = 0
        endTime[Calendar.SECOND] = 0
        endTime[Calendar.MILLISECOND] = 0
        // 按统计类型调整起止时间
        when (TYPE) {
            1 -> {
                startTime[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                endTime[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
            }
            2 -> {
                // Only the start moves; on the 17th, for example, the range runs from the 1st to
                // the 17th at midnight.
                startTime[Calendar.DATE] = 1
            }
            3 -> {
                startTime[Calendar.DAY_OF_YEAR] = 1
            }
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_data, container, false)
        // The views are only constructed here, not added to the inflated layout.
        mEchartView = EchartView(context!!)
        mHorizontalEchartView = EchartView(context!!)
        ivStatisticsBarChart=view.findViewById(R.id.iv_statistics_bar_chart)
        ivStatisticsLineChart=view.findViewById(R.id.iv_statistics_line_chart)
        ivStatisticsPieChart=view.findViewById(R.id.iv_statistics_pie_chart)
        return view
    }

    override fun initListener() {
        // view!! throws if no view exists yet, and TYPE is read at click time rather than when the
        // listener is registered.
        view!!.findViewById<TextView>(R.id.tv_statistics_time).setOnClickListener {
            when (TYPE) {
                0, 2, 3 -> {
                    // The date picker opens on the current startTime.
                    timePickerView.setDate(startTime)
                    timePickerView.show()
                }
                1 -> {
                    // The week picker gets the manager's week list and its selected week, then
                    // year and month for its selection.
                    val data = StatisticsManager.getInstance().weekList
                    weekPickerView.setData(data, StatisticsManager.getInstance().selectedWeek)
                    weekPickerView.setSelected(year, month)
                    weekPickerView.show()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getInt without a default gives 0 when the key is missing; initData reads the same
            // key again.
            TYPE = getInt("KEY_PASSENGER_FLOW_TYPE")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This disables srl_statistics_refresh and hides the line-chart icon, leaving only the bar
        // and pie icons visible.
        view.findViewById<View>(R.id.srl_statistics_refresh).apply { isEnabled=false }
        view.findViewById<ImageView>(R.id.iv_statistics_line_chart).visibility= View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        try {
            // The order of steps is: load an empty page, clear history, detach from the parent,
            // then destroy.
            mEchartView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mEchartView!!.clearHistory()
            (mEchartView!!.parent as ViewGroup).removeView(mEchartView)
            mEchartView!!.destroy()
            mHorizontalEchartView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mHorizontalEchartView!!.clearHistory()
            (mHorizontalEchartView!!.parent as ViewGroup).removeView(mHorizontalEchartView)
            mHorizontalEchartView!!.destroy()
        }catch (e:Exception){
            // Any exception here, such as a view with no parent, is printed, and the remaining
            // teardown steps are skipped.
            e.printStackTrace();
        }
        // The base teardown runs after the EchartViews are released, even when the block above
        // failed.
        super.onDestroyView()
    }
}
