package com.talberel.videotalkcomponent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.device.DeviceModuleImpl
import com.google.gson.JsonParser
import com.mm.sipStack.SipComponent
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import fenvotor.FenvoTor
import com.talberel.videotalkcomponent.activity.EvroNexActivity
import com.talberel.videotalkcomponent.activity.EvroNexCallInActivity
import com.talberel.videotalkcomponent.activity.EvroNexCallOutActivity
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import permissionconfig.PermissionConstants
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * The video intercom as a user reaches it: log in, the intercom connects its SIP side, its menu
 * entry opens the intercom screen; calls go to and come from a device through the SIP stand-in's peer.
 */
@RunWith(RobolectricTestRunner::class)
class EvroNexTest {
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        val data = seed.getAsJsonObject("data")
        data.getAsJsonArray("/brms/api/v1.1/device/list").add(JsonParser.parseString(
            """{"uuid": "3000001", "name": "Flat 101", "snCode": "3000001", "groupUuId": "001001", "type": "DEV_TYPE_VIDEO_TALK_VTH", "state": "Online", "callNumber": "8101"}"""))
        server = PlatformServer(0, seed.toString()).start()
        shadowOf(app).grantPermissions(*PermissionConstants.TALK_PERMISSIONS)
        app.getSharedPreferences("evronex_call_records", 0).edit().clear().commit()
    }

    @After
    fun tearDown() {
        FenvoTor.getInstance().release()
        PlatformTestSupport.stop(server)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Start-up, login through the login screen, the SIP registration the intercom's menu right starts, then its menu entry. */
    private fun loginAndOpenIntercom(): EvroNexActivity {
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        val login = ScreenDriver.open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_ip).setText("127.0.0.1")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_port).setText(server.port.toString())
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_username).setText("admin")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_password).setText("admin123")
        login.findViewById<View>(com.mm.dss.login.R.id.txt_login).performClick()
        assertEquals(MainActivity::class.java.name, ScreenDriver.waitForStart(login, 20_000)!!.component!!.className)
        waitFor { SipComponent.Peer.registeredWith() != null }
        // the process keeps the devices it loaded first: read the stand-in's again
        DeviceModuleImpl.getInstance().loadAll()
        val entry = MenuNavFacade.getMenus().first { it.menuId == "EvroNex" }
        return ScreenDriver.open(EvroNexActivity::class.java, entry.menuNavActionBean!!.intent)
    }

    private fun incomingCall(from: String): EvroNexCallInActivity {
        SipComponent.Peer.callIn(from, "")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EvroNexCallInActivity::class.java.name, started.component!!.className)
        return ScreenDriver.open(EvroNexCallInActivity::class.java, started)
    }

    private fun records(screen: EvroNexActivity): RecyclerView {
        screen.findViewById<View>(R.id.tab_evronex_record).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** SRCH-11, OTH-18, OTH-17: the menu entry's dial pad calls the device with the extension; it rings, answers, the user hangs up; the call is a record. */
    @Test
    fun dialPadCallsTheDeviceAndHangsUp() {
        val screen = loginAndOpenIntercom()
        for (key in listOf("8", "1", "0", "1")) screen.findViewById<View>(R.id.keyboardView).findViewWithTag<View>(key).performClick()
        assertEquals("8101", screen.findViewById<TextView>(R.id.txt_number).text.toString())
        screen.findViewById<View>(R.id.btn_call).performClick()
        val started = ScreenDriver.waitForStart(screen, 5_000)!!
        assertEquals("3000001", started.getStringExtra("KEY_DEVICEID"))
        val call = ScreenDriver.open(EvroNexCallOutActivity::class.java, started)
        assertEquals("Flat 101", call.findViewById<TextView>(R.id.txt_name).text.toString())
        waitFor { SipComponent.Peer.lastEvent() == "dialled 8101" }

        SipComponent.Peer.answer()
        waitFor { call.findViewById<View>(R.id.txt_message).visibility == View.GONE }
        call.findViewById<View>(R.id.txt_hangup2).performClick()
        assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        assertTrue(call.isFinishing)

        val list = records(screen)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("8101", row.findViewById<TextView>(R.id.txt_callnumber).text.toString())
        screen.finish()
    }

    /** OTH-16: a device's call opens the incoming-call screen naming it; answering accepts the call, the device's hang-up ends it. */
    @Test
    fun incomingCallIsAnsweredAndEndedByTheDevice() {
        loginAndOpenIntercom().finish()
        val call = incomingCall("8101")
        assertEquals("Flat 101", call.findViewById<TextView>(R.id.txt_name).text.toString())
        assertEquals("00:30", call.findViewById<TextView>(R.id.txt_time).text.toString())
        call.findViewById<View>(R.id.txt_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("accepted " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.rly_menu3).visibility)

        SipComponent.Peer.hangUp()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
    }

    /** A call from a number no device of the user has is refused as do-not-disturb (dialog id 0). */
    @Test
    fun callFromAnUnknownNumberIsRefused() {
        loginAndOpenIntercom().finish()
        val call = incomingCall("9999")
        assertEquals(app.getString(R.string.play_no_live_right), ShadowToast.getTextOfLatestToast())
        assertEquals("rejected do-not-disturb " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        assertTrue(call.isFinishing)
    }

    /** An unanswered call ends after its 30 s countdown and is kept as a missed call. */
    @Test
    fun unansweredCallEndsAfterThirtySeconds() {
        val screen = loginAndOpenIntercom()
        val call = incomingCall("8101")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(!call.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        assertTrue(call.isFinishing)
        val row = records(screen).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getColor(R.color.C_T4), row.findViewById<TextView>(R.id.txt_callnumber).currentTextColor)
        screen.finish()
    }
}
