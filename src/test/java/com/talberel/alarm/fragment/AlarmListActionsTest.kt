package com.talberel.alarm.fragment

import alarmui.AlarmManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.entity.AlarmDealwithType
import com.android.business.message.MessageModuleImpl
import com.talberel.alarm.R
import com.talberel.alarm.activity.AlarmClaimActivity
import com.talberel.alarm.activity.AlarmSubscribeActivity
import com.talberel.alarm.widget.AlarmSpecialSourceDialog
import com.talberel.framecomponent.FrameFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.huadesign.picker.HDTimePickerDialog
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.login.ScreenDriver
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import java.util.Calendar

/** What the alarm list offers besides the list itself: the long-press menu, the task and subscribe buttons, the filter page's source and rules. */
@RunWith(RobolectricTestRunner::class)
class AlarmListActionsTest {
    private lateinit var server: PlatformServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: AppCompatActivity
    private lateinit var list: RecyclerView

    /** Logs in through the login screen and taps the main frame's Alarm tab. */
    @Before
    fun openAlarmTab() {
        val app = RuntimeEnvironment.getApplication()
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        MenuNavFacade.getMenus().clear()
        EncryptedPrefs.getInstance(app).putBoolean("127.0.0.1adminKey_Voice_Announcement", false)
        controller = Robolectric.buildActivity(MainActivity::class.java, ScreenDriver.logIn(app, server.port)).setup()
        activity = controller.get()
        // back folds the home page's header and shows the bottom tabs
        activity.onBackPressed()
        val frame = activity.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        val alarmTab = frame.childFragmentManager.fragments.filterIsInstance<AlarmFragment>().single()
        frame.requireView().findViewById<TabLayout>(com.talberel.framecomponent.R.id.tablayout)
            .getTabAt(frame.childFragmentManager.fragments.indexOf(alarmTab))!!.view.performClick()
        ScreenDriver.settle(activity)
        list = alarmTab.requireView().findViewById(R.id.recycler_messages)
        waitFor { list.adapter!!.itemCount == 2 }
    }

    @After
    fun stop() {
        // the main screen ends the process when destroyed: the Alarm and Mine tabs go (with their listeners), the frame stays
        val tabs = (activity.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment).childFragmentManager
        tabs.beginTransaction().apply { tabs.fragments.filter { it is AlarmFragment || it is MineFragment }.forEach { remove(it) } }.commitNow()
        controller.pause().stop()
        AlarmManager.getInstance().setCallback(null)
        AlarmManager.getInstance().setGroupItems(null)
        PlatformTestSupport.stop(server)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at a position, with the list laid out first (a layout pass is not assumed). */
    private fun row(list: RecyclerView, index: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + 1080, list.top + 1500)
        return list.getChildAt(index)
    }

    private fun alarm(id: String) = MessageModuleImpl.getInstance().getMsgById(null, id)

    /** The items of the menu that the long press opened. */
    private fun popupItems(): RecyclerView {
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        items.layout(0, 0, 600, items.measuredHeight)
        return items
    }

    /** The x on the screen at which the open popup's arrow points: the middle of its fill a little below the tip. */
    private fun popupArrowX(): Float {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val bitmap = Bitmap.createBitmap(popup.width, popup.height, Bitmap.Config.ARGB_8888)
        popup.background.setBounds(0, 0, popup.width, popup.height)
        popup.background.draw(Canvas(bitmap))
        fun filled(y: Int) = (0 until bitmap.width).filter { Color.alpha(bitmap.getPixel(it, y)) == 255 }
        val tip = (0 until bitmap.height).first { filled(it).isNotEmpty() }
        return (popup.contentView.rootView.layoutParams as WindowManager.LayoutParams).x + filled(tip + 3).average().toFloat()
    }

