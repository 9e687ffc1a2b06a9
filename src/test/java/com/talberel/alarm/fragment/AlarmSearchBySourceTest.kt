/*
 * Drives the alarm page for one source under Robolectric against a local PlatformServer. The test
 * sets up the app context and the ability router, starts the server, points the app at it and logs
 * in. It then builds AlarmSearchBySourceActivity with a source id and a time as extras, and waits
 * for the list to fill. It claims the first alarm through the fragment's popup menu, checks the
 * message module's copy of the alarm, then checks the title bar. The @After hook stops whatever
 * server was started.
 */
package com.talberel.alarm.fragment

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.entity.AlarmDealwithType
import com.android.business.message.MessageModuleImpl
import com.android.business.user.UserModuleImpl
import com.talberel.alarm.R
import com.talberel.alarm.activity.AlarmSearchBySourceActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

@RunWith(RobolectricTestRunner::class)
class AlarmSearchBySourceTest {
    /**
     * Nullable, so stop() skips the shutdown when the test failed before startServer() returned.
     */
    private var server: PlatformServer? = null

    @After
    fun stop() {
        server?.let { PlatformTestSupport.stop(it) }
    }

    /**
     * Runs the main looper every 20 ms for up to 5 s until the condition holds, then once more to
     * drain anything posted after the last check. It never asserts, so a timeout is only reported
     * by the assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The unhandled alarms of one source; "claim" is offered for an unprocessed alarm only,
    // and the claimed alarm leaves the list.
    @Test
    fun alarmsOfOneSourceCanBeClaimed() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        // The app must point at the server before login, because login goes through the platform
        // the app is pointed at.
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        // The activity reads the alarm source and the reference time from these two extras.
        val intent = Intent(app, AlarmSearchBySourceActivity::class.java)
            .putExtra("Key_Alarm_Source_Id", "1000001\$1\$0\$0").putExtra("Key_Alarm_Time", "2025-12-15 12:00:00")
        val activity = Robolectric.buildActivity(AlarmSearchBySourceActivity::class.java, intent).setup().get()
        // single() fails the test if the activity holds no AlarmSearchBySourceFragment, or more
        // than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AlarmSearchBySourceFragment>().single()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_messages)
        // The seeded platform answers with two unhandled alarms for this source, so the list
        // settles at two rows.
        waitFor { list.adapter!!.itemCount == 2 }

        // A long click on a row opens the fragment's popupMenu. performIdentifierAction then runs
        // its claim item as a tap would.
        list.getChildAt(0).performLongClick()
        fragment.popupMenu.menu.performIdentifierAction(R.id.item_menu_claim, 0)
        waitFor { list.adapter!!.itemCount == 1 }
        // The message module's record of alarm A-101 now holds the pending state rather than the
        // unprocessed one.
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_PENDING, MessageModuleImpl.getInstance().getMsgById(null, "A-101").dealWith)

        list.getChildAt(0).performLongClick()
        // The alarm left in the list is not unprocessed, so its menu is built without the claim
        // item and findItem returns null.
        assertNull(fragment.popupMenu.menu.findItem(R.id.item_menu_claim))
        // the title bar shows the source's name and its back icon closes the page
        ScreenDriver.tap(activity.findViewById<TextView>(R.id.tx_title), "Gate")
        ScreenDriver.tap(activity.findViewById<ImageView>(R.id.img_back))
        assertTrue(activity.isFinishing)
    }
}
