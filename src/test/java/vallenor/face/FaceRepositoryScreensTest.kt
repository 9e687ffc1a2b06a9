/*
 * Drives the face repository screens under Robolectric against a platform server started in each
 * test: the repository manager, a repository's person list and a person's edit form. Each test
 * initializes AppContext, starts the server and logs in as admin before it opens any activity.
 * Every activity built through open is recorded, so tearDown can pause, stop and destroy them in
 * reverse order and then stop the server. Navigation is checked by clicking a row, reading the
 * Intent the shadow activity recorded and building the next screen from that Intent. Assertions
 * read both the screens (adapter counts, field texts) and the requests and targets the server
 * recorded.
 */
package vallenor.face

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.google.gson.JsonParser
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.db.DBFaceListActivity
import com.talberel.intelligentsearchcomponent.ui.face.db.FaceDBManagerActivity
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.intelligentsearchcomponent.ui.widget.RemoveConfirmDialog
import com.talberel.login.ScreenDriver
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import vallenor.idleUntil
import vallenor.rowsOnScreen

/**
 * The face repository entry lists the platform's repositories; a repository opens
 * the list of its persons (each list shows all its rows on the screen), and a person opens the
 * person's form; a long press on a person offers "remove" in a popup list, which deletes the person
 * on the platform; in select mode the bottom bar's "all" and remove delete the rest.
 */