    /** Turns the open wheel to a position and confirms it. */
    private fun pickWheel(position: Int) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("mVideoAlarmTypeWheel")?.view != null }
        val wheel = activity.supportFragmentManager.findFragmentByTag("mVideoAlarmTypeWheel") as BottomWheelDialog
        ((wheel.requireView() as ViewGroup).getChildAt(1) as NumberPicker).value = position
        wheel.requireView().findViewById<View>(R.id.btn_sure).performClick()
        waitFor { true }
    }

    /** Taps a custom time row, picks the 15th of December 2025 at this hour in the picker it opens and gives the value the row shows. */
    private fun pickTime(page: AlarmSearchFragment, row: Int, label: Int, hour: Int): String {
        ScreenDriver.tap(page.requireView().findViewById(row), activity.getString(label))
        waitFor { page.childFragmentManager.fragments.any { it is HDTimePickerDialog && it.view != null } }
        val picker = page.childFragmentManager.fragments.filterIsInstance<HDTimePickerDialog>().single().requireView() as ViewGroup
        (picker.getChildAt(1) as DatePicker).updateDate(2025, Calendar.DECEMBER, 15)
        (picker.getChildAt(2) as TimePicker).apply { this.hour = hour; minute = 30 }
        ScreenDriver.tap(picker.findViewById(R.id.btn_sure), activity.getString(R.string.common_sure))
        waitFor { page.childFragmentManager.fragments.none { it is HDTimePickerDialog } }
        return page.requireView().findViewById<ViewGroup>(row).getChildAt(1).let { assertTrue(it.isShown); (it as TextView).text.toString() }
    }

    private fun searchPage() = activity.supportFragmentManager.fragments.filterIsInstance<AlarmSearchFragment>().single()

    private fun content(page: AlarmSearchFragment, item: Int) = page.requireView().findViewById<MultiItemView>(item).rightText

    // The long press offers "claim" only for an alarm nobody handles; the claim makes it
    // pending with the current user; "handle" opens the handling screen. The menu is the
    // popup list whose arrow points at the alarm's name.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun longPressClaimsAnUnsettledAlarmOrOpensItsHandling() {
        row(list, 1).performLongClick()
        assertEquals(1, popupItems().adapter!!.itemCount)

        row(list, 0).performLongClick()
        val items = popupItems()
        val name = row(list, 0).findViewById<View>(R.id.tx_name)
        val at = IntArray(2).also { name.getLocationOnScreen(it) }
        assertEquals(at[0] + name.width / 2f, popupArrowX(), 2f)
        assertEquals(listOf(activity.getString(R.string.alarm_handle), activity.getString(R.string.alarm_claim)),
            (0 until items.childCount).map { (items.getChildAt(it).findViewById<TextView>(com.talberel.huadesign.R.id.hd_popup_item_name)).text.toString() })
        items.getChildAt(1).performClick()
        waitFor { alarm("A-101").dealWith == AlarmDealwithType.ALARM_DEALWITH_PENDING }
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_PENDING, alarm("A-101").dealWith)
        assertEquals("admin", alarm("A-101").handleUser)
        assertTrue(server.requests.contains("POST /brms/api/v1.1/alarm/record/handle"))

        row(list, 1).performLongClick()
        popupItems().getChildAt(0).performClick()
        assertEquals("com.talberel.alarm.activity.AlarmDealActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("A-102", AlarmManager.getInstance().currentAlarm.alarmId)
    }

    // The task button lists the alarms I claimed; the subscribe button lets me stop a group's alarms.
    @Test
    fun taskButtonListsMyClaimsAndSubscribeSwitchesGroups() {
        activity.findViewById<View>(R.id.img_message_task).performClick()
        val tasks = Robolectric.buildActivity(AlarmClaimActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val taskList = tasks.get().findViewById<RecyclerView>(R.id.recycler_claim_tasks)
        waitFor { taskList.adapter!!.itemCount == 1 }
        row(taskList, 0).performClick()
        val detail = shadowOf(tasks.get()).nextStartedActivity
        assertEquals("com.talberel.alarm.activity.AlarmDetailActivity", detail.component!!.className)
        assertTrue(detail.getBooleanExtra("Key_Detail_From_Claim", false))
        assertEquals("A-102", AlarmManager.getInstance().currentAlarm.alarmId)
        tasks.pause().stop().destroy()

        activity.findViewById<View>(R.id.img_message_subscribe).performClick()
        val subscribe = Robolectric.buildActivity(AlarmSubscribeActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val groups = subscribe.get().findViewById<LinearLayout>(R.id.layout_subscribe_groups)
        waitFor { groups.childCount > 0 }
        val video = (0 until groups.childCount).map { groups.getChildAt(it) as CheckBox }.first { it.text == "Video" }
        assertTrue(video.isChecked)
        video.performClick()
        assertFalse(MessageModuleImpl.getInstance().isSubscribeGroupMsg("1"))
        video.performClick()
        assertTrue(MessageModuleImpl.getInstance().isSubscribeGroupMsg("1"))
        subscribe.pause().stop().destroy()
    }

    // The filter page (in the main frame's place) queries with the chosen handle status and custom time range and replaces the list; while filtered,
    // an alarm the platform pushes only shows the tip bar; "cancel filter" goes back to all alarms of the last 7 days.
    @Test
    fun filterQueriesWithTheChosenStatusUntilCancelled() {
        val search = activity.findViewById<ImageView>(R.id.img_message_search)
        ScreenDriver.tap(search)
        waitFor { activity.supportFragmentManager.fragments.any { it is AlarmSearchFragment && it.isVisible } }
        val page = searchPage()
        page.requireView().findViewById<View>(R.id.item_handle_status).performClick()
        pickWheel(2)
        assertEquals(activity.getString(R.string.alarm_status_not_deal), content(page, R.id.item_handle_status))
        // custom time: the start and end rows show under the time options, each opens the time picker and shows the picked time
        ScreenDriver.settle(activity)
        ScreenDriver.tap(page.requireView().findViewById<GridView>(R.id.grid_time_check).getChildAt(4), activity.getString(R.string.common_custom))
        assertEquals("2025-12-15 08:30:00", pickTime(page, R.id.layout_start_time, R.string.common_start_time, 8))
        assertEquals("2025-12-15 18:30:00", pickTime(page, R.id.layout_end_time, R.string.common_end_time, 18))
        ScreenDriver.tap(page.requireView().findViewById(R.id.btn_alarm_query), activity.getString(R.string.common_query))
        waitFor { search.isSelected }
        assertTrue(search.isSelected)

        val query = AlarmManager.getInstance().queryParam
        assertEquals(4, query.timeIndex)
        val sent = server.getBodies("/brms/api/v1.1/alarm/record/fetch/page").last().asJsonObject
        val day = { hour: Int -> (Calendar.getInstance().apply { set(2025, Calendar.DECEMBER, 15, hour, 30, 0) }.timeInMillis / 1000).toString() }
        assertEquals(listOf(day(8), day(18)), listOf(sent["startAlarmTime"].asString, sent["endAlarmTime"].asString))
        assertEquals(listOf(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED),
            AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING)), query.handleStatus)
        assertEquals(2, list.adapter!!.itemCount)
        // the page opens again (kept by the list) with the chosen status; back returns to the list
        ScreenDriver.tap(search)
        waitFor { page.isVisible }
        assertEquals(activity.getString(R.string.alarm_status_not_deal), content(page, R.id.item_handle_status))
        activity.onBackPressed()
        waitFor { !page.isVisible }
        assertTrue(list.isShown)

        PlatformTestSupport.raiseAlarm(server, """{"alarmId": "104", "alarmCode": "A-104", "deviceCode": "1000002", "deviceName": "Lobby",
            "alarmType": "1", "alarmDate": "1765800300", "alarmGrade": "1", "handleStatus": "0"}""", true)
        waitFor { activity.findViewById<View>(R.id.bar_alarm_new_tip).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bar_alarm_new_tip).visibility)
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.tx_cancel_filer).performClick()
        waitFor { true }
        assertFalse(search.isSelected)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bar_alarm_new_tip).visibility)
        assertEquals(3, AlarmManager.getInstance().queryParam.timeIndex)
        assertEquals(null, AlarmManager.getInstance().queryParam.handleStatus)
    }

    // Filter rules: a custom range that ends before it starts asks again; "reset" brings every
    // filter back to all / last 7 days.
    @Test
    fun filterRulesOfTimeAndReset() {
        activity.findViewById<View>(R.id.img_message_search).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is AlarmSearchFragment && it.isVisible } }
        val page = searchPage()
        val view = page.requireView()
        val times = view.findViewById<GridView>(R.id.grid_time_check)
        times.performItemClick(null, 4, 0)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_custom_time).visibility)
        view.findViewById<TextView>(R.id.tx_start_time).text = "2025-12-15 12:00:00"
        view.findViewById<TextView>(R.id.tx_end_time).text = "2025-12-15 11:00:00"
        ScreenDriver.tap(view.findViewById(R.id.btn_alarm_query), activity.getString(R.string.common_query))
        assertEquals(activity.getString(R.string.common_start_time_before_end_time), ShadowToast.getTextOfLatestToast())
        assertTrue(page.isVisible)

        view.findViewById<View>(R.id.item_handle_status).performClick()
        pickWheel(1)
        view.findViewById<View>(R.id.item_alarm_level).performClick()
        pickWheel(3)
        assertEquals(activity.getString(R.string.alarm_status_processed), content(page, R.id.item_handle_status))
        ScreenDriver.tap(view.findViewById(R.id.btn_alarm_reset), activity.getString(R.string.common_reset))
        val all = activity.getString(R.string.common_all)
        assertEquals(listOf(all, all, all), listOf(R.id.item_handle_status, R.id.item_alarm_level, R.id.item_alarm_type).map { content(page, it) })
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_custom_time).visibility)
    }

    // A filter query the platform fails keeps the filter page open and says so; the list is not emptied.
    @Test
    fun aFailedFilterQueryKeepsThePageAndTheList() {
        activity.findViewById<View>(R.id.img_message_search).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is AlarmSearchFragment && it.isVisible } }
        val page = searchPage()
        PlatformTestSupport.stop(server)
        val toasts = ShadowToast.shownToastCount()
        ScreenDriver.tap(page.requireView().findViewById(R.id.btn_alarm_query), activity.getString(R.string.common_query))
        waitFor { !page.isVisible || ShadowToast.shownToastCount() > toasts }
        server = PlatformTestSupport.startServer()
        assertTrue(page.isVisible)
        assertEquals(2, list.adapter!!.itemCount)
    }

    // The sheet of picked sources is re-created by its screen after a rotation.
    @Test
    fun pickedSourcesSheetComesBackAfterARotation() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AlarmSpecialSourceDialog(arrayListOf(), object : AlarmSpecialSourceDialog.SelectCallback {
            override fun onSelectChanged(index: Int, check: Boolean) {}
            override fun onClearAll() {}
        }).show(host.get().supportFragmentManager, "AlarmSpecialSourceDialog")
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("AlarmSpecialSourceDialog") is AlarmSpecialSourceDialog)
        host.pause().stop().destroy()
    }

    // For the access group the source is picked from the parking lots (all chosen at first);
    // the choice comes back to the filter page.
    @Test
    fun accessSourcesArePickedFromTheParkingLots() {
        activity.findViewById<View>(R.id.img_message_search).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is AlarmSearchFragment && it.isVisible } }
        val page = searchPage()
        val view = page.requireView()
        waitFor { MessageModuleImpl.getInstance().getMsgGroupInfoById("23") != null }
        view.findViewById<View>(R.id.item_alarm_type).performClick()
        pickWheel(2)
        pickWheel(0)
        assertEquals("Parking lot alarm", content(page, R.id.item_alarm_type))

        view.findViewById<View>(R.id.item_alarm_source).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is AlarmSpecialSourceFragment } }
        val lots = activity.findViewById<RecyclerView>(R.id.recycler_special_source)
        waitFor { lots.adapter!!.itemCount == 2 }
        assertEquals("2", activity.findViewById<TextView>(R.id.tx_select_count).text.toString().filter { it.isDigit() })
        row(lots, 1).performClick()
        waitFor { true }
        assertEquals("1", activity.findViewById<TextView>(R.id.tx_select_count).text.toString().filter { it.isDigit() })
        activity.findViewById<View>(R.id.tx_sure).performClick()
        waitFor { content(page, R.id.item_alarm_source) == "North lot" }
        assertEquals("North lot", content(page, R.id.item_alarm_source))
        assertFalse(activity.supportFragmentManager.fragments.single { it is AlarmSpecialSourceFragment }.isVisible)
    }
}
