/*
 * Exercises the account screens against a local platform server, started fresh for each test, with
 * an admin account logged in and also stored among the saved accounts. Each test drives real
 * activities by clicking views and running the main looper. It then checks what the screens show,
 * which activity they start next, and what the user store holds afterwards. Logging out and
 * switching accounts finish on other threads, so idleUntil polls the main looper until a condition
 * holds. The teardown closes the push channel before stopping the server.
 */
package com.talberel.settingcomponet

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.entity.UserDBInfo
import com.android.business.user.UserModuleImpl
import com.android.business.user.UserModuleProxy
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import platform.PlatformServer

/** The account screens of "Mine": who is logged in where, logging out, switching accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        // The static context is cleared before init, so each test initialises it from its own
        // application.
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        // Ability units are initialised only after the router has the application, so the order of
        // these two calls matters.
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        // The app is pointed at this test's server before logging in, so the login and every later
        // request reach the port it just opened.
        PlatformTestSupport.pointAppAt(server)
        // The password saved in the record below matches the one used here.
        UserModuleImpl.getInstance().login("admin", "admin123")
        // The main frame keeps the logged-in account among the saved ones.
        val login = UserModuleProxy.instance().loginInfo
        // The record reuses the live login's address, user name and type; the port is stored as
        // text.
        UserModuleProxy.instance().saveUserToDB(UserDBInfo().apply {
            address = login.ip; port = login.port.toString(); username = login.userName
            password = "admin123"; userType = login.userType
        })
    }

    @After
    fun stop() {
        // The push channel of the login is closed first, so no reconnect outlives the test.
        UserModuleImpl.getInstance().stopMQ()
        server.stop()
    }

    /**
     * Runs pending main-looper tasks every 20 ms until the condition holds or 8000 ms pass. A
     * condition already true returns at once. A timeout does not fail by itself: the caller's
     * following assertion reports it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun accountShowsTheServerAndLoggingOutForgetsThePassword() {
        val account = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        assertEquals("admin", account.findViewById<TextView>(R.id.tx_username).text.toString())
        // The server runs on the local machine, so the screen shows the loopback address and the
        // server's own port.
        assertEquals("127.0.0.1", account.findViewById<TextView>(R.id.tx_ip).text.toString())
        assertEquals(server.port.toString(), account.findViewById<TextView>(R.id.tx_port).text.toString())

        // Read before logging out, so the lookup at the end targets the account that was logged
        // in.
        val login = UserModuleProxy.instance().loginInfo
        account.findViewById<View>(R.id.tx_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the logout click opened no dialog fragment or more than one.
        val dialog = account.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.btn_logout).performClick()
        // The activity finishes only after the logout completes off the main thread.
        idleUntil { account.isFinishing }
        assertTrue(account.isFinishing)
        // After logout the stored record keeps its address, name and type, but its password is
        // empty.
        assertEquals("", UserModuleProxy.instance().getUser(login.ip, login.userName, login.userType).password)
    }

    @Test
    fun confirmingTheLogoutQuestionAfterARotationDoesNotCrash() {
        // The controller is kept because recreate() replaces the activity, and get() then returns
        // the new instance.
        val controller = Robolectric.buildActivity(UserMessageActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.tx_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating the activity simulates a rotation. The dialog fragment must be restored into
        // the new activity's fragment manager for the lookup below to find it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.btn_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming on the restored dialog must dismiss it without touching the destroyed
        // activity.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun switchAccountListsTheSavedAccountsAndOffersToAddOne() {
        val account = Robolectric.buildActivity(UserMessageActivity::class.java).setup().get()
        account.findViewById<View>(R.id.txt_switchaccount).performClick()
        // Built from the intent the account screen started, so any extras it passed arrive as they
        // would in the app.
        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        val list = switch.findViewById<ListView>(R.id.lv_account)
        val rows = list.adapter.count
        // At least the saved admin row plus the closing row that adds an account.
        assertTrue(rows >= 2)
        // Position and id both name the last row, the one that adds an account.
        list.performItemClick(list, rows - 1, (rows - 1).toLong())
        assertEquals(AddAccountActivity::class.java.name, shadowOf(switch).nextStartedActivity.component!!.className)
    }

    @Test
    fun voiceAnnouncementIsKeptPerUser() {
        val notification = Robolectric.buildActivity(SettingNotificationActivity::class.java).setup().get()
        val voice = notification.findViewById<SwitchCompat>(R.id.ivVoiceAnnouncement)
        val wasOn = voice.isChecked
        voice.performClick()
        val login = UserModuleProxy.instance().loginInfo
        // The key joins the address, the user name and a suffix, so each account on each platform
        // has its own value. The default is the old state, so a missing key fails this check as
        // surely as an unchanged one.
        assertEquals(!wasOn, EncryptedPrefs.getInstance(app).getBoolean(login.ip + login.userName + "Key_Voice_Announcement", wasOn))
        // The offline-call row shows for a platform with a protocol version; the user module keeps
        // the first platform info of the process, which an earlier test may have set.
        if (UserModuleProxy.instance().platformInfo.protocolVersion > 0) {
            assertEquals(View.VISIBLE, notification.findViewById<View>(R.id.layoutOfflineCall).visibility)
        }
    }

    @Test
    fun aFailedSwitchKeepsTheLoggedInAccountWhenTheHistoryIsCleared() {
        val login = UserModuleProxy.instance().loginInfo
        // A second account is saved on the same platform, so the switch screen has an account
        // other than the logged-in one.
        UserModuleProxy.instance().saveUserToDB(UserDBInfo().apply {
            address = login.ip; port = login.port.toString(); username = "guest"; password = "guest123"; userType = login.userType
        })
        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java).setup().get()
        val list = switch.findViewById<ListView>(R.id.lv_account)
        // Index of the first row holding the guest account; first throws if no row matches.
        val guest = (0 until list.adapter.count).first { (list.adapter.getItem(it) as UserDBInfo).username == "guest" }
        // The platform is gone, so the logout of the switch fails and admin stays logged in (its push
        // channel is closed first, so no reconnect outlives the test and logs in at a later one's platform).
        UserModuleImpl.getInstance().stopMQ()
        // With the server stopped, switching to guest cannot log admin out.
        server.stop()
        list.performItemClick(list, guest, guest.toLong())
        // Taken right after the click, so it is the progress dialog of the switch and not a later
        // one.
        val progress = ShadowDialog.getLatestDialog()
        idleUntil { !progress.isShowing }
        // The title's right view opens a dialog that asks whether to clear the saved accounts.
        switch.findViewById<View>(com.talberel.corelib.R.id.right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        switch.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<View>(R.id.btn_logout).performClick()
        // Clearing keeps only the account still logged in: guest is gone and admin remains.
        assertEquals(listOf("admin"), UserModuleProxy.instance().getUserInfoFromDB("").map { it.username })
    }
}
