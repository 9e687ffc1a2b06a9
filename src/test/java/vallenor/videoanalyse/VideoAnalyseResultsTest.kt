package vallenor.videoanalyse

import android.app.Activity
import com.talberel.login.ScreenDriver
import menu.nav.MenuNavFacade
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.talberel.dss.play.ui.local.PlayRecordServiceActivity
import com.talberel.ui.title.CommonTitle
import com.velvara.ability.AbilityRouter
import search.DictionaryCache
import vallenor.ChannelTree
import vallenor.idleUntil
import vallenor.showTreesByGroupsWithDevices
import vallenor.rowsOnScreen
import vallenor.tapChip
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.entity.vdoanalyse.HumanSearchInfo
import com.android.business.entity.vdoanalyse.VehicleSearchInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.PeopleActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.PeopleDetailActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VehicleDetailActivity
import org.robolectric.android.controller.ActivityController
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VehicleActivity
import com.android.business.common.CommonModuleProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseCarActivity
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
 * The human and vehicle capture forms ask for a channel first, picked in the channel
 * tree their channel row opens, which offers what the form's filter lets through, and
 * then open the results for it (the vehicle form's plates split at ASCII and full-width commas);
 * the human and vehicle capture result screens load the platform's captures for the search
 * conditions into their lists, their filter drawers query again with what is chosen there, and a
 * capture opens its detail, whose snapshot plays the recording around the capture.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAnalyseResultsTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        ScreenDriver.logIn(app, server.port)
        showTreesByGroupsWithDevices(app)
    }

    private val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
        PlatformTestSupport.stop(server)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Checks that the screen shows all the list's rows, taps its first row and returns what that started. */
    private fun openFirst(activity: Activity, list: RecyclerView): Intent {
        assertEquals((0 until list.adapter!!.itemCount).toList(), rowsOnScreen(activity.window.decorView, list))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun waitForCount(list: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, list.adapter?.itemCount ?: 0)
    }

    /**
     * Taps the form's channel row and, in the channel tree it opens, Gate house and Gate NVR; picks
     * Yard there and confirms, which names it in the row. Returns which of Gate NVR, its cameras Gate and
     * Yard and the alarm host beside it were shown at Gate NVR's level.
     */
    private fun pickYard(form: FragmentActivity): List<String> {
        val row = form.findViewById<MultiItemView>(R.id.item_channel)
        ScreenDriver.tap(row, row.leftText)
        val tree = ChannelTree(form)
        tree.tap("Gate house")
        tree.tap("Gate NVR")
        idleUntil { "Yard" in tree.names() }
        val offered = tree.names().filter { it in setOf("Gate NVR", "Gate", "Yard", "Lobby alarm host") }
        tree.tap("Yard")
        tree.confirm()
        idleUntil { row.rightText == "Yard" }
        assertEquals("Yard", row.rightText)
        return offered
    }

    /** The form from its menu entry. */
    private fun <T : FragmentActivity> form(type: Class<T>): T =
        open(type, MenuNavFacade.getMenus().first { it.menuNavActionBean?.intent?.component?.className == type.name }.menuNavActionBean!!.intent!!)

    /** The human form's tree offers Gate NVR's target-capture camera Yard, not the face-only Gate nor the alarm host; the captures are asked for Yard. */
    @Test
    fun humanFormNeedsAChannelThenOpensTheResults() {
        val activity = form(VideoAnalyseActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(activity.findViewById(R.id.btn_videoanalyse_query), activity.getString(R.string.common_search))
        assertEquals(activity.getString(R.string.intelligent_query_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        assertEquals(listOf("Gate NVR", "Yard"), pickYard(activity))
        ScreenDriver.tap(activity.findViewById(R.id.btn_videoanalyse_query), activity.getString(R.string.common_search))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PeopleActivity::class.java.name, next.component!!.className)
        assertEquals("Yard", next.getStringExtra("ChannelName"))
        open(PeopleActivity::class.java, next)
        idleUntil { server.getBodies("/brms/api/v1.1/video-analyse/human/page").isNotEmpty() }
        assertEquals("[\"1000001\$1\$0\$1\"]", server.getBodies("/brms/api/v1.1/video-analyse/human/page").single().asJsonObject["channelIds"].toString())
    }

    /** Taps a form row, checks the wheel it opens offers these labels, turns it to one and confirms. */
    private fun pick(form: FragmentActivity, row: Int, labels: List<String>, index: Int) {
        form.findViewById<View>(row).performClick()
        idleUntil { form.supportFragmentManager.fragments.any { it is BottomWheelDialog && it.view != null } }
        val wheel = form.supportFragmentManager.fragments.filterIsInstance<BottomWheelDialog>().single().requireView() as ViewGroup
        val picker = wheel.getChildAt(1) as NumberPicker
        assertEquals(labels, picker.displayedValues.toList())
        picker.value = index
        wheel.findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The vehicle form's tree offers Yard (target capture), not the face-only Gate nor the alarm host; the captures are asked for Yard. */
    @Test
    fun vehicleFormSendsThePlatesBrandAndColour() {
        val activity = form(VideoAnalyseCarActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(activity.findViewById(R.id.btn_videoanalyse_query), activity.getString(R.string.common_search))
        assertEquals(activity.getString(R.string.intelligent_query_message), ShadowToast.getTextOfLatestToast())

        assertEquals(listOf("Gate NVR", "Yard"), pickYard(activity))
        activity.findViewById<MultiItemView>(R.id.item_carplate).setRightText("A1\uFF0CB2,C3")
        // the brand and colour wheels offer the platform's brands (2016) and colours (2001)
        idleUntil { DictionaryCache.getInstance().typeNames.size > 1 }
        val all = activity.getString(R.string.common_all)
        pick(activity, R.id.item_carlogo, listOf(all, "Audi", "Volvo"), 2)
        pick(activity, R.id.item_carcolor, listOf(all, "Red", "Black"), 1)
        assertEquals(listOf("Volvo", "Red"), listOf(R.id.item_carlogo, R.id.item_carcolor).map { activity.findViewById<MultiItemView>(it).rightText })
        ScreenDriver.tap(activity.findViewById(R.id.btn_videoanalyse_query), activity.getString(R.string.common_search))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VehicleActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("A1", "B2", "C3"), (next.getSerializableExtra("VehicleActivity") as VehicleSearchInfo).plate)
        open(VehicleActivity::class.java, next)
        idleUntil { server.getBodies("/brms/api/v1.1/video-analyse/vehicle/page").isNotEmpty() }
        val query = server.getBodies("/brms/api/v1.1/video-analyse/vehicle/page").single().asJsonObject
        assertEquals(listOf("[\"1000001\$1\$0\$1\"]", "[\"3\"]", "[\"2\"]"), listOf(query["channelIds"].toString(), query["carBrand"].toString(), query["carColor"].toString()))
    }

    private fun humanDetail(): PeopleDetailActivity {
        val info = HumanSearchInfo().apply { startTime = 1765860000; endTime = 1765880000 }
        val intent = Intent(RuntimeEnvironment.getApplication(), PeopleActivity::class.java)
            .putExtra("PeopleActivity", info).putExtra("ChannelName", "Gate 1")
        val activity = open(PeopleActivity::class.java, intent)
        waitForCount(activity.findViewById(R.id.recyclerView), 2)
        return open(PeopleDetailActivity::class.java, openFirst(activity, activity.findViewById(R.id.recyclerView)))
    }

    /** The first vehicle capture's detail, reached from the form (which loads the dictionaries). */
    private fun vehicleDetail(): VehicleDetailActivity {
        val activity = resultsFrom(VideoAnalyseCarActivity::class.java, VehicleActivity::class.java, 1)
        return open(VehicleDetailActivity::class.java, openFirst(activity, activity.findViewById(R.id.recyclerView)))
    }

    @Test
    fun humanCapturesAreListed() {
        val detail = humanDetail()
        assertEquals(detail.getString(R.string.common_male), detail.findViewById<TextView>(R.id.txt_sex).text.toString())
    }

    /** The detail names the capture's colour and brand from the platform's dictionaries. */
    @Test
    fun vehicleCapturesAreListed() {
        val detail = vehicleDetail()
        assertEquals("Gate 1", detail.findViewById<TextView>(R.id.txt_channel).text.toString())
        val columns = detail.findViewById<ViewGroup>(R.id.column_layout)
        val rows = (0 until columns.childCount).map { (columns.getChildAt(it) as TextView).text.toString() }.chunked(2).associate { it[0] to it[1] }
        assertEquals(listOf("Red", "Volvo"), listOf(R.string.intelligent_detail_car_color, R.string.intelligent_detail_car_icon).map { rows[detail.getString(it)] })
    }

    /** Opens a capture form from its menu entry (it loads the platform's dictionaries), picks Yard and queries; returns the results. */
    private fun <T : Activity> resultsFrom(type: Class<out FragmentActivity>, results: Class<T>, rows: Int): T {
        val activity = form(type)
        idleUntil { DictionaryCache.getInstance().carBrandCodes.size > 1 }
        pickYard(activity)
        ScreenDriver.tap(activity.findViewById(R.id.btn_videoanalyse_query), activity.getString(R.string.common_search))
        val list = open(results, shadowOf(activity).nextStartedActivity)
        waitForCount(list.findViewById(R.id.recyclerView), rows)
        return list
    }

    /** Opens the results' filter drawer, taps the chips and confirms; returns the body of the query that follows. */
    private fun filter(results: FragmentActivity, path: String, vararg labels: String): JsonObject {
        val before = server.getBodies(path).size
        ScreenDriver.tap(results.findViewById<CommonTitle>(R.id.title_videoanalyse).findViewById<ImageView>(R.id.right))
        ScreenDriver.settle(results)
        val drawer = results.supportFragmentManager.findFragmentById(R.id.fly_container)!!.requireView()
        labels.forEach { tapChip(drawer, it) }
        ScreenDriver.tap(drawer.findViewById(R.id.tvSure), results.getString(R.string.common_sure))
        idleUntil { server.getBodies(path).size > before }
        return server.getBodies(path).last().asJsonObject
    }

    /** The human captures' drawer queries again with the gender chosen there. */
    @Test
    fun humanFilterQueriesTheChosenGender() {
        val results = resultsFrom(VideoAnalyseActivity::class.java, PeopleActivity::class.java, 2)
        val body = filter(results, "/brms/api/v1.1/video-analyse/human/page", results.getString(R.string.common_female))
        assertEquals("2", body["gender"].asString)
    }

    /** Scrolling to the end of the human captures adds the platform's page after the last capture shown; past it there is no more. */
    @Test
    fun humanCapturesLoadThePageAfterTheLastOne() {
        val results = resultsFrom(VideoAnalyseActivity::class.java, PeopleActivity::class.java, 2)
        val list = results.findViewById<RecyclerView>(R.id.recyclerView)
        val screen = list.parent as View
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        // a small screen, on which the captures do not all fit
        val height = list.getChildAt(0).height * 3 / 2
        val layOut = {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 1080, height)
        }
        layOut()
        list.scrollBy(0, 10_000)
        waitForCount(list, 3)
        layOut()
        list.scrollBy(0, 10_000)
        assertEquals("Gate 2", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_plate_no).text.toString())
        idleUntil { ShadowToast.getTextOfLatestToast() == results.getString(R.string.common_no_more) }
        assertEquals(results.getString(R.string.common_no_more), ShadowToast.getTextOfLatestToast())
        assertEquals(3, list.adapter!!.itemCount)
    }

    /** The vehicle captures' drawer queries again with the platform's brand and colour chosen there (one each on V8). */
    @Test
    fun vehicleFilterQueriesTheChosenBrandAndColour() {
        val results = resultsFrom(VideoAnalyseCarActivity::class.java, VehicleActivity::class.java, 1)
        val body = filter(results, "/brms/api/v1.1/video-analyse/vehicle/page", "Volvo", "Red")
        assertEquals(listOf("[\"3\"]", "[\"2\"]"), listOf(body["carBrand"].toString(), body["carColor"].toString()))
    }

    /** Taps the detail's snapshot; the platform is asked for the channel's recordings 10 s either side of the capture, and the record player opens with them. */
    private fun playsAroundTheCapture(detail: Activity, captureTime: Long) {
        AbilityRouter.init(RuntimeEnvironment.getApplication())
        AbilityRouter.initAbilityUnit()
        detail.findViewById<View>(R.id.iv_associtedsnapshots).performClick()
        var player: Intent? = null
        idleUntil { player = shadowOf(detail).nextStartedActivity; player != null }
        val query = server.getBodies("/brms/api/v1.1/record/fetch/list").single().asJsonObject
        assertEquals(listOf("1000001\$1\$0\$0", "${captureTime - 10}", "${captureTime + 10}"),
            listOf("channelId", "startTime", "endTime").map { query[it].asString })
        assertEquals(PlayRecordServiceActivity::class.java.name, player!!.component!!.className)
        assertEquals(2, (player!!.getSerializableExtra("Key_device_record_list") as List<*>).size)
    }

    @Test
    fun humanDetailPlaysTheRecordingAroundTheCapture() = playsAroundTheCapture(humanDetail(), 1765870000)

    @Test
    fun vehicleDetailPlaysTheRecordingAroundTheCapture() = playsAroundTheCapture(vehicleDetail(), 1765870200)
}
