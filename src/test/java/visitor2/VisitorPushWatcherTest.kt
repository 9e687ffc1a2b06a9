package visitor2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.business.common.PushMessageCode
import com.android.business.push.PushWatched
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** OTH-15: a visitor-config push becomes the in-app broadcast the visitor settings reload on. */
@RunWith(RobolectricTestRunner::class)
class VisitorPushWatcherTest {

    @Test
    fun configPushIsBroadcastOnlyWhileRegistered() {
        val app = RuntimeEnvironment.getApplication()
        val received = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.getStringExtra(VisitorPushWatcher.MESSAGE_VISITOR_CONFIG_DATA_KEY))
            }
        }, IntentFilter(VisitorPushWatcher.MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG))
        val config = "{\"enableAutoLeave\":\"1\"}"

        VisitorPushWatcher.getInstance().registerWatcher()
        PushWatched.getInstance().notifyWatchers(app, PushMessageCode.DPSDK_CMD_GLOBAL_CONTROL_FAIL.value, "", config)
        PushWatched.getInstance().notifyWatchers(app, PushMessageCode.CMD_UPDATE_VISITOR_CONFIG.value, "", config)
        VisitorPushWatcher.getInstance().unregisterWatcher()
        PushWatched.getInstance().notifyWatchers(app, PushMessageCode.CMD_UPDATE_VISITOR_CONFIG.value, "", config)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(config), received)
    }
}
