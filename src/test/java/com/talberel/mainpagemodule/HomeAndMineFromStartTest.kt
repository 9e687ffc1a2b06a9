/*
 * Logs in through LoginActivity against a local platform server and checks that the main frame it
 * starts holds both the home tab and the Mine tab. The @Before method sets the app up as the
 * splash would, empties the shared menu list, sets debug mode off and HTTPS on, and starts the
 * server. The test opens the debug screen with a long press on the version label, taps both status
 * icons, returns to the login, fills in the form with the server's port and waits for the main
 * screen. @After stops the push channel and then the server.
 */
package com.talberel.mainpagemodule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import app.permission.util.EncryptedPrefs
import com.android.business.user.UserModuleImpl
import com.mm.dss.login.DebugModeActivity
import com.talberel.framecomponent.FrameFragment
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import com.talberel.mainpagemodule.mainpage.MainFragment
import com.talberel.settingcomponet.fragment.MineFragment
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer
import java.nio.file.Files
import java.nio.file.Paths

/** From the login screen to the main frame: its tabs hold the home page and the "Mine" page. */
@RunWith(RobolectricTestRunner::class)
class HomeAndMineFromStartTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        // The menu list is static; clearing it keeps menus added by an earlier test out of this
        // frame.
        MenuNavFacade.getMenus().clear()
        // These two values are the state from which the debug screen's icons are tapped.
        EncryptedPrefs.getInstance(app).putBoolean("Key_Debug_Mode_Status", false)
        EncryptedPrefs.getInstance(app).putBoolean("Key_Https_Status", true)
        // Port 0 is passed here, and the port actually used is read back through server.port when
        // the form is filled.
        server = PlatformServer(0, String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).start()
    }

    @After
    fun stop() {
        UserModuleImpl.getInstance().stopMQ()
        server.stop()
    }

    @Test
    fun afterLoginTheMainFrameShowsTheHomePageAndTheMinePage() {
        val login = ScreenDriver.open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        login.findViewById<android.view.View>(com.mm.dss.login.R.id.txt_version).performLongClick()
        // The debug screen's intent is taken from the shadow and opened by hand, since Robolectric
        // does not launch it.
        val debugIntent = shadowOf(login).nextStartedActivity
        val debug = ScreenDriver.open(DebugModeActivity::class.java, debugIntent)
        debug.findViewById<android.view.View>(com.mm.dss.login.R.id.img_debug_mode_status).performClick()
        debug.findViewById<android.view.View>(com.mm.dss.login.R.id.img_https_status).performClick()
        debug.onBackPressed()
        // After back is pressed, the login is handed RESULT_OK for the debug intent by hand, as
        // nothing delivers it otherwise.
        shadowOf(login).receiveResult(debugIntent, Activity.RESULT_OK, null)
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_ip).setText("127.0.0.1")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_port).setText(server.port.toString())
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_username).setText("admin")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_password).setText("admin123")
        login.findViewById<android.view.View>(com.mm.dss.login.R.id.txt_login).performClick()

        // Idles the main looper until the login starts another activity, or returns null after 20
        // s.
        val toMain = ScreenDriver.waitForStart(login, 20_000)
        assertNotNull("the login did not open the main screen", toMain)
        val main = ScreenDriver.open(MainActivity::class.java, toMain)
        // The frame is found by its "host_fragment" tag; the cast fails if something else sits
        // there.
        val frame = main.supportFragmentManager.findFragmentByTag("host_fragment") as FrameFragment
        // These are the child fragments added now, so both tabs must be added, not just the one
        // selected.
        val tabs = frame.childFragmentManager.fragments
        assertTrue("home tab: $tabs", tabs.any { it is MainFragment })
        assertTrue("mine tab: $tabs", tabs.any { it is MineFragment })
        // The Mine page listens to record downloads until it goes; no listener outlives the test.
        frame.childFragmentManager.beginTransaction().remove(tabs.first { it is MineFragment }).commitNow()
    }
}
