/*
 * Drives the vehicle watch screens in Robolectric against a local platform server whose group page
 * and vehicle page data each get one extra row in setUp. Every test starts on the first vehicle's
 * detail, reached by opening the first group and then its first vehicle. Tests step back with
 * onBackPressed to reach the vehicle list or the groups. Fragments are found by walking the whole
 * fragment tree. Each check waits with idleUntil for the server's recorded requests or bodies
 * before asserting on them.
 */
package vallenor.watch

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.VehicleWatchActivity
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.groups.VehicleWatchGroupsFragment
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles.AddVehicleFragment
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles.FilterGroupVehicleFragment
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles.PersonInfoFragment
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles.VehicleListFragment
import com.talberel.intelligentsearchcomponent.ui.widget.RangeTimePickDialog
import com.talberel.intelligentsearchcomponent.ui.widget.RemoveConfirmDialog
import com.talberel.login.ScreenDriver
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.loading.LoadRefreshLayout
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
import platform.PlatformServer
import java.util.Calendar
import vallenor.idleUntil
import vallenor.rowsOnScreen
import com.google.gson.JsonParser

/**
 * A watch group opens the list of its vehicles; a vehicle opens its detail with the
 * owner's tab, "add" lists the platform's other vehicles and adds the chosen one to the group, and
 * in edit mode the selected vehicles are removed once the removal is confirmed; the list's filter
 * drawer queries the group's vehicles again with the status and validity time chosen there.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleWatchScreensTest {
    private lateinit var server: PlatformServer
    /**
     * The controller is built in setUp and taken down in tearDown; fm is its activity's fragment
     * manager, the root that all() walks.
     */
    private lateinit var controller: ActivityController<VehicleWatchActivity>
    private lateinit var fm: FragmentManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        // a second group and a second vehicle, so that both lists have rows to show one under another
        server.getData("/brms/api/v1.1/vehicle/watch/group/page").asJsonArray.add(JsonParser.parseString(
            """{"groupId": "G2", "groupName": "Suspects", "groupColor": "2", "vehicleCount": "1", "channelCount": "2", "surveyChannelCount": "1", "remark": ""}"""))
        server.getData("/brms/api/v1.1/vehicle/watch/vehicle/page").asJsonArray.add(JsonParser.parseString(
            """{"id": "W2", "plateNo": "XY1111", "vehicleBrand": "1", "vehicleColor": "2", "surveyEffectiveStatus": "1", "personInfo": {"personId": "P003", "personName": "Dave"}}"""))
        // setup() runs the activity through create, start and resume, so its fragments exist
        // before any row is clicked; the two clicks below leave the first vehicle's detail on
        // screen.
        controller = Robolectric.buildActivity(VehicleWatchActivity::class.java, Intent(app, VehicleWatchActivity::class.java))
        fm = controller.setup().get().supportFragmentManager
        clickFirstRow<VehicleWatchGroupsFragment>()
        clickFirstRow<VehicleListFragment>()
    }

    @After
    fun tearDown() {
        // The activity is taken down before the server is stopped.
        controller.pause().stop().destroy()
        PlatformTestSupport.stop(server)
    }

    /**
     * Collects the fragments depth-first, each followed by its child fragments, so dialogs and
     * drawers nested inside a fragment are found too.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Only a fragment that has a view counts, so an instance of the type whose view is gone is
     * passed over for the one being shown.
     */
    private inline fun <reified T : Fragment> find(): T? = all(fm).filterIsInstance<T>().firstOrNull { it.view != null }

    /** Waits for the fragment's list, whose rows must all be on the screen, and clicks its first row unless told not to. */
    private inline fun <reified T : Fragment> clickFirstRow(click: Boolean = true): RecyclerView {
        // The list is looked up again on each poll, because the fragment and its view may only
        // appear after some idling; the wait ends once the list has at least one row.
        var list: RecyclerView? = null
        idleUntil {
            list = find<T>()?.view?.findViewById(R.id.rvData)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // rowsOnScreen must report every adapter position, for example [0, 1] for two rows, so
        // this fails if any row is not on the screen.
        assertEquals((0 until list!!.adapter!!.itemCount).toList(), rowsOnScreen(controller.get().window.decorView, list!!))
        if (click) list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return list!!
    }

    @Test
    fun vehicleOpensItsOwnersDetail() {
        idleUntil { find<PersonInfoFragment>()?.view?.findViewById<MultiItemView>(R.id.itemOwnerName)?.rightText == "Carol" }
        assertEquals("Carol", find<PersonInfoFragment>()!!.requireView().findViewById<MultiItemView>(R.id.itemOwnerName).rightText)
    }

    @Test
    fun chosenOtherVehicleIsAddedToTheGroup() {
        // Back from the detail that setUp opened, to the group's vehicle list.
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(find<VehicleListFragment>()!!.requireView().findViewById(R.id.btAdd), "+")
        // The add screen must list exactly one other vehicle; clicking it (clickFirstRow's
        // default) comes before the check that confirm is enabled.
        val others = clickFirstRow<AddVehicleFragment>()
        assertEquals(1, others.adapter!!.itemCount)
        val confirm = find<AddVehicleFragment>()!!.requireView().findViewById<View>(R.id.btConfirm)
        assertTrue(confirm.isEnabled)
        ScreenDriver.tap(confirm, controller.get().getString(R.string.common_sure))
        // The add is checked only by its path in the server's request log; its body is not
        // examined.
        idleUntil { server.requests.any { it.endsWith("/vehicle/watch/vehicle/add") } }
        assertTrue(server.requests.any { it.endsWith("/vehicle/watch/vehicle/add") })
    }

    @Test
    fun editModeRemovesTheSelectedVehiclesAfterConfirming() {
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val vehicles = find<VehicleListFragment>()!!.requireView()
        // The steps go in order: edit mode, select all, then remove, which only opens the confirm
        // dialog; the request is expected after its confirm button.
        ScreenDriver.tap(vehicles.findViewById<ImageView>(R.id.ivEdit))
        ScreenDriver.tap(vehicles.findViewById(R.id.tvSelectAll), controller.get().getString(R.string.common_all))
        ScreenDriver.tap(vehicles.findViewById<ImageView>(R.id.ivRemove))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = find<RemoveConfirmDialog>()!!
        confirm.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { server.requests.any { it.endsWith("/vehicle/watch/vehicle/remove") } }
        assertTrue(server.requests.any { it.endsWith("/vehicle/watch/vehicle/remove") })
    }

    /** Once the groups are shown, pulling their list again asks the platform for them again. */
    @Test
    fun groupsListCanBePulledAgain() {
        // This is a lambda so that each call reads the request log again.
        val count = { server.requests.count { it.endsWith("/vehicle/watch/group/page") } }
        val before = count()
        find<VehicleWatchGroupsFragment>()!!.requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { count() > before }
        // Exactly one more request is expected, not just any increase.
        assertEquals(before + 1, count())
    }

    /** With no rows in the screen's list, a failed load shows the error screen, and a tap on it asks the platform again. */
    private fun failedLoadOfAnEmptyListShowsTheErrorThatRetries(screen: View, path: String) {
        // The rows are removed in place from the array that getData returns, and the first refresh
        // waits for the list to show none.
        val rows = server.getData(path).asJsonArray
        while (rows.size() > 0) rows.remove(0)
        screen.findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { screen.findViewById<RecyclerView>(R.id.rvData).adapter!!.itemCount == 0 }
        // A plain string stands where a row object is expected, while the list is already empty.
        rows.add("unreadable")
        // Counted before the failing refresh; that refresh and the retry together must add exactly
        // two bodies, so asked + 2 at the end.
        val asked = server.getBodies(path).size
        screen.findViewById<LoadRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The empty layout must hold exactly one TextView, which is the message checked for the
        // error text.
        val message = screen.findViewById<View>(R.id.emptyLayout).descendants(TextView::class.java).single()
        val error = controller.get().getString(R.string.common_net_error)
        idleUntil { server.getBodies(path).size > asked && message.text.toString() == error }
        // The retry is started from the message's parent view.
        ScreenDriver.tap(message.parent as View, error)
        idleUntil { server.getBodies(path).size > asked + 1 }
        assertEquals(asked + 2, server.getBodies(path).size)
    }

    @Test
    fun failedLoadOfNoVehiclesOrNoGroupsShowsTheErrorThatRetries() {
        // Works from the innermost screen outwards: the add screen, then the group's vehicles,
        // then the groups, since each onBackPressed steps back one level.
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(find<VehicleListFragment>()!!.requireView().findViewById(R.id.btAdd), "+")
        // With click = false the other vehicles are only waited for and checked as shown, so the
        // add screen stays open for the helper.
        clickFirstRow<AddVehicleFragment>(click = false)
        failedLoadOfAnEmptyListShowsTheErrorThatRetries(find<AddVehicleFragment>()!!.requireView(), "/brms/api/v1.1/vehicle/watch/vehicle/other-page")
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        failedLoadOfAnEmptyListShowsTheErrorThatRetries(find<VehicleListFragment>()!!.requireView(), "/brms/api/v1.1/vehicle/watch/vehicle/page")
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        failedLoadOfAnEmptyListShowsTheErrorThatRetries(find<VehicleWatchGroupsFragment>()!!.requireView(), "/brms/api/v1.1/vehicle/watch/group/page")
    }

    /**
     * Pre-order and depth-first: the view itself comes first, then each child's subtree in child
     * order, so the first match is the earliest in the layout.
     */
    private fun <V : View> View.descendants(type: Class<V>): List<V> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants(type) } } ?: emptyList())

    /** The vehicles' filter drawer lists the group's vehicles again with the status and validity time chosen there. */
    @Test
    fun filterDrawerQueriesTheChosenStatusAndValidTime() {
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDriver.tap(find<VehicleListFragment>()!!.requireView().findViewById<ImageView>(R.id.ivFilter))
        ScreenDriver.settle(controller.get())
        val filter = find<FilterGroupVehicleFragment>()!!
        // The status wheel is in the drawer's own child fragment manager; setting value 1 is
        // expected to come back as surveyEffectiveStatus "1".
        filter.requireView().findViewById<View>(R.id.itemStatus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = filter.childFragmentManager.fragments.filterIsInstance<BottomWheelDialog>().single().requireView()
        wheel.descendants(NumberPicker::class.java).single().value = 1
        wheel.findViewById<View>(R.id.btn_sure).performClick()

        filter.requireView().findViewById<View>(R.id.itemValidTime).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val range = filter.childFragmentManager.fragments.filterIsInstance<RangeTimePickDialog>().single().requireView()
        range.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Destructuring takes the first two DatePickers in layout order as start and end; with
        // fewer than two, component2 throws.
        val (startDay, endDay) = range.descendants(DatePicker::class.java)
        // Calendar months are zero-based constants, and both days use MARCH, so the range stays
        // within one month.
        startDay.updateDate(2025, Calendar.MARCH, 1)
        endDay.updateDate(2025, Calendar.MARCH, 31)
        range.findViewById<View>(R.id.btnSubmit).performClick()

        val path = "/brms/api/v1.1/vehicle/watch/vehicle/page"
        // Counted only after the choices are made, so only a request that follows the sure tap
        // counts.
        val before = server.getBodies(path).size
        ScreenDriver.tap(filter.requireView().findViewById(R.id.btSure), controller.get().getString(R.string.common_sure))
        idleUntil { server.getBodies(path).size > before }
        val body = server.getBodies(path).last().asJsonObject
        // The expected bounds are in local time, in seconds: 00:00:00 on the start day and
        // 23:59:59 on the end day. set() keeps the current milliseconds, which the division by
        // 1000 then drops.
        val start = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 1, 0, 0, 0) }.timeInMillis / 1000
        val end = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 31, 23, 59, 59) }.timeInMillis / 1000
        assertEquals(listOf("1", "$start", "$end"), listOf("surveyEffectiveStatus", "surveyEffectiveStartTime", "surveyEffectiveEndTime").map { body[it].asString })
    }
}
