/*
 * Drives the person, vehicle and case archive screens in Robolectric against a local platform
 * server that setUp starts and logs into before each test. setUp also appends one more row to each
 * archive's page data and one more POS record to a case's detail, so the lists and the case's
 * records have more than one row to lay out. query builds an archive activity, taps its query
 * button and waits for rows. queryAndOpenFirst then clicks the first row, and filterBy walks the
 * fragment tree to the drawer, taps chips, confirms and reads the refreshed list through layOut
 * and texts. tearDown shuts down the built activity before stopping the server.
 */
package vallenor.archives

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.WelvaTraActivity
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.VehicleArchiveActivity
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.filter.VehicleArchiveFilterFragment
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.filter.VelvoVelFilterFragment
import com.talberel.login.ScreenDriver
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import vallenor.idleUntil
import vallenor.rowsOnScreen
import com.google.gson.JsonParser
import com.talberel.intelligentsearchcomponent.ui.archives.capture.ArchiveCaptureFragment
import vallenor.tapChip
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.VelvoVelActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer

/**
 * Each archive's query form lists what the platform finds, one row
 * under another, and a found person, vehicle or case opens its detail; the vehicle and case lists' filter drawers query
 * again with the brand, or the case type and state, chosen there.
 */
@RunWith(RobolectricTestRunner::class)
class ArchivesScreensTest {
    /**
     * Started in setUp and stopped in tearDown; setUp edits its responses in place through the
     * JSON objects getData returns.
     */
    private lateinit var server: PlatformServer
    /**
     * Holds the activity the current test built, so tearDown can pause, stop and destroy it; it
     * stays null if a test fails before building one, and the safe calls then skip shutdown.
     */
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // The server is started only after AppContext has the application, and the admin login
        // follows on the started server.
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        // a second person, vehicle and case, so that each list has rows to show one under another
        mapOf("person" to """{"id": "P002", "name": "Bob", "type": "Visitor", "avatarUrl": "", "cardNo": "C3D4"}""",
            "vehicle" to """{"id": "V3", "plateNo": "EF9012", "vehicleBrand": "1", "vehicleColor": "2", "ownerPersonId": "P002", "ownerName": "Bob"}""",
            "case" to """{"id": "C3", "code": "C-2024-003", "name": "Lost wallet", "type": "Theft", "state": "1", "caseStartTime": "1700200000", "caseEndTime": "1700203600"}"""
        ).forEach { (kind, row) -> server.getData("/brms/api/v1.1/archives/$kind/page").asJsonArray.add(JsonParser.parseString(row)) }
        // The case detail for C1 keeps its POS records under velvoVelRecords.POS_TAG; with R2
        // added, caseLibraryOpensTheCasesDetail waits for exactly two records.
        server.getData("/brms/api/v1.1/archives/case/detail?caseId=C1").asJsonObject.getAsJsonObject("velvoVelRecords")
            .getAsJsonArray("POS_TAG").add(JsonParser.parseString("""{"id": "R2", "name": "Till 2", "time": "1700000200", "imgUrl": "", "type": "1"}"""))
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Stopped after the activity, so the screen's shutdown still finds the server running.
        PlatformTestSupport.stop(server)
    }

    /** Opens the archive, queries and waits for the two results, both on the screen; returns the activity. */
    private fun <T : Activity> query(type: Class<T>): T {
        // The activity is registered as the controller before setup, so tearDown can destroy it
        // even if setup or the query fails.
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type))
            .also { controller = it }.setup().get()
        // Runs work posted during setup before the query button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(activity.findViewById(R.id.btQuery), activity.getString(R.string.common_search))
        // Until the platform answers, the list or its adapter may be absent; that counts as zero
        // rows and idleUntil keeps polling.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rvData)?.adapter?.itemCount ?: 0) > 0 }
        // rowsOnScreen yields the adapter positions visible in the decor view; [0, 1] means
        // exactly the first two rows are on screen.
        assertEquals(listOf(0, 1), rowsOnScreen(activity.window.decorView, activity.findViewById(R.id.rvData)))
        return activity
    }

    /** Opens the archive, queries and opens the first result; returns the activity. */
    private fun <T : Activity> queryAndOpenFirst(type: Class<T>): T {
        val activity = query(type)
        // findViewHolderForAdapterPosition returns null when row 0 is not bound, and the !! turns
        // that into a test failure instead of a silent skip.
        activity.findViewById<RecyclerView>(R.id.rvData).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 pixels; a RecyclerView creates row
     * children only after a layout pass, and texts reads only those children.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Depth-first, in child order: a TextView yields its text, and a ViewGroup yields its
     * children's texts. Any other view, such as an ImageView, adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the fragment tree depth-first, each fragment followed by its child fragments, so
     * nested fragments such as a drawer inside the results fragment are found.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Opens the result list's filter drawer, taps the chips with the labels and confirms; returns
     * the texts of the rows the list shows once the platform has answered the new query.
     */
    private inline fun <reified F : Fragment> filterBy(activity: FragmentActivity, expected: String, vararg labels: String): List<String> {
        // single() fails the test unless exactly one fragment of type F exists anywhere in the
        // tree.
        val drawer = all(activity.supportFragmentManager).filterIsInstance<F>().single()
        // The drawer's parent fragment owns the title and the result list that are tapped and read
        // below.
        val results = drawer.requireParentFragment().requireView()
        ScreenDriver.tap(results.findViewById<CommonTitle>(R.id.title).findViewById<ImageView>(R.id.right))
        // Lets the drawer finish opening before its chips are tapped.
        ScreenDriver.settle(activity)
        labels.forEach { tapChip(drawer.requireView(), it) }
        ScreenDriver.tap(drawer.requireView().findViewById(R.id.tvSure), activity.getString(R.string.common_sure))
        val list = results.findViewById<RecyclerView>(R.id.rvData)
        // The list is laid out again on every poll, because new rows become children only after
        // layout. Waiting for the expected text, not a row count, separates the filtered answer
        // from the rows of the first query.
        idleUntil { layOut(list); expected in texts(list) }
        return texts(list)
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
        // More than one child means the column layout has filled past its first column; the second
        // child is the case name checked next.
        idleUntil { (activity.findViewById<ViewGroup>(R.id.columnLayout)?.childCount ?: 0) > 1 }
        val columns = activity.findViewById<ViewGroup>(R.id.columnLayout)
        assertEquals("Bicycle theft", (columns.getChildAt(1) as TextView).text.toString())
        // its POS records, one under another
        val records = all(activity.supportFragmentManager).filterIsInstance<ArchiveCaptureFragment.Case>()
            .single().requireView().findViewById<RecyclerView>(R.id.rvData)
        // Two records: the one in the seed plus R2, added in setUp.
        idleUntil { records.adapter?.itemCount == 2 }
        assertEquals(listOf(0, 1), rowsOnScreen(activity.window.decorView, records))
    }

    /** The vehicle list's drawer queries the brand chosen there. */
    @Test
    fun vehicleArchiveFilterQueriesTheChosenBrand() {
        val activity = query(VehicleArchiveActivity::class.java)
        // The expected owner only shows up once the brand chip has narrowed the query.
        assertTrue("Dave" in filterBy<VehicleArchiveFilterFragment>(activity, "Dave", "Volvo"))
    }

    /** The case list's drawer queries the case type and state chosen there. */
    @Test
    fun caseFilterQueriesTheChosenTypeAndState() {
        val activity = query(VelvoVelActivity::class.java)
        // Both the type chip and the state chip are tapped before confirming, so the awaited case
        // must match both.
        assertTrue("Shop theft" in filterBy<VelvoVelFilterFragment>(activity, "Shop theft", "Theft", "Open"))
    }

    /**
     * A person query's results page by page: scrolling to the end adds the platform's next
     * page, past the last page there is no more, and a pull shows the first page again.
     */
    @Test
    fun personResultsLoadMoreAndRefresh() {
        // Built without an explicit intent, so Robolectric supplies a default one.
        val activity = Robolectric.buildActivity(WelvaTraActivity::class.java).also { controller = it }.setup().get()
        // A name is filled in before the query, so the platform returns more than one page of
        // persons.
        activity.findViewById<MultiItemView>(R.id.itemPersonName).setRightText("Walker")
        ScreenDriver.tap(activity.findViewById(R.id.btQuery), activity.getString(R.string.common_search))
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rvData)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rvData)
        // The first page holds 20 rows.
        assertEquals(20, list.adapter!!.itemCount)

        // Lays out the list's parent, because a list without bounds does not scroll.
        layOut(list.parent as View)
        // Scrolling far past the end asks for the next page; 21 rows means 20 from the first page
        // plus 1 from the second.
        list.scrollBy(0, 100_000)
        idleUntil { list.adapter!!.itemCount > 20 }
        assertEquals(21, list.adapter!!.itemCount)
        // Scrolling to the end again asks past the last page, which shows the no-more toast
        // instead of adding rows.
        list.scrollBy(0, 100_000)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.common_no_more), ShadowToast.getTextOfLatestToast())

        // Back at the top, so the drag below is read as a pull rather than a scroll.
        list.scrollBy(0, -100_000)
        val time = SystemClock.uptimeMillis()
        // A down at y 10, moves to 60 and then 900, and an up at 900 make one 890-pixel downward
        // drag, sent to the list's parent with a single timestamp.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> (list.parent as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0)) }
        // The refresh replaces the 21 rows with the first page again, back to 20.
        idleUntil { list.adapter!!.itemCount == 20 }
        assertEquals(20, list.adapter!!.itemCount)
    }
}
