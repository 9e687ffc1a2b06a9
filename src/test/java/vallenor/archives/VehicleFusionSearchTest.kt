package vallenor.archives

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchFragment
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchMoreFragment
import com.talberel.mainpagemodule.mainpage.FusionSearchActivity
import com.talberel.ui.widget.CommonSearchView
import com.velvara.ability.AbilityRouter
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

/**
 * SRCH-53/54: the intelligent search module adds its vehicle archive pane to the home page's fusion
 * search at start; a search shows the platform's matching vehicles there, and "more" opens the
 * full result list for the same keyword.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleFusionSearchTest {
    private lateinit var server: PlatformServer
    private var controller: ActivityController<FusionSearchActivity>? = null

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

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    private fun resultsOf(fragment: Fragment?): Int =
        fragment?.view?.findViewById<RecyclerView>(R.id.rv_result)?.adapter?.itemCount ?: 0

    @Test
    fun homeSearchShowsMatchingVehicleArchivesAndTheirFullList() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()

        controller = Robolectric.buildActivity(FusionSearchActivity::class.java, Intent(app, FusionSearchActivity::class.java))
        val search = controller!!.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(R.id.cetSearchInput).innerEditText
        input.setText("AB")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val fm = search.supportFragmentManager
        idleUntil { resultsOf(find<VehicleFusionSearchFragment>(fm)) == 1 }
        val pane = find<VehicleFusionSearchFragment>(fm)!!
        assertEquals(1, resultsOf(pane))

        pane.requireView().findViewById<View>(R.id.tv_more).performClick()
        idleUntil { resultsOf(find<VehicleFusionSearchMoreFragment>(fm)) == 1 }
        assertEquals(1, resultsOf(find<VehicleFusionSearchMoreFragment>(fm)))
    }
}
