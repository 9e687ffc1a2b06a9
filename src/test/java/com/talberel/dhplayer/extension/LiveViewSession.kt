package com.talberel.dhplayer.extension

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.android.business.PlatformTestSupport
import com.android.business.device.DeviceModuleImpl
import com.talberel.dss.play.ui.LiveViewActivity
import com.talberel.framecomponent.MainActivity
import com.talberel.login.ScreenDriver
import com.velvara.ability.AbilityRouter
import app.permission.util.EncryptedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import playback.floating.ControllerViewModel

/**
 * The live view as the live-view tests reach it: log in through the login screen at the platform
 * stand-in (started with its own seed, or a given one), then another module opens the live view
 * with channels, as the favourites and recent channels do.
 */
class LiveViewSession {
    lateinit var server: PlatformServer
    var screen: ActivityController<LiveViewActivity>? = null
    private var ownSeed = false

    fun open(channels: List<String>, seed: String? = null): LiveViewActivity {
        server = if (seed == null) PlatformTestSupport.startServer() else PlatformServer(0, seed).start()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        // as the app's start (SplashActivity) does: the prefs file holds encrypted text from then on
        EncryptedPrefs.getInstance(app).migrateToEncrypted()
        PlatformTestSupport.pointAppAt(server)
        assertEquals(MainActivity::class.java.name, ScreenDriver.logIn(app, server.port)!!.component!!.className)
        ownSeed = seed != null
        DeviceModuleImpl.getInstance().loadAll()
        AbilityRouter.call("com.talberel.dss.play.ability.DSSPlayComponentAbility", "startPlayOnlineActivity", app, ArrayList(channels))
        return Robolectric.buildActivity(LiveViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screen = it }.get()
    }

    fun close() {
        screen?.pause()?.stop()?.destroy()
        PlatformTestSupport.stop(server)
        if (ownSeed) {
            // the device module keeps the devices and channels for the process: load the platform's own again
            server = PlatformTestSupport.startServer()
            PlatformTestSupport.loginAdmin(server)
            DeviceModuleImpl.getInstance().loadAll()
            PlatformTestSupport.stop(server)
        }
    }
}

fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("timed out", condition())
}

fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

fun LiveViewActivity.player() = ViewModelProvider(this)[ControllerViewModel::class.java].getPlayManager()
