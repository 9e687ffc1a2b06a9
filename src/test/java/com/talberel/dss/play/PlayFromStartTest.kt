/*
 * Checks live view and playback as reached after a real log-in against a local platform server,
 * which logIn starts before each test and stopServer stops after it. Each test builds its page
 * from a menu entry or through the ability router. It then reads the page's play manager from the
 * page's ControllerViewModel and waits for window 0 to play. One test also checks the parameter
 * counts the play module registers with the router for each of its method names.
 */
package com.talberel.dss.play

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.dss.play.ui.PlaybackActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer
import playback.floating.ControllerViewModel

/** Live view and playback as a user reaches them: log in, the two menu entries, their screens, a camera picked in the tree plays. */
@RunWith(RobolectricTestRunner::class)
class PlayFromStartTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        // Reset before startUp, so each test begins with no application context kept from an
        // earlier test in the same JVM.
        AppContext.context = null
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(app)
        MenuNavFacade.getMenus().clear()
        PlatformTestSupport.pointAppAt(server)
        // The log-in's started intent must target MainActivity; otherwise the menus read by the
        // tests would not be loaded.
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
    }

    @After
    fun stopServer() {
        PlatformTestSupport.stop(server)
    }

    /**
     * Unlike the other files' helpers this one does not assert on timeout; it just returns, and
     * the assertions after it report the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun liveViewFromItsMenuEntryPlaysTheCameraPickedInTheTree() {
        val entry = MenuNavFacade.getMenus().first { it.menuId == "PlayPreview" }
        val page = Robolectric.buildActivity(LiveViewActivity::class.java, entry.menuNavActionBean!!.intent).setup()
        // ViewModelProvider on the activity returns the view model the page itself uses, so this
        // is the page's own play manager.
        val playManager = ViewModelProvider(page.get())[ControllerViewModel::class.java].getPlayManager()
        // the device tree hands the picked channel to the page
        BrocastProxy.getInstance().sendBrocast(MessageEvent().apply { putObject("PREVIEWTYPE", arrayListOf("1000001\$1\$0\$0")) })
        waitUntil { playManager.isPlayingWindow(0) }
        assertEquals("1000001\$1\$0\$0", (playManager.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)
        page.pause().stop().destroy()
    }

    @Test
    fun liveViewOpenedByAnotherModulePlaysTheViewableChannels() {
        // The router calls the method by ability key and name; the activity start lands in the
        // application's shadow.
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayPreviewActivity", app)
        // Takes started intents until one targets LiveViewActivity, skipping others such as the
        // log-in's MainActivity; when the queue runs dry the sequence ends and first() throws
        // NoSuchElementException.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == LiveViewActivity::class.java.name }
        val page = Robolectric.buildActivity(LiveViewActivity::class.java, intent).setup()
        val playManager = ViewModelProvider(page.get())[ControllerViewModel::class.java].getPlayManager()
        waitUntil { playManager.isPlayingWindow(0) }
        assertEquals("1000001\$1\$0\$0", (playManager.getCamera(0) as ExpressRTCamera).cameraParam.cameraID)
        page.pause().stop().destroy()
    }

    /** At start the play module declares its names to the router, each with its arguments, and installs the player's controls. */
    @Test
    fun atStartThePlayModuleDeclaresItsNamesAndInstallsThePlayersControls() {
        // Method name to expected parameter count; comparing the whole map shows a name that is
        // not registered as null next to its expected count.
        val arguments = mapOf(
            "startPlayPreviewActivity" to 1, "startPlayPreviewActivityWithParam" to 2, "startPlayOnlineActivity" to 2,
            "startPlayOnlineActivityWithShareElementAnim" to 3, "startLocalPlayBackActivity" to 2, "startPlayRecordActivity" to 2,
            "startLocalPlayBackActivityForResult" to 4, "startPlayBackActivityByChannel" to 2, "hasDownloadTask" to 0,
            "getRecordDownloadInfos" to 0, "initDownload" to 4, "pauseDownload" to 1, "resumeDownload" to 1, "restartDownload" to 2,
            "deleteDownload" to 1, "addRecordDownloadListener" to 1, "removeRecordDownloadListener" to 1, "getDownloadStateDes" to 2)
        // getMethodParams returns the parameter types the router holds for a name; size turns them
        // into the counts compared.
        assertEquals(arguments, arguments.mapValues { AbilityRouter.getMethodParams("com.talberel.dss.play.ability.DSSPlayComponentAbility", it.key)?.size })
        // the playback page from its menu entry shows the installed top bar: play, audio, single frame, rule lines, speed, orientation
        val entry = MenuNavFacade.getMenus().first { it.menuId == "DSSPlayback" }
        val page = Robolectric.buildActivity(PlaybackActivity::class.java, entry.menuNavActionBean!!.intent).setup()
        // Six items match the six controls named in the comment above.
        assertEquals(6, page.get().findViewById<RecyclerView>(R.id.rv_controller_top).adapter!!.itemCount)
        page.pause().stop().destroy()
    }

    @Test
    fun playbackOpensFromItsMenuEntry() {
        val entry = MenuNavFacade.getMenus().first { it.menuId == "DSSPlayback" }
        val page = Robolectric.buildActivity(PlaybackActivity::class.java, entry.menuNavActionBean!!.intent).setup()
        // Only checks that the page's layout holds the vertical control container.
        assertNotNull(page.get().findViewById<View>(R.id.vertical_control_fragment))
        page.pause().stop().destroy()
    }
}
