/*
 * Drives the alarm module's screens under Robolectric against a platform stub server that is
 * started and logged into before each test and stopped after it. Setup resets the shared context
 * and ability router, logs in as admin, turns the voice announcement off, then rebuilds the menu
 * list so the Alarm tab can be looked up by its id. The tests share state only through singletons:
 * MessageModuleImpl supplies the alarms, and AlarmManager holds the current alarm, which is set
 * before the deal and detail screens open. waitFor pumps the main looper while background work
 * completes.
 */
package com.talberel.alarm

import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.entity.AlarmDealwithType
import com.android.business.message.MessageModuleImpl
import com.talberel.alarm.activity.AlarmDealActivity
import com.talberel.alarm.activity.AlarmDetailActivity
import com.talberel.alarm.activity.AlarmHandleInfoActivity
import com.talberel.alarm.activity.AlarmPendingActivity
import com.android.business.user.UserModuleImpl
import com.braranix.entity.NotifyAction
import com.velvara.ability.AbilityRouter
import menu.nav.MenuNavFacade
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.talberel.alarm.ability.AlarmComponentAbilityIndex
import alarmui.AlarmManager
import app.push.FcmMessagingService
import android.content.Intent
import android.widget.TextView
import com.android.business.entity.MsgGroupInfo
import com.talberel.login.ScreenDriver
import com.talberel.ui.title.CommonTitle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer

