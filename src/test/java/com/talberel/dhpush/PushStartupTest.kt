package com.talberel.dhpush

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.permission.util.EncryptedPrefs
import app.push.FcmMessagingService
import app.push.FcmPushHandler
import app.push.notify.AlarmNotifier
import com.android.business.push.PushModuleProxy
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.talberel.base.common.PushWatcher
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushStartupTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The push singletons live for the process; each test starts the app afresh. */
    @After
    fun resetSingletons() {
        for ((cls, field) in listOf(DHPushManager::class.java to "instance", DHPushModuleProxy::class.java to "sInstance",
                FirebaseApp::class.java to "defaultApp", FirebaseMessaging::class.java to "instance")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    // The app's start registers FCM, saves the token and creates the three channels.
    @Test
    fun appStartSetsUpPush() {
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(setOf("Call", "Call_End", "Alarm"), manager.notificationChannels.map { it.id }.toSet())
        assertTrue(EncryptedPrefs.getInstance(app).getString("PUSH_FCM_DEVICEID").isNotEmpty())
        assertNotNull(DHPushManager.getInstance().getModule(FcmPushHandler::class.java))
    }

    // A push that arrives is shown as a notification that opens the alarm it names.
    @Test
    fun receivedPushShowsAlarmNotification() {
        // the alarm list registers what a tap on an alarm push opens
        DHPushManager.getInstance().registerIntentFactory("Alarm") { Intent(it, Activity::class.java) }
        val push = Intent().putExtra("title", "Alarm").putExtra("body", "Motion").putExtra("alarmCode", "A1").putExtra("alarmDate", "1700000000")
        Robolectric.buildService(FcmMessagingService::class.java, push).create().startCommand(0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("A1", opened.getStringExtra("KEY_ALARM_CODE"))
        assertEquals("1700000000", opened.getStringExtra("KEY_ALARM_DATE"))
    }

    // An offline alarm goes to the main screen by broadcast while it is open.
    @Test
    fun offlineAlarmIsBroadcastToOpenMainScreen() {
        val main = Intent().setClassName(app, "com.talberel.framecomponent.MainActivity")
        val controller = Robolectric.buildActivity(Activity::class.java, main).create()
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE"))

        DHPushManager.notifyOfflineAlarm(app, "A2", "1700000001")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("A2", received.single().getStringExtra("KEY_ALARM_CODE"))

        controller.destroy()
        assertFalse(DHPushManager.getInstance().hasActivity("com.talberel.framecomponent.MainActivity"))
    }

    // A call push that is not an intercom call ("9") is ignored.
    @Test
    fun onlyIntercomCallPushIsHandled() {
        DHPushManager.handleCallPush(app, "3", "dev1", "u1")
        assertFalse(EncryptedPrefs.getInstance(app).hasKey("KEY_DEVICE_ID"))
    }

    // Local alarm notifications go to channel "Alarm" with ids from 10001.
    @Test
    fun alarmNotificationsCountFrom10001() {
        val notifier = AlarmNotifier()
        notifier.showAlarmNotification(app, "New alarm", "Motion", Intent())
        notifier.showAlarmNotification(app, "New alarm", "Tamper", Intent())
        val shadow = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("Motion", shadow.getNotification(10001).extras.getString("android.text"))
        assertEquals("Alarm", shadow.getNotification(10002).channelId)
    }

    // Other modules watch the platform's pushes through the push unit; the app's own messages reach them.
    @Test
    fun watchersRegisteredThroughPushUnitGetMessages() {
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        val codes = mutableListOf<Int>()
        val watcher = object : PushWatcher() {
            override fun notify(context: Context?, intent: Intent?, code: Int, msg: String?, data: String?) { codes.add(code) }
        }
        AbilityRouter.call("com.talberel.dhpush.ability.DHPushModuleAbility", "addEventWatcher", watcher)
        AbilityRouter.call("com.talberel.dhpush.ability.DHPushModuleAbility", "addMsg", "{\"cmd\": 2002}")
        PushModuleProxy.getInstance().removeWatcher(watcher)
        assertEquals(listOf(2002), codes)
    }
}
