/*
 * Stacks several alarm-statistic child fragments in one vertical container and drives them all
 * from a single selected time, in day, week or month mode read from the "key_mode" argument.
 * Subclasses supply the picker, the selected date and the label text. Their picks go through
 * refresh, which first updates the shared cache values, then shows a progress dialog and calls
 * onDataChanged on every child with currentUrl. loadData pushes the cached or default date to the
 * children once the view exists. A broadcast carrying "key_alarm_statistic_tree" switches
 * currentUrl and reloads the current date.
 */
package com.talberel.alarm.statistic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import cache.currentUrl
import cache.firstIndex
import cache.globalLastWeekInfo
import cache.lastIndex
import cache.messages
import cache.timestamps
import com.android.business.adapter.DataAdapterImpl
import com.talberel.alarm.R
import com.talberel.alarm.statistic.base.BaseAlarmStatisticFragment
import com.talberel.alarm.statistic.summary.AlarmSummaryPriorityFragment
import com.talberel.alarm.statistic.topsource.AlarmTopSourceFragment
import com.talberel.alarm.statistic.toptype.AlarmTopTypeFragment
import com.talberel.alarm.statistic.trend.AlarmTrendFragment
import com.talberel.base.BaseLazyLoadFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.common.lazyFast
import app.viewmodel.DataListener
import builder.TimePickerBuilder
import builder.OptionsPickerBuilder as WeekPickerBuilder
import picker.OptionsPickerView.OnOptionsSelectListener
import app.permission.util.DensityUtils
import util.WeekHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

sealed class AlarmStatisticDetailFragment : BaseLazyLoadFragment() {
    /**
     * Holds only the children that implement DataListener; refresh returns early while it is
     * empty, so picks made before the view is built change nothing.
     */
    private val childFragments = mutableListOf<DataListener>()

    protected val weekHelper: WeekHelper by lazyFast { WeekHelper(3) }
    /**
     * -1 means no time chosen yet; the refresh icon ignores clicks until loadData or refresh
     * stores a real timestamp.
     */
    private var selectedTime: Long = -1
    /**
     * Set in onCreate; the notNull delegate throws if anything reads it earlier.
     */
    protected var mode: Int by Delegates.notNull()
    private val dismissProgress: () -> Unit = { baseUiProxy.dismissProgressDialog() }
    override fun getLayoutId() = R.layout.fragment_alarm_statistic_detail

    abstract fun onRefreshClicked()
    abstract fun reloadDate()
    abstract val defaultTimeText: String
    abstract val selectedDate: Date
    abstract val timeText: String

    /**
     * Cleared first because this runs on every view creation, and stale children would otherwise
     * be notified twice. The order of the addView calls is the on-screen order: the first children
     * sit in plain frames, the last three in cards.
     */
    override fun afterViewCreatedBeforeLoadData() {
        super.afterViewCreatedBeforeLoadData()
        childFragments.clear()
        val container = requireView().findViewById<LinearLayout>(R.id.layoutContainer)
        val priorityContainer = createContainer(false)
        addView(container, priorityContainer, BaseAlarmStatisticFragment.withMode(mode, AlarmSummaryPriorityFragment()))
        // The misreported-check child is added only when the platform reports overV830Platform.
        if(DataAdapterImpl.getInstance().platform.overV830Platform()){
            addView(container, createContainer(false), AlarmMisReportedCheckedFragment.newInstance(mode))
        }
        addView(container, createContainer(), BaseAlarmStatisticFragment.withMode(mode, AlarmTrendFragment()))
        addView(container, createContainer(), BaseAlarmStatisticFragment.withMode(mode, AlarmTopSourceFragment()))
        addView(container, createContainer(), BaseAlarmStatisticFragment.withMode(mode, AlarmTopTypeFragment()))
    }

    open class Common : AlarmStatisticDetailFragment() {

        /**
         * Visible picker columns: mode 1 shows the first three, every other mode the first two.
         */
        private val computeVisibleColumns: BooleanArray
            get() = when (mode) {
                1 -> booleanArrayOf(true, true, true, false, false, false)
                else -> booleanArrayOf(true, true, false, false, false, false)
            }