@RunWith(RobolectricTestRunner::class)
class AlarmScreensTest {
    /**
     * Assigned in logIn and stopped in stop, so each test gets its own server.
     */
    private lateinit var server: PlatformServer

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric gives each test a fresh application, so the static context is cleared before
        // init so that it refers to this test's application.
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        // Cleared before the notify below, so the list holds only the menus that notification
        // adds, including the Alarm menu the first test looks up.
        MenuNavFacade.getMenus().clear()
        // the voice tip is off (another test may have switched it on in the settings)
        val login = AlarmComponentAbilityIndex.getUserLoginInfo()
        // The key is the login IP, then the user name, then the suffix, with no separator, so the
        // setting is per server and user.
        EncryptedPrefs.getInstance(app).putBoolean(login.ip + login.userName + "Key_Voice_Announcement", false)
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
    }

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 20 ms between checks. It
     * never fails on a timeout, so callers assert afterwards. The final idle runs any tasks posted
     * during the last check.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads only the rows currently attached as children, in screen order, which can be fewer than
     * the adapter's items.
     */
    private fun rowNames(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tx_name).text.toString()
    }

    // The Alarm tab (added to the main frame at start) lists the platform's alarms of the last 7 days; an alarm the
    // platform pushes is put on top, as is one that comes by cloud push while the app runs (once, though both channels bring it,
    // and though a list fetched it first).
    @Test
    fun alarmTabListsAlarmsAndInsertsNewOnes() {
        // The theme is set before setup() runs onCreate, because AppCompatActivity needs an
        // AppCompat theme at that point.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.mm.dss.R.style.AppTheme)
        val activity = controller.setup().get()
        // first throws if no Alarm menu was registered, and the !! throws if that menu has no
        // fragment factory.
        val alarmTab = MenuNavFacade.getMenus().first { it.menuId == "Alarm" }.menuNavActionBean!!.iInitFragment!!.initFragment()
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, alarmTab).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_messages)
        // Waits for the two alarms the stub platform holds at the start.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Gate NVR-Gate", "Gate NVR"), rowNames(list))

        PlatformTestSupport.raiseAlarm(server, """{"alarmId": "103", "alarmCode": "A-103", "deviceCode": "1000002", "deviceName": "Lobby",
            "alarmType": "1", "alarmDate": "1765800200", "alarmGrade": "1", "handleStatus": "0"}""", true)
        // An alarm raised with true as the last argument reaches the list on its own; here the
        // count goes from 2 to 3 and Lobby comes first.
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals("Lobby", rowNames(list).first())

        PlatformTestSupport.raiseAlarm(server, """{"alarmId": "107", "alarmCode": "A-107", "deviceCode": "1000002", "deviceName": "Hall",
            "alarmType": "1", "alarmDate": "1765800600", "alarmGrade": "1", "handleStatus": "0"}""", false)
        // a list fetched before its push already holds it; the push still announces it
        MessageModuleImpl.getInstance().queryAlarms(null, -1, null, null, 0, -1, null, null, 20)
        // A-103 is already listed, and A-107 was fetched by the query above. The count reaching 4
        // shows each alarm appears exactly once.
        for (code in listOf("A-107", "A-103")) {
            val cloud = Intent().putExtra("title", "Alarm").putExtra("alarmCode", code).putExtra("alarmDate", "1765800600")
            Robolectric.buildService(FcmMessagingService::class.java, cloud).create().startCommand(0, 1)
        }
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(4, list.adapter!!.itemCount)
        // Hall, raised after Lobby, sits above it.
        assertEquals(listOf("Hall", "Lobby"), rowNames(list).take(2))
    }

    // A remark over 255 characters or with < > is refused; a valid one handles the alarm.
    @Test
    fun handlingChecksTheRemarkAndSettlesTheAlarm() {
        // Takes the first alarm the query returns. The later assertions check this same object's
        // fields.
        val alarm = MessageModuleImpl.getInstance().queryAlarms(null, -1, null, null, 0, -1, null, null, 20)[0]
        // The deal screen is built with no extras; the alarm it handles is the one set here.
        AlarmManager.getInstance().setCurrentAlarm(alarm)
        val activity = Robolectric.buildActivity(AlarmDealActivity::class.java).setup().get()
        // The condition is already true, so the loop body never runs; only the final idle flushes
        // the tasks the screen posted.
        waitFor { true }
        activity.findViewById<android.widget.RadioButton>(R.id.radio_check_confirm).performClick()
        val remark = activity.findViewById<EditText>(R.id.edit_handle_remark)
        // the title's right text submits
        val submit = { ScreenDriver.tap(activity.findViewById<CommonTitle>(R.id.title_alarm_deal).getmText_Right(), activity.getString(R.string.common_sure)) }

        // 256 characters is one over the 255 limit, which triggers the remark-size toast.
        remark.setText("x".repeat(256))
        submit()
        assertEquals(activity.getString(R.string.alarm_remark_size), ShadowToast.getTextOfLatestToast())
        // Contains both < and >. Only the fact that the screen stays open is checked, not the
        // toast text.
        remark.setText("<b>")
        submit()
        assertTrue(!activity.isFinishing)

        remark.setText("checked on site")
        submit()
        waitFor { activity.isFinishing }
        // The confirm radio chosen above is recorded as RESOLVE on the alarm instance taken at the
        // start.
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_RESOLVE, alarm.dealWith)
        assertEquals("checked on site", alarm.message)
    }

    // An alarm named by a notification opens as a single message; an unknown one only toasts.
    @Test
    fun pendingAlarmOpensItsDetailOrToasts() {
        val known = Intent(RuntimeEnvironment.getApplication(), AlarmPendingActivity::class.java)
            .putExtra("KEY_ALARM_CODE", "A-101").putExtra("KEY_ALARM_DATE", "1765800000")
        val activity = Robolectric.buildActivity(AlarmPendingActivity::class.java, known).setup().get()
        // The pending screen finishes itself once the lookup is done, whichever way it turns out.
        waitFor { activity.isFinishing }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.talberel.alarm.activity.AlarmDetailActivity", opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_single_message", false))
        // Before starting the detail screen, the pending screen stores the alarm found for code
        // A-101 as the current alarm.
        assertEquals("A-101", AlarmManager.getInstance().currentAlarm.alarmId)

        // Copies the first intent, so the date stays the same and only the code changes to one the
        // platform does not have.
        val unknown = Intent(known).putExtra("KEY_ALARM_CODE", "A-999")
        val second = Robolectric.buildActivity(AlarmPendingActivity::class.java, unknown).setup().get()
        waitFor { second.isFinishing }
        // An unknown code starts no activity.
        assertNull(shadowOf(second).nextStartedActivity)
    }

    // The handling history of the current alarm, as the platform records it, opened from the detail's handling section.
    @Test
    fun handlingHistoryListsThePlatformsRecords() {
        // Takes the second alarm, the one whose platform record carries the handling message
        // checked below.
        val alarm = MessageModuleImpl.getInstance().queryAlarms(null, -1, null, null, 0, -1, null, null, 20)[1]
        AlarmManager.getInstance().setCurrentAlarm(alarm)
        val detail = Robolectric.buildActivity(AlarmDetailActivity::class.java, Intent().putExtra("key_single_message", true)).setup()
        val content = detail.get().findViewById<TextView>(R.id.tx_deal_content)
        // The deal content arrives from the platform asynchronously, so the taps below wait for
        // it.
        waitFor { content.text.toString() == "sent a guard" }
        ScreenDriver.tap(detail.get().findViewById(R.id.tx_deal_title), detail.get().getString(R.string.alarm_handle_history))
        ScreenDriver.tap(detail.get().findViewById<ImageView>(R.id.img_more_handle_info))
        val history = shadowOf(detail.get()).nextStartedActivity
        // The detail screen is torn down before the history screen is built from the intent
        // captured from it.
        detail.pause().stop().destroy()
        val activity = Robolectric.buildActivity(AlarmHandleInfoActivity::class.java, history).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_handle_info)
        waitFor { list.adapter?.itemCount == 1 }
        // Row 0 exists without an explicit layout because setup() has already laid out the screen.
        val row = list.getChildAt(0)
        assertEquals("admin", row.findViewById<TextView>(R.id.tx_handle_user).text.toString())
        assertEquals("sent a guard", row.findViewById<TextView>(R.id.tx_handle_message).text.toString())
    }
}
