package com.talberel.videotalkcomponent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.EncryptedPrefs
import app.permission.util.TimeFormatter
import ab.EvroNexComponentManager
import callrecord.CallRecordStore
import com.android.business.AbilityDefine
import com.android.business.PlatformTestSupport
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.EvroNexRequestInfo
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex
import com.talberel.ui.itemview.MultiItemView
import com.talberel.videotalkcomponent.activity.EvroNexCallLogResultActivity
import com.talberel.videotalkcomponent.dialog.ReusedTipDialog
import com.velvara.ability.AbilityRouter
import evronex.EvroNexImpl
import org.robolectric.shadows.ShadowAlertDialog
import com.android.business.device.DeviceModuleImpl
import com.google.gson.JsonParser
import com.mm.sipStack.SipComponent
import com.talberel.framecomponent.MainActivity
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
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
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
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

    private fun fragments(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    private fun records(screen: EvroNexActivity): RecyclerView {
        screen.findViewById<View>(R.id.tab_evronex_record).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** The menu entry's dial pad calls the device with the extension; it rings, answers, the user hangs up; the call is a record. */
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

    /** Calls 8101 from the dial pad (the number stays typed for the next call). */
    private fun dial(screen: EvroNexActivity): EvroNexCallOutActivity {
        if (screen.findViewById<TextView>(R.id.txt_number).text.isEmpty()) {
            for (key in listOf("8", "1", "0", "1")) screen.findViewById<View>(R.id.keyboardView).findViewWithTag<View>(key).performClick()
        }
        screen.findViewById<View>(R.id.btn_call).performClick()
        val call = ScreenDriver.open(EvroNexCallOutActivity::class.java, ScreenDriver.waitForStart(screen, 5_000)!!)
        waitFor { SipComponent.Peer.lastEvent() == "dialled 8101" }
        SipComponent.Peer.ring()
        return call
    }

    /** An outgoing call ends when the device is busy, and when nobody answers within 30 s. */
    @Test
    fun outgoingCallEndsWhenBusyOrUnanswered() {
        val screen = loginAndOpenIntercom()
        val busy = dial(screen)
        SipComponent.Peer.busy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.video_talk_busy), ShadowToast.getTextOfLatestToast())
        assertTrue(busy.isFinishing)

        val unanswered = dial(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(!unanswered.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.video_talk_no_answer), ShadowToast.getTextOfLatestToast())
        assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        assertTrue(unanswered.isFinishing)
        screen.finish()
    }

    /** A device's call opens the incoming-call screen naming it; answering accepts the call, the device's hang-up ends it. */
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

    /** A refused call's screen registers nothing after it ended: the next call, ended by the device, is hung up, not refused. */
    @Test
    fun refusedCallLeavesNoListenerBehind() {
        loginAndOpenIntercom().finish()
        assertTrue(incomingCall("9999").isFinishing)
        val call = incomingCall("8101")
        SipComponent.Peer.hangUp()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
    }

    /** The screen of a call the app was started for by its push (offline): the device 3000001 is looked up by id. */
    private fun offlineCall(): EvroNexCallInActivity {
        SipComponent.Peer.callIn("8101", "")
        EncryptedPrefs.getInstance(app).putBoolean("KEY_OFFLINE", true)
        EncryptedPrefs.getInstance(app).putString("KEY_DEVICE_ID", "3000001")
        return ScreenDriver.open(EvroNexCallInActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /** An offline lookup with no device, or none with its info, refuses the call as one not found. */
    @Test
    fun offlineCallWithoutTheDeviceIsRefused() {
        PlatformTestSupport.stop(server)
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        seed.getAsJsonObject("data").add(DataAdapterImpl.DEVICE_WITH_CHANNELS, JsonParser.parseString("{}"))
        server = PlatformServer(0, seed.toString()).start()
        loginAndOpenIntercom().finish()
        for (entries in listOf("[]", "[{}]")) {
            server.getData(DataAdapterImpl.DEVICE_WITH_CHANNELS).asJsonObject.add("devWithChannelList", JsonParser.parseString(entries))
            val call = offlineCall()
            waitFor { call.isFinishing }
            assertEquals(app.getString(R.string.play_no_live_right), ShadowToast.getTextOfLatestToast())
            assertEquals("rejected do-not-disturb " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
        }
    }

    /** An offline lookup that fails (the platform is gone) ends the call instead of leaving its screen up. */
    @Test
    fun offlineCallEndsWhenTheLookupFails() {
        loginAndOpenIntercom().finish()
        PlatformTestSupport.stop(server)
        val call = offlineCall()
        waitFor { call.isFinishing }
        assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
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

    /** Lays out every row of the list (no layout pass runs by itself here). */
    private fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun RecyclerView.number(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txt_callnumber).text.toString()

    /** A repeat of the newest call merges into its row, at most 100 are kept; long-press deletes one, edit mode the selection; a tap calls back. */
    @Test
    fun callRecordsMergeKeepAHundredAndDelete() {
        val screen = loginAndOpenIntercom()
        val list = records(screen)
        val store = CallRecordStore.getInstance()
        for (i in 1..100) store.addRecord("8" + i, true, 0)
        layOut(list)
        assertEquals(100, list.adapter!!.itemCount)
        assertEquals("8100", list.number(0))
        assertEquals("81", list.number(99))
        // at 100 the oldest row goes first, then the repeat merges into the newest
        store.addRecord("8100", true, 0)
        layOut(list)
        assertEquals(99, list.adapter!!.itemCount)
        assertEquals("8100", list.number(0))
        assertEquals("899", list.number(1))
        store.addRecord("8101", false, System.currentTimeMillis())
        layOut(list)
        assertEquals(100, list.adapter!!.itemCount)
        assertEquals("8101", list.number(0))
        assertEquals("82", list.number(99))

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.lly_evronex).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.txt_moredelete).performClick()
        layOut(list)
        assertEquals(99, list.adapter!!.itemCount)
        assertEquals("899", list.number(1))
        assertEquals(99, store.getRecords().size)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lly_evronex).performClick()
        assertEquals("8101", ScreenDriver.waitForStart(screen, 5_000)!!.getStringExtra("KEY_DEVICENUMBER"))

        screen.findViewById<View>(R.id.txt_evronex_edit).performClick()
        screen.findViewById<View>(R.id.check_evronex_all).performClick()
        screen.findViewById<View>(R.id.txt_evronex_delete).performClick()
        // the rows shown are gone from the store; the list shows what it keeps
        assertEquals(listOf("8100"), store.getRecords().map { it.callNumber })
        assertEquals(1, layOut(list).adapter!!.itemCount)
        screen.finish()
    }

    /**
     * The call-log query needs a device; the device row opens the device tree, the intercom
     * ticked there is handed back on confirm, and with today's span the query lists the platform's calls.
     */
    @Test
    fun callLogQueryListsThePlatformsCalls() {
        val screen = loginAndOpenIntercom()
        screen.findViewById<View>(R.id.tab_evronex_log).performClick()
        ScreenDriver.settle(screen)
        ScreenDriver.tap(screen.findViewById(R.id.btn_query), app.getString(R.string.common_query))
        assertEquals(app.getString(R.string.video_talk_query_message), ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.item_device).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tree = screen.supportFragmentManager.fragments.flatMap { fragments(it) }
        val rows = tree.filterIsInstance<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String): View? {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txt_name)?.text == name }
        }
        waitFor { row("Gate house") != null }
        row("Gate house")!!.performClick()
        waitFor { row("Flat 101") != null }
        row("Flat 101")!!.findViewById<View>(R.id.iv_right).performClick()
        val confirm = tree.filterIsInstance<MainTreeFragment>().single().requireView().findViewById<View>(R.id.bt_confirm)
        assertTrue(confirm.isShown && confirm.isEnabled)
        confirm.performClick()
        waitFor { screen.findViewById<MultiItemView>(R.id.item_device).rightText == "Flat 101" }
        val start = screen.findViewById<MultiItemView>(R.id.item_start_time).rightText
        assertTrue(start, start.endsWith(" 00:00:00"))

        ScreenDriver.tap(screen.findViewById(R.id.btn_query), app.getString(R.string.common_query))
        val started = ScreenDriver.waitForStart(screen, 5_000)!!
        val request = started.getSerializableExtra("KEY_REQUEST") as EvroNexRequestInfo
        assertEquals((TimeFormatter.parse(start) / 1000).toString(), request.callStartTime)
        val result = ScreenDriver.open(EvroNexCallLogResultActivity::class.java, started)
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("3000001"), server.getBodies(EvroNexImpl.CALL_LOG).last().asJsonObject["deviceCodes"].asJsonArray.map { it.asString })
        result.finish()
        screen.finish()
    }

    /** An account used on another device gets the repeat-call tip until "don't show again" is ticked. */
    @Test
    fun repeatCallTipUntilTurnedOff() {
        PlatformTestSupport.stop(server)
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        seed.getAsJsonArray("users")[0].asJsonObject.addProperty("reused", "1")
        server = PlatformServer(0, seed.toString()).start()
        val screen = loginAndOpenIntercom()
        val tip = screen.supportFragmentManager.findFragmentByTag("ReusedTipDialog") as ReusedTipDialog
        tip.requireView().findViewById<CheckBox>(R.id.check_repeat_tip).isChecked = true
        tip.requireView().findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!tip.isAdded)
        screen.finish()
        val again = ScreenDriver.open(EvroNexActivity::class.java, Intent(app, EvroNexActivity::class.java))
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("ReusedTipDialog"))
        again.finish()
        EvroNexComponentManager.getInstance().setShowRepeatTip(true)
    }

    /** In the background an incoming call is kept; the main screen, when it starts, opens it through the intercom's API. */
    @Test
    fun backgroundCallIsOpenedByTheMainScreen() {
        loginAndOpenIntercom().finish()
        AbilityRouter.call(AbilityDefine.VIDEO_TALK_COMPONENT_ABILITY, "setBackground", true)
        try {
            SipComponent.Peer.callIn("8101", "")
            assertEquals(null, shadowOf(app).nextStartedActivity)
            val main = ScreenDriver.open(MainActivity::class.java, Intent(app, MainActivity::class.java))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val started = shadowOf(main).nextStartedActivity
            assertEquals(EvroNexCallInActivity::class.java.name, started.component!!.className)
            assertEquals(null, FrameComponentAbilityIndex.getCacheCallNotifyInfo())
            val call = ScreenDriver.open(EvroNexCallInActivity::class.java, started)
            call.findViewById<View>(R.id.txt_decline).performClick()
            assertEquals("hung up " + SipComponent.Peer.callId(), SipComponent.Peer.lastEvent())
            main.finish()
        } finally {
            AbilityRouter.call(AbilityDefine.VIDEO_TALK_COMPONENT_ABILITY, "setBackground", false)
        }
    }
}
