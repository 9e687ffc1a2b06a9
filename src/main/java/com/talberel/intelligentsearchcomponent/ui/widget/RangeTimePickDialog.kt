/*
 * Bottom-sheet dialog for choosing a start and an end time on two tabbed pages, reporting both as
 * epoch milliseconds. Each ViewPager page builds its own picker, seeded from startCalendar or
 * endCalendar. The picker's listener writes its value into startTime or endTime. Submit rejects a
 * start later than the end with a toast, and otherwise passes both values to pickCallback and
 * closes. Set the calendars before the pages are built; pickCallback is read only on submit.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talberel.base.BaseBottomDialogFragment
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.intelligentsearchcomponent.R
import ha.a_2
import ia.f_2
import ka.c_2
import java.util.Calendar

class RangeTimePickDialog : BaseBottomDialogFragment() {

    /**
     * Receives (startTime, endTime) in milliseconds; when null, submit just closes.
     */
    var pickCallback: ((Long, Long) -> Unit)? = null
    /**
     * -1 means not yet set; instantiateItem replaces it with the seed calendar's time, so if
     * nothing is changed the seeds are returned.
     */
    private var startTime : Long = -1L
    private var endTime : Long = -1L

    /**
     * The defaults cover today from 00:00:00 to 23:59:59 in the default time zone.
     */
    private val todayStart: Calendar = Calendar.getInstance().apply {
        // 设置为当天 0点0分0秒
        this.set(Calendar.HOUR_OF_DAY, 0) // 0点
        this.set(Calendar.MINUTE, 0) // 0分
        this.set(Calendar.SECOND, 0) // 0秒
    }
    private val todayEnd: Calendar = Calendar.getInstance().apply {
        // 设置为当天 23点59分59秒
        this.set(Calendar.HOUR_OF_DAY, 23) // 23点
        this.set(Calendar.MINUTE, 59) // 59分
        this.set(Calendar.SECOND, 59) // 59秒
    }
    /**
     * Public so callers can preset the range; they are read only in instantiateItem.
     */
    var startCalendar: Calendar = todayStart
    var endCalendar: Calendar = todayEnd

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_time_picker_range, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.run {
            view.findViewById<View>(R.id.btnCancel).setOnClickListener {
                dismiss()
            }
            view.findViewById<View>(R.id.btnSubmit).setOnClickListener {
                // Equal times pass; only a start strictly after the end is rejected, and the
                // dialog stays open.
                if (startTime > endTime) {
                    baseUiProxy.toast(R.string.common_start_time_before_end_time)
                    return@setOnClickListener
                }
                pickCallback?.invoke(startTime, endTime)
                dismiss()

            }
            val titles = arrayOf(getString(R.string.common_start_time), getString(R.string.common_end_time))
            val tabLayout = view.findViewById<HDSlidingTabLayout>(R.id.tab_layout)
            val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
            // With two pages and a limit of 2, both pages are built on first layout. Both -1
            // placeholders are therefore filled even if the end tab is never opened.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = object : PagerAdapter() {

                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    container.removeView(`object` as View?)
                }

                override fun getCount(): Int {
                    return titles.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val pickerOptions = a_2(this@RangeTimePickDialog.context, 2)
                    pickerOptions.T = false
                    // Converts the received date to millis and stores it by page: page 0 goes to
                    // startTime, page 1 to endTime.
                    pickerOptions.c = f_2 {
                        val instance = Calendar.getInstance()
                        instance.time = it
                        if(position==0){
                            startTime = instance.timeInMillis
                        }else {
                            endTime = instance.timeInMillis
                        }
                    }
                    pickerOptions.t = if (position == 0) startCalendar else endCalendar

                    val pickerView = c_2(pickerOptions)
                    // Only an unset value is overwritten, so a chosen time survives the page being
                    // rebuilt.
                    if (position == 0 && startTime == -1L) {
                        startTime = pickerOptions.t.timeInMillis
                    }

                    if(position == 1 && endTime == -1L){
                        endTime = pickerOptions.t.timeInMillis
                    }
                    // The same view is added and returned as the page key, which isViewFromObject
                    // compares by identity.
                    container.addView(pickerView.j())
                    return pickerView.j()
                }

                override fun isViewFromObject(view: View, `object`: Any): Boolean {
                    return view === `object`
                }
            }
            // Tab labels come from getPageTitle, in the order start, end.
            tabLayout.setViewPager(viewPager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
