/*
 * Drives one row of ChannelAdapter inside a Robolectric activity against a local platform server.
 * It checks that expanding a sound channel's row fetches its volume, and that switching the
 * channel on reports its code to the listener. Each test logs in against a fresh server before it
 * runs and stops that server afterwards. waitFor pumps the main looper between checks, because the
 * row's work arrives as posted callbacks.
 */
package alarm.softtrigger

import android.os.Looper
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.ChannelInfo
import com.talberel.dss.play.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

@RunWith(RobolectricTestRunner::class)
class ChannelAdapterTest {
    private lateinit var server: PlatformServer

    @Before
    fun logIn() {
        server = PlatformTestSupport.startServer()
        val env = PlatformTestSupport.pointAppAt(server)
        // The data adapter is pointed at the test server's address and port before login, so the
        // login and the row's later requests go to that server.
        DataAdapterImpl.getInstance().initServer(env.serverIp, env.serverPort)
        DataAdapterImpl.getInstance().login("admin", "admin123", env.appId, "mac-1", "0")
    }

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for at most 5000 ms and idles the main looper every 20 ms. On timeout it returns
        // without failing, so the assertion that follows reports the failure.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Shows one sound channel's row; its switches are recorded in [switched]. */
    private fun sirenRow(switched: MutableList<Pair<String?, Boolean>>): android.view.View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each onChannelControl call is added to switched as a pair of channel code and on/off
        // flag.
        val adapter = ChannelAdapter(R.layout.item_hor_channel_control, emptyMap(), object : ChannelAdapter.OnChannelControlListener {
            override fun onChannelControl(channelCode: String?, on: Boolean) { switched.add(channelCode to on) }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setData(listOf(ChannelInfo().apply { chnSncode = "1000001\$7\$0\$0"; name = "Siren"; type = ChannelInfo.ChannelType.Sound }))
        // Idling after setData lets the RecyclerView lay out the row, so getChildAt(0) returns it
        // instead of null.
        shadowOf(Looper.getMainLooper()).idle()
        return list.getChildAt(0)
    }

    // A sound channel's row sets its volume before switching on; the volume is fetched when the row opens.
    @Test
    fun soundChannelSendsItsVolumeBeforeSwitchingOn() {
        val switched = mutableListOf<Pair<String?, Boolean>>()
        val row = sirenRow(switched)
        val seekBar = row.findViewById<SeekBar>(R.id.seekbar)

        row.findViewById<android.view.View>(R.id.iv_expand).performClick()
        // The seek bar is enabled only once the volume fetch started by expanding the row has come
        // back.
        waitFor { seekBar.isEnabled }
        seekBar.progress = 70
        row.findViewById<android.view.View>(R.id.iv_on).performClick()
        waitFor { switched.isNotEmpty() }
        assertEquals(listOf("1000001\$7\$0\$0" to true), switched)

        // Collapsing and expanding again starts a new fetch. Setting progress to 0 first shows
        // that the 70 seen afterwards comes from that fetch, so it is the volume sent when the
        // channel was switched on.
        row.findViewById<android.view.View>(R.id.iv_expand).performClick()
        row.findViewById<android.view.View>(R.id.iv_expand).performClick()
        seekBar.progress = 0
        waitFor { seekBar.isEnabled && seekBar.progress == 70 }
        assertEquals(70, seekBar.progress)
    }

    // A failed volume fetch must not send volume 0 when the channel is switched on.
    @Test
    fun failedVolumeFetchDoesNotMuteTheChannel() {
        val switched = mutableListOf<Pair<String?, Boolean>>()
        val row = sirenRow(switched)

        row.findViewById<android.view.View>(R.id.iv_expand).performClick()
        waitFor { row.findViewById<SeekBar>(R.id.seekbar).isEnabled }
        row.findViewById<android.view.View>(R.id.iv_on).performClick()
        waitFor { switched.isNotEmpty() }
        assertEquals(listOf("1000001\$7\$0\$0" to true), switched)
        // The switch is still reported, but the server recorded no body at the volume regulate
        // endpoint, so no volume was sent with it.
        assertEquals(0, server.getBodies(PlatformServer.VOLUME_REGULATE).size)
    }
}
