/*
 * Shows a full-screen, bottom-anchored calendar dialog where the user picks a month, a record
 * type, a record source tab and a day, then confirms the day through PlaybackCallback. Any change
 * of month, type or tab goes through loadRecords, which passes the year, 1-based month, type,
 * source and the current day cells to the listener along with this dialog, so the listener can
 * call applyDaySelection to mark days. currentCalendar is the displayed month and the month
 * buttons change it in place; calendarSelect and selectedDay hold the chosen day.
 * applyWindowRecordInfo must run before onCreateView, which falls back to today only while
 * currentCalendar is null.
 */
package com.talberel.dhplayer.extension.ui.dialog.calendar

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dhplayer.extension.R
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.ui.dialog.calendardialog.CalendarDayAdapter
import com.talberel.ui.recyclerview.UnNestedScrollRecyclerView
import playback.floating.ControllerViewModel
import databinding.DialogPlaybackCalendarBinding
import playerstate.PlayerState
import playback.record.RecordItem
import model.WindowRecordInfo
import app.permission.util.DensityUtils
import java.util.Calendar

class PlaybackCalendarDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so the ViewModel is shared with it; it is only read in
     * onCreateView to get the record type channels.
     */
    private val viewModelLazy = lazyFast { androidx.lifecycle.ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(ControllerViewModel::class.java) }

    private lateinit var binding : DialogPlaybackCalendarBinding
    private lateinit var dayAdapter : CalendarDayAdapter
    private lateinit var recordTypeAdapter: RecordTypeAdapter

    /**
     * Set only by setSelectedCalendar, and buildMonthDays reads it, so setSelectedCalendar must
     * run before the first grid is built.
     */
    private lateinit var calendarSelect: Calendar
    private var windowIndex = 0

    private var currentCalendar: Calendar? = null
    /**
     * Holds the 42 cells of the displayed month and is replaced on each month change; the listener
     * receives this same list, and applyDaySelection changes its cells.
     */
    private var dayList: MutableList<PlayerState>? = null
    private var dayClickListener: CalendarDayAdapter.DayClickListener? = null
    var listener: PlaybackCallback? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var selectedDay: PlayerState? = null
    /**
     * Index of the selected source tab; onCreateView replaces any value from applyWindowRecordInfo
     * with the fragment argument.
     */
    private var recordSource: Int = 0

    companion object {
        fun newInstance(recordSource: Int): PlaybackCalendarDialog {
            val dialog = PlaybackCalendarDialog()
            val args = Bundle().apply {
                // -1 becomes 0, so the first tab is selected, because the value is later used as a
                // tab index.
                putInt("record_source", if (recordSource == -1) 0 else recordSource)
            }
            dialog.arguments = args
            return dialog
        }
    }

    fun applyWindowRecordInfo(windowRecordInfo: WindowRecordInfo) {
        currentCalendar = windowRecordInfo.getCalendar()
        windowIndex = windowRecordInfo.getWindowIndex()
        recordSource = windowRecordInfo.getRecordSource()
        setSelectedCalendar(currentCalendar!!)
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    /**
     * requestRecords gets a 1-based month, while the PlayerState given to onDayConfirmed stores
     * the 0-based Calendar month in its total field.
     */
    interface PlaybackCallback {
        fun requestRecords(year: Int, month: Int, type: Int, recordFrom: Int, list: List<PlayerState>, information: PlaybackCalendarDialog)
        fun onDayConfirmed(day: PlayerState, type: Int, recordFrom: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.CalendarDialogStyle)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the dialog content is set, which happens after onCreateView returns.
        dialog!!.requestWindowFeature(STYLE_NO_TITLE)
        binding = DialogPlaybackCalendarBinding.inflate(inflater, container, false)

        // With no window info applied, today is both the displayed month and the selected day.
        if (currentCalendar == null) {
            val nowTime = Calendar.getInstance()
            currentCalendar = nowTime
            setSelectedCalendar(nowTime)
        }
        val month = currentCalendar!!
        dayList = buildMonthDays(month)

        // Seven columns, one per weekday starting with Sunday, so the 42 cells form six rows.
        val layoutManager: GridLayoutManager = GridLayoutManager(context, 7)
        dayAdapter = CalendarDayAdapter(context)
        dayAdapter.setData(dayList)
        binding.rvCalendar.let { b ->
            b.layoutManager = layoutManager
            b.adapter = dayAdapter
        }
        // The month is shown 1-based and zero-padded, so Calendar month index 2 is shown as "03".
        binding.tvCalendarMonth.text = "${month.get(Calendar.YEAR)}-${String.format("%02d", month.get(Calendar.MONTH) + 1)}"

        binding.tabLayout.let { b ->
            b.setTitles(arrayListOf(
                getString(R.string.play_center_record),
                getString(R.string.play_device_record)
            ))
            // The tab index is taken from the argument, which is 0 or higher because newInstance
            // maps -1 to 0.
            recordSource = requireArguments().getInt("record_source")
            b.setCurrentTab(recordSource)
        }

        binding.rvRecordType.let { b ->
            val layoutManager: GridLayoutManager = GridLayoutManager(b.context, 3)
            b.layoutManager = layoutManager
            val list = viewModelLazy.value.getController().install().getChannels(requireContext())
            list.forEach { item -> item.setWindowIndex(windowIndex) }
            // Clicking a different type reloads the records for the displayed month.
            recordTypeAdapter = RecordTypeAdapter(list) { loadRecords() }
            b.adapter = recordTypeAdapter
            b.setHasFixedSize(true)
        }

        initListener()
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        window.setGravity(Gravity.BOTTOM)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.windowAnimations = R.style.dialog_anim_translate

        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because binding and recordTypeAdapter are ready by now; nothing is requested
        // until a listener is set.
        loadRecords()
    }

    // Builds a fixed 6x7 grid of day cells for the month of the given calendar
    private fun buildMonthDays(month: Calendar): MutableList<PlayerState> {
        val dayList = arrayListOf<PlayerState>()
        val firstDay = month.clone() as Calendar
        firstDay[Calendar.DAY_OF_MONTH] = 1
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so this gives the number of blank cells before
        // day 1: a month starting on Wednesday (4) gets 3.
        val startDayInWeek = (firstDay[Calendar.DAY_OF_WEEK] - 1) % 7
        val dayInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Cells before day 1 and after the last day stay disabled and have no name, which is how
        // the other methods tell them apart.
        for (index in 0 until 42) {
            val playerRecordBean = PlayerState()
            if (index < startDayInWeek) {
                playerRecordBean.setEnabled(false)
            } else if (index >= startDayInWeek + dayInMonth) {
                playerRecordBean.setEnabled(false)
            } else {
                // PlayerState fields hold calendar data here: mode is the year, total the 0-based
                // month, name and width the day number, and height the column from 1 (Sunday) to
                // 7. With 3 blank cells, index 5 is day 3 with height 6.
                playerRecordBean.setMode(month[Calendar.YEAR])
                playerRecordBean.setTotal(month[Calendar.MONTH])
                playerRecordBean.setName((index - startDayInWeek + 1).toString())
                playerRecordBean.setWidth(index - startDayInWeek + 1)
                playerRecordBean.setHeight(index % 7 + 1)
                playerRecordBean.setEnabled(true)
                // Visible marks the selected day, so it shows only when the displayed month
                // contains calendarSelect.
                playerRecordBean.setVisible(
                    playerRecordBean.getMode() == calendarSelect[Calendar.YEAR] && playerRecordBean.getTotal() == calendarSelect[Calendar.MONTH]
                            && playerRecordBean.getWidth() == calendarSelect[Calendar.DAY_OF_MONTH]
                )
            }
            dayList.add(playerRecordBean)
        }
        return dayList
    }

    private fun setSelectedCalendar(calendar: Calendar) {
        // Cloned so that changing the displayed month in place does not move the selection.
        calendarSelect = calendar.clone() as Calendar
        val playerRecordBean = PlayerState()
        val day = calendarSelect[Calendar.DATE]
        playerRecordBean.setMode(calendarSelect[Calendar.YEAR])
        playerRecordBean.setTotal(calendarSelect[Calendar.MONTH])
        playerRecordBean.setName(day.toString())
        playerRecordBean.setWidth(day)
        // Height holds DAY_OF_WEEK, which matches the column number buildMonthDays stores, with 1
        // for Sunday.
        playerRecordBean.setHeight(calendarSelect[Calendar.DAY_OF_WEEK])
        playerRecordBean.setEnabled(true)
        playerRecordBean.setVisible(true)
        selectedDay = playerRecordBean
    }

    internal class RecordTypeAdapter(private val dataList: List<RecordItem>, private val onTypeChanged: () -> Unit) : RecyclerView.Adapter<RecordTypeViewHolder>() {

        /**
         * Set only when the checked item is bound or clicked; until then it is null and callers
         * send type 0.
         */
        var selectedItem: RecordItem? = null
            private set

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecordTypeViewHolder, index: Int) {
            val item = dataList[index]
            holder.itemView.let { itemView ->
                val textview: TextView = itemView as TextView
                itemView.text = dataList[index].getTitle()
                itemView.isSelected = item.isChecked()
                if (itemView.isSelected) {
                    selectedItem = item
                }
                itemView.setOnClickListener {
                    // Clicking the selected item does nothing; otherwise the check moves to this
                    // item, records reload, and all rows are rebound to update their selected
                    // state.
                    if (!it.isSelected) {
                        item.setChecked(true)
                        selectedItem?.setChecked(false)
                        selectedItem = item
                        onTypeChanged.invoke()
                        notifyDataSetChanged()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecordTypeViewHolder {
            // Wrapped in the record type theme so the text view takes its text style.
            val ctw = ContextThemeWrapper(parent.context, R.style.RecordTypeTextStyle)
            return RecordTypeViewHolder(
                AppCompatTextView(ctw).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // Gives each cell a 10dp start margin and a 10dp bottom margin.
                        setMargins(DensityUtils.dp2px(parent.context, 10), 0, 0, DensityUtils.dp2px(parent.context, 10))
                    }
                }
            )
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

    }

    internal class RecordTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun loadRecords() {
        val l = listener ?: return
        l.requestRecords(
            currentCalendar!![Calendar.YEAR],
            currentCalendar!![Calendar.MONTH] + 1,
            recordTypeAdapter.selectedItem?.getType() ?: 0,
            recordSource,
            dayList!!,
            this
        )
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initListener() {
        binding.btnPreviousMonth.setOnClickListener{
            currentCalendar!!.let {
                // Rolls over the year, so going back from January shows December of the year
                // before.
                it.add(Calendar.MONTH, -1)
                binding.tvCalendarMonth.text = "${it.get(Calendar.YEAR)}-${String.format("%02d", it.get(Calendar.MONTH) + 1)}"
                // The grid is rebuilt with no record flags; loadRecords asks the listener for the
                // new month's flags.
                dayList = buildMonthDays(it)
                dayAdapter.setData(dayList)
                dayAdapter.notifyDataSetChanged()
                loadRecords()
            }
        }

        binding.btnNextMonth.setOnClickListener{
            currentCalendar!!.let {
                // Same as the previous-month button, one month forward, rolling December into
                // January of the next year.
                it.add(Calendar.MONTH, 1)
                binding.tvCalendarMonth.text = "${it.get(Calendar.YEAR)}-${String.format("%02d", it.get(Calendar.MONTH) + 1)}"
                dayList = buildMonthDays(it)
                dayAdapter.setData(dayList)
                dayAdapter.notifyDataSetChanged()
                loadRecords()
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            // selectedDay is always set once onCreateView has run; confirming does not dismiss the
            // dialog.
            if (selectedDay != null) {
                listener?.onDayConfirmed(selectedDay!!, recordTypeAdapter.selectedItem?.getType() ?: 0, recordSource)
            }
        }

        dayClickListener = object : CalendarDayAdapter.DayClickListener {
            override fun onDayClick(pos: Int, day: PlayerState?) {
                // Blank cells have no name, so clicking them keeps the current selection.
                if (!TextUtils.isEmpty(day?.getName())) {
                    selectedDay = day
                }
            }
        }
        dayAdapter.setOnDayClickListener(dayClickListener)

        binding.tabLayout.setOnSlidingTabSelectCallback(
            object : HDSlidingTabLayout.TabSelectCallback {
                // The callback argument is the index of the selected tab and is stored as the
                // record source.
                override fun onTabSelect(title: Int) {
                    recordSource = title
                    loadRecords()
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshCalendar() {
        dayAdapter.notifyDataSetChanged()
    }

    // Marks the days that have records; data holds one flag per actual day of the month
    fun applyDaySelection(data: BooleanArray) {
        val l = dayList ?: return
        // An empty array clears every mark.
        if (data.isEmpty()) {
            l.forEach { it.setSelected(false) }
        } else {
            var dataIndex = 0
            for (index in dayList!!.indices) {
                // Named cells beyond the end of data are cleared, not left with an old flag.
                if (!TextUtils.isEmpty(dayList!![index].getName()) && dataIndex < data.size) {
                    dayList!![index].setSelected(data[dataIndex])
                    dataIndex++
                } else {
                    dayList!![index].setSelected(false)
                }
            }
        }
        // Redraws the grid so the new flags show.
        refreshCalendar()
    }

}
