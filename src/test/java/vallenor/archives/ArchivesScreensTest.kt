package vallenor.archives

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.WelvaTraActivity
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.VehicleArchiveActivity
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.VelvoVelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer

/**
 * SRCH-40..42, 50..52, 60..62: each archive's query form lists what the platform finds, and a
 * found person, vehicle or case opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ArchivesScreensTest {
    private lateinit var server: PlatformServer
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        PlatformTestSupport.stop(server)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the archive, queries, waits for one result and opens it; returns the activity. */
    private fun <T : Activity> queryAndOpenFirst(type: Class<T>): T {
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type))
            .also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btQuery).performClick()
        var list: RecyclerView? = null
        idleUntil {
            list = activity.findViewById(R.id.rvData)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(1, list!!.adapter!!.itemCount)
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list!!.layout(0, 0, 1080, 1920)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    @Test
    fun personArchiveOpensThePersonsDetail() {
        val activity = queryAndOpenFirst(WelvaTraActivity::class.java)
        idleUntil { activity.findViewById<TextView>(R.id.tvPersonName)?.text?.toString() == "Alice" }
        assertEquals("Alice", activity.findViewById<TextView>(R.id.tvPersonName).text.toString())
    }

    @Test
    fun vehicleArchiveOpensTheVehiclesOwner() {
        val activity = queryAndOpenFirst(VehicleArchiveActivity::class.java)
        idleUntil { activity.findViewById<TextView>(R.id.tvPersonName)?.text?.toString() == "Alice" }
        assertEquals("Alice", activity.findViewById<TextView>(R.id.tvPersonName).text.toString())
    }

    @Test
    fun caseLibraryOpensTheCasesDetail() {
        val activity = queryAndOpenFirst(VelvoVelActivity::class.java)
        idleUntil { (activity.findViewById<ViewGroup>(R.id.columnLayout)?.childCount ?: 0) > 1 }
        val columns = activity.findViewById<ViewGroup>(R.id.columnLayout)
        assertEquals("Bicycle theft", (columns.getChildAt(1) as TextView).text.toString())
    }
}
