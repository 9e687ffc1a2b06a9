/*
 * Exercises the "Mine" tab and the settings screens reachable from it. Before each test, the
 * application context and the ability router are set up fresh. The tab comes from the settings
 * ability and sits in a plain AppCompatActivity, as the main frame would host it; other screens
 * are built directly. Navigation is checked by taking the next intent the shadow activity recorded
 * and building the target screen from that intent. This lets extras flow along the same path as in
 * the app, and openFromMine and openFromGeneralSettings chain these steps. Tests then check stored
 * settings, event-bus messages, started intents and packaged assets.
 */
package com.talberel.settingcomponet

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import app.permission.util.AppContext
import app.permission.util.DarkModeUtil
import app.permission.util.EncryptedPrefs
import com.android.dahua.verifycomponent.GestureLockTest
import com.android.dahua.verifycomponent.GestureSettingActivity
import com.android.dahua.verifycomponent.VerifyActivity
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.settingcomponet.fragment.SettingOrgDisplayFragment
import com.talberel.ui.title.CommonTitle
import com.velvara.ability.AbilityRouter
import org.greenrobot.eventbus.Subscribe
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

/** The "Mine" tab and the settings screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Abilities are looked up by these class-name strings, and AbilityRouter.call pairs one with a
     * method name and its arguments.
     */
    private val settingKey = "com.talberel.settingcomponet.ability.SettingComponentAbility"
    private val verifyKey = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
    }

    /**
     * Returns the class name of the next started activity and removes it from the shadow's queue.
     * Each call therefore reads the start after the previous one. A missing start or a
     * component-less intent throws.
     */
    private fun <T : android.app.Activity> nextStarted(activity: android.app.Activity): String =
        shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun mineTabFromTheSettingsAbilityOpensEachSettingsScreen() {
        // The router returns an untyped result, so the fragment is cast before it is hosted.
        val fragment = AbilityRouter.call(settingKey, "getSettingFragment", app) as Fragment
        assertTrue(fragment is MineFragment)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment and builds its view before the clicks below look up
        // rows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each tab row maps to the screen it must open, from the monitor settings to the account
        // screen.
        val rows = mapOf(
            R.id.tx_monitor_setting_operate to SettingMonitorActivity::class.java,
            R.id.tx_notification_setting_operate to SettingNotificationActivity::class.java,
            R.id.tx_common_setting_operate to SettingCommonActivity::class.java,
            R.id.tx_about to AboutActivity::class.java,
            R.id.tx_help to HelpDocActivity::class.java,
            R.id.tx_username to UserMessageActivity::class.java,
        )
        // Each row's start is consumed by its own check, so a row that starts nothing fails there
        // instead of matching an earlier row's intent.
        rows.forEach { (row, screen) ->
            fragment.requireView().findViewById<View>(row).performClick()
            assertEquals(screen.name, nextStarted<AppCompatActivity>(host))
        }
        // The ability takes the host activity and starts the gesture settings from it.
        AbilityRouter.call(settingKey, "startSettingGestureActivity", host)
        assertEquals(SettingGestureActivity::class.java.name, nextStarted<AppCompatActivity>(host))
        // The settings module keeps one "Mine" page for the main frame.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    @Test
    fun videoSettingsSwitchesAreKeptForTheUser() {
        // The screen is built twice: toggling the first instance must change what a second,
        // freshly built one reads back.
        val monitor = Robolectric.buildActivity(SettingMonitorActivity::class.java).setup().get()
        val decoding = monitor.findViewById<SwitchCompat>(R.id.sc_hardware_decoding)
        val wasOn = decoding.isChecked
        decoding.performClick()
        val again = Robolectric.buildActivity(SettingMonitorActivity::class.java).setup().get()
        assertEquals(!wasOn, again.findViewById<SwitchCompat>(R.id.sc_hardware_decoding).isChecked)
    }

    /** The screen a row of the "Mine" tab opens, the tab hosted as the main frame hosts it. */
    private fun <T : Activity> openFromMine(row: Int, screen: Class<T>): T {
        val mine = AbilityRouter.call(settingKey, "getSettingFragment", app) as Fragment
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.requireView().findViewById<View>(row).performClick()
        val intent = shadowOf(host).nextStartedActivity
        // The settings module keeps one "Mine" page for the main frame.
        host.supportFragmentManager.beginTransaction().remove(mine).commitNow()
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The screen a row of the general settings (reached from the "Mine" tab) opens. */
    private fun <T : Activity> openFromGeneralSettings(row: Int, screen: Class<T>): T {
        // Running the main looper lets work posted during setup finish before the row is clicked.
        val common = openFromMine(R.id.tx_common_setting_operate, SettingCommonActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        common.findViewById<View>(row).performClick()
        return Robolectric.buildActivity(screen, shadowOf(common).nextStartedActivity).setup().get()
    }

    @Test
    fun gestureLockFromTheGeneralSettingsTurnsOnWithADrawnPatternAndIsRedrawnOrTurnedOffAfterACheck() {
        val settings = openFromGeneralSettings(R.id.tv_setting_gesture, SettingGestureActivity::class.java)
        val switch = settings.findViewById<View>(R.id.ivGestureSwitch)
        switch.performClick()
        // The switch starts the drawing screen for a result, and the result is delivered back to
        // this activity below.
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(GestureSettingActivity::class.java.name, request.intent.component!!.className)
        val drawing = Robolectric.buildActivity(GestureSettingActivity::class.java, request.intent).setup().get()
        // A pattern is drawn once and then again to confirm it; the drawing screen finishes only
        // after the matching second draw.
        GestureLockTest.draw(drawing, 0, 1, 2, 5)
        GestureLockTest.draw(drawing, 0, 1, 2, 5)
        assertTrue(drawing.isFinishing)
        // Passes the drawing screen's result code and data back to the settings screen, as the
        // system would on return.
        shadowOf(settings).receiveResult(request.intent, shadowOf(drawing).resultCode, shadowOf(drawing).resultIntent)
        assertTrue(switch.isSelected)
        // The stored pattern concatenates the drawn points, so drawing 0, 1, 2, 5 is saved as
        // "0125".
        assertEquals("0125", SettingComponentAbilityIndex.getGesturePswd())
        // The verify ability reports the lock as on, so the saved pattern is visible outside the
        // settings module.
        assertEquals(true, AbilityRouter.call(verifyKey, "isGestureLockOpen"))

        // Redrawing and turning off both ask for the current pattern first.
        fun check(control: View) {
            control.performClick()
            // A current-pattern check is started for a result before redrawing or turning the lock
            // off.
            val check = shadowOf(settings).nextStartedActivityForResult
            assertEquals(VerifyActivity::class.java.name, check.intent.component!!.className)
            val unlock = Robolectric.buildActivity(VerifyActivity::class.java, check.intent).setup().get()
            // The unlock uses the same four points saved above.
            GestureLockTest.draw(unlock, 0, 1, 2, 5)
            shadowOf(settings).receiveResult(check.intent, shadowOf(unlock).resultCode, shadowOf(unlock).resultIntent)
        }
        check(settings.findViewById(R.id.rly_gesture_redraw))
        // After the check passes, the redraw row opens the drawing screen.
        assertEquals(GestureSettingActivity::class.java.name, nextStarted<AppCompatActivity>(settings))
        check(switch)
        assertFalse(switch.isSelected)
        assertEquals(false, AbilityRouter.call(verifyKey, "isGestureLockOpen"))
    }

    @Test
    fun nightModeFromTheGeneralSettingsSavesADarkChoice() {
        val night = openFromGeneralSettings(R.id.tv_setting_night_mode, NightModeActivity::class.java)
        // The switch is set directly through isChecked rather than clicked, before the dark row is
        // chosen.
        night.findViewById<SwitchCompat>(R.id.modeSwitch).isChecked = false
        night.findViewById<View>(R.id.layoutDark).performClick()
        // Calling the title's handler with its right view acts as a tap on the title's right
        // button, which saves the choice.
        night.findViewById<CommonTitle>(R.id.commonTitle).onClick(night.findViewById<CommonTitle>(R.id.commonTitle).rightView)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Both the default mode of AppCompatDelegate and the util's reading must report night.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, DarkModeUtil.getNightMode(app))
        assertTrue(night.isFinishing)
    }

    @Test
    fun aboutFromTheMineTabShowsTheThirdPartySharingList() {
        val about = openFromMine(R.id.tx_about, AboutActivity::class.java)
        about.findViewById<View>(R.id.tx_list_of_third_information_sharing).performClick()
        val share = Robolectric.buildActivity(ShareListActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        // The web view is the first child of this layout, and the cast fails if anything else is
        // there.
        val page = share.findViewById<LinearLayout>(R.id.ll_share_list).getChildAt(0) as WebView
        assertEquals("file:///android_asset/shareList/shareList.html", shadowOf(page).lastLoadedUrl)
        // The packaged page must contain the screen's localised title string.
        assertTrue(app.assets.open("shareList/shareList.html").bufferedReader().readText()
            .contains(app.getString(R.string.setting_personal_info_share_list)))
    }

    class OrgShowReceiver {
        /**
         * Stays -1 until an organisation-tree display event arrives.
         */
        var shown = -1
        @Subscribe
        fun onEvent(event: MessageEvent) {
            // Other broadcasts on the same bus are ignored; only events carrying this key update
            // the value.
            if (event.containsKey("ORG_TREE_SHOW_CHANGE")) shown = event.getInt("ORG_TREE_SHOW_CHANGE")
        }
    }

    @Test
    fun generalSettingsChangeTheOrganisationTreeDisplay() {
        val receiver = OrgShowReceiver()
        BrocastProxy.getInstance().register(receiver)
        val common = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        common.findViewById<View>(R.id.layoutOrgTreeType).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The newest display-choice fragment is taken, in case the fragment manager holds more
        // than one.
        val display = common.supportFragmentManager.fragments.last { it is SettingOrgDisplayFragment }
        display.requireView().findViewById<View>(R.id.tvDeviceShow).performClick()
        // Leaving the choice fragment with Back, then running the looper, delivers the broadcast
        // and refreshes the label.
        common.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing the device display sends 1.
        assertEquals(1, receiver.shown)
        assertEquals(app.getString(R.string.setting_device_tree_show),
            common.findViewById<TextView>(R.id.tvOrgShowStyle).text.toString())
        BrocastProxy.getInstance().unregister(receiver)
    }

    @Test
    fun aboutLeadsToTheCollectedInformationAndThePermissions() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.tx_personal_information_collection_list).performClick()
        val list = Robolectric.buildActivity(PersonalInformationCollectionListActivity::class.java,
            shadowOf(about).nextStartedActivity).setup().get()
        list.findViewById<View>(R.id.tx_password).performClick()
        val details = Robolectric.buildActivity(PersonalInformationCollectionDetailsActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.setting_personal_info_title_password),
            details.findViewById<TextView>(R.id.tv_collection_title).text.toString())
        // The password details list has exactly two entries.
        assertEquals(2, details.findViewById<RecyclerView>(R.id.rv_personal_information_details).adapter!!.itemCount)

        // Only the camera is granted, so the camera row shows and the microphone row stays hidden.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        about.findViewById<View>(R.id.tx_system_permission_settings).performClick()
        val permissions = Robolectric.buildActivity(SystemPermissionSettingsActivity::class.java,
            shadowOf(about).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, permissions.findViewById<View>(R.id.tx_camera).visibility)
        assertEquals(View.GONE, permissions.findViewById<View>(R.id.tx_microphone).visibility)
        permissions.findViewById<View>(R.id.tx_camera).performClick()
        val started = shadowOf(permissions).nextStartedActivity
        // The camera row tells the next screen which permission it is about through this extra.
        assertEquals("TYPE_CAMERA", started.getStringExtra("SYSTEM_PERMISSION_TYPE"))
    }

    @Test
    fun helpOpensTheEnglishPageOfATopic() {
        val help = Robolectric.buildActivity(HelpDocActivity::class.java).setup().get()
        val topics = help.findViewById<RecyclerView>(R.id.recycler_help)
        // Measuring and laying out the list gives it 1000×4000 pixels to place rows in. Without
        // this no view holder exists, and the !! below throws.
        topics.measure(0, 0)
        topics.layout(0, 0, 1000, 4000)
        topics.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val page = shadowOf(help.findViewById<WebView>(R.id.wv_help_doc)).lastLoadedUrl
        // The topic at position 1 opens Live.html from the English help folder.
        assertEquals("file:///android_asset/helpDoc/html_en/Live.html", page)
        // The page must also be packaged in the app's assets, not only named in the URL.
        assertTrue(app.assets.list("helpDoc/html_en")!!.contains("Live.html"))
    }
}