        /**
         * Built lazily on first use; a pick stores the date in timestamps[mode] before the
         * children are notified, which timeText needs because it asserts that entry is non-null.
         */
        private val timePicker by lazyFast {
            TimePickerBuilder(requireContext()) { date, _ ->
                refresh(date.time) { timestamps[mode] = date }
            }.apply {
                //时间设置
                val rangeStart = Calendar.getInstance().clone() as Calendar
                // Counts back 29 days or 11 months, so together with today the range spans 30 days
                // or 12 months; on the 31st, day mode starts on the 2nd.
                when (mode) {
                    // 按日
                    1 -> rangeStart.add(Calendar.DAY_OF_MONTH, 1 - 30)
                    //按月
                    else -> rangeStart.add(Calendar.MONTH, 1 - 12)
                }
                val rangeEnd = Calendar.getInstance().clone() as Calendar
                // Opens on the cached date when one exists, otherwise on now.
                val currentDate = timestamps[mode]?.let { (Calendar.getInstance().clone() as Calendar).apply { time = it } }
                setTextColorCenter(Color.WHITE)
                setDividerColor(ContextCompat.getColor(requireContext(), R.color.C1))
                setDate(currentDate ?: rangeEnd)
                setType(computeVisibleColumns)
                setRangDate(rangeStart, rangeEnd)
            }.build()
        }

        override val timeText: String
            get() {
                val format = when (mode) {
                    1 -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    else -> SimpleDateFormat("yyyy-MM", Locale.getDefault())
                }
                // Mode 1 formats year-month-day, other modes year-month; the text is also stored
                // in messages[mode], which loadData shows on its next run.
                return format.format(timestamps[mode]!!).also { messages[mode] = it }
            }


        /**
         * Returns a copy of the cached date; if none is cached, it builds the picker, takes its
         * preset date (now) and caches it, so timeText is safe afterwards.
         */
        override val selectedDate: Date
            get() = timestamps[mode]?.let { Date(it.time) } ?: timePicker.date.let { timestamps[mode] = it; Date(it.time) }

        override val defaultTimeText: String
            get() = timeText

        /**
         * Does nothing until a date has been cached.
         */
        override fun reloadDate() {
            timestamps[mode]?.let { refresh(it.time) }
        }

        override fun onRefreshClicked() {
            timePicker.show()
        }

        class Day : AlarmStatisticDetailFragment.Common() {
            companion object {
                fun create(): Day = Day().apply {
                    arguments = Bundle().apply {
                        // Day mode is 1; Month uses 3 and Week 2, and the base class reads this
                        // key in onCreate.
                        putInt("key_mode", 1)
                    }
                }
            }

        }

        class Month : AlarmStatisticDetailFragment.Common() {
            companion object {
                fun create(): Month = Month().apply {
                    arguments = Bundle().apply {
                        putInt("key_mode", 3)
                    }
                }
            }

        }


    }


    class Week : AlarmStatisticDetailFragment() {

        private val weekPicker by lazyFast {
            // Both indices are kept globally so that a reopened picker restores the last
            // selection.
            WeekPickerBuilder(context, OnOptionsSelectListener { index1, option2, _, _ ->
                //返回的分别是三个级别的选中位置
                firstIndex = index1
                lastIndex = option2
                val weekInfo = weekHelper.weekOptions[index1][option2]
                refresh(weekInfo.time) {
                    //缓存住选中时间范围
                    globalLastWeekInfo = weekInfo
                }

            }).build<String>().apply {
                // The first level shows monthOptions; the second shows the labels of each group's
                // weeks, index-aligned with weekOptions.
                setPicker(weekHelper.monthOptions, weekHelper.weekOptions.map { select -> select.map { it.label } })
                // -1 means the user has never picked a week, so the picker starts on the week
                // containing today.
                if (firstIndex == -1) {
                    Calendar.getInstance().let {
                        firstIndex = weekHelper.groupIndexOf(it)
                        lastIndex = weekHelper.weekIndexOf(it)
                    }
                }
                setSelectOptions(firstIndex, lastIndex)
            }
        }

