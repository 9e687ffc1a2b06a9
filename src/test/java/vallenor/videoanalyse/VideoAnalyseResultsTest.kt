package vallenor.videoanalyse

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.entity.vdoanalyse.HumanSearchInfo
import com.android.business.entity.vdoanalyse.VehicleSearchInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.PeopleActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VehicleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.view.View
import com.talberel.ui.itemview.MultiItemView
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

/**
 * SRCH-80/81/84: the human capture form asks for a channel first and then opens the results; the
 * human and vehicle capture result screens load the platform's captures for the search conditions
 * into their lists.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAnalyseResultsTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
    }

    @After
    fun tearDown() = PlatformTestSupport.stop(server)

    private fun waitForCount(list: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, list.adapter?.itemCount ?: 0)
    }

    @Test
    fun humanFormNeedsAChannelThenOpensTheResults() {
        val activity = Robolectric.buildActivity(VideoAnalyseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_videoanalyse_query).performClick()
        assertEquals(activity.getString(R.string.intelligent_query_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<MultiItemView>(R.id.item_channel).setRightText("Gate 1")
        activity.findViewById<View>(R.id.btn_videoanalyse_query).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PeopleActivity::class.java.name, next.component!!.className)
        assertEquals("Gate 1", next.getStringExtra("ChannelName"))
    }

    @Test
    fun humanCapturesAreListed() {
        val info = HumanSearchInfo().apply { startTime = 1765860000; endTime = 1765880000 }
        val intent = Intent(RuntimeEnvironment.getApplication(), PeopleActivity::class.java)
            .putExtra("PeopleActivity", info).putExtra("ChannelName", "Gate 1")
        val activity = Robolectric.buildActivity(PeopleActivity::class.java, intent).setup().get()
        waitForCount(activity.findViewById(R.id.recyclerView), 2)
    }

    @Test
    fun vehicleCapturesAreListed() {
        val info = VehicleSearchInfo().apply { startTime = 1765860000; endTime = 1765880000 }
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleActivity::class.java)
            .putExtra("VehicleActivity", info).putExtra("ChannelName", "Gate 1")
        val activity = Robolectric.buildActivity(VehicleActivity::class.java, intent).setup().get()
        waitForCount(activity.findViewById(R.id.recyclerView), 1)
    }
}