@RunWith(RobolectricTestRunner::class)
class FaceRepositoryScreensTest {
    /**
     * Assigned inside each test rather than in a setup method; tearDown reads it, so each test has
     * to reach startServer before anything can fail.
     */
    private lateinit var server: PlatformServer
    /**
     * Controllers in the order their activities were built, including any whose setup threw,
     * because open adds each controller before calling setup.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Walks backwards so the newest screen goes first: for manager, persons and form, the form
        // is destroyed before the persons list and the manager.
        opened.reversed().forEach { it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    /**
     * setup drives the activity through create, start, post-create, resume and visible, so the
     * returned activity has its views inflated and can be clicked at once.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Waits for the list to hold count rows, all on the screen, then clicks the first row and returns what it started. */
    private fun clickFirstOf(activity: Activity, list: RecyclerView, count: Int): Intent {
        // The adapter can still be null while the screen loads its data, so a missing adapter
        // counts as zero rows.
        idleUntil { (list.adapter?.itemCount ?: 0) == count }
        // Expects the positions 0 until count, for example [0, 1] for two rows, which also ensures
        // row 0 has a view holder for the click below.
        assertEquals((0 until count).toList(), rowsOnScreen(activity.window.decorView, list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The shadow hands back the next Intent that was started and removes it, so each click's
        // Intent is read exactly once.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun repositoriesOpenTheirPersonsAndAPersonsForm() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)

        val manager = open(FaceDBManagerActivity::class.java, Intent(app, FaceDBManagerActivity::class.java))
        // The seeded platform has two repositories, and the first one is opened.
        val toPersons = clickFirstOf(manager, manager.findViewById(R.id.recycler_repository), 2)
        assertEquals(DBFaceListActivity::class.java.name, toPersons.component!!.className)

        // Building the list from the recorded Intent passes on its extras, which carry the
        // repository that was clicked.
        val persons = open(DBFaceListActivity::class.java, toPersons)
        val toForm = clickFirstOf(persons, persons.findViewById(R.id.recycler_persons), 2)
        assertEquals(FaceEditActivity::class.java.name, toForm.component!!.className)

        val form = open(FaceEditActivity::class.java, toForm)
        // The form fills its name row only after its request returns, so the test waits for
        // "Alice" before asserting it.
        idleUntil { form.findViewById<MultiItemView>(R.id.miv_person_name).rightText == "Alice" }
        assertEquals("Alice", form.findViewById<MultiItemView>(R.id.miv_person_name).rightText)
    }

    @Test
    fun longPressRemovesAPersonThroughThePopup() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        val manager = open(FaceDBManagerActivity::class.java, Intent(app, FaceDBManagerActivity::class.java))
        val persons = open(DBFaceListActivity::class.java, clickFirstOf(manager, manager.findViewById(R.id.recycler_repository), 2))
        val list = persons.findViewById<RecyclerView>(R.id.recycler_persons)
        // The list has to hold both persons before it is laid out, or the first row would have no
        // holder to long-press.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // Without a measure and layout pass, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()

        // The long press shows a PopupWindow whose content is a RecyclerView, read from the last
        // popup that the shadow application recorded.
        val popupList = shadowOf(app).latestPopupWindow.contentView as RecyclerView
        // The popup's list needs its own layout pass before its first entry, the remove action,
        // has a holder to click.
        layOut(popupList)
        popupList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Removing one of the two persons leaves one row.
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        // Matches any recorded request whose path ends in the delete endpoint, whatever host or
        // prefix comes before it.
        assertEquals(true, server.requests.any { it.endsWith("/face/person/delete") })

        // the title's select icon shows the bottom bar, whose 'all' and remove delete the rest
        ScreenDriver.tap(persons.findViewById<CommonTitle>(R.id.ct_action_bar).findViewById<ImageView>(R.id.sub_right))
        // "All" selects the one remaining person, and remove then asks for confirmation.
        ScreenDriver.tap(persons.findViewById<ImageView>(R.id.img_all))
        ScreenDriver.tap(persons.findViewById<ImageView>(R.id.img_remove))
        // Runs the pending fragment transaction, so the confirm dialog is in the fragment list
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the dialog was not shown or was shown twice.
        val confirm = persons.supportFragmentManager.fragments.filterIsInstance<RemoveConfirmDialog>().single()
        ScreenDriver.tap(confirm.requireView().findViewById(R.id.tvConfirm), persons.getString(R.string.intelligent_remove))
        idleUntil { list.adapter!!.itemCount == 0 }
        // Two deletes in all: one from the popup and one for the person that the bottom bar
        // removed.
        assertEquals(2, server.requests.count { it.endsWith("/face/person/delete") })
    }

    /** Once a search is cancelled, paging the full list asks for the page after those it shows. */
    @Test
    fun aCancelledSearchPagesOnAfterTheShownPersons() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        // The test edits this array in place, so the page requests made after each fill return the
        // new rows.
        val rows = server.getData("/brms/api/v1.1/face/person/page").asJsonArray
        // Empties the array and adds 20 persons named by prefix and index, for example A1 through
        // A20 for "A".
        val fill = { prefix: String -> while (rows.size() > 0) rows.remove(0); (1..20).forEach { rows.add(JsonParser.parseString("""{"personId": "$prefix$it", "firstName": "$prefix$it", "orgName": "Office"}""")) } }
        fill("A")
        val manager = open(FaceDBManagerActivity::class.java, Intent(app, FaceDBManagerActivity::class.java))
        val persons = open(DBFaceListActivity::class.java, clickFirstOf(manager, manager.findViewById(R.id.recycler_repository), 2))
        val list = persons.findViewById<RecyclerView>(R.id.recycler_persons)
        // The first page shows the 20 "A" persons.
        idleUntil { list.adapter!!.itemCount == 20 }
        fill("B")
        persons.onLoadMore()
        // The next page adds the 20 "B" persons, which makes 40.
        idleUntil { list.adapter!!.itemCount == 40 }
        val search = persons.findViewById<EditText>(R.id.cet_search)
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        search.setText("B1")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search result replaces the shown rows with the 20 rows the platform returns.
        idleUntil { list.adapter!!.itemCount == 20 }
        persons.findViewById<View>(R.id.tx_search_cancel).performClick()
        // Checked without waiting: cancelling brings back the 40 rows shown before the search.
        assertEquals(40, list.adapter!!.itemCount)
        persons.onLoadMore()
        // The 40 shown rows are two pages of 20, and the next page appends 20 more, which makes
        // 60.
        idleUntil { list.adapter!!.itemCount == 60 }
        // The ampersands on both sides stop page=20, or page as the first parameter, from
        // matching; the page counter has to survive the search and its cancel for page=2 to be
        // sent.
        assertTrue(server.targets.last { it.contains("/face/person/page") }.contains("&page=2&"))
    }

    /**
     * Exact 1080 by 1920 specs fix the size whatever the parent is, so one pass lays out rows for
     * the whole screen.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }
}
