/*
 * Tests the intercom's SIP side against a PlatformServer started from the seed JSON, with the SCS
 * port answer set to 5090, and against SipComponent.Peer, which records what the SIP stack was
 * asked to do. setUp starts the app, points it at the server and logs in before each test.
 * tearDown releases FenvoTor and stops the server, so no connection carries over between tests.
 * waitFor polls because registration and dialling finish asynchronously.
 */
package com.talberel.videotalkcomponent

import android.os.Looper
import com.android.business.PlatformTestSupport
import com.android.business.user.UserModuleImpl
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo
import com.mm.sipStack.SipComponent
import com.talberel.login.ScreenDriver
import com.talberel.sipmobilemodule.SipMobileModuleImp
import fenvotor.FenvoTor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer
import sipadapter.SipAdapterImpl
import siplistener.SipSignalListener
import java.nio.file.Files
import java.nio.file.Paths

/** The intercom's SIP side: connecting to the platform's SCS service and the SIP module's call rules. */
@RunWith(RobolectricTestRunner::class)
class EvroNexSipTest {
    private lateinit var server: PlatformServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ScreenDriver.startUp(app)
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).asJsonObject
        // The seed's data object is keyed by request path. This adds the SCS port answer, and the
        // registration test later reads that same 5090 back.
        seed.getAsJsonObject("data").add("/brms/api/v1.1/video-talk/scs/port", JsonPrimitive("5090"))
        server = PlatformServer(0, seed.toString()).start()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
    }

    @After
    fun tearDown() {
        FenvoTor.getInstance().release()
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls for up to 10 000 ms, running main-looper work and sleeping 20 ms between checks. A
     * final check makes a timeout fail with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Connect asks the platform for the SCS port and registers the user's call number there. */
    @Test
    fun connectRegistersTheCallNumberAtTheScsPort() {
        FenvoTor.provide()!!.connect(app)
        // registeredWith holds the registration as a JSON string and stays null until the connect
        // has registered.
        waitFor { SipComponent.Peer.registeredWith() != null }
        val info = JsonParser.parseString(SipComponent.Peer.registeredWith()).asJsonObject
        // The port comes from the seed answer set in setUp, and the server address is the local
        // host where the server runs.
        assertEquals(5090, info["serverSipPort"].asInt)
        assertEquals("127.0.0.1", info["primarySipServer"].asString)
        assertEquals("8001", info["account"].asString)
        assertEquals("APPClient", info["userAgent"].asString)
        assertEquals(37070, info["localSipPort"].asInt)
        assertEquals(30, info["keepAliveTime"].asInt)
        assertEquals(3, FenvoTor.getInstance().getCallSession()!!.getCallRole())
    }

    /** A refused call with dialog id 0 is refused as do-not-disturb, with any other as not authorised. */
    @Test
    fun rejectWithDialogZeroIsDoNotDisturb() {
        FenvoTor.provide()!!.connectSip(app, 5080)
        val module = SipAdapterImpl.getInstance().module
        // Dialog id 0 gives the do-not-disturb refusal and any other id (3 here) gives no-auth.
        // The callId is passed through into the event text.
        module.rejectVtCall(RejectVtCallReq().apply { callId = 7; dlgId = 0 })
        assertEquals("rejected do-not-disturb 7", SipComponent.Peer.lastEvent())
        module.rejectVtCall(RejectVtCallReq().apply { callId = 8; dlgId = 3 })
        assertEquals("rejected no-auth 8", SipComponent.Peer.lastEvent())
    }

    /** A transferred call dials the transfer target once, with no listener as with two. */
    @Test
    fun transferDialsTheTargetOnce() {
        val module = SipMobileModuleImp()
        // The JSON's deviceID is the number that gets dialled, as the waitFor on "dialled 9001"
        // shows.
        module.onCallingOutcallback(302, 1, "{\"deviceID\":\"9001\"}", 0)
        waitFor { SipComponent.Peer.lastEvent() == "dialled 9001" }
        // Two listeners are registered before the second transfer. It must still dial only once,
        // so callId must advance by exactly one from cid.
        repeat(2) {
            module.registerSipSignalListener(object : SipSignalListener {
                override fun onCallIncoming(info: VtCallNotifyInfo) {}
                override fun onCallRinging(info: RingNotifyInfo) {}
                override fun onCallAnswered(info: AnswerNotifyInfo) {}
                override fun onCallEnded(info: ByteVtCallInfo) {}
            })
        }
        val cid = SipComponent.Peer.callId()
        module.onCallingOutcallback(302, 2, "{\"deviceID\":\"9002\"}", 0)
        waitFor { SipComponent.Peer.lastEvent() == "dialled 9002" }
        // The pause gives a second dial time to show up before callId is compared.
        Thread.sleep(300)
        assertEquals(cid + 1, SipComponent.Peer.callId())
    }
}
