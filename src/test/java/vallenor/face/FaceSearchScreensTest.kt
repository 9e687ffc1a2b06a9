/*
 * Drives the face snapshot search flows under Robolectric against a platform server built from the
 * seed file: the search home with its picture and feature tabs, the result list and its filter
 * drawer, the no-result screen, and a snapshot's detail with recording playback. Most tests go
 * through searchSnapshots or a picture session. These log in, pick the Gate channel with pickGate
 * and start a search, then follow the Intent that the home screen starts. Assertions check both
 * the screens and the request bodies the server recorded, such as the channel ids and filter
 * values sent. The shared device-node setting of CommonModuleProxy is captured when the test
 * instance is built and put back in tearDown, so a change made during one test does not carry into
 * the next.
 */
package vallenor.face

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.business.PlatformTestSupport
import com.android.business.common.CommonModuleProxy
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.fcs.RecordSearchInfo
import face.FaceUtils
import com.talberel.ui.itemview.MultiItemView
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.check.db.FaceSearchFilterFrg
import com.talberel.intelligentsearchcomponent.ui.face.check.detail.FaceDetailActivity
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceNoneResultActivity
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceSearchResultActivity
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity
import com.talberel.dss.play.ui.local.PlayRecordServiceActivity
import com.talberel.login.ScreenDriver
import com.talberel.ui.title.CommonTitle
import vallenor.ChannelTree
import vallenor.idleUntil
import vallenor.showTreesByGroupsWithDevices
import vallenor.tapChip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import com.android.business.common.PushMessageCode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The face search entry opens the snapshot search with its picture and
 * feature tabs (the user holds the picture-search right); a feature search lists the platform's
 * face snapshots, and a snapshot opens its detail with the capturing channel; when the platform
 * finds none, the no-result screen asks to search again (a search by picture starts a
 * session and lists its matches once the platform pushes the session's progress at 100).
 */
@RunWith(RobolectricTestRunner::class)
class FaceSearchScreensTest {
    /**
     * Set by whichever helper or test starts the server; tearDown stops it, so each test must get
     * that far.
     */
    private lateinit var server: PlatformServer
    /**
     * Controllers in build order; tearDown destroys them newest first.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * JUnit builds a new instance for each test, so this holds the setting as it was before the
     * current test ran.
     */
    private val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Puts the captured device-node setting back before the server stops.
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
        PlatformTestSupport.stop(server)
    }

    /** Taps the form's channel row, opens Gate house > Gate NVR in the channel tree and taps Gate, which the tree hands back; the row then names Gate. */
    private fun pickGate(screen: FragmentActivity, row: MultiItemView) {
        showTreesByGroupsWithDevices(screen)
        // Clicking the row opens the channel tree on the same screen, which ChannelTree then
        // reads.
        row.performClick()
        val tree = ChannelTree(screen)
        tree.tap("Gate house")
        tree.tap("Gate NVR")
        // The NVR's channels load after it is opened, so the wait lasts until Gate is listed.
        idleUntil { "Gate" in tree.names() }
        // the opened path stays drawn above the face camera; Yard (no face bit) is not offered
        assertEquals(listOf("Headquarters", "Gate house", "Gate NVR", "Gate"), tree.names().filter { it != "Load more" })
        tree.tap("Gate")
        // The row takes the picked channel's name only after the tree hands it back.
        idleUntil { row.rightText == "Gate" }
        assertEquals("Gate", row.rightText)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Logs in on a stand-in with the given seed, opens the face search and searches snapshots of one channel. */
    private fun searchSnapshots(seed: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Each call starts a fresh server from the given seed text, so a test can pass an edited
        // seed.
        server = PlatformServer(0, seed).start()
        ScreenDriver.startUp(app)
        PlatformTestSupport.loginAdmin(server)

        val home = open(FaceHomeActivity::class.java, Intent(app, FaceHomeActivity::class.java))
        // Runs the posted work, so the pager has its adapter before the tab count is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Two tabs: picture and feature.
        assertEquals(2, home.findViewById<ViewPager>(R.id.mainViewPager).adapter!!.count)
        // the feature tab; its channel row picks Gate in the channel tree
        val tabs = home.findViewById<ViewGroup>(R.id.paper_switch_pic_search).getChildAt(0) as ViewGroup
        ScreenDriver.tap(tabs.getChildAt(1), home.getString(R.string.intelligent_search_by_feature))
        ScreenDriver.settle(home)
        pickGate(home, home.findViewById(R.id.miv_feature_channel))
        ScreenDriver.settle(home)
        // Starts the feature search for the channel that was just picked.
        ScreenDriver.tap(home.findViewById(R.id.tv_feature_start_search), home.getString(R.string.common_search))
        var next: Intent? = null
        // The next screen starts only after the search response, so the lambda stores the Intent
        // in next and the wait ends once one is recorded.
        idleUntil { next = shadowOf(home).nextStartedActivity; next != null }
        // single requires exactly one feature search request.
        val query = server.getBodies("/brms/api/v1.1/face/snap/search-by-feature").single().asJsonObject
        // The dollar signs are escaped so Kotlin keeps them as literal characters instead of
        // string templates.
        assertEquals(listOf("1000001\$1\$0\$0"), query["channelIds"].asJsonArray.map { it.asString })
        return next!!
    }

    /**
     * Read relative to the working directory of the test run, once for each test instance.
     */
    private val seed = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))

    @Test
    fun pictureSearchWaitsForThePlatformsProgressThenListsItsMatches() {
        val app = RuntimeEnvironment.getApplication()
        server = PlatformServer(0, seed).start()
        ScreenDriver.startUp(app)
        PlatformTestSupport.loginAdmin(server)
        val picture = File(app.cacheDir, "face.png")
        // Writes a real 64 by 64 PNG into the cache, so the home screen gets a picture file that
        // exists.
        FileOutputStream(picture).use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The type 4 given here is expected back on the result screen's Intent below.
        val intent = Intent(app, FaceHomeActivity::class.java).putExtra("face_check_db_type", 4).putExtra("pic_url_key", picture.path)
        val home = open(FaceHomeActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        pickGate(home, home.findViewById(R.id.miv_face_channel))
        ScreenDriver.settle(home)
        ScreenDriver.tap(home.findViewById(R.id.tv_start_search), home.getString(R.string.common_search))
        // The session request is sent in the background, so the test waits for its body to be
        // recorded.
        idleUntil { server.getBodies("/brms/api/v1.1/face/snap/picture-session").isNotEmpty() }
        val session = server.getBodies("/brms/api/v1.1/face/snap/picture-session").single().asJsonObject
        // The session carries the channel picked in the tree.
        assertEquals(listOf("1000001\$1\$0\$0"), session["channelIds"].asJsonArray.map { it.asString })
        shadowOf(Looper.getMainLooper()).idle()

        // Only this push, for the session with progress 100, moves the home screen on to the
        // results.
        server.push(null, PushMessageCode.DPSDK_CMD_QUERY_PROGRESS.value, "", "{\"session\": \"S-77\", \"process\": \"100\"}")
        var next: Intent? = null
        idleUntil { next = shadowOf(home).nextStartedActivity; next != null }
        assertEquals(FaceSearchResultActivity::class.java.name, next!!.component!!.className)
        // The type the home screen was opened with is handed on to the result list.
        assertEquals(4, next!!.getIntExtra("face_check_db_type", 0))
    }

    /** Opens the result list of a type as the picture tab hands it over, then recreates it (as on rotation). */
    private fun recreatedResults(dbType: Int): FaceSearchResultActivity {
        val app = RuntimeEnvironment.getApplication()
        server = PlatformServer(0, seed).start()
        ScreenDriver.startUp(app)
        PlatformTestSupport.loginAdmin(server)
        // The result screen reads its data from FaceUtils, so one empty person and no snapshots
        // are put there first.
        FaceUtils.getInstance().setFacePersonInfos(listOf(FacePersonInfo()))
        FaceUtils.getInstance().setSnapFaceInfos(emptyList())
        // Held statically rather than in the Intent; the load-more test expects this exact value
        // in its request after the recreate.
        FaceSearchResultActivity.setImageData("cGljdHVyZQ==")
        val intent = Intent(app, FaceSearchResultActivity::class.java).putExtra("face_check_db_type", dbType)
            .putExtra("record_search_info", RecordSearchInfo().apply { imageData = "" })
        // recreate destroys the activity and builds a new one from its saved state, as happens on
        // rotation.
        return Robolectric.buildActivity(FaceSearchResultActivity::class.java, intent).also { opened.add(it) }.setup().recreate().get()
    }

    @Test
    fun recreatedRepositoryResultsShowAgain() {
        // Passes as long as opening and recreating the repository result list throws nothing.
        recreatedResults(1)
    }

    @Test
    fun recreatedPictureResultsLoadMoreWithThePicture() {
        recreatedResults(4).onLoadMore()
        val path = "/brms/api/v1.1/face/snap/search-by-picture"
        idleUntil { server.getBodies(path).isNotEmpty() }
        // The picture survives the recreate and is sent on the next page request.
        assertEquals("cGljdHVyZQ==", server.getBodies(path).single().asJsonObject["imageData"].asString)
    }

    @Test
    fun noSnapshotFoundShowsTheNoneResultScreen() {
        // The regex replaces the array value of the feature-search key in the seed text with an
        // empty array and keeps the key through the group reference; in "$1[]" the digit cannot
        // start a Kotlin template, so it reaches the regex as is.
        val next = searchSnapshots(seed.replace(Regex("(\"/brms/api/v1.1/face/snap/search-by-feature\": )\\[[^]]*]"), "$1[]"))
        assertEquals(FaceNoneResultActivity::class.java.name, next.component!!.className)
        val none = open(FaceNoneResultActivity::class.java, next)
        // The no-result screen shows its prompt to search again.
        assertEquals(none.getString(R.string.intelligent_search_none_input_again), none.findViewById<TextView>(R.id.tv_none_data).text.toString())
    }

    /** Lists the feature search's snapshots (one) and returns the list screen. */
    private fun featureResults(): FaceSearchResultActivity {
        val next = searchSnapshots(seed)
        assertEquals(FaceSearchResultActivity::class.java.name, next.component!!.className)
        // A feature search hands its results over with type 8.
        assertEquals(8, next.getIntExtra("face_check_db_type", 0))
        val results = open(FaceSearchResultActivity::class.java, next)
        val list = results.findViewById<RecyclerView>(R.id.rlv_face_search_result)
        // The seed holds one snapshot for this search.
        idleUntil { (list.adapter?.itemCount ?: 0) == 1 }
        return results
    }

    private fun openFirstSnapshot(results: FaceSearchResultActivity): FaceDetailActivity {
        val list = results.findViewById<RecyclerView>(R.id.rlv_face_search_result)
        val adapter = list.adapter!!
        // The result list is never laid out, so the holder for position 0 is created and bound
        // through the adapter directly, which sets up its click handler.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The detail opens from the Intent that the row click recorded.
        val detail = open(FaceDetailActivity::class.java, shadowOf(results).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        return detail
    }

    @Test
    fun featureSearchListsSnapshotsAndOpensTheirDetail() {
        val detail = openFirstSnapshot(featureResults())
        // The detail names the channel that captured the snapshot.
        assertEquals("Gate camera", detail.findViewById<TextView>(R.id.tv_channel_name).text.toString())
        // a snapshot has no person: its name row (name and gender) is hidden
        assertEquals(false, detail.findViewById<View>(R.id.tv_person_name).isShown)
    }

    /** The list's filter drawer searches the snapshots again with the chosen features. */
    @Test
    fun filterDrawerSearchesAgainWithTheChosenFeatures() {
        val results = featureResults()
        val path = "/brms/api/v1.1/face/snap/search-by-feature"
        // Counted first, so that only the request sent by the drawer is looked at.
        val before = server.getBodies(path).size
        // The title's right icon opens the filter drawer.
        ScreenDriver.tap(results.findViewById<CommonTitle>(R.id.ct_action_bar).findViewById<ImageView>(R.id.right))
        ScreenDriver.settle(results)
        val drawer = results.supportFragmentManager.fragments.filterIsInstance<FaceSearchFilterFrg>().single().requireView()
        tapChip(drawer, results.getString(R.string.common_female))
        tapChip(drawer, results.getString(R.string.intelligent_face_with_mask))
        ScreenDriver.tap(drawer.findViewById(R.id.tvSure), results.getString(R.string.common_sure))

        val list = results.findViewById<RecyclerView>(R.id.rlv_face_search_result)
        // Waits for both a new request and the list refilled from its answer.
        idleUntil { server.getBodies(path).size > before && list.adapter!!.itemCount == 1 }
        val body = server.getBodies(path).last().asJsonObject
        // The female chip is sent as gender "2" and the mask chip as mask "3".
        assertEquals("2" to "3", body["gender"].asString to body["mask"].asString)
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** The snapshot's picture plays the platform's recording from 10 s before to 10 s after it. */
    @Test
    fun snapshotDetailPlaysTheRecordingAroundTheSnapshot() {
        val detail = openFirstSnapshot(featureResults())
        // Clicking the snapshot picture fetches the recordings and then starts the player.
        detail.findViewById<View>(R.id.im_snap_link_pic).performClick()
        var player: Intent? = null
        idleUntil { player = shadowOf(detail).nextStartedActivity; player != null }
        assertEquals(PlayRecordServiceActivity::class.java.name, player!!.component!!.className)
        val query = server.getBodies("/brms/api/v1.1/record/fetch/list").single().asJsonObject
        // The start and end times are 20 s apart, 10 s on each side of the snapshot.
        assertEquals(listOf("1000001\$1\$0\$0", "1699999990", "1700000010"),
            listOf(query["channelId"].asString, query["startTime"].asString, query["endTime"].asString))
        // Both recordings from the list are handed to the player.
        assertEquals(2, (player!!.getSerializableExtra("Key_device_record_list") as List<*>).size)
    }
}