        /**
         * Asserts a cached week; selectedDate fills it in when it is absent.
         */
        override val timeText: String
            get() = globalLastWeekInfo!!.timeMessage

        override val selectedDate: Date
            get() = (globalLastWeekInfo ?: weekHelper.currentWeekInfo.also { globalLastWeekInfo = it }).let { Date(it.time) }

        override val defaultTimeText: String
            get() = timeText

        override fun reloadDate() {
            globalLastWeekInfo?.let { refresh(it.time) }
        }

        override fun onRefreshClicked() {
            weekPicker.show()
        }

        companion object {
            fun create() = Week().apply {
                arguments = Bundle().apply {
                    putInt("key_mode", 2)
                }
            }

        }
    }
    override fun initListener() {
        // Repeats the last refresh with the same timestamp, for example to re-query after
        // currentUrl changes.
        requireView().findViewById<View>(R.id.ivRefresh).setOnClickListener {
            if (selectedTime != -1L) {
                refresh(selectedTime)
            }
        }
        // Opens the subclass's picker; the data only reloads once a value is chosen.
        requireView().findViewById<View>(R.id.tvRefresh).setOnClickListener {
            onRefreshClicked()
        }
    }

    override fun loadData() {
        // Reading selectedDate first caches a default date, which makes the timeText call below
        // safe.
        val date = selectedDate
        selectedTime = date.time
        //初始化页面的时间范围
        requireView().findViewById<TextView>(R.id.tvRefresh).apply {
            if (messages[mode] == null) {
                text = defaultTimeText
            } else {
                text = messages[mode]
            }
        }
        // Posted instead of run at once, so the children committed asynchronously in addView can
        // attach first; only BaseAlarmStatisticFragment children get refreshData.
        requireView().post {
            childFragments.forEach {
                if (it is BaseAlarmStatisticFragment<*>) {
                    it.refreshData(date.time)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments must be built through a create() factory, because requireArguments throws when
        // no arguments were set.
        mode = requireArguments().getInt("key_mode")
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        // The first list element becomes the URL that every child queries; first() throws on an
        // empty list.
        if (messageEvent.containsKey("key_alarm_statistic_tree")) {
            @Suppress("UNCHECKED_CAST")
            val list = messageEvent.getObjectValue("key_alarm_statistic_tree") as List<String>
            currentUrl = list.first()
            reloadDate()
        }
    }

    /**
     * 刷新数据
     */
    protected fun refresh(timestamp: Long, updateCache: (() -> Unit)? = null) {
        if (childFragments.isEmpty()) {
            return
        }
        selectedTime = timestamp
        // Runs before the label is read, because the subclasses' timeText depends on the cache
        // this callback updates.
        updateCache?.apply { invoke() }
        // Each child receives dismissProgress as its callback when it is notified below.
        baseUiProxy.showProgressDialog()
        childFragments.forEach {
            it.onDataChanged(currentUrl, timestamp, dismissProgress)
            // Set inside the loop, so the same text is written once per child.
            requireView().findViewById<TextView>(R.id.tvRefresh).apply {
                text = timeText
            }
        }
    }

    // match: wrap the child in a card with margins and elevation
    private fun createContainer(match: Boolean = true): FrameLayout {
        return when {
            match -> CardView(requireContext()).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(dp2px(10), 0, dp2px(10), dp2px(10)) }
                cardElevation = dp2px(8).toFloat()
                radius = dp2px(8).toFloat()
            }
            else -> FrameLayout(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }.apply {
            // A generated id gives replace a container it can target inside the child fragment
            // manager.
            id = ViewCompat.generateViewId()
        }
    }

    private fun replace(id: Int, fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(id, fragment).commit()
    }

    private fun dp2px(dp: Int): Int = DensityUtils.dpToPx(requireContext(), dp)

    private fun addView(group: ViewGroup, view: View, fragment: Fragment) {
        // The view joins the hierarchy before the transaction is committed, so its container id
        // can be found when the transaction runs.
        group.addView(view)
        replace(view.id, fragment)
        if (fragment is DataListener) {
            childFragments.add(fragment)
        }
    }
}
